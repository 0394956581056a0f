/*
 * Subclasses AutoCompleteTextView without adding behaviour, so the field can be named in layouts;
 * each of its three constructors passes straight to the matching parent constructor.
 */
package com.telvolor.myapplication.db;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The city search field, declared in layouts by this class name.
 */
public class CustomAutoCompleteTextview extends AutoCompleteTextView {

    public CustomAutoCompleteTextview(Context context) {
        super(context);
    }

    /**
     * This constructor is used when the view is inflated from XML, where attrs carries the layout
     * attributes.
     */
    public CustomAutoCompleteTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
