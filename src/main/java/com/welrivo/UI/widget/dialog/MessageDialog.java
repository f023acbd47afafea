/*
 * Informational dialog with a header, a message and a single OK button. The constructor stores the
 * texts, loads the layout, and lets initViews find and size the views. It then picks the OK
 * listener: the callback when one is given, or plain dismissal.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.welrivo.LayoutIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.screen.ScreenUtils;

public class MessageDialog extends Dialog {
	protected String headerText;
	protected String message;
	private Context context;
	public TextView headerView;
	public TextView messageView;
	public Button okButton;
	/**
	 * Read by MessageCallbackListener; when it is null, OK only dismisses the dialog.
	 */
	protected DialogCallback callback;

	public MessageDialog(Context context, String message, String headerText,
			DialogCallback callback) {
		this(context, message, headerText, callback, LayoutIds.dialog_message);
	}

	public MessageDialog(Context context, String message, String headerText,
			DialogCallback callback, int layoutId) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.message = message;
		this.headerText = headerText;
		this.callback = callback;
		setContentView(layoutId);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must run before the listener and texts are set below, since it assigns the views they
		// use.
		initViews();
		if (this.callback != null)
			okButton.setOnClickListener(new MessageCallbackListener(this));
		else
			okButton.setOnClickListener(new MessageDismissListener(this));
		headerView.setText(this.headerText);
		messageView.setText(this.message);
		setCanceledOnTouchOutside(false);
		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Overridable view lookup; any layout passed in must contain these ids, or the fields stay
	 * null.
	 */
	protected void initViews() {
		headerView = (TextView) findViewById(ViewIds.lblConfirmHeader);
		messageView = (TextView) findViewById(ViewIds.lblConfirmText);
		okButton = (Button) findViewById(ViewIds.btnConfirmOk);
		ScreenUtils.applyTypeface((ViewGroup) findViewById(ViewIds.llConfirm),
				ScreenUtils.getTypeface(getContext()));
		float scale = ScreenUtils.getScale(Activity.class.isAssignableFrom(context
				.getClass()) ? (Activity) context : null);
		float textSize = ScreenUtils.baseTextSize * scale;
		// The header is drawn 1.3 times larger than the body; for example, a 20 px body gives a 26
		// px header.
		headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.3));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
}
