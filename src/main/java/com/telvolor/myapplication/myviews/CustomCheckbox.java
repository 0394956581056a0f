/*
 * Checkbox that uses the round_checkbox drawable as its background, set when inflated from XML and
 * set again each time it is checked.
 */
package com.telvolor.myapplication.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.telvolor.myapplication.R;

public class CustomCheckbox extends CheckBox {
	public CustomCheckbox(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.setBackgroundResource(R.drawable.round_checkbox);
	}

	@Override
	public void setChecked(boolean checked) {
		// Unchecking leaves the background as it is; only checking applies the drawable again.
		if(checked)setBackgroundResource(R.drawable.round_checkbox);
		super.setChecked(checked);
	}
}
