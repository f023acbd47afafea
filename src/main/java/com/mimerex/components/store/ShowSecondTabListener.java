/*
 * Moves the login screen to page index 1 with the flag set to true; ShowFirstTabListener does the
 * same for index 0.
 */
package com.mimerex.components.store;

import android.view.View;

final class ShowSecondTabListener implements View.OnClickListener {
    final StoreLogin login;
    
    ShowSecondTabListener(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onClick(final View paramView) {
        this.login.setCurrentItem(1, true);
    }
}
