/*
 * A search box that either opens a results page or filters a list. Each query goes to the current
 * section view when ComponentConfig's sectionHolder has one, and otherwise to its filterView. When
 * nextPageId is set and the target is not a LibraryListOnineView, a new page is opened with the
 * query in its "text" param instead of filtering. The constructor restores that "text" param into
 * the box without submitting it.
 */
package com.mimerex.components;

import android.view.View;
import android.widget.SearchView;

import com.welrivo.utils.string.StringUtils;
import com.mimerex.FirstPage;
import com.mimerex.components.library.LibraryListOnineView;
import com.mimerex.page.ComponentConfig;
import com.mimerex.page.PageFragment;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class ListFilter extends SearchView implements SearchView.OnQueryTextListener {
	private FirstPage activity;
	private JSONObject attributes;
    private JSONObject config;

	private String mode;
	private String nextPageId;
    private int sectionIndex, rowIndex;
    private ComponentConfig pageManager;

	public ListFilter(FirstPage _parent, JSONObject _config, int _sectionIndex,
                      int _rowIndex, ComponentConfig _componentConfig
                      ) {
		super(_parent);
		activity = _parent;
		config = _config;
        attributes = SubtitleUtils.optJSONObject(_config, "attributs");
        mode = SubtitleUtils.optString(attributes, "mode", "");
        nextPageId = SubtitleUtils.optString(attributes, "nextPageId", "");

        sectionIndex = _sectionIndex;
        rowIndex = _rowIndex;
        pageManager =_componentConfig;

        Hashtable<String, Object> pageParams = _componentConfig.getPageFragment().pageParams;
        if(pageParams != null) {
            Object _text = pageParams.get("text");
            if (_text != null)
                setQuery(_text.toString(), false);
        }

		setOnQueryTextListener(this);
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		// In "download" mode, typing does nothing and only an explicit submit runs. Every other
		// mode filters live on each change.
		if(mode == null || mode.compareTo("download") != 0)
			onQueryTextSubmit(newText);
			
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
        if(pageManager.sectionHolder != null && pageManager.sectionHolder.getSectionView() != null)
        {
            SectionListView filterView = (SectionListView) pageManager.sectionHolder.getSectionView();

            if(!openSearchResults(filterView, query))
                filterView.setTextFilter(StringUtils.normalize(query));
        }
        else
        {
            if(pageManager.filterView != null && !openSearchResults(pageManager.filterView, query))
                pageManager.filterView.setTextFilter(StringUtils.normalize(query));
        }

		return true;
	}

    private boolean openSearchResults(View view, String query)
    {
        // The exact class is compared, so a subclass of LibraryListOnineView can still open a
        // results page.
        if(view.getClass() != LibraryListOnineView.class)
        {
            if(nextPageId != null && nextPageId.length() > 0) {
                PageFragment page = new PageFragment(nextPageId, activity);

                // When the current page has params, "text" is written into that same table, so the
                // current page's params carry the query too.
                Hashtable<String, Object> pageParams = pageManager.getPageFragment().pageParams;
                if(pageParams == null) {
                    pageParams = new Hashtable<String, Object>();
                    pageParams.put("pageID", pageManager.getPageId());
                }
                pageParams.put("text", query);
                page.pageParams = pageParams;
                activity.showFragment(page);
                return true;
            }
        }
        return false;
    }
}
