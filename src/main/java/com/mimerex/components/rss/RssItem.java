/*
 * One feed entry as parcelable data: title, link, publication date, description, content, image
 * link and owning feed. Items order by publication date. Date text is parsed through three
 * fallback formats, and an image url is pulled out of the description HTML. writeToParcel puts
 * every field into one Bundle that the Parcel constructor reads back by the same keys, so both
 * sides must keep matching key names.
 */
package com.mimerex.components.rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RssItem implements Parcelable, Comparable {

    public static final Parcelable.Creator CREATOR = new RssItemCreator();
    private String title;
    private String link;
    private Date pubDate;
    private String description;
    private String content;
    private RssFeed feed;
    private String imageLink;

    public RssItem() {
    }

    /**
     * The class loader lets the Bundle restore the nested RssFeed parcelable and the serialized
     * Date.
     */
    public RssItem(Parcel source) {

        Bundle in = source.readBundle(RssItem.class.getClassLoader());

        title = in.getString("title");
        link = in.getString("link");
        pubDate = (Date) in.getSerializable("pubDate");
        description = in.getString("description");
        content = in.getString("content");
        feed = in.getParcelable("feed");
        imageLink = in.getString("imageLink");
    }

    /**
     * Orders by pubDate ascending. If either date is null, it returns 0, so such an item counts as
     * equal to any other.
     */
    public int compareTo(RssItem other) {

        if (getPubDate() != null && other.getPubDate() != null) {

            return getPubDate().compareTo(other.getPubDate());
        }

        return 0;
    }

    /**
     * Bridge for the raw Comparable; an argument that is not an RssItem throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {

        return compareTo((RssItem) other);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getContent() {

        return content;
    }

    /**
     * A non-null description comes back as plain text with HTML removed by Html.fromHtml, and the
     * stored field is left unchanged. A null one is replaced by "" and stored.
     */
    public String getDescription() {

        if (description != null) {

            return Html.fromHtml(description).toString();

        } else {

            if (description == null) {

                description = "";
            }
        }

        return description;
    }

    public RssFeed getFeed() {

        return feed;
    }

    public String getImageLink() {
        try {
            Pattern p = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
            Matcher m = p.matcher(description);
            StringBuffer links = new StringBuffer();
            if (m.find()) {
                String urlStr = m.group();
                links.append(urlStr);
            }
            if (links.length() > 0) {
                String link = links.toString();
                int approximation = 4;
                int tempIndex = link.indexOf(".png");
                if (tempIndex == -1) {
                    tempIndex = link.indexOf(".jpg");
                }
                // Adding the 4 extension characters puts the end index just after ".png" or
                // ".jpg". With neither present, the end becomes 3 and the substring below throws,
                // which the catch absorbs.
                tempIndex += approximation;
                // 5 is the length of the text src=" that is skipped.
                link = link.substring(link.indexOf("src=\"") + 5, tempIndex);
                // Check if link is a relative link
                if (link.contains("../") || link.startsWith("/")) {
                    String root = RSSListView._RSSURL.substring(RSSListView._RSSURL.indexOf("http://") + 7, RSSListView._RSSURL.length());
                    String fixedlink = link.replace("../", "");
                    if (fixedlink.startsWith("/")) {
                        link = root.substring(0, root.indexOf("/")) + fixedlink;
                    } else {
                        link = root.substring(0, root.indexOf("/")) + "/" + fixedlink;
                    }
                }
                if (!link.contains("http://") && !link.contains("https://"))
                    link = "http://" + link;
                // Removes any remaining "src=" text and single quotes before storing the link.
                imageLink = link.replace("src=", "").replace("'", "");
            }
        } catch (Exception e){}
        return imageLink;
    }


    public String getLink() {

        return link;
    }

    public Date getPubDate() {

        return pubDate;
    }

    public String getTitle() {

        return title;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public void setFeed(RssFeed feed) {

        this.feed = feed;
    }

    public void setImageLink(String imageLink) {

        this.imageLink = imageLink;
    }

    public void setLink(String link) {

        this.link = link;
    }

    /**
     * Tries three English-locale formats in turn: with zone, without zone, then without weekday.
     * The fixed locale lets day and month names parse on any device. If all three fail, pubDate
     * keeps its previous value.
     */
    public void setPubDate(String pubDate) {

        try {

            SimpleDateFormat sdfFirst = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

            this.pubDate = sdfFirst.parse(pubDate);

        } catch (ParseException exFirst) {

            try {

                SimpleDateFormat sdfSecond = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                this.pubDate = sdfSecond.parse(pubDate);

            } catch (ParseException exSecond) {
                try {

                    SimpleDateFormat sdfThird = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    this.pubDate = sdfThird.parse(pubDate);

                } catch (ParseException exThird) {

                    exSecond.printStackTrace();
                }
            }
        }
    }

    public void setPubDate(Date pubDate) {

        this.pubDate = pubDate;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Bundle out = new Bundle();

        out.putString("title", title);
        out.putString("link", link);
        out.putSerializable("pubDate", pubDate);
        out.putString("description", description);
        out.putString("content", content);
        out.putString("imageLink", imageLink);
        out.putParcelable("feed", feed);


        dest.writeBundle(out);

    }

}
