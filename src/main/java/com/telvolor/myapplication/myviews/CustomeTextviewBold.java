package com.telvolor.myapplication.myviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvolor.myapplication.R;

/**
 * TextView that, when inflated from XML, loads its typeface from the asset path named by the
 * font_bold_path string resource. A plain code-built instance keeps the default font.
 */
public class CustomeTextviewBold extends TextView{

	/**
	 * This constructor does not call applyAttributes, so no bold typeface is set.
	 */
	public CustomeTextviewBold(Context context) {
		super(context);
	}

	public CustomeTextviewBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
		
	}

	public CustomeTextviewBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs) {
		// A new Typeface is loaded from the assets for each instance; the AttributeSet is not
		// read.
		setTypeface(Typeface.createFromAsset(getResources().getAssets(),getResources().getString(R.string.font_bold_path)));
	}
	
	 public void setTextSize(float size) {
		 super.setTextSize(size);
	 }

}
