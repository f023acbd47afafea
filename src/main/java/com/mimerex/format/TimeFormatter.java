/*
 * Translates weather condition text into Persian through a fixed lookup table, and passes it
 * through unchanged for any other language. format splits the text on "/", takes an optional
 * leading AM or PM off each part, looks up the rest and joins the parts with " / ". One shared
 * instance holds the table.
 */
package com.mimerex.format;

import android.content.Context;

import java.util.Hashtable;

/**
 * Puts the weather service's English condition text, such as "PM Rain / Wind", into the page
 * language. Only Persian ("fa", the default when no language is set) is translated; parts it does
 * not know are kept as they are.
 */
public final class TimeFormatter {

	private static TimeFormatter instance;
	private Hashtable<String, String> persian = new Hashtable<String, String>();

	private TimeFormatter() {
		this.persian.put("am", "صبح");
		this.persian.put("pm", "بعدازظهر");
		this.persian.put("sunny", "آفتابی");
		this.persian.put("mostly sunny", "بیشتر آفتابی");
		this.persian.put("partly cloudy", "نیمه ابری");
		this.persian.put("cloudy", "ابری");
		this.persian.put("rain", "باران");
		this.persian.put("showers", "رگبار");
		this.persian.put("snow", "برف");
		this.persian.put("wind", "باد");
	}

	public static synchronized TimeFormatter getInstance(Context context) {
		if (instance == null) {
			instance = new TimeFormatter();
		}
		return instance;
	}

	public String format(String condition, String language) {
		if (language != null && language.length() > 0 && !language.equals("fa")) {
			return condition;
		}
		StringBuilder result = new StringBuilder();
		// For "PM Rain / Wind" the parts are "PM Rain" and "Wind": the first becomes the PM word,
		// a space and the rain word, the second the wind word. condition must not be null.
		for (String part : condition.split("/")) {
			String text = part.trim();
			String time = "";
			// Only "am " or "pm " followed by a space counts as a time prefix; a bare "AM" is
			// looked up as a whole word.
			if (text.toLowerCase().startsWith("am ") || text.toLowerCase().startsWith("pm ")) {
				time = this.persian.get(text.substring(0, 2).toLowerCase()) + " ";
				text = text.substring(3).trim();
			}
			String translated = this.persian.get(text.toLowerCase());
			if (result.length() > 0) {
				result.append(" / ");
			}
			result.append(time).append(translated != null ? translated : text);
		}
		return result.toString();
	}
}
