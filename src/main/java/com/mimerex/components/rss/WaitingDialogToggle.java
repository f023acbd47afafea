/*
 * Runnable that shows listView's waitingDialog when built with true and dismisses it when built
 * with false.
 */
package com.mimerex.components.rss;

final class WaitingDialogToggle implements Runnable {

    final RSSListView listView;
    private final boolean visible;

    WaitingDialogToggle(RSSListView rssListView, boolean show) {
        this.listView = rssListView;
        this.visible = show;

    }

    @Override
    public final void run() {
        if (this.visible) {
            listView.waitingDialog.show();
            return;
        }
        listView.waitingDialog.dismiss();
    }

}
