/*
 * Shows a booking-summary screen inside the base activity's content frame and then opens a success
 * dialog over it. onCreate inflates the layout, sets up the toolbar and binds every TextView. It
 * then fills each view with a string read from the "GSRTC" preferences store, so the screen shows
 * whatever those keys held at launch. Finally it calls showAlertDialogSuccess, whose OK button
 * only dismisses the dialog. doGetRequest is a separate blocking HTTP helper built on the shared
 * OkHttpClient.
 */
package com.telvolor.myapplication.activites;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdvanceBookTicketActivity extends BaseActivity {

    /**
     * Header views for the trip, route, date and seats; they are null until onCreate binds them.
     */
    TextView tvpnrno;
    TextView tvfromstationanme;
    TextView tvtostationnames;
    TextView tvdepaturedatetime;
    TextView txttotalamount;
    TextView tvuserfromstationanme;
    TextView tvusertostationnames;
    TextView tvtripid;
    TextView tvtotalfare;
    TextView tvbusstype;
    TextView tvnoseat;
    TextView tvbasicfare;
    TextView tvreservationfee;
    TextView tvtollfee;
    TextView tvservicetax;
    TextView tvdiscount;
    TextView txthrfee;
    TextView txtinsurancefee;
    TextView tvtitlecaladult;

    TextView tvtitlecaladulttotal;
    TextView tvtitlecalchild;
    TextView tvtitlecalchildtotal;
    /**
     * One client per activity instance, reused by every doGetRequest call.
     */
    OkHttpClient client = new OkHttpClient();


    /**
     * Runs a GET synchronously with execute(), so the calling thread blocks until the whole body
     * is read. On Android this must run off the main thread, or the platform throws
     * NetworkOnMainThreadException. The body text is returned whatever the status code is, and
     * network failures surface as IOException.
     */
    String doGetRequest(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url).build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }


    ProgressDialog pdBusList;
    private Typeface tf;


    /**
     * Fare-breakdown views, one per fee component, plus the total below.
     */
    TextView basicFareeTxt, reservationFeeTxt, tollFeeTxt, serviceTaxTxt, bridgeFeeTxt, entryFeeTxt, infraStructureFeeTxt
            , otherLeviesTxt, discountTxt;
    TextView totalFareTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first because the content_frame looked up next comes from the
        // layout it sets; this class never calls setContentView itself.
        super.onCreate(savedInstanceState);

        // Any exception here, such as a missing view id producing a null TextView, skips the rest
        // of the setup, including the success dialog, and shows a toast instead.
        try {
            FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.advacebookingticket, contentFrameLayout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);
            // Title, drawer button and back arrow are configured only when an action bar exists
            // after setSupportActionBar.
            if (getSupportActionBar() != null) {
                TextView txtTitleName = (TextView) findViewById(R.id.txt_toolbar_title);
                txtTitleName.setText(this.getResources().getString(R.string.viewdetails));
                // Left padding is 15 raw pixels, not dp, so its visible size varies with screen
                // density.
                txtTitleName.setPadding(15, 0, 0, 0);
                ImageView btnOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
                btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDrawer();
                    }
                });
                Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                // SRC_ATOP tints the arrow's opaque pixels gray and keeps its transparent areas
                // clear.
                backArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }


            tvpnrno = (TextView) findViewById(R.id.tvpnrno);
            tvfromstationanme = (TextView) findViewById(R.id.tvfromstationanme);
            tvtostationnames = (TextView) findViewById(R.id.tvtostationnames);
            tvdepaturedatetime = (TextView) findViewById(R.id.tvdepaturedatetime);
            txttotalamount = (TextView) findViewById(R.id.txttotalamount);
            tvuserfromstationanme = (TextView) findViewById(R.id.tvuserfromstationanme);
            tvusertostationnames = (TextView) findViewById(R.id.tvusertostationnames);
            tvtripid = (TextView) findViewById(R.id.tvtripid);
            tvtotalfare = (TextView) findViewById(R.id.tvtotalfare);
            tvbusstype = (TextView) findViewById(R.id.tvbusstype);
            tvnoseat = (TextView) findViewById(R.id.tvnoseat);
            tvbasicfare = (TextView) findViewById(R.id.tvbasicfare);
            tvreservationfee = (TextView) findViewById(R.id.tvreservationfee);
            tvtollfee = (TextView) findViewById(R.id.tvtollfee);
            tvservicetax = (TextView) findViewById(R.id.tvservicetax);
            tvdiscount = (TextView) findViewById(R.id.tvdiscount);
            txthrfee = (TextView) findViewById(R.id.tvhrfee);
            txtinsurancefee = (TextView) findViewById(R.id.tvinsurance);
            tvtitlecaladult = (TextView) findViewById(R.id.tvtitlecaladult);
            tvtitlecaladulttotal = (TextView) findViewById(R.id.tvtitlecaladulttotal);
            tvtitlecalchild = (TextView) findViewById(R.id.tvtitlecalchild);
            tvtitlecalchildtotal = (TextView) findViewById(R.id.tvtitlecalchildtotal);

            basicFareeTxt = (TextView) findViewById(R.id.basicFareeTxt);
            reservationFeeTxt = (TextView) findViewById(R.id.reservationFeeTxt);
            tollFeeTxt = (TextView) findViewById(R.id.tollFeeTxt);
            serviceTaxTxt = (TextView) findViewById(R.id.serviceTaxTxt);
            bridgeFeeTxt = (TextView) findViewById(R.id.bridgeFeeTxt);
            entryFeeTxt = (TextView) findViewById(R.id.entryFeeTxt);
            infraStructureFeeTxt = (TextView) findViewById(R.id.infraStructureFeeTxt);
            otherLeviesTxt = (TextView) findViewById(R.id.otherLeviesTxt);
            discountTxt = (TextView) findViewById(R.id.discountTxt);
            totalFareTxt = (TextView) findViewById(R.id.totalFareTxt);
            // Each value is read by key from the "GSRTC" store; a missing key yields "" and leaves
            // the view blank rather than failing.
            tvtripid.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("SELECTED_TRIP_CODE", ""));
            tvfromstationanme.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("FROM_PLACE_NAME", ""));
            tvtostationnames.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("TO_PLACE_NAME", ""));
            // The user-facing from/to views reuse the same FROM_PLACE_NAME and TO_PLACE_NAME keys,
            // so they always match the route fields above.
            tvuserfromstationanme.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("FROM_PLACE_NAME", ""));
            tvusertostationnames.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("TO_PLACE_NAME", ""));
            // Date and time are joined with one space; if both keys are missing, the view shows
            // just " ".
            tvdepaturedatetime.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("JORNEY_DATE", "")
                    + " " + MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("DEPARTURE_TIME", ""));

            tvbusstype.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("CLASS_DESC", ""));
            // The stored seat value goes through Utils.getJsonArrayToString before display instead
            // of being shown raw.
            tvnoseat.setText(Utils.getJsonArrayToString(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("SELECTED_SEATS_NUMBER", "")));
            basicFareeTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("BASIC_FARE", ""));
            reservationFeeTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("RESERVATION_FEE", ""));
            tollFeeTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("TOLL_FEE", ""));
            // The key is read as "SERVIVE_FEE", and it must match that spelling exactly for the
            // stored value to appear.
            serviceTaxTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("SERVIVE_FEE", ""));
            bridgeFeeTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("BRIDGE_FEE", ""));
            entryFeeTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("ENTRY_FEE", ""));
            infraStructureFeeTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("INFRA_STRUCTURE_FEE", ""));
            otherLeviesTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("OTHER_LEVIES", ""));
            discountTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("DISCOUNT", ""));
            // This key is "totalFare" in lower camel case, unlike the upper-case keys above, so it
            // must be written with that exact casing.
            totalFareTxt.setText(MySharedPreferences.getInstance(AdvanceBookTicketActivity.this, "GSRTC").getString("totalFare", ""));

            // Runs on every onCreate, so the dialog appears again whenever the activity is
            // recreated, for example on rotation.
            showAlertDialogSuccess();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AdvanceBookTicketActivity.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the dialog from a custom layout and wires its OK button to dismiss it; the screen
     * underneath stays open.
     */
    public void showAlertDialogSuccess() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AdvanceBookTicketActivity.this);

            LayoutInflater layoutInflater = getLayoutInflater();
            // Inflated with a null root because AlertDialog supplies the parent when setView
            // attaches it.
            final View v = layoutInflater.inflate(R.layout.dialog_ticket_book_success, null);
            alertDialog.setView(v);
            Button otp_dialog_ok_btn = (Button) v.findViewById(R.id.ok_btn_payment);

            // The dialog is created before the listener is set so the click handler can capture
            // this final reference and dismiss it.
            final AlertDialog alert = alertDialog.create();
            otp_dialog_ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert.dismiss();

                }
            });
            alert.show();
        } catch (Exception e) {
            // Failures are only logged; the user simply sees no dialog.
            e.printStackTrace();
        }
    }

}
