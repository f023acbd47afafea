/*
 * Shows the server's reply to the password-reset request as a message on the login page.
 */
package com.mimerex.components.store;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

final class PasswordLinkResponseHandler implements RequestCallback {
    final ForgotPasswordDialogListener owner;
    
    PasswordLinkResponseHandler(final ForgotPasswordDialogListener passwordDialogListener) {
        this.owner = passwordDialogListener;
    }
    
    public final void onResponse(final RequestHandle requestHandle, final String result) {
        requestHandle.cancel();
        // The raw reply text is shown as it is, with no parsing.
        this.owner.owner.login.page.showMessage(result);
    }
}
