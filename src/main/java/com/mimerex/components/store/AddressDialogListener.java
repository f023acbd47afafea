/*
 * Shows a text dialog for a new address; promptAddress posts it so that it runs on the UI thread.
 * On confirm, the address goes to the shop's addresses API as PrestaShop XML. When the reply
 * comes, the payment page reloads its addresses so the new one can be chosen.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.network.RequestHandle;
import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.LayoutIds;
import com.mimerex.StringIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

/**
 * Asks for a new delivery address, sends it to the shop and then loads the addresses again.
 */
final class AddressDialogListener implements Runnable, DialogCallback, RequestCallback {
	final StorePayment payment;

	AddressDialogListener(final StorePayment payment) {
		this.payment = payment;
	}

	@Override
	public final void run() {
		new EditTextDialog(payment.activity, "", payment.activity.getString(StringIds.address_define), this,
				LayoutIds.dialog_forget_password).show();
	}

	@Override
	public final void onDialogAction(final Dialog dialog) {
		String address = ((EditTextDialog) dialog).getInputText();
		dialog.dismiss();
		// An empty entry only closes the dialog, and no request is sent.
		if (address.length() <= 0)
			return;
		AppPreferences prefs = new AppPreferences(payment.activity);
		// Method code 1 is passed here. The customer id and names come from the stored login
		// preferences, while country, alias and city are fixed values.
		ApiRequest request = new ApiRequest(SubtitleUtils.optString(payment.shopSettings, "link", "")
				+ "api/addresses?output_format=JSON&display=full", 1, payment.activity, this);
		request.body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop><address>"
				+ new XmlElement("id_customer", prefs.getString("userID"))
				+ new XmlElement("id_country", "1")
				+ new XmlElement("alias", "address")
				+ new XmlElement("firstname", prefs.getString("firstName"))
				+ new XmlElement("lastname", prefs.getString("lastName"))
				+ new XmlElement("address1", address)
				+ new XmlElement("city", "-")
				+ "</address></prestashop>";
		request.wsKey = SubtitleUtils.optString(payment.shopSettings, "ws_key", "");
		request.start();
	}

	@Override
	public final void onResponse(final RequestHandle handle, final String response) {
		// A null reply is taken as a network failure and leaves the address list as it was.
		handle.cancel();
		if (response == null)
			payment.activity.showMessage(payment.activity.getString(StringIds.internet_error));
		else
			payment.loadAddresses();
	}
}
