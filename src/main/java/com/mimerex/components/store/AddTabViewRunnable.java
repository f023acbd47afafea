/*
 * Shows one login page: it empties the pager container of the login screen and adds the page built
 * for the stored index. It touches views, so it is posted to the UI thread.
 */
package com.mimerex.components.store;

import android.view.View;

final class AddTabViewRunnable implements Runnable {
    final StoreLogin login;
    private final int index;
    
    AddTabViewRunnable(final StoreLogin storeLogin, final int index) {
        this.login = storeLogin;
        this.index = index;
    }
    
    public final void run() {
        this.login.pagerContainer.removeAllViews();
        final View view = (View) this.login.createPageForIndex(this.index);
        this.login.pagerContainer.addView(view);
    }
}
