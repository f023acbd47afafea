/*
 * Shows a scrolling list of store products and opens a product's detail page when an item is
 * tapped. The constructor builds the request URL from the page parameters. With a "key" it filters
 * by default category; with only a "text" it filters by name through buildSearchUrl. loadProducts
 * starts a StoreData load with a ProductsLoader only when a URL exists, and ProductsListAdapter
 * supplies the rows through an AnimationAdapter. A tap copies the tapped product's computed
 * specific price into its JSON and pushes a "storeProductDetail" sub page carrying that product
 * under "key".
 */
package com.mimerex.components.store;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrivo.UI.widget.animation.adapter.AnimationAdapter;
import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.FirstPage;
import com.mimerex.net.RequestCallback;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreProductsList extends LinearLayout implements AdapterView.OnItemClickListener {
	ComponentConfig basket;
	FirstPage page;
	Object key;
	String url;
	String link;	
	private ListView listView;
	int itemWidth;
	Style listStyle;
	protected JSONArray products;
	JSONObject shopSettings;
	private int listHeight;
	Style buyStyle;
	Style favoriteStyle;
	Style selectedFavoriteStyle;
	Style productBgStyle;
	ProductsListAdapter dataSource;
	/**
	 * A response handler and a favorite click listener are created once per list, before the
	 * constructor body runs, and both receive this list.
	 */
	RequestCallback dataListener = new ProductsResponseHandler(this);
	View.OnClickListener clickListener = new FavoriteClickListener(this);
	/**
	 * Points at the most recently constructed list; each constructor overwrites it.
	 */
	public static StoreProductsList instance;
	
	public StoreProductsList(FirstPage page, JSONObject json, Style listStyle, ComponentConfig basket, int itemWidth, int height) {
		super(page);
		instance = this;
		this.listStyle = listStyle;
		this.basket = basket;
		this.itemWidth = itemWidth;
		listHeight = height;
		this.page = page;
		shopSettings = json;
		buyStyle = PlayStyleHelper.getStyle("buyStyle");
		favoriteStyle  = PlayStyleHelper.getStyle("favorite");
		// The selected-favorite style is a copy of "favorite" with the normal and pressed images
		// swapped, so a selected favorite shows the pressed image at rest.
		selectedFavoriteStyle = favoriteStyle.copy();
		productBgStyle = PlayStyleHelper.getStyle("product_bg");
		String temp = selectedFavoriteStyle.backgroundImage;
		selectedFavoriteStyle.backgroundImage = selectedFavoriteStyle.pressBackgroundImage;
		selectedFavoriteStyle.pressBackgroundImage = temp;
		link = SubtitleUtils.optString(shopSettings, "link", "");
		
		Hashtable values = basket.getPageFragment().pageParams;
		key = values != null ? values.get("key") : null;
		// The category id becomes the filter value, so key 5 ends the URL with
		// "filter[id_category_default]=5"; with no key and no text, url stays null.
		if (values != null && key != null) {
			url = link + "api/products?output_format=JSON&display=[id,id_default_image,name,price,wholesale_price,unit_price_ratio]&filter[id_category_default]=" + key.toString();
		}
		else if (values != null && values.get("text") != null) {
			String text = values.get("text").toString();
			buildSearchUrl(text);
		}
		
		setOrientation(VERTICAL);
		listView = new ListView(this.page);
		addView(listView);
		int padding = DimenUtils.dpToPx(5, page);
		listView.setPadding(0, padding, 0, padding);
		dataSource = new ProductsListAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		// The value 1 is View.SCROLLBAR_POSITION_LEFT, which puts the scrollbar on the left side.
		listView.setVerticalScrollbarPosition(1);
		// A transparent selector, so tapped rows show no highlight.
		listView.setSelector(new ColorDrawable(0));
		AnimationAdapter animationAdapter = new AnimationAdapter(dataSource);
		animationAdapter.setListView(listView);
		assert(animationAdapter.getAnimator() != null);
		animationAdapter.getAnimator().reset();
		// The list shows dataSource rows through the animation wrapper; the animator is reset
		// before the adapter is set.
		listView.setAdapter(animationAdapter);
	}
	
	// Price computed from the product's specific price entry; null when it has none.
	final String getSpecificPrice(JSONObject product, String price) {
		int reducedPrice;
		JSONObject ls;
		JSONArray ja = StoreData.getInstance(page).getSpecificPrices();
		if (ja != null) {
			String id_product = SubtitleUtils.optString(product, "id", "");
			for (int i = 0; i < ja.length(); ++i) {
				try {
					ls = ja.getJSONObject(i);
					if (SubtitleUtils.optString(ls, "id_product", "").compareTo(id_product) == 0) {
						reducedPrice = DimenUtils.parseIntOrDefault(PlayStyleHelper.normalizePrice(SubtitleUtils.optString(ls, "price", "")), 0);
						int num1 = DimenUtils.parseIntOrDefault(price, 0);
						float num2 = DimenUtils.parseFloatOrDefault(SubtitleUtils.optString(ls, "reduction", ""), 0);						
						reducedPrice *= num1;
						// This is the same computation as in StoreProductDetail: entry price 2,
						// price 1000 and reduction 0.1 give (int)(0.1*2000)+1000 = 1200.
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
	
	final void buildSearchUrl(String text) {
		text = SubtitleUtils.encodeUrl(text);
		// %25 is the percent-encoded '%', placed on both sides of the bracketed encoded text in
		// the name filter; this URL also requests the description field.
		url = link + "api/products?output_format=JSON&display=[id,id_default_image,name,price,wholesale_price,unit_price_ratio,description]&filter[name]=%25[" + text + "]%25";
	}
	
	public final void loadProducts() {
		// Without a URL nothing is requested, which happens when the page parameters hold neither
		// "key" nor "text".
		if (url != null && url.length() > 0)
			StoreData.getInstance(page).load(new ProductsLoader(this), link, shopSettings);
	}
	
	public final void search(final String text) {
		// The runnable is posted so that list changes happen on the UI thread.
		page.runOnUiThread(new ProductsMessageRunnable(this, text));
	}

	@Override
	public void onItemClick(AdapterView parent, final View v, final int pos, long id) {
		JSONObject json = new JSONObject();
		JSONObject properties = new JSONObject();
		JSONObject dimension = new JSONObject();
		try {
			dimension.put("width", "100%");
			properties.put("style", dimension);
			properties.put("playstyle", shopSettings.getString("playstyle") );
			properties.put("key", SubtitleUtils.optString(shopSettings, "key", ""));
			properties.put("link", link);
			json.put("type", "storeProductDetail");
			json.put("attributs", shopSettings);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String price;
		JSONObject tempObj = null;
		try {
			tempObj = products.getJSONObject(pos);
			price = SubtitleUtils.optString(tempObj, "price", "");
			price = PlayStyleHelper.normalizePrice(price);
			price = getSpecificPrice(tempObj, price);
			// When no specific price matches, price is null, and org.json's put with a null value
			// removes any earlier "specific_prices".
			tempObj.put("specific_prices", price);
		}
		catch(JSONException e) {
		}
		Hashtable<String, Object> temp = new Hashtable<String, Object>(); 
		temp.put("key", tempObj);
		// The detail page reads the product back from "key" in the parameters pushed here.
		basket.getPageFragment().pushSubPage(json, temp);
	}
}
