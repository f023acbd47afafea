/*
 * Builds the sign-in form: user name and password fields plus sign-up, sign-in and forgot-password
 * buttons. Each button is wired to a listener in this package that holds this view and reads its
 * package-visible page, link, fields and callback directly. link comes from the "attributs" object
 * of the JSON and is the base URL for login and password reset requests. The callback is the
 * container that switches between the sign-in, sign-up and add views.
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

public final class SignInView
{

	FirstPage page;
	private JSONObject json;
	private ComponentConfig config;
	private int height;
	private int width;
	private JSONObject attributes;

	private LinearLayout root;

	EditText userNameField;
	EditText passwordField;
	private Button signUpButton;
	private Button signInButton;
	private Button forgetButton;
	/**
	 * Container told to show the sign-up form or, after a successful login, the add view.
	 */
	AnnouncementContainer callback;
	String link;

	private Style style;
	
	private Style playStyle;
	
	/**
	 * Created in field initializers, before the constructor body runs; these listeners only read
	 * the fields later, when a click happens.
	 */
	private View.OnClickListener signUpListener = new SignUpClickListener(this);

	private View.OnClickListener signInListener = new SignInClickListener(this);
	
	private View.OnClickListener forgetListener = new ForgetPasswordClickListener(this);
	
	public SignInView(FirstPage page, JSONObject json, int width,
			int height, ComponentConfig config, AnnouncementContainer callback)
	{
		this.page = page;
		this.json = json;
		this.config = config;
		this.callback = callback;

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
				LayoutIds.ann_signin_layout, null);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		userNameField = (EditText) root.findViewById(ResourceIds.etUserName);
		passwordField = (EditText) root.findViewById(ResourceIds.etPassword);
		signUpButton = (Button) root.findViewById(ResourceIds.btnSignUp);
		signInButton=(Button) root.findViewById(ResourceIds.btnSignIn);
		forgetButton=(Button) root.findViewById(ResourceIds.btnForgetPassword);

		signUpButton.setOnClickListener(signUpListener);
		signInButton.setOnClickListener(signInListener);
		forgetButton.setOnClickListener(forgetListener);
		
		// Unlike the add form, this view applies the page typeface whether or not a style was
		// found.
		float scale = ScreenUtils.getScale(page);
		ScreenUtils.applyFont(root, ScreenUtils
				.getTypeface(page), scale
				* ScreenUtils.baseTextSize);
	}

	public final LinearLayout getRoot()
	{
		return root;
	}

}
