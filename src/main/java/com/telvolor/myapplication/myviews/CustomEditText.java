/*
 * EditText that, when inflated from XML, loads its typeface from the asset path named by the
 * fontpath string resource. A plain code-built instance keeps the default font.
 */
package com.telvolor.myapplication.myviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.telvolor.myapplication.R;

public class CustomEditText extends EditText {

	/**
	 * This constructor does not call applyAttributes, so no custom typeface is set.
	 */
	public CustomEditText(Context context) {
		super(context);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
		
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs) {
		// A new Typeface is loaded from the assets for each instance; the AttributeSet is not
		// read.
		setTypeface(Typeface.createFromAsset(getResources().getAssets(),getResources().getString(R.string.fontpath)));
	}
	
	 public void setTextSize(float size) {
		 super.setTextSize(size);
	 }

}
