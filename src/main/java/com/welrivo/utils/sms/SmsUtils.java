/*
 * Opens an SMS draft addressed to a number, with its text filled in.
 */
package com.welrivo.utils.sms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SmsUtils {

	/**
	 * Opens the messaging app with number and body filled in; the user sends it.
	 */
	public static void sendSms(Context context, String number, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		// "sms_body" is the extra that messaging apps read as the draft's text. Without a
		// messaging app the exception is swallowed and nothing opens.
		intent.putExtra("sms_body", body);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
