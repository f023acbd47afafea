package com.mimerex.components.rss;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.progress.ProgressWheel;
import com.welrivo.utils.cache.FileCache;
import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of feed items: title, date, time and image, in the item style and the alternate style by
 * turns. Online, images are downloaded and cached; offline, they come from the cache.
 */
public class RSSAdapter extends BaseAdapter {

    Context context;
    private ComponentConfig pageHelper;
    private ArrayList<RssItem> rssItems;
    private Style itemStyle;
    private Style itemAlterStyle;
    private boolean online;
    String imageGroupCode;
    FileCache imageCache;
    Map<Integer, Bitmap> bitmapHashMap = new HashMap<Integer, Bitmap>();
    private int imageSize;

    public RSSAdapter(FirstPage context, ComponentConfig pageHelper, ArrayList<RssItem> rssItems, Style itemStyle,
                      Style itemAlterStyle, boolean online, String urlCode) {
        this.context = context;
        this.pageHelper = pageHelper;
        this.rssItems = rssItems;
        this.itemStyle = itemStyle;
        this.itemAlterStyle = itemAlterStyle;
        this.online = online;
        this.imageGroupCode = urlCode;
        imageCache = new FileCache(context, "mimerex_rss_" + context.getPackageName(), Bitmap.CompressFormat.PNG);
        imageSize = DimenUtils.dpToPx(80, context);
    }

    @Override
    public int getCount() {
        return rssItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rssItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(LayoutIds.rss_item, parent, false);
        RssItem item = rssItems.get(position);

        TextView title = (TextView) row.findViewById(ResourceIds.rssTitle);
        TextView date = (TextView) row.findViewById(ResourceIds.rssDate);
        TextView time = (TextView) row.findViewById(ResourceIds.rsstime);
        title.setText(item.getTitle());
        showDate(context, item, date, time);

        Style style = position % 2 == 0 ? itemStyle : itemAlterStyle;
        if (style != null) {
            row.findViewById(ResourceIds.llRss).setBackgroundColor(style.backgroundColor);
            title.setTextColor(style.textColor);
            date.setTextColor(style.textColor);
            time.setTextColor(style.textColor);
        }

        ImageView image = (ImageView) row.findViewById(ResourceIds.rssImage);
        ProgressWheel progress = (ProgressWheel) row.findViewById(ResourceIds.progress);
        Bitmap bitmap = online ? bitmapHashMap.get(position)
                : imageCache.getBitmap(imageGroupCode.toLowerCase() + "-" + position);
        if (bitmap != null) {
            image.setLayoutParams(getLayoutParam());
            image.setImageBitmap(bitmap);
        } else if (online && !bitmapHashMap.containsKey(position)) {
            new ImageLoadTask(this, image, item.getImageLink(), progress, position).execute();
        } else {
            image.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.rss));
        }
        return row;
    }

    final void saveImageInCache(int position, Bitmap bitmap) {
        new Thread(new ImageCacheWriter(this, position, bitmap)).start();
    }

    final LinearLayout.LayoutParams getLayoutParam() {
        return new LinearLayout.LayoutParams(imageSize, imageSize);
    }

    static void showDate(Context context, RssItem item, TextView date, TextView time) {
        if (item.getPubDate() != null) {
            date.setText(context.getString(StringIds.rssDate,
                    new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(item.getPubDate())));
            time.setText(context.getString(StringIds.rssTime,
                    new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(item.getPubDate())));
        }
    }
}
