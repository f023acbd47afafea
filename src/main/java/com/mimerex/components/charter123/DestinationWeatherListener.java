/*
 * Opens a WeatherFragment on click, handing it every value the owning FlightDetailFragment was
 * built with, so the weather screen gets the same size, style, page data and flight record.
 */
package com.mimerex.components.charter123;

import android.view.View;

final class DestinationWeatherListener implements View.OnClickListener {
    final FlightDetailFragment fragment;

    DestinationWeatherListener(FlightDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.activity.showFragment(new WeatherFragment(this.fragment
                .activity, this.fragment.controller, this.fragment.width, this.fragment.height, this.fragment.viewStyle, this.fragment.pageData, this.fragment.flightInfo));
    }
}
