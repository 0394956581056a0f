/*
 * Shows the booked trip, passenger and fare details, each read as a string from the "GSRTC"
 * preferences and copied into its own TextView. onCreate sets up the toolbar, then bindViews finds
 * every field before setValueToViews fills them. That order must hold because the fields stay null
 * until bound. The up button opens SelectTrip as the root of a new task instead of going back
 * through earlier screens.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

public class PaymentConfirmationActivity extends BaseActivity {

    private TextView pnrNumberTxt;
    private TextView tripIdTxt;
    private TextView sourceTxt;
    private TextView destinationTxt;
    private TextView journeyDateTxt;
    private TextView bookedDateTxt;
    private TextView noOfSeatTxt;
    private TextView seatNumberTxt;
    private TextView busTypeTxt;
    private TextView emailTxt;
    private TextView cardTypeNameTxt;
    private TextView cardIdTxt;
    private TextView mobileNumberTxt;
    private TextView basicFareTxt;
    private TextView tollFeeRajTxt;
    private TextView accIncTxt;
    private TextView otherLeviesTxt;
    private TextView entryFeeTxt;
    private TextView reservationFeeTxt;
    private TextView tollFeeTxt;
    private TextView serviceChargesTxt;
    private TextView serviceTexTxt;
    private TextView discountTxt;
    private TextView totalFareTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        // The layout is added into the content_frame container rather than set with
        // setContentView, so the toolbar and fields are found in the activity's whole view tree.
        inflater.inflate(R.layout.activity_payment_confirmation, frameLayout);

        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mTopToolbar);
        if (getSupportActionBar() != null) {
            TextView txtPageTitle = (TextView) findViewById(R.id.txt_toolbar_title);
            txtPageTitle.setText("Payment details");
            ImageView btnOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
            // On this screen the drawer button opens the navigation drawer through openDrawer.
            btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        bindViews();
        setValueToViews();
    }

    private void bindViews() {
        // Each id must exist in the inflated view tree; otherwise findViewById returns null and
        // the matching setText in setValueToViews throws a NullPointerException.
        pnrNumberTxt = findViewById(R.id.pnrNumberTxt);
        tripIdTxt = findViewById(R.id.tripIdTxt);
        sourceTxt = findViewById(R.id.sourceTxt);
        destinationTxt = findViewById(R.id.destinationTxt);
        journeyDateTxt = findViewById(R.id.journeyDateTxt);
        bookedDateTxt = findViewById(R.id.bookedDateTxt);
        noOfSeatTxt = findViewById(R.id.noOfSeatTxt);
        seatNumberTxt = findViewById(R.id.seatNumberTxt);
        busTypeTxt = findViewById(R.id.busTypeTxt);
        emailTxt = findViewById(R.id.emailTxt);
        cardTypeNameTxt = findViewById(R.id.cardTypeNameTxt);
        cardIdTxt = findViewById(R.id.cardIdTxt);
        mobileNumberTxt = findViewById(R.id.mobileNumberTxt);
        basicFareTxt = findViewById(R.id.basicFareTxt);
        tollFeeRajTxt = findViewById(R.id.tollFeeRajTxt);
        accIncTxt = findViewById(R.id.accIncTxt);
        otherLeviesTxt = findViewById(R.id.otherLeviesTxt);
        entryFeeTxt = findViewById(R.id.entryFeeTxt);
        reservationFeeTxt = findViewById(R.id.reservationFeeTxt);
        tollFeeTxt = findViewById(R.id.tollFeeTxt);
        serviceChargesTxt = findViewById(R.id.serviceChargesTxt);
        serviceTexTxt = findViewById(R.id.serviceTexTxt);
        discountTxt = findViewById(R.id.discountTxt);
        totalFareTxt = findViewById(R.id.totalFareTxt);
    }

    private void setValueToViews() {
        // Every lookup defaults to an empty string, so a key that was never saved leaves its field
        // blank rather than failing.
        sourceTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_NAME", ""));
        destinationTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_NAME", ""));
        // The journey date and the booked date both show the value stored under
        // BOOKING_START_DATE_NEW.
        journeyDateTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
        bookedDateTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
        // The seat count is shown as the stored text, not counted from the seat list below.
        noOfSeatTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("NO_OF_PASSENGERS", ""));
        // The seats are stored as one string and passed through Utils.getJsonArrayToString before
        // display.
        seatNumberTxt.setText(Utils.getJsonArrayToString(MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_SEATS_NUMBER", "")));
        busTypeTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_DESC", ""));
        emailTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("PASSENGER_EMAIL_ID", ""));
        cardTypeNameTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("PASSENGER_IDPROOF_NAME", ""));
        cardIdTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("PASSENGER_IDPROOF_NUMBER", ""));
        mobileNumberTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", ""));
        basicFareTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("BASIC_FARE", ""));
        otherLeviesTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("OTHER_LEVIES", ""));
        entryFeeTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("ENTRY_FEE", ""));
        reservationFeeTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("RESERVATION_FEE", ""));
        tollFeeTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("TOLL_FEE", ""));
        // This field reads the key SERVIVE_FEE. Keys are matched exactly, so the spelling must
        // equal the one used where the fee was saved.
        serviceTexTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVIVE_FEE", ""));
        discountTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("DISCOUNT", ""));
        // Unlike the upper-case keys around it, totalFare is camel-case. The lookup is
        // case-sensitive, so a value saved as TOTAL_FARE would not show here.
        totalFareTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("totalFare", ""));
        // The PNR field takes its value from TICKET_NUMBER, and the trip id field below takes its
        // value from SELECTED_TRIP_CODE.
        pnrNumberTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("TICKET_NUMBER", ""));
        tripIdTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_TRIP_CODE", ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TASK with NEW_TASK removes this screen and everything beneath it, so back
                // from SelectTrip cannot return to the confirmation.
                Intent intent = new Intent(this, SelectTrip.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            default:

        }
        // Every item returns true here, the home case included, so no menu selection reaches the
        // base class.
        return true;
    }
}
