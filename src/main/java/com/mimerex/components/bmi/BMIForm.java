package com.mimerex.components.bmi;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Only subclasses can construct it, with the Context they are shown in.
 */
public class BMIForm extends LinearLayout {
	protected BMIForm(Context context) {
		super(context);
	}
}
