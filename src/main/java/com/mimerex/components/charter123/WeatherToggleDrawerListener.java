/*
 * Toggles the drawer of the controller's current page fragment when the weather screen's slide
 * button is clicked.
 */
package com.mimerex.components.charter123;

import android.view.View;

final class WeatherToggleDrawerListener implements View.OnClickListener {
    final WeatherFragment fragment;

    WeatherToggleDrawerListener(WeatherFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.controller.getPageFragment().toggleDrawer();
    }
}
