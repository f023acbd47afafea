/*
 * Holds the parsed feed items in the order they were added and lets the feed pass through a
 * Parcel. writeToParcel puts the list into a Bundle under the key "rssItems", and the Parcel
 * constructor reads that same key back, so the two must stay in step.
 */
package com.mimerex.components.rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The items of one feed, in document order. Like RssItem, it travels through a Parcel as a single
 * Bundle.
 */
public class RssFeed implements Parcelable {

    public static final Parcelable.Creator CREATOR = new RssFeedCreator();
    private ArrayList<RssItem> rssItems = new ArrayList<RssItem>();

    public RssFeed() {
    }

    public RssFeed(Parcel source) {

        // The class loader of RssItem is given so the Bundle can rebuild the RssItem entries it
        // holds.
        Bundle in = source.readBundle(RssItem.class.getClassLoader());

        rssItems = in.getParcelableArrayList("rssItems");
    }

    public void addRssItem(RssItem rssItem) {

        rssItems.add(rssItem);
    }

    public ArrayList<RssItem> getRssItems() {

        return rssItems;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Bundle out = new Bundle();

        out.putParcelableArrayList("rssItems", rssItems);

        dest.writeBundle(out);
    }

}
