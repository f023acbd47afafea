/*
 * Click listener that keeps a StoreLogin reference and does nothing on click.
 */
package com.mimerex.components.store;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final StoreLogin login;
    
    NoOpClickListener(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onClick(final View paramView) {
    }
}
