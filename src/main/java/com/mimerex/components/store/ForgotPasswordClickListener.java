/*
 * Opens the forgot-password dialog from the login screen. It hands the entered e-mail or phone to
 * ForgotPasswordDialogListener.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.LayoutIds;
import com.mimerex.StringIds;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final StoreLogin login;
    
    ForgotPasswordClickListener(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onClick(final View paramView) {
        // The dialog starts with empty input, uses the email_or_phone string as its hint or title,
        // and uses the dialog_forget_password layout.
        new EditTextDialog(this.login.page, "", this.login.page.getString(StringIds.email_or_phone), new ForgotPasswordDialogListener(this), LayoutIds.dialog_forget_password).show();
    }
}
