/*
 * Static helpers shared by the store components. load fills the style table and getStyle serves
 * from it. The price helpers turn the shop's decimal strings into whole, grouped numbers. Basket
 * and favourites are rows of FavoritesDb, told apart by their type; each row's data holds the
 * product JSON, and basket rows add the quantity under "count" as a string.
 */
package com.mimerex.components.store;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.db.CartItem;
import com.mimerex.db.FavoritesDb;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's named styles (the "playstyle" JSON array of the shop settings), its price
 * formatting, and the basket and favourites kept in FavoritesDb.
 */
public final class PlayStyleHelper {
	/**
	 * These type values split the FavoritesDb rows into basket and favourites; the same table
	 * holds both.
	 */
	private static final String BASKET_TYPE = "storeBasket";
	private static final String FAVORITE_TYPE = "storeFavorite";
	private static Hashtable styles = new Hashtable();

	public static void load(String playStyle, float scale) {
		// The table is replaced before parsing, so styles from an earlier load are gone even if
		// this parse fails partway, while styles parsed before the error are kept.
		styles = new Hashtable();
		try {
			JSONArray array = new JSONArray(playStyle);
			for (int i = 0; i < array.length(); i++) {
				Style style = new Style(array.getJSONObject(i));
				// A missing or non-positive size falls back to 15 before scaling. With scale 1.5,
				// 15 becomes 15 × 3 = 45.
				if (style.fontSize <= 0)
					style.fontSize = 15;
				style.fontSize *= scale * 2;
				// Unnamed styles are dropped because they could not be looked up. A later style
				// with the same name replaces the earlier one.
				if (style.name != null)
					styles.put(style.name, style);
			}
		} catch (JSONException e) {
		}
	}

	// null when the shop settings name no such style
	public static Style getStyle(String name) {
		Style style = (Style) styles.get(name);
		// prepare runs on every lookup, not once at load.
		if (style != null)
			style.prepare();
		return style;
	}

	// groups the digits by three: "12000" gives "12,000"
	public static String formatPrice(String number) {
		if (number == null)
			return number;
		StringBuilder sb = new StringBuilder(number);
		// Commas go in from the right, every three places, as long as the character before the cut
		// is a digit. "1234567" gets a comma at 4 and then at 1, giving "1,234,567"; inserting
		// right to left keeps the smaller indexes valid. A sign stops the loop, so "-123" stays as
		// it is.
		for (int i = number.length() - 3; i > 0 && Character.isDigit(number.charAt(i - 1)); i -= 3)
			sb.insert(i, ',');
		return sb.toString();
	}

	public static String formatQuantity(String count) {
		return DimenUtils.formatNumber(count);
	}

	// "12000.000000" gives "12000"
	public static String normalizePrice(String price) {
		if (price == null || price.indexOf('.') < 0)
			return price;
		// Everything from the first dot on is dropped, not rounded: "99.99" gives "99".
		return price.substring(0, price.indexOf('.'));
	}

	// unit price of a basket item: its specific price when it has one
	public static String getPrice(JSONObject item) {
		String price = SubtitleUtils.optString(item, "specific_prices", "");
		// The specific price wins only when it parses to more than zero; otherwise the regular
		// price is used, cut to its whole part.
		if (DimenUtils.parseIntOrDefault(price, 0) > 0)
			return price;
		return normalizePrice(SubtitleUtils.optString(item, "price", ""));
	}

	public static String imageUrl(String baseLink, String productId, String imageId) {
		return baseLink + "img/p/" + productId + "-" + imageId + ".jpg";
	}

	public static String cacheKey(FirstPage page, String key) {
		return StorageUtils.getStoragePath(page) + "store" + key + ".lib";
	}

	public static String getOptionsCacheKey(String cachePrefix) {
		return cachePrefix + "_options.lib";
	}

	public static int getBasketCount(FirstPage page) {
		int count = 0;
		Vector<CartItem> items = FavoritesDb.getInstance(page).find(BASKET_TYPE, null, null);
		// Sums the count of every basket row, so rows with counts 2 and 3 give 5.
		for (int i = 0; i < items.size(); i++)
			count += DimenUtils.parseIntOrDefault(SubtitleUtils.optString(toJson(items.elementAt(i)), "count", ""), 0);
		return count;
	}

