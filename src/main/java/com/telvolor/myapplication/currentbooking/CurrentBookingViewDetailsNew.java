/*
 * Shows the details of a just-booked ticket: fares, stations, trip code and departure time come
 * from static fields of RouteDetailsNew, while the user's stations, ticket number and validation
 * code come from the "GSRTC" preferences. onCreate fills the views, draws a QR code of the ticket
 * number, opens a success dialog, and then stores the contact details and reference number back
 * into the same preferences. Two AsyncTask classes fetch a URL with doGetRequest while a shared
 * progress dialog is showing. When the first one gets the failure marker "no", it starts the
 * second one with a fixed URL, and the second one makes no further retry. The home button and the
 * back button both leave for MenuActivity in a cleared task.
 */
package com.telvolor.myapplication.currentbooking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.tab.RouteDetailsTabPaymentDetail;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CurrentBookingViewDetailsNew extends BaseActivity
{
    /**
     * Rupee-symbol font, loaded in onCreate and applied only to txttotalamount.
     */
    private Typeface tf;

    TextView tvbusstype,tvnoseat,tvbasicfare,tvreservationfee,tvtollfee,
            tvservicetax,tvdiscount,tvtotalfare,title_cal_adult,title_cal_adult_total,title_cal_rs,title_cal_rs_total,
            tvpnrno,tvvalidationcode,tvtripid,tvdepaturedatetime,txthrfee,txtinsurancefee,txttotalamount;
    TextView tvfromstationanme,tvtostationnames;
    TextView tvuserfromstationanme,tvusertostationnames;
    ImageView imgqr;
    /**
     * Created in onCreate. If InserttDb runs before that, the field is still null, and the
     * resulting exception is caught and printed there.
     */
    DatabaseHandler databaseH;

    /**
     * First fetch attempt. doInBackground returns either the response body or the marker "no", and
     * onPostExecute uses that marker to decide whether to start GetResponseLiveSuccess_Second.
     */
    public class GetResponseLiveSuccess extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            String response = null;
            try
            {
                // Raises the priority of the background thread that runs this task.
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                // params[0] must be supplied. With no argument, the index error is caught below
                // and becomes "no" like any other failure.
                response = doGetRequest(params[0]);
            }

            catch (Exception e)
            {
                e.printStackTrace();
                // Any failure becomes "no", including a non-2xx status that doGetRequest reports
                // as an IOException. Because the check is case-insensitive, a server body of "no"
                // or "NO" is treated exactly like a failure.
                response="no";
            }
            return response;

        }



        @Override
        protected void onPreExecute() {

            // Assigns the shared pdBusList field. The dialog cannot be cancelled, so the user
            // waits until onPostExecute dismisses it.
            pdBusList = new ProgressDialog(CurrentBookingViewDetailsNew.this);
            pdBusList.setMessage("Please wait...");
            pdBusList.setCancelable(false);
            pdBusList.show();

        }

        @Override
        protected void onPostExecute(String result)
        {
            // Dismiss the progress dialog after showing values

            try
            {
                // The dialog is dismissed first so that it closes even if the handling below
                // throws.
                pdBusList.dismiss();
                String strresponse_obj=result.toString();
                if(!(strresponse_obj.equalsIgnoreCase("no")))
                {
                    // Only a leading quote triggers the cleanup, but replace then removes every
                    // quote. For example, "\"1234\"" becomes 1234.
                    if(strresponse_obj.startsWith("\""))
                    {
                        strresponse_obj= strresponse_obj.replace("\"","");
                    }
                }
                else
                {
                    // first request failed, retry once with the second task
                    new GetResponseLiveSuccess_Second().execute("http://203.0.113.10/GSRTC_MobileAPI/api/GSRTCAPI/GetLastTransDetail?APIUserName=API_USER_NAME&APIPassword=API_PASSWORD&customerId=CUSTOMER_ID&MobileNo=0");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same fetch as GetResponseLiveSuccess, but a "no" result here starts nothing else, so there
     * are at most two attempts in a row.
     */
    public class GetResponseLiveSuccess_Second extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            String response = null;
            try
            {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                response = doGetRequest(params[0]);
            }

            catch (Exception e)
            {
                e.printStackTrace();
                response="no";
            }
            return response;
        }



        @Override
        protected void onPreExecute() {

            // The first task's dialog was already dismissed before this task was started, so only
            // one progress dialog is visible at a time.
            pdBusList = new ProgressDialog(CurrentBookingViewDetailsNew.this);
            pdBusList.setMessage("Please wait...");
            pdBusList.setCancelable(false);
            pdBusList.show();

        }

        @Override
        protected void onPostExecute(String result)
        {
            // Dismiss the progress dialog after showing values

            try
            {
                pdBusList.dismiss();
                // A null result makes toString throw, and the catch below absorbs that after the
                // dialog has been dismissed.
                String strresponse_obj=result.toString();
                if(!(strresponse_obj.equalsIgnoreCase("no")))
                {
                    if(strresponse_obj.startsWith("\""))
                    {
                        strresponse_obj= strresponse_obj.replace("\"","");
                    }
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by both tasks. Each onPreExecute replaces it with a new dialog, and the matching
     * onPostExecute dismisses it.
     */
    ProgressDialog pdBusList;

    /**
     * The whole setup runs inside one try block. The first exception skips every later step (QR
     * code, dialog, preference writes) and shows a toast, leaving the views filled so far as they
     * are.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
            // Inflates the details layout into content_frame and attaches it, so the findViewById
            // calls below can find its views.
            getLayoutInflater().inflate(R.layout.viewdetailstracknridecurrent, contentFrameLayout);

            Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null)
            {
                TextView toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
                toolbar_title.setText(getResources().getString(R.string.viewdetails));

                // Left padding is 15 pixels, not dp.
                toolbar_title.setPadding(15, 0, 0, 0);

                ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
                btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDrawer();
                    }
                });

                Drawable drawable = ContextCompat.getDrawable(CurrentBookingViewDetailsNew.this, R.drawable.arrow_back);
                // SRC_ATOP tints only the arrow's opaque pixels with graycloud and keeps its
                // transparent areas.
                drawable.setColorFilter(ContextCompat.getColor(CurrentBookingViewDetailsNew.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            tvpnrno = (TextView)findViewById(R.id.tvpnrno);
            tvfromstationanme =(TextView) findViewById(R.id.tvfromstationanme);
            tvtostationnames = (TextView) findViewById(R.id.tvtostationnames);
            tvdepaturedatetime = (TextView) findViewById(R.id.tvdepaturedatetime);
            txttotalamount =(TextView) findViewById(R.id.txttotalamount);
            tvvalidationcode = (TextView) findViewById(R.id.tvvalidationcode);
            tvuserfromstationanme = (TextView) findViewById(R.id.tvuserfromstationanme);
            tvusertostationnames = (TextView) findViewById(R.id.tvusertostationnames);
            tvtripid = (TextView) findViewById(R.id.tvtripid);
            tvtotalfare = findViewById(R.id.tvtotalfare);
            tvbusstype = findViewById(R.id.tvbusstype);
            tvnoseat = findViewById(R.id.tvnoseat);
            tvbasicfare = findViewById(R.id.tvbasicfare);
            tvreservationfee = findViewById(R.id.tvreservationfee);
            tvtollfee = findViewById(R.id.tvtollfee);
            tvservicetax = findViewById(R.id.tvservicetax);
            tvdiscount =(TextView) findViewById(R.id.tvdiscount);
            txthrfee =(TextView) findViewById(R.id.tvhrfee);
            txtinsurancefee =(TextView) findViewById(R.id.tvinsurance);
            title_cal_adult = (TextView) findViewById(R.id.tvtitlecaladult);
            title_cal_adult_total = (TextView) findViewById(R.id.tvtitlecaladulttotal);
            title_cal_rs = (TextView) findViewById(R.id.tvtitlecalchild);
            title_cal_rs_total = (TextView) findViewById(R.id.tvtitlecalchildtotal);
            imgqr = (ImageView) findViewById(R.id.imgqr);
            // A missing font asset throws here, which sends control to the outer catch before any
            // text is set.
            tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
            databaseH =  new DatabaseHandler(this);

            title_cal_adult.setText(RouteDetailsNew.strtitlwcaladult);
            // String concatenation turns a null static field into visible text, so a missing total
            // shows as the Rs string followed by " null".
            title_cal_adult_total.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strtitlecaladulttotal);
            title_cal_rs.setText(RouteDetailsNew.strtitlecalchild);
            title_cal_rs_total.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strtitlecalchildtotal);

            tvfromstationanme.setText(RouteDetailsNew.strbusFromstation);
            tvtostationnames.setText(RouteDetailsNew.strbusToStation);
            tvbusstype.setText(RouteDetailsNew.strBusType);

            // Missing keys default to "", so those views simply stay blank.
            MySharedPreferences prefs = MySharedPreferences.getInstance(CurrentBookingViewDetailsNew.this, "GSRTC");
            String vertiuserfromstationanme = prefs.getString("FROM", "");
            String vertiusertostationnames = prefs.getString("TO", "");
            String TICKETNO=prefs.getString("TICKETNO", "");
            String VELIDATIONCODE = prefs.getString("VELIDATIONCODE", "");

            tvuserfromstationanme.setText(vertiuserfromstationanme);
            tvusertostationnames.setText(vertiusertostationnames);
            tvpnrno.setText(TICKETNO);
            tvvalidationcode.setText(VELIDATIONCODE);

            // Calling toString on a null passenger count throws, which aborts the rest of onCreate
            // through the outer catch.
            tvnoseat.setText(RouteDetailsNew.strTotalpassanger.toString());

            // Uses the trip code unless it is null, empty or the literal text "null" in any letter
            // case. Otherwise it falls back to the trip ID.
            if(RouteDetailsNew.strTripCode != null && !RouteDetailsNew.strTripCode.equalsIgnoreCase("null") && !RouteDetailsNew.strTripCode.equalsIgnoreCase(""))
            {
                tvtripid.setText(RouteDetailsNew.strTripCode);
            }
            else
            {
                tvtripid.setText(RouteDetailsNew.strTripID);
            }
            tvdepaturedatetime.setText(RouteDetailsNew.strScheduleTime);

            tvreservationfee.setText(getResources().getString(R.string.Rs)+" " + RouteDetailsNew.strAdultReservationFee);
            tvtollfee.setText(getResources().getString(R.string.Rs)+" " + RouteDetailsNew.strAdultTollFare);
            tvservicetax.setText(getResources().getString(R.string.Rs)+" " + RouteDetailsNew.strTotalServiceTax);
            txthrfee.setText(getResources().getString(R.string.Rs)+" " + RouteDetailsNew.strAdultHRFare);
            tvdiscount.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strAdultDiscount);
            txtinsurancefee.setText(getResources().getString(R.string.Rs)+" "+ RouteDetailsNew.strAdultInsuance);

            tvtotalfare.setText(getResources().getString(R.string.Rs)+" " + RouteDetailsNew.strTotalFee);
            txttotalamount.setTypeface(tf);
            // "`" renders as the rupee sign in the rupee symbol font
            txttotalamount.setText("` " + RouteDetailsNew.strTotalFee.toString());

            // Encodes the same TICKETNO value that is shown in tvpnrno.
            String qrCodeData = MySharedPreferences.getInstance(CurrentBookingViewDetailsNew.this, "GSRTC").getString("TICKETNO", "").toString();

            // QR code size is three quarters of the smaller screen dimension
            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // Sizes the QR code from the default display's pixel size.
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            // The multiplication happens before the division, so for a 1080 x 2340 screen the
            // result is 1080 * 3 / 4 = 810 pixels.
            smallerDimension = smallerDimension * 3 / 4;
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrCodeData, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);
            // An encoding failure is handled here so that the dialog and the preference writes
            // below still run, leaving the image empty.
            try {
                Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                imgqr.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            // Shown only after every field above has been filled without error.
            showAlertDialogSuccess();
            String OBREFERENCENO = prefs.getString("OBREFERENCENO", "");
            MySharedPreferences prefs11 = MySharedPreferences.getInstance(CurrentBookingViewDetailsNew.this, "GSRTC");
            // Concatenating with "" turns a null email or mobile number into the stored text
            // "null" rather than failing.
            prefs11.putString("CURRENTEMAID", "" + RouteDetailsTabPaymentDetail.strEmailid);
            prefs11.putString("CURRENTMOBILENO", "" + RouteDetailsTabPaymentDetail.strMobileNo);
            // The reference number read from OBREFERENCENO is stored again under the key TRNID.
            prefs11.putString("TRNID", "" + OBREFERENCENO);
            prefs11.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Reached for any failure during setup.
            Toast.makeText(CurrentBookingViewDetailsNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every branch starts MenuActivity with NEW_TASK and CLEAR_TASK, which removes the current
     * task's activities so that MenuActivity becomes the root, whatever MENUTYPES holds. The
     * method returns true for every item, so no selection reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                MySharedPreferences prefs = MySharedPreferences.getInstance(CurrentBookingViewDetailsNew.this, "GSRTC");
                String menutype = prefs.getString("MENUTYPES", "");
                if (menutype.equalsIgnoreCase("NearbyRoute")) {
                    Intent explicit_intent = new Intent(CurrentBookingViewDetailsNew.this, MenuActivity.class);
                    explicit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(explicit_intent);
                } else if (menutype.equalsIgnoreCase("TracknRide"))
                {
                    Intent explicit_intent = new Intent(CurrentBookingViewDetailsNew.this, MenuActivity.class);
                    explicit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(explicit_intent);
                }
                else
                {
                    Intent explicit_intent = new Intent(CurrentBookingViewDetailsNew.this, MenuActivity.class);
                    explicit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(explicit_intent);
                }
                return true;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // The superclass handles back first and finishes this screen. MenuActivity is then started
        // in a cleared task, whichever branch runs.
        super.onBackPressed();
        MySharedPreferences prefs = MySharedPreferences.getInstance(CurrentBookingViewDetailsNew.this, "GSRTC");
        String menutype = prefs.getString("MENUTYPES","");
        if(menutype.equalsIgnoreCase("NearbyRoute"))
        {
            Intent explicit_intent = new Intent(CurrentBookingViewDetailsNew.this, MenuActivity.class);
            explicit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(explicit_intent);
        }
        else if(menutype.equalsIgnoreCase("TracknRide"))
        {
            Intent explicit_intent = new Intent(CurrentBookingViewDetailsNew.this, MenuActivity.class);
            explicit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(explicit_intent);
        }
        else
        {
            Intent explicit_intent = new Intent(CurrentBookingViewDetailsNew.this, MenuActivity.class);
            explicit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(explicit_intent);
        }
    }

    /**
     * One client per activity instance, reused for every doGetRequest call from either task.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * Blocks until the response arrives, so it is only called from doInBackground. A non-2xx
     * status closes the response and throws; for example, a 500 status becomes "Unexpected code
     * 500". On success, the whole body is read into a String.
     */
    String doGetRequest(String url) throws IOException
    {
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful())
        {
            response.close();
            throw new IOException("Unexpected code " + response.code());
        }
        return response.body().string();
    }

    // performs a blocking HTTP GET and returns the response body
    public static String GET(String url)
    {
        // Both a null content stream and any exception produce the text "Did not work!", so a
        // caller can only recognise failure by comparing against that text.
        String result = "";
        try
        {
            InputStream isr=null;
            // A new Apache client is created for each call.
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // make GET request to the given URL
            HttpGet request = new HttpGet(url);
            org.apache.http.HttpResponse httpResponse = httpclient.execute(request);

            // receive response as inputStream
            HttpEntity httpEntity = httpResponse.getEntity();
            isr = httpEntity.getContent();

            // convert inputstream to string
            if (isr != null)
                result = convertInputStreamToString(isr);
            else
                result = "Did not work!";
        }

        catch (Exception e)
        {
            e.printStackTrace();
            result = "Did not work!";
        }

        return result;
    }

    // convert inputstream to string
    private static String convertInputStreamToString(InputStream inputStream) throws IOException
    {
        // Decodes with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        // readLine strips line endings and the lines are joined with no separator, so "a\nb" comes
        // back as "ab".
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;
    }

    /**
     * Passes its nineteen values, in the same order, to DatabaseHandler.InsertTicketDetails. Any
     * exception is only printed, so the caller cannot tell whether the row was written.
     */
    public void InserttDb(String TicketNo, String TRNID, String TripCode, String FromSname, String ToSname, String FromUserSname,
            String ToUserSname, String DepTime, String BusType, String NoSeats, String TollFee, String FullAdult, String HRFee,
            String HalfChild, String Insurance, String Discount, String ReservationFee, String ServiceTax, String TotalFare)
    {
        try
        {
            databaseH.InsertTicketDetails(TicketNo, TRNID, TripCode, FromSname, ToSname, FromUserSname, ToUserSname, DepTime,
                    BusType, NoSeats, TollFee, FullAdult, HRFee, HalfChild, Insurance, Discount, ReservationFee, ServiceTax, TotalFare);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the booking-success layout as a dialog. Its OK button dismisses it, and because
     * setCancelable is never called, the back key can also close it.
     */
    public void showAlertDialogSuccess()
    {
        try
        {
            // Get the dialog_ticket_book_success.xml view
            AlertDialog.Builder builder = new AlertDialog.Builder(CurrentBookingViewDetailsNew.this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the builder attaches it to the dialog.
            View layout = inflater.inflate(R.layout.dialog_ticket_book_success, null);
            builder.setView(layout);
            Button btnpayment = (Button) layout.findViewById(R.id.ok_btn_payment);

            // The dialog is created before the listener is set so that the final variable
            // alertDialog exists when the click handler captures it.
            final AlertDialog alertDialog = builder.create();
            btnpayment.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
