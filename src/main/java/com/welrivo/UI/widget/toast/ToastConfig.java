/*
 * Immutable holder of one duration. DEFAULT comes from a fresh builder, so it takes the builder's
 * default.
 */
package com.welrivo.UI.widget.toast;

/**
 * How long a ToastMessage stays, in milliseconds; a duration of -1 keeps it until hide().
 */
public class ToastConfig {
	public static final int DURATION_INFINITE = -1;
	public static final ToastConfig DEFAULT = new ToastConfigBuilder().build();
	public final int duration;

	/**
	 * Package-private, so code outside this package gets its configs through ToastConfigBuilder.
	 */
	ToastConfig(int duration) {
		this.duration = duration;
	}
}
