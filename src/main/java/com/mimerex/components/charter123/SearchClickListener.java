/*
 * Runs a weather search for the place typed into the WeatherFragment's input box. When the box
 * holds text, it hides the keyboard, configures the fragment's weatherService, queries by place
 * name with the fragment as listener, then shows the wait dialog. When the box is empty, it only
 * shows a fill-the-form message.
 */
package com.mimerex.components.charter123;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mimerex.StringIds;
import com.mimerex.stubs.weather.SearchMode;
import com.mimerex.stubs.weather.TemperatureUnit;

final class SearchClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    SearchClickListener(WeatherFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        final String text = this.fragment.areaInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            ((InputMethodManager) this.fragment.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.fragment.areaInput
                            .getWindowToken(), 0);
            // Uses the same settings as the fragment's first query; the exception listener set in
            // onCreateView is not set again here.
            this.fragment.weatherService.requestConditionIcons();
            this.fragment.weatherService.setUnit(TemperatureUnit.CELSIUS);
            this.fragment.weatherService.setSearchMode(SearchMode.PLACE_NAME);
            this.fragment.weatherService.queryByPlaceName(
                    this.fragment.activity.getApplicationContext(), text,
                    this.fragment);

            this.fragment.showLoadingDialog();
        } else {
            this.fragment.activity.showMessage(this.fragment.activity
                    .getString(StringIds.fill_form_please));
        }
    }
}
