/*
 * Collects a background colour through chained setter calls and turns it into a ToastStyle.
 */
package com.welrivo.UI.widget.toast;

/**
 * Builds a ToastStyle; the background is grey unless set.
 */
public class ToastStyleBuilder {
	private int backgroundColor = 0xCC444444;

	/**
	 * Returns the builder itself so calls chain; each later build() uses the colour set last.
	 */
	public ToastStyleBuilder setBackgroundColor(int color) {
		backgroundColor = color;
		return this;
	}

	/**
	 * Every call makes a new ToastStyle, so styles built earlier keep their colour when the
	 * builder is changed afterwards.
	 */
	public ToastStyle build() {
		return new ToastStyle(backgroundColor);
	}
}
