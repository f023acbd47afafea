/*
 * Extends the login pager. Until continueAfterLogin runs, pages come from StoreLogin. After that,
 * loadAddresses fetches the customer's addresses and the pager shows three pages: choose or add an
 * address, confirm the address and payment method, and the StorePayPreview. The page index
 * current, the chosen selectedIndex and the addresses array are shared by the page builders, the
 * click listeners and the address callbacks. submit moves forward one page at a time once an
 * address is chosen, and pay hands the order to the preview.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The checkout: after the login, the delivery address, the payment method and the preview of
 * the basket, one page at a time.
 */
public class StorePayment extends StoreLogin implements JsonArrayListener, AddressSelectionListener,
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	FirstPage activity;
	JSONArray addresses;
	JsonArrayListener addressListener;
	/**
	 * Index into addresses of the chosen one; it stays -1 until the user picks.
	 */
	int selectedIndex = -1;
	AddressSelectionListener selectionListener;
	/**
	 * Pages after login: address, payment method and preview.
	 */
	int pageCount = 3;
	private boolean loggedIn;
	private int current;
	private RadioGroup addressGroup;
	private Button continueButton;
	private StorePayPreview preview;

	public StorePayment(FirstPage page, JSONObject item, int parentWidth, int pageHeight, ComponentConfig navigator) {
		super(page, item, parentWidth, pageHeight, navigator, (byte) 0);
		activity = page;
		// Address replies and selections are routed through these fields, which start out pointing
		// at this page.
		addressListener = this;
		selectionListener = this;
	}

	// after the login the checkout goes on here instead of the next page
	protected void continueAfterLogin() {
		// loggedIn switches createPageForIndex from the login pages to the checkout pages.
		loggedIn = true;
		loadAddresses();
	}

	void loadAddresses() {
		String url = SubtitleUtils.optString(shopSettings, "link", "")
				+ "api/addresses?output_format=JSON&display=full&filter[id_customer]="
				+ new AppPreferences(page).getString("userID");
		ApiRequest request = new ApiRequest(url, page, new AddressResponseHandler(this));
		request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
		request.start();
	}

	// may be called off the UI thread
	void promptAddress() {
		// The dialog must be shown on the UI thread, so the listener is posted rather than run
		// directly.
		page.runOnUiThread(new AddressDialogListener(this));
	}

	protected Object createPageForIndex(int position) {
		if (!loggedIn)
			return super.createPageForIndex(position);
		// current records the page built last, and submit, updateButtons and onArrayReady all read
		// it.
		current = position;
		LinearLayout layout = new LinearLayout(page);
		layout.setOrientation(VERTICAL);
		// Reset here so that only the address page keeps a radio group for updateDisplay to touch.
		addressGroup = null;
		if (position == 0) {
			addText(layout, StringIds.select_address);
			addressGroup = new RadioGroup(page);
			for (int i = 0; addresses != null && i < addresses.length(); i++) {
				RadioButton radio = new RadioButton(page);
				// Ids start at 1, so onCheckedChanged recovers the index by subtracting one: the
				// third address has id 3 and index 2.
				radio.setId(i + 1);
				radio.setText(addressText(i));
				addressGroup.addView(radio);
			}
			layout.addView(addressGroup);
			addButton(layout, StringIds.add_address, this);
			continueButton = addButton(layout, StringIds.continute_pay, new PaymentSubmitClickListener(this));
			// The stored choice is checked before the change listener is attached, so restoring it
			// does not call onSelected again.
			updateDisplay();
			updateButtons();
			addressGroup.setOnCheckedChangeListener(this);
		} else if (position == 1) {
			addText(layout, StringIds.select_address).append(": " + addressText(selectedIndex));
			addButton(layout, StringIds.change_address, new PaymentActionClickListener(this));
			addText(layout, StringIds.post_type);
			RadioButton radio = new RadioButton(page);
			// Only the first payment method is offered, and it is already checked.
			radio.setText(PaymentMethod.methods[0].label);
			radio.setChecked(true);
			layout.addView(radio);
			continueButton = addButton(layout, StringIds.continute_pay, new PaymentSubmitClickListener(this));
		} else {
			// pay calls into preview, so pay only works after this page has been built.
			preview = new StorePayPreview(this);
			layout.addView(preview);
		}
		return layout;
	}

	private TextView addText(LinearLayout layout, int text) {
		TextView view = new TextView(page);
		view.setText(text);
		layout.addView(view);
		return view;
	}

	private Button addButton(LinearLayout layout, int text, View.OnClickListener listener) {
		Button button = new Button(page);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
		return button;
	}

	String addressText(int index) {
		JSONObject address = addresses == null ? null : addresses.optJSONObject(index);
		return SubtitleUtils.optString(address, "address1", "") + " " + SubtitleUtils.optString(address, "city", "");
	}

	String selectedAddressId() {
		return SubtitleUtils.optString(addresses == null ? null : addresses.optJSONObject(selectedIndex), "id", "");
	}

	public void onArrayReady(JSONArray array) {
		// Returns the pager to the page at current, without animation.
		setCurrentItem(current, false);
	}

	public void onSelected(JSONArray array, int index) {
		selectedIndex = index;
		updateDisplay();
		updateButtons();
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id of 2 maps to index 1 here.
		selectionListener.onSelected(addresses, checkedId - 1);
	}

	public void onClick(View v) {
		promptAddress();
	}

	void resetPages() {
		current = 0;
	}

	void updateDisplay() {
		// Checks a button only when the group shows a different one, so no change event is raised
		// for a button that is already checked.
		if (addressGroup != null && selectedIndex >= 0 && addressGroup.getCheckedRadioButtonId() != selectedIndex + 1)
			addressGroup.check(selectedIndex + 1);
	}

	void updateButtons() {
		// Continue is enabled on every page after the first; on the first page it is enabled only
		// once an address is chosen.
		if (continueButton != null)
			continueButton.setEnabled(current > 0 || selectedIndex >= 0);
	}

	// back to the address page with the addresses as they are
	static void refresh(StorePayment payment) {
		payment.page.runOnUiThread(new PaymentUpdateRunnable(payment));
	}

	void submit() {
		// On the address page nothing moves until an address is chosen. On the last page (index 2)
		// submit does nothing.
		if (current == 0 && selectedIndex < 0)
			page.showMessage(page.getString(StringIds.msg_select_address));
		else if (current < pageCount - 1)
			setCurrentItem(current + 1, true);
	}

	void pay() {
		// An empty basket is refused with a message before any request is made.
		if (PlayStyleHelper.getBasketCount(activity) <= 0)
			activity.showMessage(activity.getString(StringIds.msg_no_basket_item));
		else
			preview.onConfirmClicked();
	}
}
