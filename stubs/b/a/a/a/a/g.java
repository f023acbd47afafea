package b.a.a.a.a;

import android.graphics.Bitmap;

/**
 * Stands for one day of the weather client library's forecast (obfuscated b.a.a.a.a.g): date as
 * "6 Dec 2015", condition text, low and high temperature.
 */
public class g {
	private final String date;
	private final String text;
	private final int low;
	private final int high;

	g(String date, String text, int low, int high) {
		this.date = date;
		this.text = text;
		this.low = low;
		this.high = high;
	}

	public String b() {
		return this.date;
	}

	public String f() {
		return this.text;
	}

	public int c() {
		return this.low;
	}

	public int d() {
		return this.high;
	}

	/**
	 * The condition icon: the local weather server sends none.
	 */
	public Bitmap a() {
		return null;
	}
}
