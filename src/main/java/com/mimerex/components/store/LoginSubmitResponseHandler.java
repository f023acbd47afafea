/*
 * After the sign-up request returns, logs in with the e-mail and password from the sign-up form,
 * whatever the reply says.
 */
package com.mimerex.components.store;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

final class LoginSubmitResponseHandler implements RequestCallback {
    final StoreLogin login;
    
    LoginSubmitResponseHandler(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onResponse(final RequestHandle requestHandle, final String result) {
        requestHandle.cancel();
        // The result text is ignored; the password is encrypted the same way as in the sign-in
        // form before login with retry on.
        this.login.login(this.login.signUpEmail.getText().toString(),
        		PlayStyleHelper.encrypt(this.login.signUpPassword.getText().toString(), this.login.page), true);
    }
}
