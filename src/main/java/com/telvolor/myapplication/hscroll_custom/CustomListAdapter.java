package com.telvolor.myapplication.hscroll_custom;

import android.widget.BaseAdapter;

/**
 * The item source CenterLockHorizontalScrollview.setAdapter takes: it asks only getCount and
 * getView(position, null, parent).
 */
public abstract class CustomListAdapter extends BaseAdapter {
}
