/*
 * Builds a GET ApiRequest for its url, with a FeedDownloadCallback bound to this task, and runs
 * it. The callback reaches the list through listView.
 */
package com.mimerex.components.rss;

import com.mimerex.net.ApiRequest;

final class FeedDownloadTask implements Runnable {

    final RSSListView listView;
    private final String url;

    FeedDownloadTask(RSSListView rssListView, String url) {
        this.listView = rssListView;
        this.url = url;
    }

    @Override
    public final void run() {
        ApiRequest rssRequest = new ApiRequest(this.url, ApiRequest.GET, listView.context, new FeedDownloadCallback(this));
        rssRequest.run();
    }
}
