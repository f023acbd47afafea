/*
 * Shows an RSS feed as a list component. The constructor reads the feed link and the two item
 * style names from the config, opens the "rss" preferences, inflates rss_lay and then starts a
 * loading thread. Each helper method wraps a small Runnable bound to this view. All of them except
 * saveData post that Runnable to the activity's UI thread, so they can be called from the loading
 * thread. Taps go to onItemClick, which reads rssItems, so that list must be filled before rows
 * can be tapped.
 */
package com.mimerex.components.rss;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "rssModule" component: a list of the items of the feed named by the config's "link". The
 * feed loads on a worker thread, and each call that touches views is posted to the UI thread.
 */
public class RSSListView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * The feed link that relative image links in item descriptions are resolved against.
     */
    static String _RSSURL;
    /**
     * The hosting activity, used to post work to the UI thread, to inflate the layout and to build
     * the detail dialog.
     */
    FirstPage context;
    ComponentConfig pageHelper;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String urlCode;
    String rssURL;
    RssFeed feed;
    ArrayList<RssItem> rssItems;
    WaitDialog waitingDialog;
    Style itemStyle;
    Style itemAlterStyle;

    public RSSListView(FirstPage context, JSONObject config, ComponentConfig pageHelper) {
        super(context);
        this.context = context;
        this.pageHelper = pageHelper;

        rssURL = SubtitleUtils.optString(config, "link", "");
        // _RSSURL is static, so when several feed views exist it holds the link of the one built
        // last.
        _RSSURL = rssURL;
        // The feed is cached under the letters and digits of its link.
        urlCode = rssURL.replaceAll("[^A-Za-z0-9]", "");
        itemStyle = StyleLibrary.getInstance(context).getStyle(SubtitleUtils.optString(config, "itemStyle", ""));
        itemAlterStyle = StyleLibrary.getInstance(context).getStyle(SubtitleUtils.optString(config, "itemStyleAlter", ""));

        prefs = context.getSharedPreferences("rss", Context.MODE_PRIVATE);
        // One editor is taken here and kept for the life of the view, so all writes go through the
        // same editor.
        editor = prefs.edit();
        waitingDialog = new WaitDialog(context);

        setOrientation(VERTICAL);
        context.getLayoutInflater().inflate(LayoutIds.rss_lay, this);

        // Loading starts as soon as the view is built. The task gets both this view and the
        // activity so it can call back into the helpers below.
        new Thread(new FeedLoadTask(this, context)).start();
    }

    /**
     * Can be called from the loading thread because the list itself is built by RssListBuilder on
     * the UI thread.
     */
    final void fillRSSList() {
        context.runOnUiThread(new RssListBuilder(this));
    }

    final void showWaittingDialog(boolean show) {
        context.runOnUiThread(new WaitingDialogToggle(this, show));
    }

    /**
     * Downloads on the calling thread, which is the worker thread of FeedLoadTask.
     */
    final void saveData(String url) {
        new FeedDownloadTask(this, url).run();
    }

    /**
     * The page to post on is passed in rather than taken from the context field.
     */
    final void showToast(FirstPage page) {
        page.runOnUiThread(new InternetErrorToast(this, page));
    }

    /**
     * Opens the tapped item in a dialog: title, date and time, content and link.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes rssItems directly, so the list rows must be in the same order as
        // rssItems.
        RssItem item = rssItems.get(position);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.rss_detail);

        ((TextView) dialog.findViewById(ResourceIds.rssTitle)).setText(item.getTitle());
        // Date and time are filled by the adapter's helper, so the dialog and the list rows format
        // them the same way.
        RSSAdapter.showDate(context, item, (TextView) dialog.findViewById(ResourceIds.rssDate),
                (TextView) dialog.findViewById(ResourceIds.rsstime));
        // Items without content:encoded show their description.
        String content = item.getContent() != null ? item.getContent() : item.getDescription();
        ((TextView) dialog.findViewById(ResourceIds.rssContent)).setText(Html.fromHtml(content));
        ((TextView) dialog.findViewById(ResourceIds.rssNewsLink)).setText(item.getLink());

        dialog.show();
    }
}
