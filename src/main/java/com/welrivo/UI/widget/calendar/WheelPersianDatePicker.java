/*
 * Builds three NumberPicker wheels side by side in the constructor and reads their current values
 * only when getText is called.
 */
package com.welrivo.UI.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a Persian (solar hijri) date on three wheels: year, month and day.
 */
public class WheelPersianDatePicker extends LinearLayout {
	private NumberPicker year;
	private NumberPicker month;
	private NumberPicker day;

	public WheelPersianDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// Years run from 1300 to 1420, starting at 1370. The day wheel offers 1 to 31 for every
		// month and is not linked to the month wheel.
		year = addWheel(1300, 1420, 1370);
		month = addWheel(1, 12, 1);
		day = addWheel(1, 31, 1);
	}

	private NumberPicker addWheel(int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(getContext());
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		addView(wheel);
		return wheel;
	}

	/**
	 * The picked date as year/month/day.
	 */
	public String getText() {
		// No zero padding: year 1370, month 1, day 5 gives "1370/1/5".
		return year.getValue() + "/" + month.getValue() + "/" + day.getValue();
	}
}
