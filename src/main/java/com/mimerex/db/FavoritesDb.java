/*
 * Keeps typed rows of JSON text in one SQLite table and reads them back, optionally filtered by
 * one JSON field. getInstance hands out a single helper per application context, insert writes the
 * generated row id back into the CartItem, and delete takes that id.
 */
package com.mimerex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of JSON data kept by type (favourites, basket items) in SQLite.
 */
public final class FavoritesDb extends SQLiteOpenHelper {
	private static FavoritesDb instance;
	private Context context;

	private FavoritesDb(Context context) {
		super(context, "favorites.db", null, 1);
		this.context = context;
	}

	/**
	 * Only the application context is stored, so callers from any activity share one helper and
	 * the helper never holds an activity.
	 */
	public static synchronized FavoritesDb getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app)
			instance = new FavoritesDb(app);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The rows of that type whose data has jsonKey equal to value; a null jsonKey gives all rows of
	 * the type.
	 */
	public Vector<CartItem> find(String type, String jsonKey, String value) {
		Vector<CartItem> items = new Vector<CartItem>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT id, type, data FROM favorites WHERE type = ? ORDER BY id",
				new String[] { type });
		try {
			while (c.moveToNext()) {
				CartItem item = new CartItem();
				item.id = c.getInt(0);
				item.type = c.getString(1);
				item.data = c.getString(2);
				// Matching is by text: a null value is compared as "null", a number field 5
				// matches "5", and a row lacking the key never matches because optString then
				// yields null.
				if (jsonKey != null) {
					try {
						if (!String.valueOf(value).equals(new JSONObject(item.data).optString(jsonKey, null)))
							continue;
					} catch (JSONException e) {
						// Rows whose data is not valid JSON are skipped, and the lookup goes on.
						continue;
					}
				}
				items.add(item);
			}
		} finally {
			c.close();
		}
		return items;
	}

	public void insert(CartItem item) {
		ContentValues values = new ContentValues();
		values.put("type", item.type);
		values.put("data", item.data);
		// The new row id is written back into the item, and a failed insert gives -1.
		item.id = (int) getWritableDatabase().insert("favorites", null, values);
	}

	public void delete(int id) {
		getWritableDatabase().delete("favorites", "id = ?", new String[] { String.valueOf(id) });
	}
}