	public static int getBasketTotal(FirstPage page) {
		int total = 0;
		Vector<CartItem> items = FavoritesDb.getInstance(page).find(BASKET_TYPE, null, null);
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = toJson(items.elementAt(i));
			// Each row adds count times unit price: count 3 at "12000.000000" adds 3 × 12000 =
			// 36000.
			total += DimenUtils.parseIntOrDefault(SubtitleUtils.optString(item, "count", ""), 0)
					* DimenUtils.parseIntOrDefault(getPrice(item), 0);
		}
		return total;
	}

	public static Vector getBasketItems(FirstPage page) {
		return FavoritesDb.getInstance(page).find(BASKET_TYPE, null, null);
	}

	// puts the product with its count in the basket, in place of the same product and colour
	public static void checkProduct(JSONObject product, int count, FirstPage page) {
		FavoritesDb db = FavoritesDb.getInstance(page);
		// Rows are found by product id, and then only those whose product_attribute_id matches
		// (with "0" when absent on either side) are deleted. Other colours of the same product
		// stay in the basket.
		Vector<CartItem> items = db.find(BASKET_TYPE, "id", SubtitleUtils.optString(product, "id", ""));
		for (int i = 0; i < items.size(); i++)
			if (SubtitleUtils.optString(toJson(items.elementAt(i)), "product_attribute_id", "0")
					.equals(SubtitleUtils.optString(product, "product_attribute_id", "0")))
				db.delete(items.elementAt(i).id);
		try {
			// The product is copied through its JSON text, so adding "count" leaves the caller's
			// object unchanged.
			JSONObject data = new JSONObject(product.toString());
			data.put("count", String.valueOf(count));
			CartItem item = new CartItem();
			item.type = BASKET_TYPE;
			item.data = data.toString();
			db.insert(item);
		} catch (JSONException e) {
		}
	}

	// goes on to the checkout of the basket
	public static void addToCart(JSONObject shopSettings, ComponentConfig navigator, FirstPage page) {
		// An empty basket is refused with a message; a failed login check simply returns.
		if (getBasketCount(page) <= 0) {
			page.showMessage(page.getString(StringIds.msg_no_basket_item));
			return;
		}
		if (!SubtitleUtils.checkLogin(page, true))
			return;
		JSONObject item = new JSONObject();
		try {
			item.put("type", "storePayment");
			item.put("attributs", shopSettings);
		} catch (JSONException e) {
		}
		// The checkout opens as a "storePayment" sub-page whose attributes are the shop settings.
		navigator.getPageFragment().pushSubPage(item, new Hashtable());
	}

	public static void clearCart(FirstPage page) {
		FavoritesDb db = FavoritesDb.getInstance(page);
		Vector<CartItem> items = db.find(BASKET_TYPE, null, null);
		for (int i = 0; i < items.size(); i++)
			db.delete(items.elementAt(i).id);
	}

	public static Vector getFavorites(FirstPage page, String productId) {
		return FavoritesDb.getInstance(page).find(FAVORITE_TYPE, "id", productId);
	}

	// true when the product was added, false when it was removed
	public static boolean toggleFavorite(JSONObject product, FirstPage page) {
		FavoritesDb db = FavoritesDb.getInstance(page);
		Vector<CartItem> favorites = db.find(FAVORITE_TYPE, "id", SubtitleUtils.optString(product, "id", ""));
		// Only the first matching favourite is removed.
		if (favorites.size() > 0) {
			db.delete(favorites.elementAt(0).id);
			return false;
		}
		CartItem item = new CartItem();
		item.type = FAVORITE_TYPE;
		item.data = product.toString();
		db.insert(item);
		return true;
	}

	// the password as the shop keeps it: its MD5 in hex
	public static String encrypt(String password, FirstPage page) {
		return DimenUtils.md5(password);
	}

	/**
	 * Returns null for rows whose data is not valid JSON.
	 */
	private static JSONObject toJson(CartItem item) {
		try {
			return new JSONObject(item.data);
		} catch (JSONException e) {
			return null;
		}
	}
}
