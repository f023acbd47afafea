/*
 * Toggles whether an announcement is kept in the favorites database, stored under one fixed type
 * and looked up by its AnnouncementId.
 */
package com.mimerex.components.announcement;

import android.content.Context;

import com.mimerex.db.CartItem;
import com.mimerex.db.FavoritesDb;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Vector;

import org.json.JSONObject;

public final class FavoriteHelper
{

	private static String FAVORITE_TYPE = "basketFavorite";

	/**
	 * Returns the new state: false after removing an existing entry, true after storing the full
	 * JSON as a new one. When several entries match, only the first is removed.
	 */
	public static boolean toggleFavorite(JSONObject json, Context context)
	{
		String announcementId = SubtitleUtils.optString(json, "AnnouncementId", "");

		FavoritesDb db = FavoritesDb.getInstance(context);

		Vector<CartItem> favs = db.find(FAVORITE_TYPE, "AnnouncementId", announcementId);

		if (favs.size() > 0)
		{
			CartItem fav = favs.elementAt(0);
			db.delete(fav.id);
			return false;
		}
		else
		{
			CartItem fav = new CartItem();
			fav.type = FAVORITE_TYPE;
			fav.data = json.toString();
			db.insert(fav);
			return true;
		}

	}

}
