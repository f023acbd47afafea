package com.mimerex.components;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked area suggestion: searches it at once.
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final OsmMap owner;

    CityItemClickListener(OsmMap owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.searchArea();
    }
}
