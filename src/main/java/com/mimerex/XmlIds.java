/*
 * Holds a single int constant, preferences, whose value 2131099648 lies below every value in
 * StringIds and StyleIds.
 */
package com.mimerex;

public final class XmlIds {

	public static final int preferences = 2131099648;

}
