/*
 * Holds the single background colour that a toast is drawn with; because the constructor is
 * package-private, ToastStyleBuilder is how other code gets one.
 */
package com.welrivo.UI.widget.toast;

/**
 * Background colour of a ToastMessage (its text is white); made by ToastStyleBuilder.
 */
public class ToastStyle {
	public final int backgroundColor;

	ToastStyle(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
