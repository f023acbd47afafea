package com.mimerex.stubs.weather;

import android.graphics.Bitmap;

/**
 * Stands for one day of the weather client library's forecast: date as "6 Dec 2015", condition
 * text, low and high temperature.
 */
public class ForecastInfo {
	private final String date;
	private final String text;
	private final int low;
	private final int high;

	ForecastInfo(String date, String text, int low, int high) {
		this.date = date;
		this.text = text;
		this.low = low;
		this.high = high;
	}

	public String getDate() {
		return this.date;
	}

	public String getText() {
		return this.text;
	}

	public int getLow() {
		return this.low;
	}

	public int getHigh() {
		return this.high;
	}

	/**
	 * The condition icon: the local weather server sends none.
	 */
	public Bitmap getConditionIcon() {
		return null;
	}
}
