/*
 * Runnable that shows the internet_error string as a long Toast on the page it was built with.
 */
package com.mimerex.components.rss;

import android.widget.Toast;

import com.mimerex.FirstPage;
import com.mimerex.StringIds;

final class InternetErrorToast implements Runnable {

    final RSSListView listView;
    private final FirstPage page;

    InternetErrorToast(RSSListView rssListView, FirstPage firstPage) {
        this.listView = rssListView;
        this.page = firstPage;
    }

    @Override
    public final void run() {
        Toast.makeText(this.page, this.page.getString(StringIds.internet_error), Toast.LENGTH_LONG).show();
    }

}
