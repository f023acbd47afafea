/*
 * Mutable builder: setDuration returns this for chaining, and build copies the current duration
 * into a new ToastConfig.
 */
package com.welrivo.UI.widget.toast;

/**
 * Builds a ToastConfig; the duration defaults to 3000 ms.
 */
public class ToastConfigBuilder {
	private int duration = 3000;

	public ToastConfigBuilder setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public ToastConfig build() {
		return new ToastConfig(duration);
	}
}
