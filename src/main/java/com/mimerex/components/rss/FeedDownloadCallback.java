/*
 * Handles the body of a feed download. A non-empty body is cleaned, cached under the list's
 * urlCode, parsed into the list's feed and shown through fillRSSList. A null or empty body shows
 * the internet error message and closes the waiting dialog. Parse failures are only printed, so a
 * body that fails to parse leaves feed as it was; if that earlier value is null, the dialog is
 * closed.
 */
package com.mimerex.components.rss;

import com.welrivo.network.RequestHandle;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;

import java.io.IOException;

import org.xml.sax.SAXException;

final class FeedDownloadCallback implements RequestCallback {

    final FeedDownloadTask owner;

    FeedDownloadCallback(FeedDownloadTask feedDownloadTask) {
        owner = feedDownloadTask;
    }


    @Override
    public final void onResponse(RequestHandle requestHandle, String result) {


        if (result != null && result.length() > 0) {

            // Removes this exact namespace declaration text from the body before it is cached and
            // parsed.
            result = result.replace("xmlns:rawvoice=\"http://www.rawvoice.com/rawvoiceRssModule/\"", "");


            // Drops anything before the first '<', such as leading whitespace. At index 0 nothing
            // changes, and -1 (no '<' at all) keeps the whole text.
            int indexOfFirst = result.indexOf("<");

            if (indexOfFirst > 0) {
                result = result.substring(indexOfFirst);
            }

            // The cleaned XML is stored before parsing, under urlCode, the key FeedLoadTask reads
            // on its offline path.
            owner.listView.editor.putString(owner.listView.urlCode, result);
            owner.listView.editor.commit();


            try {
                owner.listView.feed = RssReader.read(result);
            } catch (SAXException eSAXEx) {

                eSAXEx.printStackTrace();
            } catch (IOException eIOEx) {

                eIOEx.printStackTrace();
            }

            if (owner.listView.feed != null) {

                owner.listView.rssItems = owner.listView.feed.getRssItems();

                owner.listView.fillRSSList();
            } else {
                owner.listView.waitingDialog.dismiss();
            }
        } else {
            String message = owner.listView.context.getString(StringIds.internet_error);
            owner.listView.context.showMessage(message);
            owner.listView.waitingDialog.dismiss();
        }
    }
}
