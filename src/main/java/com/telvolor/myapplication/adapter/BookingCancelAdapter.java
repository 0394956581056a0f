/*
 * Lists cancellable bookings, each row showing the booking's PNR, journey date, trip id, origin,
 * destination and a cancel button. The confirmation dialog removes the booking at the captured
 * position from the shared list, refreshes the list and then shows a success message. The list is
 * shared by reference between this class and ArrayAdapter, so a removal through dataList changes
 * what the adapter counts and displays.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.model.BookingCancelModel;

import java.util.ArrayList;

public class BookingCancelAdapter extends ArrayAdapter
{
    private Context mContext;
    /**
     * The same list object is handed to super, so the base class's count and dataList.get always
     * agree.
     */
    private ArrayList<BookingCancelModel> dataList;

    public BookingCancelAdapter(Context context, ArrayList<BookingCancelModel> list)
    {
        // Resource id 0 is never inflated by the base class, because getView is overridden and
        // inflates row_cancel_booking itself.
        super(context, 0, list);
        mContext = context;
        dataList = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_cancel_booking, null);
        }

           // No holder is kept, so every call repeats these lookups whether the row is new or
           // recycled.
           TextView pnr_num = convertView.findViewById(R.id.txt_pnr_no);
           TextView journey_date = convertView.findViewById(R.id.txt_journet_date);
            TextView trip_id = convertView.findViewById(R.id.txt_trip_id);
            TextView from = convertView.findViewById(R.id.txt_from);
            TextView to = convertView.findViewById(R.id.txt_to);
            Button cancel_btn = convertView.findViewById(R.id.btn_cancel_ticket);


            // Values are read from the list at this position on every bind, so a recycled row
            // shows the booking it is now bound to.
            pnr_num.setText(dataList.get(position).pnrno);
            journey_date.setText(dataList.get(position).journey_date);
            trip_id.setText(dataList.get(position).tripId);
            from.setText(dataList.get(position).from);
            to.setText(dataList.get(position).to);


            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        // Return the completed view to render on screen
        return convertView;
    }

    private void showTicketCancelDialog(final int position)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.cancel_ticket_alert_dailog, null);
        builder.setView(alertLayout);
        Button no = alertLayout.findViewById(R.id.btn_no);
        Button yes = alertLayout.findViewById(R.id.btn_yes);
        // The dialog is created before the listeners are attached, so both buttons can capture the
        // same final alertDialog and dismiss it.
        final AlertDialog alertDialog = builder.create();
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // position was fixed when the row was bound. Removing it shifts each later booking
                // down by one: removing index 2 of 5 leaves 4 items, with the old index 3 now at
                // 2. notifyDataSetChanged then rebinds the rows so their captured positions match
                // again.
                dataList.remove(position);
                notifyDataSetChanged();
                showCancelSuccessDialog();
            }
        });
        alertDialog.show();
    }

    private void showCancelSuccessDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A generic message layout is reused here, and its text is replaced below.
        View alertLayout = inflater.inflate(R.layout.dialog_password_changed_successfully, null);
        builder.setView(alertLayout);
        TextView textView = alertLayout.findViewById(R.id.txt_message);
        Button okBtn = alertLayout.findViewById(R.id.ok_btn_alertDialog);
        textView.setText("Your ticket has been canceled");
        final AlertDialog alertDialog = builder.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
