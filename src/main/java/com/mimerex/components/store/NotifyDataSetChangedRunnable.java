/*
 * Run on the UI thread after new categories are stored; it makes the category grid re-read its
 * data.
 */
package com.mimerex.components.store;

final class NotifyDataSetChangedRunnable implements Runnable {
    final CategoriesResponseHandler owner;
    
    NotifyDataSetChangedRunnable(final CategoriesResponseHandler CategoriesResponseHandler) {
        this.owner = CategoriesResponseHandler;
    }
    
    public final void run() {
        this.owner.list.gridAdapter.notifyDataSetChanged();
    }
}
