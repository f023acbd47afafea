package com.mimerex.components.bmi;

import android.widget.LinearLayout;

/**
 * Only subclasses can construct it, and no Context is supplied.
 */
public class BMIForm extends LinearLayout {
	protected BMIForm() {
		super(null);
	}
}
