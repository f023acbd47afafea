/*
 * Wraps a platform SearchView styled from the Style named by the JSON's "style" key; the inner
 * query text field gets that style's text color and typeface. Focus and query events go to
 * SearchFocusListener and SearchQueryListener, which receive this object and that text field.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public final class ProductSearchView {
    Hashtable cache;
    FirstPage activity;
    JSONObject style;
    SearchView searchView;
    ComponentConfig host;

    public ProductSearchView(FirstPage activity, JSONObject json, ComponentConfig host) {
        this.cache = new Hashtable();
        this.activity = activity;
        this.style = json;
        this.host = host;
        this.searchView = new SearchView(this.activity);
        Style s = StyleLibrary.getInstance(this.activity).getStyle(SubtitleUtils.optString(this.style, "style", ""));
        // The query field is an internal platform view with no public accessor, so it is reached
        // through its android:id/search_src_text resource name. This relies on the platform layout
        // keeping that id.
        int searchTextId = this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) this.searchView.findViewById(searchTextId);
        textView.setTextColor(s.textColor);
        textView.setTypeface(s.getTextStyle(this.activity));
        this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this, textView));
    }

    public final View getSearchView() {
        return this.searchView;
    }
}
