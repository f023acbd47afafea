/*
 * Shows a list of ways to reach one phone number: Viber, Skype and a plain dial row. Each row is
 * inflated from the same row layout into the llCalls container. The constructor stores the
 * activity and number in package fields, which the click listeners read back. onCreate builds the
 * rows only once the content view exists.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welrivo.DrawableIds;
import com.welrivo.LayoutIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.screen.ScreenUtils;

public final class CallDialog extends Dialog {
	Activity activity;
	String number_tel;

	public CallDialog(Activity activity, String number_tel) {
		super(activity);
		this.activity = activity;
		this.number_tel=number_tel;
		// The no-title feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_call);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Inflates a fresh row with no parent, fills its title and icon, wires the listener and
	 * appends it to ll; the dial row passes 0, so its icon is left empty.
	 */
	private void addClickEvent(View.OnClickListener lis, String title,
			LinearLayout ll, int drawable) {
		LinearLayout lay = (LinearLayout) activity.getLayoutInflater()
				.inflate(LayoutIds.layout_dial, null);
		((TextView) lay.findViewById(ViewIds.tvTitle)).setText(title);
		((ImageView) lay.findViewById(ViewIds.ivIcon)).setImageResource(drawable);
		lay.setOnClickListener(lis);
		ll.addView(lay);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout llCalls = (LinearLayout) findViewById(ViewIds.llCalls);
		addClickEvent(new ViberClickListener(this), "Viber", llCalls,
				DrawableIds.viber);
		addClickEvent(new SkypeClickListener(this), "Skype", llCalls,
				DrawableIds.skype);
		// Rows appear in the order they are added: Viber, then Skype, then the plain dial row.
		addClickEvent(new CallClickListener(this), "Other dial ... ", llCalls,
				0);
		float scale = ScreenUtils.getScale(Activity.class
				.isAssignableFrom(activity.getClass()) ? activity : null);
		// Text size in pixels is the base size times the activity's scale; for example, a base of
		// 20 and a scale of 1.5 give 30.
		ScreenUtils.applyScale(llCalls, ScreenUtils.baseTextSize * scale);
	}
}
