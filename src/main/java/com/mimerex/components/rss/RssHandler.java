/*
 * SAX handler that gathers the child elements of each item into an RssItem and adds the item to
 * the feed when the item's closing tag arrives. Text is collected in one buffer that is emptied at
 * every start tag and every end tag, so each end tag sees only the text of the element it closes.
 * For example, <title> A </title> inside an item gives the title "A".
 */
package com.mimerex.components.rss;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds an RssFeed from RSS 2.0 items. The parser is not namespace aware, so elements are matched
 * by qName, and content:encoded becomes the item content.
 */
public class RssHandler extends DefaultHandler {

    private final RssFeed feed = new RssFeed();
    private RssItem item;
    private final StringBuilder text = new StringBuilder();

    public RssHandler() {
    }

    public RssFeed getResult() {

        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {

        text.setLength(0);
        if (qName.equals("item")) {
            item = new RssItem();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {

        // One element's characters may arrive over several calls, so they are appended rather than
        // assigned.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {

        // Channel elements outside an item are skipped.
        if (item == null) {
            return;
        }
        String value = text.toString().trim();
        if (qName.equals("item")) {
            // An item is added only when its end tag is seen, so an item that is never closed is
            // not in the result.
            feed.addRssItem(item);
            item = null;
        } else if (qName.equals("title")) {
            item.setTitle(value);
        } else if (qName.equals("link")) {
            item.setLink(value);
        } else if (qName.equals("pubDate")) {
            item.setPubDate(value);
        } else if (qName.equals("description")) {
            item.setDescription(value);
        } else if (qName.equals("content:encoded")) {
            item.setContent(value);
        }
        text.setLength(0);
    }

}
