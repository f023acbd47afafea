/*
 * Handles both the repeating alarm and the boot broadcast. schedule stores timeCheck and registers
 * one repeating alarm whose broadcast carries the url. onReceive either schedules again after boot
 * or starts a NotificationThread with no activity.
 */
package com.mimerex.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.storage.StorageUtils;

/**
 * Runs the repeating update check. schedule sets an alarm every timeCheck minutes that brings the
 * url back here, where a NotificationThread asks it. After a reboot the check is scheduled again
 * from the url PageFragment saved in "bootUrl.t" and the last timeCheck.
 */
public class NotifyReceive extends BroadcastReceiver {
	static final String EXTRA_URL = "url";

	/**
	 * timeCheck is in minutes; 0 or less schedules nothing.
	 */
	public static void schedule(Context context, int timeCheck, String url) {
		if (timeCheck <= 0)
			return;
		new AppPreferences(context).putInt("timeCheck", timeCheck);
		Intent intent = new Intent(context, NotifyReceive.class).putExtra(EXTRA_URL, url);
		// Request code 0 and the same intent give one PendingIntent, so a new schedule call
		// replaces the earlier alarm and its url.
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Multiplying by a long keeps large minute counts from overflowing: 15 minutes is 900000
		// ms, and the first check comes one interval after scheduling.
		long interval = timeCheck * 60000L;
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, pending);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A stored timeCheck of 0 or less makes schedule do nothing here.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			String url = StorageUtils.readFile(StorageUtils.getStoragePath(context) + "bootUrl.t");
			if (url != null && url.length() > 0)
				schedule(context, new AppPreferences(context).getInt("timeCheck"), url.trim());
		} else {
			String url = intent.getStringExtra(EXTRA_URL);
			if (url != null && url.length() > 0)
				new NotificationThread(context, null, url).start();
		}
	}
}
