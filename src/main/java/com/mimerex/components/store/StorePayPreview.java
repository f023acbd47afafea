/*
 * Final checkout page that lists the basket, shows its total and offers a pay button. Paying takes
 * two requests. onConfirmClicked posts a cart with one cart_row per basket item.
 * postSetPaymentInfo then posts an order that names that cart through cartId, so cartId must hold
 * the new cart's id before it is called. Both requests use the address chosen on StorePayment for
 * delivery and for the invoice.
 */
package com.mimerex.components.store;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.db.CartItem;
import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The basket as it will be ordered, and the order: a cart made of the basket, then the order of
 * that cart paid on delivery.
 */
public class StorePayPreview extends LinearLayout {
	FirstPage activity;
	Vector items;
	String baseLink;
	int width;
	float scale;
	String cartId;
	StorePayment parent;

	public StorePayPreview(StorePayment parent) {
		super(parent.activity);
		this.parent = parent;
		activity = parent.activity;
		setOrientation(VERTICAL);
		// The basket is read once here, but the order total is read again from the database when
		// ordering.
		items = PlayStyleHelper.getBasketItems(activity);
		baseLink = SubtitleUtils.optString(parent.shopSettings, "link", "");
		width = parent.pageWidthDp;
		// Items are drawn at 80% of the screen scale.
		scale = ScreenUtils.getScale(activity) * 0.8f;
		ListView list = new ListView(activity);
		list.setAdapter(new StorePayPreviewAdapter(this));
		// The list takes half the page height, converted from dp to pixels, which leaves room for
		// the total and the button below it.
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(parent.pageHeight / 2, activity)));
		TextView total = new TextView(activity);
		// The total is the sum of count times unit price over the basket (for example 36000),
		// grouped by formatPrice and placed between the sum and currency strings.
		total.setText(activity.getString(StringIds.sum) + " "
				+ PlayStyleHelper.formatPrice(DimenUtils.formatNumber(String.valueOf(PlayStyleHelper.getBasketTotal(activity))))
				+ " " + activity.getString(StringIds.tomans));
		addView(total);
		Button pay = new Button(activity);
		pay.setText(StringIds.ok_pay);
		pay.setOnClickListener(new PayPreviewPayListener(this));
		addView(pay);
	}

	// creates the cart of the basket's items
	void onConfirmClicked() {
		AppPreferences prefs = new AppPreferences(activity);
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = null;
			try {
				item = new JSONObject(((CartItem) items.elementAt(i)).data);
			} catch (JSONException e) {
			}
			// Each row names the product, its attribute id ("0" when none) and the quantity stored
			// under "count".
			rows.append(new XmlElement("cart_row", new XmlElement("id_product", SubtitleUtils.optString(item, "id", "")).toString()
					+ new XmlElement("id_product_attribute", SubtitleUtils.optString(item, "product_attribute_id", "0"))
					+ new XmlElement("quantity", SubtitleUtils.optString(item, "count", ""))));
		}
		// Delivery and invoice both use the chosen address id.
		String address = parent.selectedAddressId();
		ApiRequest request = new ApiRequest(baseLink + "api/carts?output_format=JSON&display=full", ApiRequest.POST, activity,
				new CartCreatedResponseHandler(this));
		request.body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop><cart>"
				+ new XmlElement("id_customer", prefs.getString("userID"))
				+ new XmlElement("id_address_delivery", address)
				+ new XmlElement("id_address_invoice", address)
				+ new XmlElement("id_currency", "1")
				+ new XmlElement("id_lang", "1")
				+ new XmlElement("associations", new XmlElement("cart_rows", rows.toString()).toString())
				+ "</cart></prestashop>";
		request.wsKey = SubtitleUtils.optString(parent.shopSettings, "ws_key", "");
		request.start();
	}

	// orders the cart, paid on delivery
	void postSetPaymentInfo() {
		AppPreferences prefs = new AppPreferences(activity);
		String address = parent.selectedAddressId();
		// Every total field of the order gets this same basket sum, and the conversion rate is 1.
		String total = String.valueOf(PlayStyleHelper.getBasketTotal(activity));
		ApiRequest request = new ApiRequest(baseLink + "api/orders?output_format=JSON&display=full", ApiRequest.POST, activity,
				new OrderCreatedResponseHandler(this));
		// cartId refers to the cart created earlier. The payment method is always the first entry
		// of PaymentMethod.methods.
		request.body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop><order>"
				+ new XmlElement("id_cart", cartId)
				+ new XmlElement("id_customer", prefs.getString("userID"))
				+ new XmlElement("id_address_delivery", address)
				+ new XmlElement("id_address_invoice", address)
				+ new XmlElement("id_currency", "1")
				+ new XmlElement("id_lang", "1")
				+ new XmlElement("id_carrier", "1")
				+ new XmlElement("module", PaymentMethod.methods[0].code)
				+ new XmlElement("payment", PaymentMethod.methods[0].label)
				+ new XmlElement("secure_key", prefs.getString("secure_key"))
				+ new XmlElement("total_paid", total)
				+ new XmlElement("total_paid_real", total)
				+ new XmlElement("total_products", total)
				+ new XmlElement("total_products_wt", total)
				+ new XmlElement("conversion_rate", "1")
				+ "</order></prestashop>";
		request.wsKey = SubtitleUtils.optString(parent.shopSettings, "ws_key", "");
		request.start();
	}
}
