/*
 * Renders the shop's sign-in and sign-up forms and talks to the shop's customer web service for
 * login, e-mail lookup and registration. Construction reads the shop settings and styles, inflates
 * the pager container, and tries an automatic login when credentials are stored. Pages are built
 * on demand by createPageForIndex and shown through setCurrentItem on the UI thread. All requests
 * use the shop's "link" as the base URL and its "ws_key". Server replies go to separate handler
 * classes that receive this instance. The form fields filled in by the view builders are
 * package-visible so those handlers can read them.
 */
package com.mimerex.components.store;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrivo.UI.widget.calendar.WheelPersianDatePicker;
import com.welrivo.utils.date.DateUtils;
import com.welrivo.utils.date.SimpleDate;
import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.ColorIds;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreLogin extends LinearLayout {
	/**
	 * One-based page number: showCurrentPage passes currentItem - 1 on. It stays 2 through the
	 * second constructor, is 5 through the first, and init sets it to 1 when a user name is stored
	 * without a password.
	 */
	protected int currentItem = 2;

	EditText signInEmail, signInPassword;
	EditText signUpEmail, signUpPassword;

	private Button signInButton, signUpButton, guestLoginButton,
			triggerSignUpButton, forgetPasswordButton;
	protected Style style;
	private int pageWidth;
	private int buttonPadding;
	private CheckBox licenseCheckBox;

	EditText firstNameEdit, lastNameEdit;
	RadioButton maleRadio;
	WheelPersianDatePicker birthDatePicker;

	protected float textSize;
	protected int pageHeight, pageWidthDp;

	private Button triggerSignInButton;

	private View pagerView;
	protected LinearLayout pagerContainer;
	private StorePagerAdapter pagerAdapter;
	private String userName;
	private JSONObject customerJson;
	/**
	 * These listeners are built in field initializers. Java runs them after super() and before the
	 * constructor body, so they exist by the time init builds any view.
	 */
	private View.OnClickListener signUpListener = new SecondaryActionClickListener(this);
	private View.OnClickListener startForgetPassListener = new ForgotPasswordClickListener(this);
	protected View.OnClickListener startSignUpHandler = new ShowFirstTabListener(this);
	protected View.OnClickListener startSignInHandler = new ShowSecondTabListener(this);
	protected ComponentConfig navigator;
	private Style playStyle;
	private Style itemStyle;

	protected JSONObject shopSettings;

	private LinearLayout signUpLayout, signInLayout;

	protected FirstPage page;

	public StoreLogin(FirstPage page, JSONObject customerJson, int parentWidth,
			int pageHeight, ComponentConfig navigator) {
		super(page);
		// Set before init, so the automatic page choice in init starts from 5 here rather than the
		// field default of 2.
		this.currentItem = 5;
		init(page, customerJson, parentWidth, pageHeight, navigator);
	}

	public StoreLogin(FirstPage page, JSONObject customerJson, int parentWidth,
			int pageHeight, ComponentConfig navigator, byte informImportance) {
		super(page);
		init(page, customerJson, parentWidth, pageHeight, navigator);
	}

	/**
	 * Walks the whole view tree recursively. It pads only views whose class is exactly Button;
	 * subclasses such as CheckBox or RadioButton fail the equality test and keep their padding.
	 */
	private void applyButtonPadding(ViewGroup parent) {
		int controlCount = parent.getChildCount();
		for (int i = 0; i < controlCount; i++) {
			View control = parent.getChildAt(i);
			if (Button.class == control.getClass()) {
				((Button) control).setPadding(buttonPadding, buttonPadding,
						buttonPadding, buttonPadding);
			} else if (ViewGroup.class.isAssignableFrom(control.getClass())) {
				applyButtonPadding((ViewGroup) control);
			}
		}
	}

	/**
	 * A null style leaves the button untouched. The style is applied with the page size converted
	 * to dp and the button's existing LinearLayout params, so the button must already sit in a
	 * LinearLayout.
	 */
	private void applyButtonStyle(Button button, Style style) {
		if (style != null) {
			LinearLayout.LayoutParams signInParam = (LinearLayout.LayoutParams) button
					.getLayoutParams();
			navigator.applyStyle(DimenUtils.pxToDp(page.getPageWidth(), page),
					DimenUtils.pxToDp(page.getPageHeight(), page), button,
					signInParam, style);
		}
	}

	private void init(FirstPage page, JSONObject customerJson, int parentWidth,
			int pageHeight, ComponentConfig navigator) {
		this.page = page;
		this.pageWidth = page.getPageWidth();
		// One percent of the page width, used as dp and converted to pixels: a width of 720 gives
		// (int) 7.2 = 7, and then dpToPx(7).
		buttonPadding = DimenUtils.dpToPx((int) (pageWidth * .01), page);
		this.textSize = ScreenUtils.baseTextSize * ScreenUtils.getScale(page);

		this.customerJson = customerJson;

		this.navigator = navigator;
		// A missing "attributs" object throws here and is ignored. That leaves all three styles
		// null, so buttons stay unstyled and fonts fall back to Typeface.DEFAULT.
		try {
			shopSettings = this.customerJson.getJSONObject("attributs");
			String theme = shopSettings.optString("style");

			StyleLibrary instance = StyleLibrary.getInstance(page);
			style = instance.getStyle(theme);

			playStyle = instance.getStyle(shopSettings.optString("playstyle"));
			itemStyle = instance.getStyle(shopSettings.optString("itemStyle"));
		} catch (JSONException e) {
		}

		this.pageWidthDp = parentWidth;
		this.pageHeight = pageHeight;

		setBackgroundColor(Color.TRANSPARENT);

		AppPreferences preferences = new AppPreferences(page);
		LayoutInflater inflater = page.getLayoutInflater();
		pagerView = inflater.inflate(LayoutIds.store_payment_pager, null);

		pagerContainer = (LinearLayout) pagerView.findViewById(ResourceIds.pager);

		pagerView.getContext();
		// The adapter takes this instance, so every field it reads must already be set at this
		// point.
		pagerAdapter = new StorePagerAdapter(this);

		userName = preferences.getString("userName");

		addPagerView();

		// A stored user name together with a stored password starts a silent login, with no
		// progress shown. A stored name without a password only moves the start page to number 1.
		if (userName != null && userName.length() > 0) {
			String password = preferences.getString("password");
			if (password != null && password.length() > 0) {
				login(userName, password, false);
			} else
				currentItem = 1;
		}
		showCurrentPage();
	}

	private View.OnClickListener guestLoginListener = new LoginButtonListener(this);
	private View.OnClickListener signInListener = new LoginFormClickListener(this);

	/**
	 * Sends the e-mail and password as URL-encoded filters on a GET customer query that asks only
	 * for id, email, names and secure_key. LoginResponseHandler receives the credentials and the
	 * progress flag to act on the reply.
	 */
	final void login(final String username, final String password,
			boolean showProgress) {
		String url = SubtitleUtils.optString(shopSettings, "link", "")
				+ "api/customers?display=[id,email,firstname,lastname,secure_key]&output_format=JSON&filter[email]="
				+ SubtitleUtils.encodeUrl(username) + "&filter[passwd]=" + SubtitleUtils.encodeUrl(password);

		ApiRequest request = new ApiRequest(url, ApiRequest.GET, page,
				new LoginResponseHandler(this, password, username, showProgress));
		request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
		if (showProgress)
			request.showProgress();
		request.start();
	}

	// Looks up the customers registered with the sign-up e-mail.
	void checkSignUpEmail() {
		String url = SubtitleUtils.optString(shopSettings, "link", "")
				+ "api/customers?display=full&output_format=JSON&filter[email]="
				+ SubtitleUtils.encodeUrl(signUpEmail.getText().toString());

		ApiRequest request = new ApiRequest(url, ApiRequest.GET, page,
				new EmailCheckResponseHandler(this));
		request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
		request.showProgress();
		request.start();
	}

	// Posts the sign-up form to the shop's web service as a customer XML.
	void signUp() {
		// E-mail, first name and password must be non-empty and the picker text must pass
		// DateUtils.isValidDate. Last name is not checked and may be sent empty.
		if (signUpEmail.getText().length() > 0
				&& DateUtils.isValidDate(birthDatePicker.getText().toString())
				&& firstNameEdit.getText().length() > 0
				&& signUpPassword.getText().length() > 0) {
			String url = SubtitleUtils.optString(shopSettings, "link", "")
					+ "api/customers?output_format=JSON&display=full";
			StringBuffer buffer = new StringBuffer();
			// Opens the XML envelope with the web service's root element, and the customer element
			// is closed at the end of the chain below.
			buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\"><customer>");
			buffer.append(new XmlElement("email", signUpEmail.getText()
					.toString()).toString());
			buffer.append(new XmlElement("passwd", signUpPassword.getText()
					.toString()).toString());
			buffer.append(new XmlElement("firstname", firstNameEdit.getText()
					.toString()).toString());
			buffer.append(new XmlElement("lastname", lastNameEdit.getText()
					.toString()).toString());
			// The picker text goes through DateUtils.toGregorian, and its slashes are then turned
			// into hyphens, so a result printed as 1990/05/12 is sent as 1990-05-12.
			SimpleDate birthday = DateUtils.toGregorian(new SimpleDate(
					birthDatePicker.getText().toString()));
			buffer.append(new XmlElement("birthday", birthday.toString()
					.replace('/', '-')).toString());
			// The gender id is 1 only when the male radio is checked; any other state, including
			// neither option chosen, sends 2.
			if (maleRadio.isChecked())
				buffer.append(new XmlElement("id_gender", "1").toString());
			else
				buffer.append(new XmlElement("id_gender", "2").toString());
			// Every new account is sent as active with default group 1, and is also linked to
			// group 1 through nested associations/groups/group/id elements.
			buffer.append(new XmlElement("active", "1").toString())
					.append(new XmlElement("id_default_group", "1").toString())
					.append(new XmlElement("associations", new XmlElement(
							"groups", new XmlElement("group", new XmlElement(
									"id", "1").toString()).toString())
							.toString()).toString())
					.append("</customer></prestashop>");

			ApiRequest request = new ApiRequest(url, ApiRequest.POST, page,
					new LoginSubmitResponseHandler(this));
			request.body = buffer.toString();
			request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
			request.showProgress();
			request.start();
		} else {
			page.showMessage(page.getString(StringIds.fill_form_please));
		}
	}

	// This method creates a view for a given page.
	protected Object createPageForIndex(int position) {
		// Index 0 is the sign-up form; every other index builds the sign-in form.
		if (position == 0)
			return createSignUpView();
		else
			return createSignInView();
	}

	public void showCurrentPage() {
		this.setCurrentItem(currentItem - 1, true);
	}

	/**
	 * Passes a non-empty shop "key" to the navigator. A missing key throws JSONException, which is
	 * ignored, and the navigator then stays unchanged.
	 */
	protected void continueAfterLogin() {
		try {
			String str = shopSettings.getString("key");
			if (str != null && str.length() > 0)
				navigator.setKey(str);
		} catch (JSONException ex) {
		}
	}

	protected void addPagerView() {
		// Adds the pager only while this layout has no children, so repeated calls never attach it
		// twice. Its width is pageWidthDp converted to pixels.
		if (getChildCount() <= 0) {
			addView(pagerView);
			LinearLayout.LayoutParams enclosureStyle = new LinearLayout.LayoutParams(
					DimenUtils.dpToPx(pageWidthDp, page),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			pagerView.setLayoutParams(enclosureStyle);
		}
	}

	protected final Object createSignInView() {
		LayoutInflater inflater = page.getLayoutInflater();
		signInLayout = (LinearLayout) inflater.inflate(
				LayoutIds.store_signin_layout, null);
		signInEmail = (EditText) signInLayout.findViewById(ResourceIds.etEmail);
		// With a stored user name the e-mail is pre-filled and locked, and the button that
		// switches to sign-up is disabled. Only the password can then be changed.
		if (userName != null && userName.length() > 0) {
			signInEmail.setText(userName);
			signInEmail.setEnabled(false);
		}
		signInPassword = (EditText) signInLayout
				.findViewById(ResourceIds.etPassword);
		signInButton = (Button) signInLayout.findViewById(ResourceIds.btnSignIn);
		signInButton.setOnClickListener(signInListener);

		triggerSignUpButton = (Button) signInLayout.findViewById(ResourceIds.btnSignUp);
		triggerSignUpButton.setOnClickListener(startSignUpHandler);
		if (userName != null && userName.length() > 0)
			triggerSignUpButton.setEnabled(false);

		guestLoginButton = (Button) signInLayout
				.findViewById(ResourceIds.btnLoginGuest);
		guestLoginButton.setOnClickListener(guestLoginListener);
		// Reads the stored visibility, so a setGuestVisible call made before this view existed
		// still takes effect.
		guestLoginButton.setVisibility(guestVisibility);

		forgetPasswordButton = (Button) signInLayout
				.findViewById(ResourceIds.btnForgetPassword);
		forgetPasswordButton.setOnClickListener(startForgetPassListener);

		// Padding comes before styling, so any padding the style sets wins. Fonts come last so
		// they cover every text view in the inflated tree.
		applyButtonPadding(signInLayout);
		applyButtonStyle(triggerSignUpButton, playStyle);
		applyButtonStyle(guestLoginButton, itemStyle);
		applyButtonStyle(signInButton, itemStyle);

		ScreenUtils.applyFont(signInLayout,
				this.style == null ? Typeface.DEFAULT : this.style.getTextStyle(page), this.textSize);
		return signInLayout;
	}

	protected final Object createSignUpView() {
		LayoutInflater inflater = page.getLayoutInflater();
		signUpLayout = (LinearLayout) inflater.inflate(
				LayoutIds.store_signup_layout, null);

		firstNameEdit = (EditText) signUpLayout
				.findViewById(ResourceIds.etFirstName);
		lastNameEdit = (EditText) signUpLayout
				.findViewById(ResourceIds.etLastName);
		signUpEmail = (EditText) signUpLayout.findViewById(ResourceIds.etEmail);
		signUpPassword = (EditText) signUpLayout
				.findViewById(ResourceIds.etPassword);

		View scrollLabel = signUpLayout.findViewById(ResourceIds.lblScroll);

		ViewGroup.LayoutParams layoutParams = scrollLabel.getLayoutParams();
		// The scroll label is forced to half the page height in pixels, for example 640 gives 320.
		layoutParams.height = (int) (page.getPageHeight() * .5);
		scrollLabel.setLayoutParams(layoutParams);

		maleRadio = (RadioButton) signUpLayout.findViewById(ResourceIds.rmMan);
		birthDatePicker = (WheelPersianDatePicker) signUpLayout
				.findViewById(ResourceIds.dpBirthDate);

		signUpButton = (Button) signUpLayout.findViewById(ResourceIds.btnSignUp);
		signUpButton.setOnClickListener(signUpListener);

		triggerSignInButton = (Button) signUpLayout.findViewById(ResourceIds.btnSignIn);
		triggerSignInButton.setOnClickListener(startSignInHandler);

		licenseCheckBox = (CheckBox) signUpLayout.findViewById(ResourceIds.cbxAcceptLicense);
		licenseCheckBox.setOnCheckedChangeListener(new NoOpCheckedChangeListener(this));

		NoOpClickListener noHandlerListener = new NoOpClickListener(this);
		signUpLayout.findViewById(ResourceIds.accept_msg3).setOnClickListener(
				noHandlerListener);
		signUpLayout.findViewById(ResourceIds.accept_msg1).setOnClickListener(
				noHandlerListener);
		// Only the second acceptance message gets a real listener; the other two get a shared
		// no-op listener.
		signUpLayout.findViewById(ResourceIds.accept_msg2).setOnClickListener(
				new LicenseAcceptListener(this));
		applyButtonPadding(signUpLayout);
		applyButtonStyle(signUpButton, itemStyle);
		applyButtonStyle(triggerSignInButton, itemStyle);

		ScreenUtils.applyFont(signUpLayout,
				this.style == null ? Typeface.DEFAULT : this.style.getTextStyle(page), this.textSize);

		// Set after applyFont, so this head text colour is not replaced by the font pass.
		TextView accept_msg2 = ((TextView) signUpLayout
				.findViewById(ResourceIds.accept_msg2));
		accept_msg2
				.setTextColor(page.getResources().getColor(ColorIds.head_textcolor));

		return signUpLayout;
	}

	public void setCurrentItem(int position, boolean smoothScroll) {
		// Always posts to the UI thread through AddTabViewRunnable, so it can be called from any
		// thread.
		this.page.runOnUiThread(new AddTabViewRunnable(this, position));
	}

	/**
	 * GONE by default, so the guest button stays hidden until setGuestVisible is called.
	 */
	private int guestVisibility = View.GONE;

	public void setGuestVisible(int visibility) {
		guestVisibility = visibility;
		if (guestLoginButton != null)
			guestLoginButton.setVisibility(visibility);
	}

}
