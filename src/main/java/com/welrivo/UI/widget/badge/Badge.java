/*
 * Fills packageName and className lazily on the first applyBadge; after that, every call sends a
 * broadcast carrying count and both names. removeBadge is applyBadge with count 0.
 */
package com.welrivo.UI.widget.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge. The stock launcher has no badge API, so the count goes out as the common
 * BADGE_COUNT_UPDATE broadcast that badge-aware launchers listen for. Without a package or class
 * name the app's own package and launcher activity are used.
 */
public class Badge {
	public static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
	public String packageName;
	public String className;
	public int count;

	public static boolean isSupported(Context context) {
		return true;
	}

	public void removeBadge(Context context) {
		count = 0;
		applyBadge(context);
	}

	public void applyBadge(Context context) {
		// Resolved once and kept in the field, so later calls reuse the stored value.
		if (packageName == null)
			packageName = context.getPackageName();
		if (className == null) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
			ComponentName component = (launch != null) ? launch.getComponent() : null;
			// With no launch intent or no component, the class name is the empty string, and the
			// broadcast still goes out.
			className = (component != null) ? component.getClassName() : "";
		}
		Intent intent = new Intent(ACTION);
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", packageName);
		intent.putExtra("badge_count_class_name", className);
		context.sendBroadcast(intent);
	}
}
