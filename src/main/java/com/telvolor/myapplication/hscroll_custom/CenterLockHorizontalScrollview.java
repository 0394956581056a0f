/*
 * Horizontal scroller that fills its single child container with one view per adapter item and
 * smooth-scrolls so a chosen item sits at the centre of the display. setAdapter needs that child
 * to exist already, and setCenter works on the item views it added, remembering the last centred
 * index in prevIndex.
 */
package com.telvolor.myapplication.hscroll_custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CenterLockHorizontalScrollview extends HorizontalScrollView {

    /**
     * Index centred by the last successful setCenter; the next call resets that item's layout
     * params to wrap content.
     */
    int prevIndex = 0;
    Context context;

    public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setSmoothScrollingEnabled(true);
    }

    public void setAdapter(Context context, CustomListAdapter adapter) {
        try {
            this.fillViewWithAdapter(adapter);
        } catch (ZeroChildException e) {
            e.printStackTrace();
        }
    }

    private void fillViewWithAdapter(CustomListAdapter adapter) throws ZeroChildException {
        if (this.getChildCount() == 0) {
            throw new ZeroChildException("CenterLockHorizontalScrollView must have one child");
        } else if (this.getChildCount() == 0 || adapter == null)
            return;

        ViewGroup parent = (ViewGroup) this.getChildAt(0);
        // Clearing first means a repeated setAdapter replaces the items rather than appending to
        // them.
        parent.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            parent.addView(adapter.getView(i, null, parent));
        }
    }

    public void setCenter(int index) {
        ViewGroup par = (ViewGroup) getChildAt(0);
        View oldv = par.getChildAt(prevIndex);
        LinearLayout.LayoutParams prevparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        oldv.setLayoutParams(prevparams);
        try {
            View v = par.getChildAt(index);
            int wDisplay = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Scroll x that puts the item's centre at mid-display, e.g. left 600, width 200,
            // display 1080 gives 600 - 540 + 100 = 160.
            int pos = v.getLeft() - (wDisplay / 2) + (v.getWidth() / 2);
            this.smoothScrollTo(pos, 0);
            prevIndex = index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
