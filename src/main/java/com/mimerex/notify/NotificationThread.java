/*
 * Polls an update feed once per thread run and turns new entries into system notifications and
 * badge counts. run downloads and parses the reply and compares each entry's "no" with the last
 * one stored under "notifyNo". It calls showNotification for newer entries and stores the highest
 * number seen only after the whole list has been handled. Any failure is logged and ends the
 * check.
 */
package com.mimerex.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welrivo.UI.widget.badge.Badge;
import com.welrivo.utils.log.LogUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.storage.StorageUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the notification url which pages were updated. The reply is
 * {"updates":[{"no":1,"pageId":"61","title":"...","text":"..."}]}, "no" rising with each update.
 * Each update newer than the last one seen gets a system notification; a page not yet marked is
 * marked (pref "pageID"+id = id, so the page shows its update toast) and raises the launcher
 * badge (pref "hasBadge") by one. The activity, if any, is the one a notification opens.
 */
public class NotificationThread extends Thread {
	static final String CHANNEL = "updates";
	private final Context context;
	private final Activity activity;
	private final String url;

	public NotificationThread(Context context, Activity activity, String url) {
		this.context = context;
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			String reply = StorageUtils.read(connection.getInputStream());
			connection.disconnect();
			JSONArray updates = new JSONObject(reply).getJSONArray("updates");
			AppPreferences prefs = new AppPreferences(context);
			int last = prefs.getInt("notifyNo");
			int newest = last;
			for (int i = 0; i < updates.length(); ++i) {
				JSONObject update = updates.getJSONObject(i);
				int no = update.getInt("no");
				// Entries need not be in order: with last 3 and entries numbered 5, 2 and 4,
				// entries 5 and 4 are shown, 2 is skipped, and notifyNo becomes 5.
				if (no <= last)
					continue;
				newest = Math.max(newest, no);
				String id = update.getString("pageId");
				showNotification(id, update.optString("title", ""), update.optString("text", ""));
				// Through the page mark, a page counts toward the badge only once while its mark
				// stays.
				if (!id.equals(prefs.getString("pageID" + id))) {
					prefs.put("pageID" + id, id);
					int count = prefs.getInt("hasBadge") + 1;
					prefs.putInt("hasBadge", count);
					if (Badge.isSupported(context)) {
						Badge badge = new Badge();
						badge.packageName = context.getPackageName();
						badge.className = (activity != null) ? activity.getClass().getName() : null;
						badge.count = count;
						badge.applyBadge(context);
					}
				}
			}
			// This is saved only when the loop finishes; if a later entry throws, nothing is saved
			// and the entries already shown are shown again on the next check.
			prefs.putInt("notifyNo", newest);
		} catch (Exception e) {
			LogUtils.log("notification check failed: " + e);
		}
	}

	private void showNotification(String pageId, String title, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists leaves it as it is, so repeating this for
			// every notification keeps one channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(title).setContentText(text).setAutoCancel(true);
		// With no activity, as when NotifyReceive starts the check, the notification opens the
		// app's launch activity; if there is none, it opens nothing.
		Intent open = (activity != null) ? new Intent(context, activity.getClass()) : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (open != null)
			builder.setContentIntent(PendingIntent.getActivity(context, pageId.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// The page id's hash is both the notification id and the request code, so a newer update
		// for the same page replaces its earlier notification.
		manager.notify(pageId.hashCode(), builder.build());
	}
}
