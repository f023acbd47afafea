/*
 * Checked-change listener that keeps a StoreLogin reference but reacts to no change.
 */
package com.mimerex.components.store;

import android.widget.CompoundButton;

final class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final StoreLogin login;
    
    NoOpCheckedChangeListener(final StoreLogin storeLogin) {
        this.login = storeLogin;
    }
    
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
    }
}
