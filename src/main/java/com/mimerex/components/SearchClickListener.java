package com.mimerex.components;

import android.view.View;

/**
 * The map's search button: searches the typed area.
 */
final class SearchClickListener implements View.OnClickListener {
    final OsmMap owner;

    SearchClickListener(OsmMap owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.searchArea();
    }
}
