/*
 * Simple waiting dialog with one scaled message label. It records whether dismiss has been called
 * so owners can check before closing or reusing it.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;
import com.welrivo.LayoutIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.screen.ScreenUtils;

public final class WaitDialog extends Dialog {
	/**
	 * Becomes true on the first dismiss and stays true for this instance; nothing shown here
	 * clears it when the dialog is shown again.
	 */
	private boolean dismissed = false;

	public WaitDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_wait);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView messageView = (TextView) findViewById(ViewIds.lblMessage);
		messageView.setTypeface(ScreenUtils.getTypeface(context));
		setCanceledOnTouchOutside(false);
		float scale = ScreenUtils.getScale(Activity.class.isAssignableFrom(context
				.getClass()) ? (Activity) context : null);
		float textSize = ScreenUtils.baseTextSize * scale;
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		ScreenUtils.applyWindowStyle(this);
	}

	public final boolean isDismissed() {
		return dismissed;
	}

	/**
	 * Sets the flag before calling the superclass, so isDismissed already reports true while the
	 * dismissal runs.
	 */
	@Override
	public final void dismiss() {
		dismissed = true;
		super.dismiss();
	}
}
