/*
 * Sends the password-reset request once the forgot-password dialog is confirmed. It appends the
 * URL-encoded input to the shop's getPasswordLink and shows the reply through
 * PasswordLinkResponseHandler, with a progress indicator.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import org.json.JSONException;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.SubtitleUtils;

final class ForgotPasswordDialogListener implements DialogCallback {
    final ForgotPasswordClickListener owner;
    
    ForgotPasswordDialogListener(final ForgotPasswordClickListener storeListener) {
        this.owner = storeListener;
    }
    
    public final void onDialogAction(final Dialog dialog) {
        EditTextDialog editTextDialog = (EditTextDialog)dialog;
        try {
            // If shopSettings has no "getPasswordLink", getString throws: the dialog stays open
            // and no request is sent.
            String url = this.owner.login.shopSettings.getString("getPasswordLink") + "&email=" + SubtitleUtils.encodeUrl(editTextDialog.getInputText());
            // The dialog is dismissed only after the URL is built, so the input is read before the
            // dialog goes away.
            editTextDialog.dismiss();
            ApiRequest apiRequest = new ApiRequest(url, this.owner.login.page, new PasswordLinkResponseHandler(this));
            apiRequest.showProgress();
            apiRequest.start();
        }
        catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
