package com.mimerex.stubs.weather;

/**
 * Stands for the weather client library's answer listener. onWeatherInfoReceived runs on the UI
 * thread, with null when the place is unknown or the answer can't be had.
 */
public interface WeatherInfoListener {
	void onWeatherInfoReceived(WeatherInfo info);
}
