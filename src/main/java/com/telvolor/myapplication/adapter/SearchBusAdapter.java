/*
 * ArrayAdapter over PlacesPojo that shows each place's name in a layout and text view chosen by
 * the caller. The list is given both to the superclass, which drives count and filtering, and to
 * items, which getView reads. Because the context is cast to Activity to get the inflater, it must
 * be an Activity.
 */
package com.telvolor.myapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvolor.myapplication.model.PlacesPojo;

import java.util.List;

public class SearchBusAdapter extends ArrayAdapter<PlacesPojo> {

    LayoutInflater mInflater;
    Context context;
    int layoutResourceId;
    List<PlacesPojo> items;
    int text1;

    public SearchBusAdapter(Context context, int resource, int textViewResourceId, List<PlacesPojo> objects) {
        // The same list reaches the superclass, so getCount and getItem agree with the items that
        // getView reads.
        super(context, resource, textViewResourceId, objects);
        layoutResourceId = resource;
        this.items = objects;
        this.context = context;
        text1 = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            // Throws ClassCastException if the adapter was built with a non-Activity context.
            mInflater = ((Activity) this.context).getLayoutInflater();
            // Inflating against the parent without attaching keeps the layout's own layout
            // parameters for the row.
            view = mInflater.inflate(layoutResourceId, parent, false);
            holder.name = (TextView) view.findViewById(text1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Indexes items directly rather than calling getItem.
        holder.name.setText(items.get(position).getPlaceName());

        return view;
    }

    static class ViewHolder {
        TextView name;
    }
}
