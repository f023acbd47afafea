/*
 * Decides how the RSS list gets filled. With a network connection it shows the waiting dialog and
 * hands rssURL to saveData. Offline, it reparses the XML cached under urlCode. With neither, it
 * shows the internet error toast. SAX or IO failures from that offline parse hide the dialog and
 * show the same toast.
 */
package com.mimerex.components.rss;

import com.welrivo.network.Tools;
import com.mimerex.FirstPage;

import java.io.IOException;

import org.xml.sax.SAXException;

final class FeedLoadTask implements Runnable {

    final RSSListView listView;
    private final FirstPage page;

    FeedLoadTask(RSSListView rssListView, FirstPage firstPage) {
        listView = rssListView;
        this.page = firstPage;

    }

    @Override
    public final void run() {
        try {
            // The empty default stands for nothing cached, which the length check below tests.
            String feedXml = listView.prefs.getString(listView.urlCode, "");
            if (Tools.isNetworkConnected(this.page)) {
                listView.showWaittingDialog(true);
                listView.saveData(listView.rssURL);

            } else if (feedXml.length() > 0) {
                listView.showWaittingDialog(true);

                listView.feed = RssReader.read(feedXml);
                listView.rssItems = listView.feed.getRssItems();
                listView.fillRSSList();
            } else {
                listView.showToast(this.page);
            }
        } catch (SAXException e) {
            // Parse and read failures close the waiting dialog and show the internet error.
            listView.showWaittingDialog(false);
            listView.showToast(this.page);
            return;
        } catch (IOException e) {
            listView.showWaittingDialog(false);
            listView.showToast(this.page);
        }
    }

}
