/*
 * Dialog asking for one line of text under a header, with OK and Cancel buttons. messageText is
 * not shown as a label; it prefills the input field. The constructor looks up the views, sizes
 * every text to the same scaled pixel size, and wires the buttons. OK runs the callback when one
 * is given and otherwise uses an OkDismissClickListener. makeSingleLine and setNumericInput adjust
 * the field after construction, and getInputText reads it.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.welrivo.LayoutIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.screen.ScreenUtils;

public class EditTextDialog extends Dialog {
	private String headerText;
	private String messageText;
	private Context context;
	private TextView headerView;
	private EditText inputField;
	private Button okButton;
	private Button cancelButton;
	/**
	 * Protected so CallbackClickListener and subclasses can reach it; setupOkButton checks it to
	 * choose the OK button's listener.
	 */
	protected DialogCallback callback;
	private View.OnClickListener cancelListener;

	public EditTextDialog(Context context, String messageText,
			String headerText, DialogCallback callback) {
		this(context, messageText, headerText, callback,
				LayoutIds.dialog_edit_text);
	}

	public EditTextDialog(Context context, String messageText,
			String headerText, DialogCallback callback, int layoutId) {
		super(context);
		this.context = context;
		// Must precede setContentView, since window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.messageText = messageText;
		this.headerText = headerText;
		this.callback = callback;
		setContentView(layoutId);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		headerView = (TextView) findViewById(ViewIds.lblConfirmHeader);
		inputField = (EditText) findViewById(ViewIds.etText);
		okButton = (Button) findViewById(ViewIds.btnConfirmOk);
		cancelButton = (Button) findViewById(ViewIds.btnConfirmCancel);
		ScreenUtils.applyTypeface((ViewGroup) findViewById(ViewIds.llConfirm),
				ScreenUtils.getTypeface(getContext()));
		float scale = ScreenUtils.getScale(Activity.class.isAssignableFrom(context
				.getClass()) ? (Activity) context : null);
		// All four views share one pixel size; for example, a base of 20 and a scale of 1.5 give
		// 30 px each.
		float textSize = ScreenUtils.baseTextSize * scale;
		headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// The cancel button uses cancelListener when it is non-null and otherwise gets a
		// DismissClickListener that closes the dialog.
		if (cancelListener != null)
			cancelButton.setOnClickListener(this.cancelListener);
		else
			cancelButton.setOnClickListener(new DismissClickListener(this));
		setupOkButton();
		headerView.setText(this.headerText);
		// The message is placed in the editable field as its starting value, not as a separate
		// label.
		inputField.setText(this.messageText);
		setCanceledOnTouchOutside(false);
		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Chooses the OK listener from the callback: with a callback, the click goes to
	 * CallbackClickListener; with none, it goes to OkDismissClickListener.
	 */
	protected final void setupOkButton() {
		if (callback != null)
			okButton.setOnClickListener(new CallbackClickListener(this));
		else
			okButton.setOnClickListener(new OkDismissClickListener(this));
	}

	public final void makeSingleLine() {
		inputField.setSingleLine(true);
	}

	/**
	 * Returns the field's current contents as a String, an empty string when the user cleared it;
	 * a callback can cast its Dialog argument back to EditTextDialog to call this.
	 */
	public final String getInputText() {
		return inputField.getText().toString();
	}

	/**
	 * The phone input class brings up a keypad for digits and phone symbols rather than a purely
	 * numeric one.
	 */
	public final void setNumericInput() {
		inputField.setInputType(InputType.TYPE_CLASS_PHONE);
	}
}
