/*
 * Shows a read-only summary of a booked ticket. onCreate inflates the booking layout into the base
 * activity's content frame and sets up the toolbar with a drawer button and a tinted back arrow.
 * It then copies each value from the "GSRTC" MySharedPreferences store into its TextView and shows
 * a success dialog from showAlertDialogSuccess on top. The values must already be in that store
 * when this screen opens, and any key that was never written shows as empty text.
 */
package com.telvolor.myapplication.activites;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

public class BookingViewDetails extends BaseActivity {


    /**
     * These views are bound and written once in onCreate. They are not refreshed if the stored
     * booking changes while the activity is alive.
     */
    TextView ticketNumberTxt, tripIdTxt, validationCodeTxt, tvFromStatioNanme, tvToStationName, tvUserFromStationName, tvUserToStationNames, tvDepatureDateTime, tvBussType, tvNoSeat, tvTollFee, tvTitleCalAdultTotal, tvHrFee, tvInsurance, tvDiscount, tvReservationFee, tvServiceTax, tvTotalFare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything from inflating the layout to showing the dialog sits in one try block. Any
        // exception, such as a null view from a missing id, is only printed, so the remaining
        // views stay unfilled and no dialog appears.
        try {
            FrameLayout fl_main_content = findViewById(R.id.content_frame);
            // The layout is inflated into content_frame instead of calling setContentView, which
            // keeps the base activity's layout, including the toolbar and drawer views looked up
            // next.
            getLayoutInflater().inflate(R.layout.viewbookingdetails, fl_main_content);
            Toolbar mToolbar = findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                TextView txt_toolbar_title =findViewById(R.id.txt_toolbar_title);
                txt_toolbar_title.setText("View Details");
                txt_toolbar_title.setPadding(15, 0, 0, 0);
                findViewById(R.id.btn_open_drawer)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openDrawer();
                            }
                        });
                // SRC_ATOP tinting keeps the arrow's shape and paints its pixels with the
                // graycloud colour.
                Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
            ticketNumberTxt = findViewById(R.id.ticketNumberTxt);
            tripIdTxt = findViewById(R.id.tripIdTxt);
            validationCodeTxt = findViewById(R.id.validationCodeTxt);
            tvFromStatioNanme = findViewById(R.id.tvFromStatioNanme);
            tvToStationName = findViewById(R.id.tvToStationName);
            tvUserFromStationName = findViewById(R.id.tvUserFromStationName);
            tvUserToStationNames = findViewById(R.id.tvUserToStationNames);
            tvDepatureDateTime = findViewById(R.id.tvDepatureDateTime);
            tvBussType = findViewById(R.id.tvBussType);
            tvNoSeat = findViewById(R.id.tvNoSeat);
            tvTollFee = findViewById(R.id.tvTollFee);
            tvTitleCalAdultTotal = findViewById(R.id.tvTitleCalAdultTotal);
            tvHrFee = findViewById(R.id.tvHrFee);
            tvInsurance = findViewById(R.id.tvInsurance);
            tvDiscount = findViewById(R.id.tvDiscount);
            tvReservationFee = findViewById(R.id.tvReservationFee);
            tvServiceTax = findViewById(R.id.tvServiceTax);
            tvTotalFare = findViewById(R.id.tvTotalFare);


            // Each lookup passes "" as the default, so a missing key leaves its TextView blank
            // rather than failing.
            ticketNumberTxt.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("TICKET_NUMBER",""));

            tripIdTxt.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("SELECTED_TRIP_CODE",""));

            validationCodeTxt.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("VALIDATION_CODE",""));

            tvFromStatioNanme.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("FROM_PLACE_NAME",""));

            tvToStationName.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("TO_PLACE_NAME",""));

            // These rows reuse the FROM_PLACE_NAME and TO_PLACE_NAME keys read just above, so both
            // station pairs always show identical text.
            tvUserFromStationName.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("FROM_PLACE_NAME",""));

            tvUserToStationNames.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("TO_PLACE_NAME",""));

            // The date and the time are joined with one space. If neither key is stored, the view
            // shows only that single space.
            tvDepatureDateTime.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("JORNEY_DATE","")+" "+MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("DEPARTURE_TIME",""));

            tvBussType.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("CLASS_DESC",""));

            tvNoSeat.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("NO_OF_PASSENGERS",""));

            tvTollFee.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("TOLL_FEE",""));

            tvTitleCalAdultTotal.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE",""));

            // These two fees are fixed text and are not read from the store.
            tvHrFee.setText("0.00");

            tvInsurance.setText("0.00");

            tvDiscount.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("DISCOUNT",""));

            tvReservationFee.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("RESERVATION_FEE",""));

            tvServiceTax.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("SERVIVE_FEE",""));

            // This reads the same TOTAL_SEAT_SELECTED_FARE key as tvTitleCalAdultTotal, so both
            // rows show the same value.
            tvTotalFare.setText(MySharedPreferences.getInstance(BookingViewDetails.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE",""));

            // This runs on every onCreate, so the success dialog also shows again whenever the
            // activity is recreated, for example after a configuration change.
            showAlertDialogSuccess();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so no item ever reaches the superclass handler.
        // Only home has an action.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the success dialog from dialog_ticket_book_success. Its OK button only closes the
     * dialog, and the details screen stays open beneath it.
     */
    public void showAlertDialogSuccess() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // The parent is null because the dialog supplies its own container. setView attaches the
        // view afterwards.
        View dialogView = inflater.inflate(R.layout.dialog_ticket_book_success, null);
        alertDialog.setView(dialogView);



        Button okBtnALertDailog = dialogView.findViewById(R.id.ok_btn_payment);



        // The dialog is created before the listener is set, so the click handler can capture it as
        // a final local and dismiss it.
        final AlertDialog alertDialog1 = alertDialog.create();


        okBtnALertDailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();

            }
        });


        alertDialog1.show();
    }
}
