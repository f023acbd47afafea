/*
 * Yes/no dialog with a header, a message and OK and Cancel buttons. The constructor loads a
 * layout, looks up the views in initViews, then wires the buttons and texts in bindListeners. Each
 * button runs its callback when one is set and otherwise just dismisses. Subclasses can pass their
 * own layout and override the two hooks, as long as the layout keeps the same view ids.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.welrivo.LayoutIds;
import com.welrivo.StyleIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.screen.ScreenUtils;

public class ConfirmDialog extends Dialog {
	protected String headerText;
	protected String messageText;
	protected TextView messageView;
	protected TextView headerView;
	public DialogCallback okCallback;
	/**
	 * Package-private so CancelClickListener can read it; only the full constructor sets it, and
	 * the shorter ones leave it null.
	 */
	DialogCallback cancelCallback;
	private Context context;
	public Button okButton;
	public Button cancelButton;
	/**
	 * Free slot for callers to attach data that a callback can read back from the dialog.
	 */
	public Object tag;
	public ViewGroup buttonLayout;

	public ConfirmDialog(Context context, String messageText,
			String headerText, DialogCallback callback) {
		this(context, messageText, headerText, callback, (byte) 0);
	}

	/**
	 * The byte parameter only selects this overload, and its value is never read; it supplies no
	 * cancel callback and the default confirm layout.
	 */
	private ConfirmDialog(Context context, String messageText,
			String headerText, DialogCallback okCallback, byte dummy) {
		this(context, messageText, headerText, okCallback, null,
				LayoutIds.dialog_confirm);
	}

	public ConfirmDialog(Context context, String messageText,
			String headerText, DialogCallback okCallback,
			DialogCallback cancelCallback, int layoutId) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.messageText = messageText;
		this.headerText = headerText;
		this.okCallback = okCallback;
		this.cancelCallback = cancelCallback;
		setContentView(layoutId);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// initViews must run before bindListeners, since bindListeners uses the buttons and labels
		// it looks up. Overrides run during this superclass constructor, before any subclass field
		// initializers.
		initViews();
		bindListeners();
		setCanceledOnTouchOutside(false);
		// Sets the show and hide animation style on the window's layout attributes.
		getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;
		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Attaches both button listeners and copies the stored header and message into their views.
	 */
	protected void bindListeners() {
		cancelButton.setOnClickListener(new CancelClickListener(this));
		okButton.setOnClickListener(new OkClickListener(this));
		headerView.setText(headerText);
		messageView.setText(messageText);
	}

	/**
	 * Finds the views by id, so a custom layout missing one of these ids leaves that field null.
	 * It then applies the app typeface and scaled text size to the button row.
	 */
	protected void initViews() {
		headerView = (TextView) findViewById(ViewIds.lblConfirmHeader);
		messageView = (TextView) findViewById(ViewIds.lblConfirmText);
		cancelButton = (Button) findViewById(ViewIds.btnConfirmCancel);
		okButton = (Button) findViewById(ViewIds.btnConfirmOk);
		buttonLayout = (ViewGroup) findViewById(ViewIds.llConfirm);
		ScreenUtils.applyTypeface(buttonLayout,
				ScreenUtils.getTypeface(getContext()));
		float scale = ScreenUtils.getScale(
				Activity.class.isAssignableFrom(context.getClass()) ? (Activity) context
						: null);
		// Pixel text size, for example 1.5 times baseTextSize when scale is 1.5.
		float textSize = ScreenUtils.baseTextSize * scale;
		ScreenUtils.applyScale(buttonLayout, textSize);
	}
}
