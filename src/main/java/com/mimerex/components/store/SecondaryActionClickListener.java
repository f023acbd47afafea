/*
 * Starts the sign-up e-mail check when the secondary action is clicked.
 */
package com.mimerex.components.store;

import android.view.View;

final class SecondaryActionClickListener implements View.OnClickListener {
    final StoreLogin login;
    
    SecondaryActionClickListener(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onClick(final View paramView) {
        this.login.checkSignUpEmail();
    }
}
