/*
 * Submits the sign-in form. It requires both fields to be non-empty, encrypts the password with
 * PlayStyleHelper and starts the login with retry on.
 */
package com.mimerex.components.store;

import android.view.View;

import com.mimerex.StringIds;

final class LoginFormClickListener implements View.OnClickListener {
    final StoreLogin login;
    
    LoginFormClickListener(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onClick(final View paramView) {
        final String userName = this.login.signInEmail.getText().toString();
        final String password = this.login.signInPassword.getText().toString();
        // An empty e-mail or password sends no request and only shows the fill-form message.
        if (userName.length() > 0 && password.length() > 0) {
            // Only the encrypted password is passed on, never the raw field text.
            this.login.login(userName, PlayStyleHelper.encrypt(password, this.login.page), true);
        }
        else {
            this.login.page.showMessage(this.login.page.getString(StringIds.fill_form_please));
        }
    }
}
