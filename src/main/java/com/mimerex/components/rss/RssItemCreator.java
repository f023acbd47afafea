/*
 * Parcelable creator that rebuilds RssItem objects through RssItem's Parcel constructor and makes
 * typed RssItem arrays.
 */
package com.mimerex.components.rss;

import android.os.Parcel;
import android.os.Parcelable;

final class RssItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RssItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RssItem[size];
    }
}
