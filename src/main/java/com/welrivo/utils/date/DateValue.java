/*
 * Plain holder of a year, month and day, with no range checks, used as the input and output of
 * toPersian.
 */
package com.welrivo.utils.date;

public final class DateValue {
	public final int year;
	public final int month;
	public final int day;

	public DateValue(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}
}
