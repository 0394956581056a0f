/*
 * Shows a user's current bookings, one row per model with PNR, journey date, trip code or id, and
 * the two stations, plus a details button. Pressing the button copies every field of that booking
 * into public static strings, sums the two service taxes into one, then opens the ticket details
 * screen, so those statics hold the booking chosen last. Two private dialog helpers confirm a
 * cancellation, which removes the row from the list, and then report success.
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

import androidx.appcompat.app.AlertDialog;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.currentbooking.CurrentBookingTicketHistoryDetails;
import com.telvolor.myapplication.model.CurrentBookingHistoryModel;

import java.util.ArrayList;

public class CurrentBookingHistoryAdapter extends ArrayAdapter
{
    private Context mContext;
    private ArrayList<CurrentBookingHistoryModel> dataList;

    /**
     * These are static, so one set of values is shared across all instances rather than held per
     * adapter; every details click overwrites them all.
     */
    public static String strTicketNo = "", strTripId = "", strTripCode = "", strJourneyDate="", strServiceType = "",strAdultBaseFare = "", strAdultTollFare = "", strAdultHRFare="", strAdultInsurance ="", strAdultFare ="",
            strChildBaseFare="", strChildTollFare = "", strChildHRFare = "", strChildInsurance ="", strChildFare="", strNoOfAdult="", strNoofChild="", strAdultTotalFare="", strChildTotalFare="",
            strJourneyTotalFare="", strUserFromStation="", strUserToStation = "", strTransactionId = "", strFromStationName = "", strToStationName = "",
            strFromStationGuj = "", strToStationGuj = "", strAdultReservationFee = "", strChildReservationFee = "", strAdultDiscount = "", strChildDiscount = "";

    /**
     * Text form of adult plus child service tax, written as a float string such as "18.75" or
     * "0.0".
     */
    public static String strTotalServiceTax = "";

    public CurrentBookingHistoryAdapter(Context context, ArrayList<CurrentBookingHistoryModel> models)
    {
        // Resource 0 is passed because getView inflates its own layout and never calls the base
        // implementation; the same list object backs both the adapter and dataList.
        super(context,0,models);
        mContext = context;
        dataList = models;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_current_booking_history,null);

        }

        // Views are looked up on every bind since no holder is kept, so a recycled row is simply
        // refilled.
        TextView tv_pnr = convertView.findViewById(R.id.txt_pnr_no);
        TextView txtJourneyDate = convertView.findViewById(R.id.txt_journet_date);
        TextView txtTripId = convertView.findViewById(R.id.txt_trip_id);
        TextView txtFrom = convertView.findViewById(R.id.txt_from);
        TextView txtTo = convertView.findViewById(R.id.txt_to);

        Button btnBookingDetails = convertView.findViewById(R.id.btn_booking_details);



        tv_pnr.setText(dataList.get(position).pnrno);
        txtJourneyDate.setText(dataList.get(position).journey_date);

        // Falls back to tripId when TripCode is null, empty or the text "null" in any case, so a
        // TripCode of "NULL" shows tripId instead.
        if(dataList.get(position).TripCode != null && !dataList.get(position).TripCode.toString().equalsIgnoreCase("null") && !dataList.get(position).TripCode.toString().equalsIgnoreCase(""))
        {
            txtTripId.setText(dataList.get(position).TripCode);
        }
        else
        {
            txtTripId.setText(dataList.get(position).tripId);
        }


        txtFrom.setText(dataList.get(position).from);
        txtTo.setText(dataList.get(position).to);

        // A new listener replaces the old one on each bind, so a recycled row's button acts on the
        // position it currently shows.
        btnBookingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All statics are set before startActivity so they are filled when the details
                // screen starts.
                CurrentBookingHistoryModel model = dataList.get(position);
                strTicketNo = model.getPrnNo();
                strTripId = model.gettripId();
                strTripCode = model.getTripCode();
                strJourneyDate = model.getJourneyDate();
                strServiceType = model.getServiceType();

                strAdultBaseFare = model.getAdultBaseFare();
                strAdultTollFare = model.getAdultTollFare();
                strAdultHRFare = model.getAdultHRFare();
                strAdultInsurance = model.getAdultInsurance();
                strAdultFare = model.getAdultFare();

                strChildBaseFare = model.getChildBaseFare();
                strChildTollFare = model.getChildTollFare();
                strChildHRFare = model.getChildHRFare();
                strChildInsurance = model.getChildInsurance();
                strChildFare = model.getChildFare();

                strNoOfAdult = model.getNoOfAdult();
                strNoofChild = model.getNoofChild();
                strAdultTotalFare = model.getAdultTotalFare();
                strChildTotalFare = model.getChildTotalFare();
                strJourneyTotalFare = model.getJourneyTotalFare();
                strUserFromStation = model.getUserFromStation();
                strUserToStation = model.getUserToStation();
                strTransactionId = model.getTransactionId();
                strFromStationName = model.getFromStationName();
                strToStationName = model.getToStationName();
                strFromStationGuj = model.getFromStationGuj();
                strToStationGuj = model.getToStationGuj();

                strAdultReservationFee = model.getAdultReservationFee();
                strChildReservationFee = model.getChildReservationFee();
                strAdultDiscount = model.getAdultDiscount();
                strChildDiscount = model.getChildDiscount();

                // Both service taxes must parse as numbers: "12.5" and "6.25" give 18.75, stored
                // as "18.75". A null or non-numeric value throws here, before the details screen
                // opens, after the statics above have already been overwritten.
                float f1 = Float.parseFloat(model.getAdultServiceTax());
                float f2 = Float.parseFloat(model.getChildServiceTax());
                float total = f1 + f2;
                strTotalServiceTax = ""+total;

                mContext.startActivity(new Intent(mContext, CurrentBookingTicketHistoryDetails.class));


            }
        });

        return  convertView;
    }

    /**
     * Builds a confirm dialog from its own layout. No only closes it; Yes closes it, drops the row
     * at the captured position from the list, refreshes the adapter and shows the success dialog.
     */
    private void showTicketCancelDialog(final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View remarkview = inflater.inflate(R.layout.cancel_ticket_alert_dailog, null);
        builder.setView(remarkview);
        Button btnNo = remarkview.findViewById(R.id.btn_no);
        Button btnYes = remarkview.findViewById(R.id.btn_yes);

        final AlertDialog dialog = builder.create();
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // dataList is also the adapter's backing list, so this removal alone changes the
                // count and rows after the refresh.
                dataList.remove(position);
                notifyDataSetChanged();
                showCancelSuccessDialog();
            }
        });

        dialog.show();


    }

    /**
     * Reuses the password-changed dialog layout, replacing its message text with the cancellation
     * notice; its button just dismisses it.
     */
    private void showCancelSuccessDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View remarkview = inflater.inflate(R.layout.dialog_password_changed_successfully, null);
        builder.setView(remarkview);
        TextView tv_message = remarkview.findViewById(R.id.txt_message);
        Button btn_done = remarkview.findViewById(R.id.ok_btn_alertDialog);
        tv_message.setText("Your ticket has been canceled");
        final AlertDialog dialog = builder.create();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
