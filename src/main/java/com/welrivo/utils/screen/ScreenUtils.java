/*
 * Static helpers for scaling text to the screen and for applying fonts across view trees. Sizes
 * are in pixels and scale with the shorter screen side against 720 px. Fonts are loaded from
 * assets once per name and kept in a static cache shared by all callers.
 */
package com.welrivo.utils.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import java.util.Hashtable;

public final class ScreenUtils {
	/**
	 * Base text size in px; times getScale it gives the text size on a screen.
	 */
	public static float baseTextSize = 30f;
	private static final String DEFAULT_FONT = "BYekan.ttf";
	/**
	 * Caches one Typeface per asset name, including the Typeface.DEFAULT fallback, so a missing
	 * font is not looked up again.
	 */
	private static final Hashtable<String, Typeface> fonts = new Hashtable<String, Typeface>();

	private static DisplayMetrics metrics(Context context) {
		// A null context uses the system's display metrics instead of an app's resources.
		return context == null ? Resources.getSystem().getDisplayMetrics() : context
				.getResources().getDisplayMetrics();
	}

	/**
	 * The ratio of the shorter screen side to 720 px, e.g. 1.5 on a 1080 px wide phone. A null
	 * context uses the system display.
	 */
	public static float getScale(Context context) {
		DisplayMetrics dm = metrics(context);
		// Using the shorter side keeps the scale the same in both orientations: a 1080x1920 screen
		// gives 1080 / 720 = 1.5 either way.
		return Math.min(dm.widthPixels, dm.heightPixels) / 720f;
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	/**
	 * The app's own folder name, used under the storage path.
	 */
	public static String getFolderName(Context context) {
		return context.getPackageName();
	}

	public static Typeface getTypeface(Context context) {
		return getTypeface(context, DEFAULT_FONT);
	}

	/**
	 * Loads the font asset once; a missing font gives Typeface.DEFAULT.
	 */
	public static Typeface getTypeface(Context context, String name) {
		Typeface typeface = fonts.get(name);
		// Two threads may both miss and both load the font. The later put replaces the earlier
		// entry with an equal font.
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), name);
			} catch (RuntimeException e) {
				typeface = Typeface.DEFAULT;
			}
			fonts.put(name, typeface);
		}
		return typeface;
	}

	/**
	 * Sets the typeface and the text size in px of every TextView in view and its children.
	 */
	public static void applyFont(View view, Typeface typeface, float size) {
		// Button and EditText are TextView subclasses, so they are restyled too. A view that is
		// neither a TextView nor a ViewGroup is left alone.
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				applyFont(group.getChildAt(i), typeface, size);
		}
	}

	/**
	 * Unlike applyFont, this changes only the typeface and starts at the children, because the
	 * group itself can never be a TextView. Text sizes stay as they are.
	 */
	public static void applyTypeface(ViewGroup group, Typeface typeface) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView)
				((TextView) child).setTypeface(typeface);
			else if (child instanceof ViewGroup)
				applyTypeface((ViewGroup) child, typeface);
		}
	}

	/**
	 * Sets the text size in px of every TextView under group.
	 */
	public static void applyScale(ViewGroup group, float size) {
		// Every TextView at any depth gets the same size, whatever size it had before.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView)
				((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			else if (child instanceof ViewGroup)
				applyScale((ViewGroup) child, size);
		}
	}

	/**
	 * Gives group the default font at the screen's text size.
	 */
	public static void adjustViews(ViewGroup group) {
		Context context = group.getContext();
		// With the base size 30 and a scale of 1.5, every TextView in the tree becomes 45 px.
		applyFont(group, getTypeface(context), baseTextSize * getScale(context));
	}

	/**
	 * Lets the dialog's window wrap its content.
	 */
	public static void applyWindowStyle(Dialog dialog) {
		Window window = dialog.getWindow();
		// getWindow() can be null, and then the dialog keeps its layout unchanged.
		if (window != null)
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
