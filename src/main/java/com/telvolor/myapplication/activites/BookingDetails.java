/*
 * Shows one booking that an earlier screen passed in as a serialized BookingHistoryModel, on a
 * layout inflated into the content frame that BaseActivity provides. onCreate sets up the toolbar
 * and then calls bindRupeeSymbols before setDataToView. That order matters because
 * bindRupeeSymbols also looks up every TextView that setDataToView writes to. Passenger names are
 * pulled out of a single delimited string. Any failure while filling the views is logged, and the
 * screen stays partly filled.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.BookingHistoryModel;

import java.util.regex.Pattern;

public class BookingDetails extends BaseActivity {
    /**
     * Font loaded from the app's assets and applied to every currency-marker TextView in
     * bindRupeeSymbols.
     */
    private Typeface tf;
    private TextView txt_rupee_symbol7, txt_rupee_1, txt_rupee_2, txt_rupee_3, txt_rupee_4, txt_rupee_5, txt_rupee_6, txt_rupee_7, txt_rupee_8, txt_rupee_9, txt_rupee_10;
    /**
     * Detail fields are null until bindRupeeSymbols runs, so setDataToView must only be called
     * after it.
     */
    private TextView pnrNumberTxt, tripIdTxt, fromStationNameTxt, toStationNameTxt, journeyDateTxt, bookedDateTxt, noOfSeatsTxt, seatNumbersTxt, busTypeTxt,
            passengerNameTxt, emailTxt, baseFareTxt, reservationFeeTxt, tollFeeTxt, servicesChargesTxt, serviceTaxTxt, discountTxt, tvtotalbottomfare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail layout is added as a child of the shared content_frame container rather than
        // set with setContentView, so the base activity's own views stay in place.
        FrameLayout layout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_booking_details, layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // Toolbar setup and all data binding run only inside this branch, so if no support action
        // bar exists the detail views are never filled.
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("View Details");
            Drawable arrowDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // SRC_ATOP tints the back arrow with the graycloud colour while keeping the arrow's
            // own shape.
            arrowDrawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            ImageView btnOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            // The extra key "bookingdetails" must match the key used by the screen that starts
            // this activity; if it is absent the model is null and setDataToView catches the
            // resulting exception.
            BookingHistoryModel bookingHistoryModel = (BookingHistoryModel) getIntent().getSerializableExtra("bookingdetails");
            System.out.println("bookingHistoryModel : " + bookingHistoryModel);
            // Views must be bound first because setDataToView writes to fields that are only
            // assigned here.
            bindRupeeSymbols();
            setDataToView(bookingHistoryModel);
        }
    }

    /**
     * Binds every TextView on the detail layout to its field, not just the currency ones. It then
     * gives each currency TextView the asset font and a backtick as text, so what appears is that
     * font's glyph for the backtick.
     */
    private void bindRupeeSymbols() {
        // The font is created again on every call; the asset path must exist or createFromAsset
        // throws.
        tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        txt_rupee_symbol7 = (TextView) findViewById(R.id.txt_rupee_symbol7);

        txt_rupee_1 = (TextView) findViewById(R.id.txt_rupee_1);
        txt_rupee_2 = (TextView) findViewById(R.id.txt_rupee_2);
        txt_rupee_3 = (TextView) findViewById(R.id.txt_rupee_3);
        txt_rupee_4 = (TextView) findViewById(R.id.txt_rupee_4);
        txt_rupee_5 = (TextView) findViewById(R.id.txt_rupee_5);
        txt_rupee_6 = (TextView) findViewById(R.id.txt_rupee_6);
        txt_rupee_7 = (TextView) findViewById(R.id.txt_rupee_7);
        txt_rupee_8 = (TextView) findViewById(R.id.txt_rupee_8);
        txt_rupee_9 = (TextView) findViewById(R.id.txt_rupee_9);
        txt_rupee_10 = (TextView) findViewById(R.id.txt_rupee_10);

        pnrNumberTxt = (TextView) findViewById(R.id.pnrNumberTxt);
        tripIdTxt = (TextView) findViewById(R.id.tripIdTxt);
        fromStationNameTxt = (TextView) findViewById(R.id.fromStationNameTxt);
        toStationNameTxt = (TextView) findViewById(R.id.toStationNameTxt);
        journeyDateTxt = (TextView) findViewById(R.id.journeyDateTxt);
        bookedDateTxt = (TextView) findViewById(R.id.bookedDateTxt);
        noOfSeatsTxt = (TextView) findViewById(R.id.noOfSeatsTxt);
        seatNumbersTxt = (TextView) findViewById(R.id.seatNumbersTxt);
        busTypeTxt = (TextView) findViewById(R.id.busTypeTxt);
        passengerNameTxt = (TextView) findViewById(R.id.passengerNameTxt);
        emailTxt = (TextView) findViewById(R.id.emailTxt);
        baseFareTxt = (TextView) findViewById(R.id.baseFareTxt);
        reservationFeeTxt = (TextView) findViewById(R.id.reservationFeeTxt);
        tollFeeTxt = (TextView) findViewById(R.id.tollFeeTxt);
        servicesChargesTxt = (TextView) findViewById(R.id.servicesChargesTxt);
        serviceTaxTxt = (TextView) findViewById(R.id.serviceTaxTxt);
        discountTxt = (TextView) findViewById(R.id.discountTxt);
        tvtotalbottomfare = (TextView) findViewById(R.id.tvtotalbottomfare);

        txt_rupee_symbol7.setTypeface(tf);
        txt_rupee_symbol7.setText("`");

        txt_rupee_1.setTypeface(tf);
        txt_rupee_2.setTypeface(tf);
        txt_rupee_3.setTypeface(tf);
        txt_rupee_4.setTypeface(tf);
        txt_rupee_5.setTypeface(tf);
        txt_rupee_6.setTypeface(tf);
        txt_rupee_7.setTypeface(tf);
        txt_rupee_8.setTypeface(tf);
        txt_rupee_9.setTypeface(tf);
        txt_rupee_10.setTypeface(tf);

        txt_rupee_1.setText("`");
        txt_rupee_2.setText("`");
        txt_rupee_3.setText("`");
        txt_rupee_4.setText("`");
        txt_rupee_5.setText("`");
        txt_rupee_6.setText("`");
        txt_rupee_7.setText("`");
        txt_rupee_8.setText("`");
        txt_rupee_9.setText("`");
        txt_rupee_10.setText("`");

    }

    /**
     * Copies model values straight into the bound TextViews and builds a name list from the
     * JourneyPeople string. Everything runs inside one try block, so the first exception stops all
     * later assignments; for example, a failure while parsing names leaves email and fares unset.
     */
    private void setDataToView(BookingHistoryModel bookingHistoryModel) {
        try {
            pnrNumberTxt.setText(bookingHistoryModel.getTicketno());
            tripIdTxt.setText(bookingHistoryModel.getJourneyId());
            fromStationNameTxt.setText(bookingHistoryModel.getTripFromStation());
            toStationNameTxt.setText(bookingHistoryModel.getTripToStation());
            journeyDateTxt.setText(bookingHistoryModel.getJourneyDate());
            noOfSeatsTxt.setText(bookingHistoryModel.getNoOfAdult());
            // Seat numbers are always shown empty because the model supplies no value for them
            // here.
            seatNumbersTxt.setText("");
            busTypeTxt.setText(bookingHistoryModel.getServiceType());

            // Passengers are separated by '|', the name is the first comma-separated field of each entry
            int passengerCount = bookingHistoryModel.getJourneyPeople().split("\\|", -1).length - 1;

            // Debug print of the passenger count and the first '|'-separated entry. It performs
            // the same split as the branches below, so an unexpected string can throw here too.
            System.out.println("passenger count : " + passengerCount + "..." + bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[0]);

            // The count is the number of '|' separators, so one more than it is the number of
            // entries. For example, "A,30|B,25|C,40" has count 2 and shows "A,B,C". Count 0 keeps
            // the first comma field of the whole string. Only counts 0 to 5 (one to six
            // passengers) are handled; above that the name view keeps its layout text.
            if (passengerCount == 0) {
                passengerNameTxt.setText(bookingHistoryModel.getJourneyPeople().split(Pattern.quote(","))[0]);
            } else if (passengerCount == 1) {
                // The later branches split without the -1 limit, so a trailing '|' drops the final
                // empty entry. Indexing it then throws, and the catch block ends the binding.
                passengerNameTxt.setText(
                        bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[0].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[1].split(Pattern.quote(","))[0]);
            } else if (passengerCount == 2) {
                // This branch splits on a plain "," regex instead of Pattern.quote; the two behave
                // the same because a comma has no special meaning in a regex.
                passengerNameTxt.setText(bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[0].split(",")[0] + "," +
                        bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[1].split(",")[0] + "," +
                        bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[2].split(",")[0]
                );
            } else if (passengerCount == 3) {
                passengerNameTxt.setText(
                        bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[0].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[1].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[2].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[3].split(Pattern.quote(","))[0]
                );
            } else if (passengerCount == 4) {
                passengerNameTxt.setText(
                        bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[0].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[1].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[2].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[3].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[4].split(Pattern.quote(","))[0]
                );
            } else if (passengerCount == 5) {
                passengerNameTxt.setText(
                        bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[0].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[1].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[2].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[3].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[4].split(Pattern.quote(","))[0] + "," +
                                bookingHistoryModel.getJourneyPeople().split(Pattern.quote("|"))[5].split(Pattern.quote(","))[0]
                );
            }

            // Only the adult base fare and adult total fare are shown. The reservation, toll,
            // service, tax and discount views stay as the layout defines them.
            emailTxt.setText(bookingHistoryModel.getEmailId());
            baseFareTxt.setText(bookingHistoryModel.getAdultBaseFare());
            tvtotalbottomfare.setText(bookingHistoryModel.getAdultTotalFare());
        } catch (Exception e) {
            // Exceptions are logged with the stack trace and not rethrown, so the activity stays
            // open with whatever fields were set before the failure.
            Log.e("BookingDetails", "Unable to bind booking details", e);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the soft keyboard stays hidden each time the screen returns to
        // the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed closes the activity, and finish then ensures it is removed from
                // the back stack.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
