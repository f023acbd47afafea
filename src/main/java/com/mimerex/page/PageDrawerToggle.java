/*
 * Extends the support library's drawer toggle to record on the page whether the drawer is open.
 */
package com.mimerex.page;

import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.mimerex.FirstPage;

/**
 * Keeps the page's drawerOpened flag in step with the drawer, however it was opened.
 */
final class PageDrawerToggle extends ActionBarDrawerToggle {
	private final PageFragment page;

	PageDrawerToggle(PageFragment page, FirstPage firstPage, DrawerLayout drawerLayout, int drawerImage, int openText, int closeText) {
		super(firstPage, drawerLayout, drawerImage, openText, closeText);
		this.page = page;
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		// The base handling runs before the flag changes, so the toggle's own open and close
		// behaviour is kept.
		super.onDrawerOpened(drawerView);
		page.drawerOpened = true;
	}

	@Override
	public final void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		page.drawerOpened = false;
	}
}
