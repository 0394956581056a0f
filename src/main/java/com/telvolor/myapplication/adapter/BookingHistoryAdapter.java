/*
 * Lists past bookings, each row showing the ticket number, journey date and from and to stations.
 * A details button on each row opens the BookingDetails screen with that row's model passed in the
 * intent. Views are looked up again on each bind because no holder is kept. The list is shared by
 * reference with ArrayAdapter, so both read the same items.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.BookingDetails;
import com.telvolor.myapplication.model.BookingHistoryModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingHistoryAdapter extends ArrayAdapter{
    private Context mContext;
    private ArrayList<BookingHistoryModel> dataList;

    public BookingHistoryAdapter(Context context, ArrayList<BookingHistoryModel> list)
    {
        // Resource 0 is never used, because getView inflates row_booking_history itself.
        super(context, 0, list);
        mContext = context;
        dataList = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_booking_history, null);
        }

           TextView pnr_num = convertView.findViewById(R.id.txt_pnr_no);
           TextView journey_date = convertView.findViewById(R.id.txt_journet_date);
            TextView from = convertView.findViewById(R.id.txt_from);
            TextView to = convertView.findViewById(R.id.txt_to);
            TextView booked_on = convertView.findViewById(R.id.txt_booked_on);
            TextView status= convertView.findViewById(R.id.txt_status);
            Button booking_details_btn = convertView.findViewById(R.id.btn_booking_details);


            // The ticket number fills the PNR label, and the stations are read straight from the
            // model's public fields.
            pnr_num.setText(dataList.get(position).getTicketno());
            journey_date.setText(dataList.get(position).getJourneyDate());
            from.setText(dataList.get(position).TripFromStation);
            to.setText(dataList.get(position).TripToStation);

            booking_details_btn.setOnClickListener(new View.OnClickListener()
                                                   {
                                                       @Override
                                                       public void onClick(View view)
                                                       {
                                                           // position is the value captured when this row was
                                                           // last bound. Rows are rebound as they scroll, so it
                                                           // points at the booking currently shown.
                                                           Intent intent = new Intent(mContext, BookingDetails.class);
                                                           // The model is cast to Serializable to fit putExtra,
                                                           // and the cast throws ClassCastException at click
                                                           // time if the model does not implement it. The key
                                                           // is the string the receiving screen must use to
                                                           // read the model back.
                                                           intent.putExtra("bookingdetails", (Serializable) dataList.get(position));
                                                           // mContext may be any Context, and starting an
                                                           // activity from a non-Activity context requires this
                                                           // flag.
                                                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                           mContext.startActivity(intent);
                                                       }

                                                   }

                            );

        // Return the completed view to render on screen
        return convertView;
    }
}
