/*
 * Immutable year, month and day read from a "year/month/day" text or set directly, with toString
 * writing them back in the same form without zero-padding.
 */
package com.welrivo.utils.date;

import com.welrivo.utils.dimen.DimenUtils;

/**
 * A date written "year/month/day".
 */
public final class SimpleDate {
	public final int year;
	public final int month;
	public final int day;

	/**
	 * Parts that are missing or not numbers read as 0.
	 */
	public SimpleDate(String text) {
		// A null text gives all zeros, like an empty one. Extra parts after the third are ignored,
		// so "1402/5/7/9" reads as 1402, 5, 7.
		String[] parts = text == null ? new String[0] : text.trim().split("/");
		year = parts.length > 0 ? DimenUtils.parseIntOrDefault(parts[0], 0) : 0;
		month = parts.length > 1 ? DimenUtils.parseIntOrDefault(parts[1], 0) : 0;
		day = parts.length > 2 ? DimenUtils.parseIntOrDefault(parts[2], 0) : 0;
	}

	/**
	 * Package-private: only DateUtils builds dates from numbers, and it applies no range check.
	 */
	SimpleDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public String toString() {
		return year + "/" + month + "/" + day;
	}
}
