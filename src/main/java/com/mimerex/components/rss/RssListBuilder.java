/*
 * Builds the RSS list on screen. It closes the waiting dialog and creates an RSSAdapter over the
 * list's items, styles, urlCode and current connectivity. It wraps that adapter in an
 * AnimationAdapter, binds it to the rss_list view and makes the RSSListView the item click
 * handler.
 */
package com.mimerex.components.rss;

import android.widget.ListView;

import com.welrivo.UI.widget.animation.adapter.AnimationAdapter;
import com.welrivo.network.Tools;
import com.mimerex.ResourceIds;

final class RssListBuilder implements Runnable {

    final RSSListView listView;

    RssListBuilder(RSSListView rssListView) {
        this.listView = rssListView;
    }

    @Override
    public final void run() {
        listView.waitingDialog.dismiss();

        ListView list = (ListView) listView.findViewById(ResourceIds.rss_list);

        final RSSAdapter rssAdapter = new RSSAdapter(listView.context, listView.pageHelper,
                listView.rssItems, listView.itemStyle, listView.itemAlterStyle, Tools.isNetworkConnected(listView.context), listView.urlCode);
        AnimationAdapter animationAdapter = new AnimationAdapter(rssAdapter);

        // The animation adapter gets the ListView before its animator is reset and before it is
        // set as the list's adapter.
        animationAdapter.setListView(list);

        // The assert only checks when assertions are enabled; otherwise a null animator fails on
        // the next line.
        assert animationAdapter.getAnimator() != null;
        animationAdapter.getAnimator().reset();

        list.setAdapter(animationAdapter);
        list.setOnItemClickListener(listView);
    }

}
