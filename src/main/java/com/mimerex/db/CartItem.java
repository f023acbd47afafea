/*
 * A plain holder of one stored row; FavoritesDb.insert fills in its id.
 */
package com.mimerex.db;

/**
 * One row of FavoritesDb: its type (e.g. "basketFavorite") and its JSON data.
 */
public class CartItem {
	public int id;
	public String type;
	public String data;
}
