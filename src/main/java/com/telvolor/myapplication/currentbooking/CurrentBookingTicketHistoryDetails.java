/*
 * Shows the details of one booked bus ticket. Every value comes from static fields of
 * CurrentBookingHistoryAdapter, which must already hold the chosen booking when onCreate runs.
 * onCreate inflates the screen into the base activity's content frame and sets up the toolbar. It
 * then fills the labels, working out each fee total as the per-adult value times the adult count
 * plus the per-child value times the child count. Last, it draws a QR code of the ticket number.
 * Any exception during this setup shows a toast, and every label after the failing step stays
 * unfilled.
 */
package com.telvolor.myapplication.currentbooking;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.CurrentBookingHistoryAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CurrentBookingTicketHistoryDetails extends BaseActivity {

    /**
     * These views are bound in onCreate once the detail layout has been inflated; before that they
     * are null.
     */
    TextView tvfromstationanme, tvtostationnames, tvdepaturedatetime, tvuserfromstationanme, tvusertostationnames,
            tvbusstype, tvnoseat, tvbasicfare, tvreservationfee, tvtollfee, tvservicetax, tvdiscount, tvtotalfare, txtinsurancefee;
    TextView txthrfee;
    TextView tvtripid, tvpnrno;
    LinearLayout lnqrcode;
    TextView tvtitleqrcode;
    DatabaseHandler databaseH;
    ProgressDialog pdBusList;
    ImageView imgqr;
    private Typeface tf;
    TextView txttotalamount;
    TextView tvtitlecaladult, tvtitlecaladulttotal, tvtitlecalchild, tvtitlecalchildtotal;

    /**
     * One client per activity instance, used only by doGetRequest.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * Runs a blocking GET on the calling thread and returns the whole response body as text,
     * whatever the HTTP status; an IOException from the call or the read is passed on to the
     * caller.
     */
    String doGetRequest(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // The detail layout goes inside the content_frame of the base activity's layout, so
            // this must happen before any of the findViewById calls for the ticket views below.
            FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.viewdetailscurrent, contentFrameLayout);

            Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);
            // The toolbar setup runs only if setSupportActionBar produced an action bar.
            if (getSupportActionBar() != null) {

                TextView headerTitle = (TextView) findViewById(R.id.txt_toolbar_title);
                headerTitle.setText("Ticket Details");
                headerTitle.setPadding(15, 0, 0, 0);
                ImageView openDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
                openDrawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawer button opens the navigation drawer provided by BaseActivity.
                        openDrawer();

                    }
                });

                // The back arrow is tinted gray and used as the home-as-up icon; pressing it is
                // handled in onOptionsItemSelected.
                Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }

            tvpnrno = (TextView) findViewById(R.id.tvpnrno);
            tvfromstationanme = (TextView) findViewById(R.id.tvfromstationanme);
            tvtostationnames = (TextView) findViewById(R.id.tvtostationnames);
            tvdepaturedatetime = (TextView) findViewById(R.id.tvdepaturedatetime);
            txttotalamount = (TextView) findViewById(R.id.txttotalamount);
            tvtitleqrcode = (TextView) findViewById(R.id.tvtitleqrcode);
            tvuserfromstationanme = (TextView) findViewById(R.id.tvuserfromstationanme);
            tvusertostationnames = (TextView) findViewById(R.id.tvusertostationnames);
            tvtripid = (TextView) findViewById(R.id.tvtripid);
            tvtotalfare = (TextView) findViewById(R.id.tvtotalfare);
            lnqrcode = (LinearLayout) findViewById(R.id.lnqrcode);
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

            imgqr = (ImageView) findViewById(R.id.imgqr);

            tf = Typeface.createFromAsset(this.getAssets(), "fonts/indian_rupees_symbol.ttf");

            databaseH = new DatabaseHandler(this);

            // The QR title and container start hidden, and nothing later in this method makes them
            // visible.
            tvtitleqrcode.setVisibility(View.GONE);
            lnqrcode.setVisibility(View.GONE);

            tvpnrno.setText(CurrentBookingHistoryAdapter.strTicketNo);

            // The trip code is shown when it is usable. It falls back to the trip id when the code
            // is null, the literal text "null" (in any case), or empty. For example, a code of
            // "NULL" shows strTripId instead.
            if (CurrentBookingHistoryAdapter.strTripCode != null &&
                    !CurrentBookingHistoryAdapter.strTripCode.equalsIgnoreCase("null")
                    && !CurrentBookingHistoryAdapter.strTripCode.equalsIgnoreCase("")) {
                tvtripid.setText(CurrentBookingHistoryAdapter.strTripCode);

            } else {
                tvtripid.setText(CurrentBookingHistoryAdapter.strTripId);
            }


            // The saved language preference chooses between the Gujarati and English station
            // names; an unset preference defaults to "" and so takes the English branch.
            String languageToLoad =
                    MySharedPreferences.getInstance(CurrentBookingTicketHistoryDetails.this,
                            "GSRTC").getString("LANGUAGETYPE", "");
            if (languageToLoad.equalsIgnoreCase("ગુજરાતી")) {
                tvfromstationanme.setText(CurrentBookingHistoryAdapter.strFromStationGuj);
                tvtostationnames.setText(CurrentBookingHistoryAdapter.strToStationGuj);
            } else {
                tvfromstationanme.setText(CurrentBookingHistoryAdapter.strFromStationName);
                tvtostationnames.setText(CurrentBookingHistoryAdapter.strToStationName);
            }
            tvuserfromstationanme.setText(CurrentBookingHistoryAdapter.strUserFromStation);
            tvusertostationnames.setText(CurrentBookingHistoryAdapter.strUserToStation);
            tvdepaturedatetime.setText(CurrentBookingHistoryAdapter.strJourneyDate);
            tvbusstype.setText(CurrentBookingHistoryAdapter.strServiceType);
            // The seat count is adults plus children, e.g. "2" and "1" give 3. A count that is
            // null or not a whole number throws NumberFormatException, and the outer catch turns
            // that into the toast.
            int k = Integer.parseInt(CurrentBookingHistoryAdapter.strNoOfAdult);
            int m = Integer.parseInt(CurrentBookingHistoryAdapter.strNoofChild);
            int t = k + m;
            tvnoseat.setText(t + "");


            // Unused fares are still parsed so that malformed values fail here
            Double.parseDouble(CurrentBookingHistoryAdapter.strAdultBaseFare.toString());
            // Per-passenger fare parts are parsed as Double; toString on a null field throws a
            // NullPointerException, and a non-numeric string throws NumberFormatException, both
            // ending in the toast.
            Double totaltollfee = Double.parseDouble(CurrentBookingHistoryAdapter.strAdultTollFare.toString());
            Double totalhrfee = Double.parseDouble(CurrentBookingHistoryAdapter.strAdultHRFare.toString());
            Double totalinsurancefee = Double.parseDouble(CurrentBookingHistoryAdapter.strAdultInsurance.toString());
            Double totalfare = Double.parseDouble(CurrentBookingHistoryAdapter.strAdultFare.toString());

            Double.parseDouble(CurrentBookingHistoryAdapter.strChildBaseFare.toString());
            Double totaltollfeechild = Double.parseDouble(CurrentBookingHistoryAdapter.strChildTollFare.toString());
            Double totalhrfeechild = Double.parseDouble(CurrentBookingHistoryAdapter.strChildHRFare.toString());
            Double totalinsurancefeechild = Double.parseDouble(CurrentBookingHistoryAdapter.strChildInsurance.toString());
            Double totalfarechild = Double.parseDouble(CurrentBookingHistoryAdapter.strChildFare.toString());

            Double.parseDouble(CurrentBookingHistoryAdapter.strAdultTotalFare.toString());
            Double.parseDouble(CurrentBookingHistoryAdapter.strChildTotalFare.toString());
            Double.parseDouble(CurrentBookingHistoryAdapter.strJourneyTotalFare.toString());

            // Toll shown is the per-passenger toll scaled by head count: an adult toll of 10.0 for
            // 2 adults plus a child toll of 5.0 for 1 child gives 25.0, shown after the
            // R.string.Rs prefix with Double's default formatting, so "25.0".
            tvtollfee.setText(getResources().getString(R.string.Rs) + " " + ((totaltollfee * k) + (totaltollfeechild * m)));

            // The adult label spells out the multiplication, e.g. the adult string followed by
            // "(2*150.0)", and the next line shows the product 300.0.
            tvtitlecaladult.setText(getResources().getString(R.string.adult) + "(" + k + "*" + totalfare + ")");
            tvtitlecaladulttotal.setText(getResources().getString(R.string.Rs) + " " + (totalfare * k));

            // Same adult-plus-child scaling as the toll, applied to the HR fee.
            txthrfee.setText(getResources().getString(R.string.Rs) + " " + ((totalhrfee * k) + (totalhrfeechild * m)));

            // Child label and total follow the adult pattern using m and the per-child fare.
            tvtitlecalchild.setText(getResources().getString(R.string.child) + "(" + m + "*" + totalfarechild + ")");
            tvtitlecalchildtotal.setText(getResources().getString(R.string.Rs) + " " + (totalfarechild * m));

            // Insurance total uses the same k and m scaling as the toll and HR fee.
            txtinsurancefee.setText(getResources().getString(R.string.Rs) + " " + ((totalinsurancefee * k) + (totalinsurancefeechild * m)));

            // Discount, reservation fee and service tax are shown as raw strings, not parsed or
            // scaled. Each falls back to "0.0" when null, the text "null", or empty.
            if (CurrentBookingHistoryAdapter.strAdultDiscount != null && !CurrentBookingHistoryAdapter.strAdultDiscount.equalsIgnoreCase("null") && !CurrentBookingHistoryAdapter.strAdultDiscount.equalsIgnoreCase("")) {
                tvdiscount.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingHistoryAdapter.strAdultDiscount);
            } else {
                tvdiscount.setText(getResources().getString(R.string.Rs) + " " + "0.0");
            }

            if (CurrentBookingHistoryAdapter.strAdultReservationFee != null
                    && !CurrentBookingHistoryAdapter.strAdultReservationFee.equalsIgnoreCase("null")
                    && !CurrentBookingHistoryAdapter.strAdultReservationFee.equalsIgnoreCase("")) {
                tvreservationfee.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingHistoryAdapter.strAdultReservationFee);
            } else {
                tvreservationfee.setText(getResources().getString(R.string.Rs) + " " + "0.0");
            }
            if (CurrentBookingHistoryAdapter.strTotalServiceTax != null
                    && !CurrentBookingHistoryAdapter.strTotalServiceTax.equalsIgnoreCase("null")
                    && !CurrentBookingHistoryAdapter.strTotalServiceTax.equalsIgnoreCase("")) {
                tvservicetax.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingHistoryAdapter.strTotalServiceTax);
            } else {
                tvservicetax.setText(getResources().getString(R.string.Rs) + " " + "0.0");
            }

            // The total fare shown is the stored journey total, not a sum of the parts displayed
            // above, so the lines need not add up to it.
            Double journeyfare = Double.parseDouble(CurrentBookingHistoryAdapter.strJourneyTotalFare.toString());

            tvtotalfare.setText(getResources().getString(R.string.Rs) + " " + journeyfare);


            // The QR code encodes the ticket number text.
            String inputValue = CurrentBookingHistoryAdapter.strTicketNo.toString();

            // QR code is sized to three quarters of the smaller screen dimension
            WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // getDefaultDisplay and getSize give the display size in pixels, used only to size the
            // QR bitmap.
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            // Integer arithmetic multiplies before dividing, so a 1080 x 1920 display gives 1080 *
            // 3 / 4 = 810 pixels.
            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension * 3 / 4;


            // The ticket number is passed with no extra data, a text content type, the QR_CODE
            // format name and the computed size.
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(inputValue, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);
            try {
                Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                imgqr.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {

            // This catch covers everything from inflating the layout to the QR step. The user sees
            // only a generic toast, and the stack trace goes to the log.
            Toast.makeText(this, "Exception", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The toolbar's up arrow behaves like back and then finishes the activity; returning
            // true marks the tap as handled.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        // Any other menu item goes to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

}
