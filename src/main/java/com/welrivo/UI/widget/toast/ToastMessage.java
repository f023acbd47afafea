/*
 * make only records the activity, text, style and parent; show creates the TextView on its first
 * call and attaches it. The object also serves as that view's click listener and as the Runnable
 * posted to hide it. hide detaches the view but keeps it, so show can attach it again.
 */
package com.welrivo.UI.widget.toast;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A text strip shown inside a given ViewGroup, filling it. It hides itself after the config's
 * duration (unless -1); a tap hands the view and this message to the listener.
 */
public class ToastMessage implements View.OnClickListener, Runnable {
	private final Activity activity;
	private final CharSequence text;
	private final ToastStyle style;
	private final ViewGroup parent;
	private ToastConfig config = ToastConfig.DEFAULT;
	private OnClickListener listener;
	private TextView view;

	public interface OnClickListener {
		void onClick(View view, ToastMessage toast);
	}

	private ToastMessage(Activity activity, CharSequence text, ToastStyle style, ViewGroup parent) {
		this.activity = activity;
		this.text = text;
		this.style = style;
		this.parent = parent;
	}

	public static ToastMessage make(Activity activity, CharSequence text, ToastStyle style, ViewGroup parent) {
		return new ToastMessage(activity, text, style, parent);
	}

	public ToastMessage setListener(OnClickListener listener) {
		this.listener = listener;
		return this;
	}

	public ToastMessage setConfig(ToastConfig config) {
		this.config = config;
		return this;
	}

	public void show() {
		// The view is built once, and the style's background colour is read only here.
		if (view == null) {
			view = new TextView(activity);
			view.setText(text);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.WHITE);
			view.setBackgroundColor(style.backgroundColor);
			view.setOnClickListener(this);
		}
		// Adds the view only when it is unattached, so a second show doesn't add it twice.
		if (view.getParent() == null)
			parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (config.duration != ToastConfig.DURATION_INFINITE) {
			// Removing the pending hide first restarts the timer: with 3000 ms, a show at 0 and
			// another at 2000 hides at 5000.
			view.removeCallbacks(this);
			view.postDelayed(this, config.duration);
		}
	}

	public void hide() {
		if (view != null) {
			// Cancelling the pending run keeps the timer from firing after a manual hide.
			view.removeCallbacks(this);
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public void run() {
		hide();
	}

	@Override
	public void onClick(View v) {
		// With no listener, taps do nothing, and a tap never hides the toast by itself.
		if (listener != null)
			listener.onClick(v, this);
	}
}
