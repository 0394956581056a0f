/*
 * Lists bus trips. Each row shows the route, class, departure time, adult and child fares and seat
 * count, with two labels beside the fares drawn in a font loaded from assets. The typeface is
 * created once in the constructor and reused for every row. Views are looked up on each bind
 * because no holder is kept.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.model.BusList;

import java.util.ArrayList;

public class BusListAdapter extends ArrayAdapter {
    private Context mContext;
    private ArrayList<BusList> mList;
    /**
     * Loaded once per adapter instead of once per row, because createFromAsset reads the font file
     * on each call.
     */
    private final Typeface tf;

    public BusListAdapter(Context context, ArrayList<BusList> list)
    {
        super(context, 0, list);
        mContext = context;
        mList = list;
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/indian_rupees_symbol.ttf");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // With a null parent the inflater does not apply the root layout params from the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rows_return_bus_schedule1, null);
        }

            TextView origin_destination_txt = convertView.findViewById(R.id.place_textView);
            TextView classNameView = convertView.findViewById(R.id.bus_type_textview);
            TextView timeView = convertView.findViewById(R.id.time);
            TextView adultFareView = convertView.findViewById(R.id.Rs_textView);
            TextView noOfSeatView = convertView.findViewById(R.id.sheats_textview);
            TextView childFareView = convertView.findViewById(R.id.child_text);

            TextView rupee_symbol1 = convertView.findViewById(R.id.txt_rupee_symbol1);
            TextView rupee_symbol2 = convertView.findViewById(R.id.txt_rupee_symbol2);

            // The typeface and text are set again on every bind. The one-character text shows
            // whatever glyph this font gives it.
            rupee_symbol1.setTypeface(tf);
            rupee_symbol1.setText("`");

            rupee_symbol2.setTypeface(tf);
            rupee_symbol2.setText("`");

            // For example, origin A and destination B display as "A to B".
            origin_destination_txt.setText(mList.get(position).getOrigin()+" to "+mList.get(position).getDestination());
            classNameView.setText(mList.get(position).getClassName());
            timeView.setText(mList.get(position).getDepartureTime());
            adultFareView.setText(mList.get(position).getAdultFare());
            // The seat count is joined with a space, so 12 becomes "12 seat(s)".
            noOfSeatView.setText(mList.get(position).getNoOfSeats()+" "+"seat(s)");
            childFareView.setText(mList.get(position).getChildFare());

        // Return the completed view to render on screen
        return convertView;
    }

}
