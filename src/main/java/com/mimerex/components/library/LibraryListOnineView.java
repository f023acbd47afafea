package com.mimerex.components.library;

import android.content.Context;
import android.view.View;

/**
 * The online library list: a search box filters it in place and never opens a results page.
 */
public class LibraryListOnineView extends View {

	public LibraryListOnineView(Context context) {
		super(context);
	}
}
