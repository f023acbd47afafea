package com.mimerex.components.charter123;

import android.view.View;

/**
 * Attached to the root view so taps on empty areas are consumed.
 */
final class WeatherNoOpClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    WeatherNoOpClickListener(WeatherFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        // Swallows clicks so they don't fall through to views below.
    }
}
