/*
 * Non-cancellable dialog with a header, a message label and a progress bar. The caller drives it
 * through setMax and setProgress and closes it with dismiss. The constructor applies the app
 * typeface and scales the text in the llProgress container.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.welrivo.LayoutIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.screen.ScreenUtils;

public final class ProgressDialog extends Dialog {
	private TextView messageView;
	private ProgressBar progressBar;
	public TextView headerView;

	public ProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_progress0);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		messageView = (TextView) findViewById(ViewIds.lblMessage);
		messageView.setTypeface(ScreenUtils.getTypeface(context));
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar1);
		headerView = (TextView) findViewById(ViewIds.lblhead);
		headerView.setTypeface(ScreenUtils.getTypeface(context));
		setCanceledOnTouchOutside(false);
		// Together with the line above, this means neither an outside touch nor the back key
		// closes the dialog; only an explicit dismiss does.
		setCancelable(false);
		float scale = ScreenUtils.getScale(Activity.class
				.isAssignableFrom(context.getClass()) ? (Activity) context : null);
		ScreenUtils.applyScale((LinearLayout) findViewById(ViewIds.llProgress),
				scale * ScreenUtils.baseTextSize);
		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Puts the given text in the header view, not the message view.
	 */
	public ProgressDialog(Context context, String message) {
		this(context);
		headerView.setText(message);
		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Passes straight to the ProgressBar, which clamps the value to between 0 and the max set by
	 * setMax.
	 */
	public final void setProgress(int value) {
		progressBar.setProgress(value);
	}

	public final void setMax(int value) {
		progressBar.setMax(value);
	}
}
