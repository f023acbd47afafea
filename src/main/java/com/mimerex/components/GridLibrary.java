/*
 * Shows the items of one JSON section in a horizontally mirrored grid of 3 or 4 columns, backed by
 * an ItemAdapter. setSection must run before the grid is filtered or clicked, because it supplies
 * the items array that clicks index and setTextFilter narrows. A tap opens the item's next page,
 * online or local, through the shared ComponentConfig. A long press asks for confirmation through
 * the activity before the download callback runs. Filtering swaps items for a subset and notifies
 * the adapter.
 */
package com.mimerex.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridLibrary extends SectionListView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	FirstPage activity;
	private JSONObject groupConfig;
	Style itemStyle;
	Style alterItemStyle;

    JSONArray items;
    private JSONObject section;
    private ComponentConfig pageNavigator;

    private GridView gridView;
    private int width, height;
    private float density;
    private String downloadGroups;
    private ItemAdapter adapter;
    int spacing, columnSize;
    private int columnCount;

	/**
	 * _w is treated as a dp width: if dpToPx turns 360 into 720, each of 3 columns gets a
	 * columnSize of 240 px.
	 */
	public GridLibrary(FirstPage _parent, JSONObject _config, Style playStyle,
                       ComponentConfig __pageNavigator, int _w, int _h) {
		super(_parent);

		activity = _parent;
        groupConfig = _config;
        itemStyle = playStyle;
        pageNavigator = __pageNavigator;
        width = _w;
        height = _h;
        density = ScreenUtils.getScale(activity);
        downloadGroups = SubtitleUtils.optString(_config, "downloadGroups", "");

        Style itemStyle2 = StyleLibrary.getInstance(activity).getStyle
                (SubtitleUtils.optString(_config, "itemStyle", ""));
        alterItemStyle = StyleLibrary.getInstance(activity).getStyle
                (SubtitleUtils.optString(_config, "itemStyleAlter", ""));
        // the alternate style takes the item style's two colors swapped
        alterItemStyle.backgroundColor = itemStyle2.textColor;
        alterItemStyle.textColor = itemStyle2.backgroundColor;

        gridView = new GridView(activity);

        spacing = DimenUtils.dpToPx(10, activity);

        gridView.setVerticalSpacing(spacing);
        columnCount = 3;
        // The grid gets a fourth column only when ScreenUtils reports a screen width above 720.
        if(ScreenUtils.getScreenWidth(activity) > 720)
            columnCount = 4;
        gridView.setNumColumns(columnCount);
        columnSize = DimenUtils.dpToPx(width, activity) / columnCount;
        addView(gridView);

        adapter = new ItemAdapter(this);
        gridView.setAdapter(adapter);
        // Rotating 180 degrees around the Y axis mirrors the grid, so the first column is drawn on
        // the right and the left scrollbar set below appears on the right.
        gridView.setRotationY(180);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);

        gridView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        // A transparent selector hides the default press highlight on cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setPadding(0, 0, 0, spacing);

        LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        flp.topMargin = spacing;
        gridView.setLayoutParams(flp);
        setGravity(Gravity.CENTER);
        gridView.setGravity(Gravity.CENTER);

	}

	public final void setSection(JSONObject _section)
	{
        section = _section;
		// When "items" is missing, the exception is swallowed and both items and the filter
		// snapshot keep their previous values. Otherwise the snapshot is cleared, so the next
		// filter call copies the new list.
		try {
			items = section.getJSONArray("items");
			unfilteredItems = null;
		} catch (JSONException e) {
		}
	}

    public void onItemClick(AdapterView<?> list, View view, int position, long id) {
    	JSONObject item = null;
		try {
			// position indexes the current items, so after a filter it refers to the filtered
			// subset.
			item = items.getJSONObject(position);
		} catch (JSONException e1) {
			return;
		}
        try {
            JSONObject attrs = item.getJSONObject("attributs");
            String pageId = SubtitleUtils.optString(attrs, "nextPageId", "");
            String updateLinkOnline = SubtitleUtils.optString(attrs, "updateLinkOnline", "");
            // The current page's params are handed on; when they are null, a new table holding
            // only this page's id is made, and only the online branch passes that table.
            Hashtable<String, Object> pageParams = pageNavigator.getPageFragment().pageParams;
            if(pageParams == null)
            {
                pageParams = new Hashtable<String, Object>();
                pageParams.put("pageID", pageNavigator.getPageId());
            }

            if(updateLinkOnline != null && updateLinkOnline.length() > 0)
            {
                pageNavigator.openOnlinePage(updateLinkOnline, pageId, false, null, pageParams);
            }
            else
                pageNavigator.openPage(pageId);
        }catch (JSONException e)
        {
        }
    }

    public boolean onItemLongClick(AdapterView<?> list, View view, int position, long id) {
        // Returning true consumes the press, so no click follows; the position is handed to the
        // callback that the confirmation runs.
        activity.showConfirm(activity.getString(StringIds.msg_confirm_section_download), "",
                new ItemLongClickCallback(this, position));
        return true;
    }

    /**
     * Snapshot of items taken on the first filter call after a section is set. Every later filter
     * searches this snapshot, not the current items.
     */
    private JSONArray unfilteredItems;
    public void setTextFilter(String v) {
        if(unfilteredItems == null)
            unfilteredItems = items;

        // Matching is a case-sensitive substring test on attributs.text: the query "ab" keeps
        // "cabin" but not "Abc", and items lacking that text are dropped. A null or empty query
        // restores the whole snapshot.
        if(v != null && v.length() > 0){
            JSONArray ar = new JSONArray();
            for(int i = 0; i < unfilteredItems.length(); i++)
            {
                try {
                    JSONObject item = unfilteredItems.getJSONObject(i);
                    JSONObject attrs = item.getJSONObject("attributs");
                    String text = attrs.getString("text");
                    if(text.indexOf(v) >= 0)
                        ar.put(item);
                } catch (JSONException e) {
                }
            }
            items = ar;
            adapter.notifyDataSetChanged();
        }
        else {
            items = unfilteredItems;
            adapter.notifyDataSetChanged();
        }
    }

}
