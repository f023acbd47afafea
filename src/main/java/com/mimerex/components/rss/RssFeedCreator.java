/*
 * Parcelable creator that rebuilds RssFeed objects through RssFeed's Parcel constructor and makes
 * typed RssFeed arrays.
 */
package com.mimerex.components.rss;

import android.os.Parcel;
import android.os.Parcelable;

final class RssFeedCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RssFeed(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RssFeed[size];
    }
}
