package com.mimerex.components;

import android.view.View;

/**
 * The component a page hands to its ComponentConfig (PageFragment.setPageComponent); one that
 * holds a list section gives it to the search box.
 */
public interface PageComponent {
	View getSectionView();
}
