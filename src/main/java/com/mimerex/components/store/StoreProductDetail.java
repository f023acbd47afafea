/*
 * Builds the detail view for one store product from a product JSON object taken from the page
 * parameters under "key". The view shows the image, name and price, applying a specific-price
 * reduction when one matches. It also has a buy button and a quantity input, which is either a
 * spinner or a text field. The constructor fills the inflated layout in order, then starts a
 * product request whose ProductDetailLoader receives this view. The static helpers work on a given
 * instance: loadOptionValues reads the product's associations, and showOptionValues posts a
 * DescriptionViewRunnable to the UI thread. showBuyDialog passes the product and count to
 * PlayStyleHelper.checkProduct, refreshes the basket button and shows a styled confirmation
 * dialog.
 */
package com.mimerex.components.store;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.components.FormSpinner;
import com.mimerex.components.OnlineImageView;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams"})
public class StoreProductDetail extends LinearLayout {
	FirstPage page;
	JSONObject shopSettings;
	String link;
	ComponentConfig basket;
	LinearLayout detailView;
	JSONObject productData;
	// Stays null until loadOptionValues reads it from the product's associations.
	JSONArray optionValues;
	JSONArray combinations;
	private TextView buyButton;
	FormSpinner countSpinner;
	EditText countEdit;
	TextView colorLabel;
	private int width;
	private int height;
	// 80% of the screen scale; every text size in the constructor is ScreenUtils.baseTextSize
	// times this, sometimes with an extra factor.
	private float scale;
	// Read from shopSettings; a value containing "payAtPlace" makes initCountSpinner swap the
	// spinner for the text field.
	private String mode ="";
	private TextView titleView;
	private Style buyButtonStyle;
	public StoreProductDetail(FirstPage page, JSONObject shopSettings, ComponentConfig basket, int width, int height) {
		super(page);
		this.page = page;
		this.shopSettings = shopSettings;
		this.basket = basket;
		this.width = width;
		this.height = height;
		// Base shop address used both for the image URL and for the product requests; it is empty
		// when shopSettings has no "link".
		link = SubtitleUtils.optString(this.shopSettings, "link", "");
		mode = SubtitleUtils.optString(this.shopSettings, "mode", "");
		setOrientation(VERTICAL);
		scale = ScreenUtils.getScale(page) * 0.8f;
		buyButtonStyle = PlayStyleHelper.getStyle("buy2");
		// The layout is inflated with no parent, so its own layout params are ignored and are set
		// explicitly just after it is added.
		detailView = (LinearLayout) this.page.getLayoutInflater().inflate(LayoutIds.store_detail, null);
		addView(detailView);
		colorLabel = (TextView) detailView.findViewById(ResourceIds.lblColor);
		LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		detailView.setLayoutParams(params1);
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// This is the product object stored under "key", the same key
		// StoreProductsList.onItemClick fills in the Hashtable it pushes with the sub page.
		productData = (JSONObject)basket.getPageFragment().pageParams.get("key");
		
		OnlineImageView image = (OnlineImageView)findViewById(ResourceIds.lblImage);
		String imageId = SubtitleUtils.optString(productData, "id_default_image", "");
		String productId = SubtitleUtils.optString(productData, "id", ""); 
		String url = PlayStyleHelper.imageUrl(link, productId, imageId);
		image.setImageUrl(url);
		// The square image side is 40% of the width after dp-to-pixel conversion; width 360 gives
		// (int)(dpToPx(360) * 0.4).
		int imageSize = (int) (DimenUtils.dpToPx(width, page) * 0.4 );
		LayoutParams imageParams = (LayoutParams)image.getLayoutParams();
		imageParams.width = imageSize;
		imageParams.height = imageSize;
		image.setLayoutParams(imageParams);
		
		// The whole view is 90% of the width in pixels; it is applied further down as list-item
		// params.
		int viewWidth = DimenUtils.dpToPx((int) (width * 0.9), page);
		titleView = (TextView)findViewById(ResourceIds.lblTitle);
		titleView.setText(SubtitleUtils.optString(productData, "name", ""));
		titleView.setTypeface(ScreenUtils.getTypeface(page));
		TextView priceLabel = (TextView)findViewById(ResourceIds.lblPrice);
		priceLabel.setBackgroundDrawable(Style.createRoundDrawable(0xffeff0f4, 0xffeff0f4, DimenUtils.dpToPx(15, page), 0xffeff0f4, 0));
		View priceView = findViewById(ResourceIds.llPrice);
		LayoutParams priceParams = (LayoutParams)priceView.getLayoutParams();
		// The price block is 38% of the width, converted from dp to pixels.
		priceParams.width = DimenUtils.dpToPx((int) (width * 0.38), page);
		priceView.setLayoutParams(priceParams);
		TextView discountLabel = (TextView)findViewById(ResourceIds.lblDiscount);
		discountLabel.setPaintFlags(discountLabel.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
		
		String price = SubtitleUtils.optString(productData, "price", "");
		price = PlayStyleHelper.normalizePrice(price);
		// The result is null when no specific-price entry names this product id, which sends the
		// display to the plain-price branch below.
		String reducedPrice = getSpecificPrice(productData, price);
		
		// This replaces the LinearLayout params set earlier with AbsListView params of width
		// viewWidth.
		setLayoutParams(new AbsListView.LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT));
		buyButton = (TextView)findViewById(ResourceIds.btnBuy);
		basket.applyStyle(width, height, buyButton, (LayoutParams)buyButton.getLayoutParams(), buyButtonStyle);
		buyButton.setOnClickListener(new AddToCartClickListener(this));
		
		// This needs mode, which is read above, and the inflated layout, because it looks up the
		// spinner and edit field by id.
		initCountSpinner();
		
		//apply fonts and sizes
		ScreenUtils.applyFont(detailView, ScreenUtils.getTypeface(page), ScreenUtils.baseTextSize * scale);
		((TextView)findViewById(ResourceIds.lblCountTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ScreenUtils.baseTextSize * scale * 1.4));
		// These per-label sizes come after the base size given to the whole layout, so they
		// override it: the count title is 1.4x, the price 1.3x, and the price title and old price
		// 0.85x.
		priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ScreenUtils.baseTextSize * scale * 1.3));
		((TextView)findViewById(ResourceIds.lblPriceTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ScreenUtils.baseTextSize * scale * 0.85));
		discountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ScreenUtils.baseTextSize * scale * 0.85));
		Style s = PlayStyleHelper.getStyle("details_bg");
		// Without a "details_bg" style, the backgrounds from the layout stay.
		if (s != null){
			((LinearLayout)detailView.findViewById(ResourceIds.llstore_bg_up)).setBackgroundDrawable(new BitmapDrawable(s.getBackgroundBitmap(page)));
			titleView.setBackgroundDrawable(new BitmapDrawable(s.getPressBitmap(page)));
			
		}
		
		// The reduced price is shown only if it is non-empty, is not "false" and parses to a
		// positive int; "0" or an unparsable value falls through to the plain price.
		if (reducedPrice != null && reducedPrice.length() > 0 && reducedPrice.compareTo("false") != 0 && DimenUtils.parseIntOrDefault(reducedPrice, 0) > 0) {
			reducedPrice = DimenUtils.formatNumber(reducedPrice); 
			priceLabel.setText(PlayStyleHelper.formatPrice(reducedPrice) + " " + page.getString(StringIds.tomans));
			if (price != null && price.length() > 0) {
				// The original price is shown struck through next to the reduced one, with both
				// followed by the currency string.
				discountLabel.setPaintFlags(discountLabel.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);				
				discountLabel.setText(PlayStyleHelper.formatPrice(DimenUtils.formatNumber(price)) + " " + page.getString(StringIds.tomans));
			}
		}
		else if (price != null && price.length() > 0 && price.compareTo("false") != 0 && DimenUtils.parseIntOrDefault(price, 0) > 0) {
			priceLabel.setText(PlayStyleHelper.formatPrice(DimenUtils.formatNumber(price)) + " " + page.getString(StringIds.tomans));
		}
		else {
			// This is reached when neither value is a positive integer, for example an empty price
			// or "false".
			priceLabel.setText("-");
		}
		
		// The request starts only after every label is filled; the loader gets this view for the
		// next step.
		ProductRequest.getInstance(page).load(new ProductDetailLoader(this), link, shopSettings);
	}
	
	// Red-stroked selectedColor fill while selected, plain normalColor fill otherwise.
	static Drawable createSelectorDrawable(int normalColor, int selectedColor, int strokeWidth) {
		StateListDrawable drawable = new StateListDrawable();
		GradientDrawable selected = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{selectedColor, selectedColor, selectedColor});
		selected.setCornerRadius(0.0f);
		selected.setStroke(strokeWidth, 0xffff0000);
		drawable.addState(new int[]{android.R.attr.state_selected}, selected);
		GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{normalColor, normalColor, normalColor});
		// A StateListDrawable uses the first state set that matches, and the empty set matches
		// every state, so it is added after the selected entry.
		drawable.addState(new int[0], normal);
		return drawable;
	}
	
	// Price computed from the product's specific price entry; null when it has none.
	private String getSpecificPrice(JSONObject product, String price) {
		int reducedPrice;
		JSONObject ls;
		JSONArray ja = StoreData.getInstance(page).getSpecificPrices();
		if (ja != null) {
			String id_product = SubtitleUtils.optString(product, "id", "");
			for (int i = 0; i < ja.length(); ++i) {
				try {
					ls = ja.getJSONObject(i);
					// The first entry whose id_product equals the product id wins; an entry that
					// is not a JSON object is skipped by the empty catch.
					if (SubtitleUtils.optString(ls, "id_product", "").compareTo(id_product) == 0) {
						reducedPrice = DimenUtils.parseIntOrDefault(PlayStyleHelper.normalizePrice(SubtitleUtils.optString(ls, "price", "")), 0);
						int num1 = DimenUtils.parseIntOrDefault(price, 0);
						float num2 = DimenUtils.parseFloatOrDefault(SubtitleUtils.optString(ls, "reduction", ""), 0);						
						reducedPrice *= num1;
						// This multiplies the entry price by the product price, scales that by the
						// reduction, then adds the product price; entry price 2, price 1000 and
						// reduction 0.1 give (int)(0.1*2000)+1000 = 1200.
						reducedPrice = (int)(num2 * reducedPrice) + num1;
						price = String.valueOf(reducedPrice);
						return price;
					}
				} catch (JSONException e) {
				}
			}
			return null;
		}
		return null;
	}
	
	public static void reset() {
		
	}
	
	public static void showBuyDialog(final FirstPage page, final ComponentConfig basket, final JSONObject detail, int count, DialogCallback onOk, DialogCallback onCancel) {
		// The product and count go to PlayStyleHelper before the basket button is refreshed, so
		// the button reflects this purchase.
		PlayStyleHelper.checkProduct(detail, count, page);
		StoreBasketButton.refresh(page);
		// The styles below are sized in dp, so the screen size in pixels is converted back to dp.
		int width = DimenUtils.pxToDp(page.getScreenWidth(), page);
		int height = DimenUtils.pxToDp(page.getScreenHeight(), page);
		
		ConfirmDialog cd = new ConfirmDialog(page, page.getString(StringIds.msg_buy), "", onOk, onCancel, LayoutIds.dialog_buy_confirm);
		Style okStyle = new Style();
		Style s = PlayStyleHelper.getStyle("btn_continue");
		// The "btn_continue" images are used if that style exists; otherwise the bundled continue
		// images are named.
		if (s!= null){
					okStyle.backgroundImage = s.backgroundImage;
					okStyle.pressBackgroundImage = s.pressBackgroundImage;
				}
		else{
			okStyle.backgroundImage ="btn_continue1.png";
			okStyle.pressBackgroundImage ="btn_continue2.png";
		}

		okStyle.marginLeft ="20";
		okStyle.marginTop ="30";
		okStyle.marginRight ="20";
		okStyle.marginBottom ="30";
		okStyle.padding ="10";
		
		okStyle.setWidth("18%");
		okStyle.fontFamily = "";
		// okStyle, which carries the continue images, styles cancelButton, and cancelButton is
		// given the continue text below.
		basket.applyStyle(width, height, cd.cancelButton, (LayoutParams)cd.cancelButton.getLayoutParams(), okStyle);
		// Combines the screen scale, the base text size and a factor of 0.8 into one value for the
		// whole button row.
		float scale = (float) (ScreenUtils.getScale(page) * ScreenUtils.baseTextSize * 0.8);
		ScreenUtils.applyScale(cd.buttonLayout, scale);
		
		Style cancelStyle = new Style();
		cancelStyle.marginLeft ="20";
		cancelStyle.marginTop ="10";
		cancelStyle.marginRight ="20";
		cancelStyle.marginBottom ="10";
		
		cancelStyle.setWidth("37%");
		cancelStyle.fontFamily = "";
		// cancelStyle has no images and a 37% width; it styles okButton, which is labelled with
		// the buy text.
		basket.applyStyle(width, height, cd.okButton, (LayoutParams)cd.okButton.getLayoutParams(), cancelStyle);
		String continueText = page.getString(StringIds.continute);
		String buyText = page.getString(StringIds.finalization_buy);
		cd.okButton.setText(buyText);
		cd.cancelButton.setText(continueText);
		
		cd.show();
		
	}
	
	private void initCountSpinner() {
		countSpinner = (FormSpinner)findViewById(ResourceIds.spCount);
		countEdit = (EditText)findViewById(ResourceIds.etCount);
		// With payAtPlace the count is typed in the text field instead of being picked from the
		// spinner; the spinner is still configured below.
		if (mode != null && mode.indexOf("payAtPlace") >= 0) {
			countSpinner.setVisibility(View.GONE);
			countEdit.setVisibility(View.VISIBLE);
		}
		String []list = new String[]{"۱","۲","۳","۴","۵","۶","۷","۸","۹","۱۰","۱۱","۱۲","۱۳","۱۴","۱۵","۱۶","۱۷","۱۸","۱۹","۲۰"};
		StringBuilder li = new StringBuilder();
		// Each label is prefixed with a comma, and substring(1) later drops the first comma,
		// giving a comma-separated list of the twenty labels.
		for (int i = 0; i < 20; ++i)
			li.append("," + list[i]);
		
		JSONObject json = new JSONObject();
		JSONObject style = new JSONObject();
		// A JSONException leaves json partly filled, but configure and the styling below still run
		// with whatever was put.
		try {
			Style s = PlayStyleHelper.getStyle("");
			if (s!= null){
						style.put("backgroungImage", s.backgroundImage);
						style.put("pressBackgroungImage", s.pressBackgroundImage);
					}
			else{
				style.put("backgroungImage","bu11.png");
				style.put("pressBackgroungImage","bu12.png");
			}
			style.put("align", "right");
			style.put("vAlign", "center");
			style.put("height", "45");
			style.put("textSize", "24");
			style.put("textColor", "");
			style.put("fontFamily", "");
			json.put("style", style);
			
			JSONObject arrowStyle = new JSONObject();
			s = PlayStyleHelper.getStyle("down");
			if (s!= null){
				arrowStyle.put("backgroungImage", s.backgroundImage);
				arrowStyle.put("pressBackgroungImage", s.pressBackgroundImage);
			}
			else{
				arrowStyle.put("backgroungImage", "down2.png");
				arrowStyle.put("pressBackgroungImage", "down1.png");
			}
			arrowStyle.put("align", "center");
			arrowStyle.put("vAlign", "center");
			arrowStyle.put("height", "45");
			arrowStyle.put("width", "95%");
			arrowStyle.put("fontFamily", "font/BTITRBD.TTF");
			json.put("arrowStyle", arrowStyle);
			json.put("text", li.substring(1));
		} catch (JSONException e) {
		}
		countSpinner.configure(json, basket, page);
		// The spinner's own style JSON, built above, is turned into a Style to size and place the
		// spinner in its parent.
		Style s = new Style(style, (byte) 0);
		basket.applyStyle(0, 0, countSpinner, (LayoutParams)countSpinner.getLayoutParams(), s);
	}
	
	static void showOptionValues(StoreProductDetail detail) {
		// The runnable touches views, so it is posted to the UI thread.
		detail.page.runOnUiThread(new DescriptionViewRunnable(detail));
	}
	
	// Reads the product's option values and combinations and loads the option values when present.
	static void loadOptionValues(StoreProductDetail detail) {
		if (detail.productData != null) {
			try {
				// If either array is missing, the exception returns before any request;
				// optionValues may already be set if only "combinations" is absent.
				JSONObject associations = detail.productData.getJSONObject("associations");
				detail.optionValues = associations.getJSONArray("product_option_values");
				detail.combinations = associations.getJSONArray("combinations");
			} catch (JSONException e) {
				return;
			}
			if (detail.optionValues != null) {
				ProductRequest.getInstance(detail.page).load(new ColorsListener(detail), detail.link, detail.shopSettings);
			}
		}
	}
	
	// A single ColorSelectListener is shared by the color choices; field initializers run before
	// the constructor body.
	OnClickListener clickListener = new ColorSelectListener(this);
}
