/*
 * Builds the registration form: phone, full name, email, address and password fields plus submit
 * and cancel buttons. The buttons are wired to listeners in this package that hold this view and
 * read its package-visible page, link, fields and listener directly. link comes from the
 * "attributs" object of the JSON and is the base URL for the register request. listener is the
 * container that switches back to sign-in on cancel.
 */
package com.mimerex.components.announcement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignUpView
{
	FirstPage page;
	private JSONObject json;
	private ComponentConfig config;
	private int height;
	private int width;
	private JSONObject attributes;

	private LinearLayout root;

	EditText phoneField;
	EditText fullNameField;
	EditText emailField;
	EditText addressField;
	EditText passwordField;
	private Button submitButton;
	private Button cancelButton;
	/**
	 * Container used by the cancel listener to return to the sign-in view.
	 */
	AnnouncementContainer listener;
	String link;

	private Style style;

	private Style playStyle;

	/**
	 * Created in field initializers, before the constructor body runs; the listeners read the
	 * fields only when a click happens.
	 */
	private View.OnClickListener submitListener = new SignUpSubmitListener(this);

	private View.OnClickListener cancelListener = new SignUpCancelListener(this);

	public SignUpView(FirstPage page, JSONObject json, int width,
			int height, ComponentConfig config, AnnouncementContainer listener)
	{
		this.page = page;
		this.json = json;
		this.config = config;
		this.listener = listener;

		try
		{
			attributes = this.json.getJSONObject("attributs");

			// link is assigned before the style keys are read, so a missing "style" or "playstyle"
			// still keeps it; without "attributs" it stays null.
			link = SubtitleUtils.optString(attributes, "link", "");
			style = StyleLibrary.getInstance(this.page).getStyle(
					attributes.getString("style"));
			playStyle = StyleLibrary.getInstance(this.page).getStyle(
					attributes.getString("playstyle"));
		}
		catch (JSONException e)
		{
		}
		this.width = width;
		this.height = height;

		root = (LinearLayout) this.page.getLayoutInflater().inflate(
				LayoutIds.ann_signup_layout, null);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		phoneField = (EditText) root.findViewById(ResourceIds.etPhone);
		fullNameField = (EditText) root.findViewById(ResourceIds.etFullName);
		emailField = (EditText) root.findViewById(ResourceIds.etEmail);
		addressField = (EditText) root.findViewById(ResourceIds.etAddress);
		passwordField = (EditText) root.findViewById(ResourceIds.etPassword);
		
		// Each view looks up ids in its own inflated layout, so this form's btnSignUp is its
		// submit button and not the sign-in form's sign-up button.
		submitButton=(Button) root.findViewById(ResourceIds.btnSignUp);
		cancelButton=(Button) root.findViewById(ResourceIds.btnCancel);
		
		submitButton.setOnClickListener(submitListener);
		cancelButton.setOnClickListener(cancelListener);
		
		// The page typeface is applied at the screen scale whether or not a style was found.
		float scale = ScreenUtils.getScale(page);
		ScreenUtils.applyFont(root, ScreenUtils
				.getTypeface(page), scale
				* ScreenUtils.baseTextSize);
	}
	
	protected final LinearLayout getRoot()
	{
		return root;
	}

}
