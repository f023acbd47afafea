package com.mimerex.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.welrivo.utils.image.ImageUtils;
import com.welrivo.utils.screen.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spinner filled from JSON: "text" holds the comma-separated choices, "style" styles each row
 * (text colour and size) and "arrowStyle" gives the spinner's own background image.
 */
public class FormSpinner extends Spinner {
	private String[] choices = new String[0];
	private Style rowStyle;
	private FirstPage page;

	public FormSpinner(Context context) {
		super(context);
	}

	public FormSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void configure(JSONObject json, ComponentConfig config, FirstPage page) {
		this.page = page;
		choices = json.optString("text", "").split(",", -1);
		try {
			rowStyle = new Style(json.getJSONObject("style"), (byte) 0);
		} catch (JSONException e) {
		}
		try {
			Style arrowStyle = new Style(json.getJSONObject("arrowStyle"), (byte) 0);
			if (arrowStyle.hasImage())
				setBackgroundDrawable(ImageUtils.loadDrawable(page, arrowStyle.backgroundImage));
		} catch (JSONException e) {
		}
		setAdapter(new ChoiceAdapter());
	}

	private final class ChoiceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return choices.length;
		}

		@Override
		public Object getItem(int position) {
			return choices[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(page);
			row.setText(choices[position]);
			row.setGravity(Gravity.CENTER);
			row.setTypeface(ScreenUtils.getTypeface(page));
			if (rowStyle != null) {
				if (rowStyle.textColor != 0)
					row.setTextColor(rowStyle.textColor);
				if (rowStyle.fontSize > 0)
					row.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowStyle.fontSize);
			}
			return row;
		}
	}
}
