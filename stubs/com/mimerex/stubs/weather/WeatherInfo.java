package com.mimerex.stubs.weather;

import java.util.List;

/**
 * Stands for the weather client library's answer for one place: the date of the current
 * conditions, as "Sun, 06 Dec 2015 9:00 am IRST", and the daily forecasts.
 */
public class WeatherInfo {
	private final String date;
	private final List<ForecastInfo> forecasts;

	WeatherInfo(String date, List<ForecastInfo> forecasts) {
		this.date = date;
		this.forecasts = forecasts;
	}

	public String getDate() {
		return this.date;
	}

	public List<ForecastInfo> getForecasts() {
		return this.forecasts;
	}
}
