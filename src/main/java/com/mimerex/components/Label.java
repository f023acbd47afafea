/*
 * A TextView that carries a style, a position index that stays -1 until set, and any payload
 * object.
 */
package com.mimerex.components;

import android.content.Context;
import android.widget.TextView;

import com.mimerex.subtitle.Style;

public class Label extends TextView
{
	public Style style;
	public int index = -1;
	public Object payload;
	
	public Label(Context context) {
		super(context);
	}

}
