/*
 * Shows the signed-in user's advance bookings and lets each one be cancelled in two chained SOAP
 * steps. On start, onCreate posts the mobile number stored in shared preferences, and onSuccess
 * turns the JSON array reply into rows kept only when Status is "0200". Tapping a row's cancel
 * button and confirming stores the PNR and row position in activity fields, then runs
 * AdvSeatBookingHistory to fetch the full cancellation record. Its onPostExecute hands that record
 * to SpliteData, which starts AdvSeatBooking_GetFullCancellationTransactionDetails; when that
 * succeeds the row is removed and a success dialog appears. Both tasks report through the shared
 * fields intchkvalres, blncheckconfirm, DetailsObject and pdAdvSeatBookingHistory, so each task's
 * onPostExecute reads what its doInBackground wrote.
 */
package com.telvolor.myapplication.activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.AdvSeatBookCancelGetFullCancellationTRN;
import com.telvolor.myapplication.model.AdvSeatBookHistory;
import com.telvolor.myapplication.model.BookingCancelModel;
import com.telvolor.myapplication.model.ConfirmAdvSeatBooking;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Acts as its own NetworkListener, so the history POST started in GetHistoryDetails comes back
 * through onSuccess or onError on this instance.
 */
public class BookingCancelList extends BaseActivity implements NetworkListener{


    /**
     * Filled by onSuccess with a BookingCancellAdapter, and later read back and cast to that type
     * when a cancellation completes.
     */
    private ListView listview_booking_cancel;
    /**
     * Rows parsed from the latest history reply. The same list object is handed to the adapter, so
     * removing a row through the adapter's dataList also changes this list.
     */
    private ArrayList<BookingCancelModel> data ;

    String TAG = "Response";
    /**
     * Holds the last SoapObject reply from either task. The first task's reply is passed to
     * SpliteData, and the second task only logs its own.
     */
    SoapObject DetailsObject;
    /**
     * Progress dialog shared by both tasks. Each onPreExecute replaces it with a new one, and the
     * matching onPostExecute dismisses it.
     */
    ProgressDialog pdAdvSeatBookingHistory;

    /**
     * PNR of the row confirmed for cancellation. It is set in the confirm dialog before
     * AdvSeatBookingHistory runs, and that task's doInBackground reads it.
     */
    String strPNRNO= "";
    /**
     * Adapter position of the row being cancelled, stored with the PNR and used to remove that row
     * after the second SOAP call succeeds.
     */
    int intCancelPosition = -1;
    /**
     * Outcome code written by whichever task ran last: 1 for a SoapObject reply, 2 for a SoapFault
     * body, 3 for any thrown exception. It stays 0 only if no branch has ever set it.
     */
    int intchkvalres = 0;
    /**
     * True only after a SoapObject reply and false after a SoapFault. onPostExecute checks it
     * together with intchkvalres == 1.
     */
    boolean blncheckconfirm = false;

    /**
     * Inflates this screen's layout into the base activity's content_frame instead of calling
     * setContentView, so the layout the base class provides, including openDrawer, stays in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_booking_cancelation_history,frameLayout);

        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        listview_booking_cancel = findViewById(R.id.listview_booking_cancel);

        if(getSupportActionBar() !=null){

            TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Cancel Ticket");

            ImageView btn_open_drawer = findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            int color = ContextCompat.getColor(this, R.color.graycloud);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Starts loading the history as soon as the screen is built. The mobile number comes from
        // shared preferences under USER_MOBILE_NO and falls back to an empty string when it was
        // never stored.
        GetHistoryDetails("fgfg",MySharedPreferences.getInstance(this,"GSRTC").getString("USER_MOBILE_NO",""),"user@mail.example");
    }

    /**
     * Only the mobile parameter reaches the request. Without connectivity it shows a toast and
     * sends nothing, so the list stays empty until the activity is recreated.
     */
    private void GetHistoryDetails(String pnrno,String mobile,String email) {

        if(Utils.getInstance().isInternetAvailable(this)) {

            String URL = "http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/";
            // onSuccess matches its switch case against this same api string, so the two must stay
            // identical.
            String api = "GetLastTransDetailAdvance";
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl(URL)
                    .setApi(api)
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USERNAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .addParam("MobileNo", mobile)
                    .build();
            // Queues the request and passes this activity as both context and listener. The reply
            // arrives asynchronously in onSuccess or onError.
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
        }else{

            Toast.makeText(this,"Please check your internet connectivity",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses a JSON array of booking entries into row models. Anything that is not an array, such
     * as a JSON object, throws at the first parse and is caught, which returns an empty list.
     */
    private ArrayList<BookingCancelModel> getData(String data){

        ArrayList<BookingCancelModel> filtereddata = new ArrayList<>();

        try{


            JSONArray jsonArray = new JSONArray(data);

            // Each entry has its own try, so one bad entry is skipped and the rest are kept. For
            // example, in three entries where the second lacks TripCode, getString throws for that
            // one only, and entries one and three are kept if their Status is "0200".
            for(int i = 0 ; i<jsonArray.length();i++){
                try{

                JSONObject geturlObj = jsonArray.getJSONObject(i);
                String status = geturlObj.getString("Status");

                // The status is compared as text, case-insensitively, so "0200" matches but a
                // numeric-looking "200" does not.
                if(status.equalsIgnoreCase("0200")){

                    String journey_date = "";
                    String pnrno = geturlObj.getString("PnrNumber").trim();
                    String tripid = geturlObj.getString("TripCode").trim();

                    String joniurny = geturlObj.getString("JourneyDate").trim();
                    // Turns a "yyyy-MM-ddTHH:mm:ss" value into the space-separated form that
                    // ConvertDateTimeFormat parses. String.replace swaps every "T", which is fine
                    // while only the separator contains one.
                    joniurny = joniurny.replace("T"," ");
                    // An unparseable date yields "" here, and the row is still added with a blank
                    // date.
                    journey_date = ConvertDateTimeFormat(joniurny);

                    String from = geturlObj.getString("FromStationName").trim();
                    String to = geturlObj.getString("ToStationName").trim();


                    filtereddata.add(new BookingCancelModel(pnrno,"ERDKNDHN", journey_date, tripid,from,to));
                }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Never null. When nothing matches or parsing fails, the caller gets an empty list.
        return filtereddata;
    }


    /**
     * Formats "yyyy-MM-dd HH:mm:ss" as the day number, a suffix from AppUtill.getDaySuffix, a
     * space, then the month abbreviation and year in the default locale. A parse failure returns
     * "".
     */
    public String ConvertDateTimeFormat(String jdate){
        String finaldata = "";
        try{

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            // The day and the month-year are formatted separately so the day suffix can be placed
            // between them.
            DateFormat df = new SimpleDateFormat("MMM yyyy");
            DateFormat dayFormat = new SimpleDateFormat("d");

            try{
                // DateFormat.parse(String) need not use the whole string, so trailing text such as
                // fractional seconds after the seconds field is ignored rather than failing.
                Date endDate_d = simpleDateFormat.parse(jdate);

                String day = dayFormat.format(endDate_d);
                // The "d" pattern has no leading zero, so a day field of "05" formats as "5" and
                // parseInt gives 5 for getDaySuffix.
                finaldata = day + AppUtill.getDaySuffix(Integer.parseInt(day)) + " " + df.format(endDate_d);
            }catch (ParseException e){
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return finaldata;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen returns to the foreground.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Handles the toolbar's up arrow, which onCreate enables with a tinted back drawable.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home){
            // Runs the normal back handling and then finish(), so the activity closes even if back
            // handling does not end it.
            onBackPressed();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only the history api is handled. Any other apiName falls through the switch and does
     * nothing.
     */
    @Override
    public void onSuccess(String apiName, String result) {

        switch (apiName){

            case "GetLastTransDetailAdvance":

                try{
                    System.out.println("MM_Responce="+result);
                    // isJSONValid also accepts a JSON object, but getData only parses arrays. An
                    // object reply therefore produces an empty list, and no adapter is set.
                    if(isJSONValid(result.toString())){
                        data = getData(result.toString().trim());

                        // With no usable rows the adapter is not replaced. On the first load the
                        // list simply stays empty, with no message shown.
                        if(data.size() >0 ){
                            // The activity itself is passed as the Context, because the adapter
                            // uses it for inflating rows and for building AlertDialogs, which need
                            // an activity-themed context.
                            BookingCancellAdapter adapter = new BookingCancellAdapter(BookingCancelList.this,data);
                            listview_booking_cancel.setAdapter(adapter);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
        }

    }

    /**
     * Returns true if the text parses as either a JSON object or a JSON array, and false only when
     * both parses throw.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // not an object; a JSON array is accepted as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Shows the same toast for every api and leaves the list as it was, without retrying.
     */
    @Override
    public void onError(String apiName, String errorResult) {
        Toast.makeText(BookingCancelList.this, "Server not responding.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds BookingCancelModel rows and owns the two dialogs of the cancel flow. It writes the
     * activity's strPNRNO and intCancelPosition through the inner-class reference.
     */
    public class BookingCancellAdapter extends ArrayAdapter {

        private Context mContext;
        private ArrayList<BookingCancelModel> dataList;

        /**
         * dataList is the same list passed to super, so removing from it and calling
         * notifyDataSetChanged also changes the count the ArrayAdapter reports.
         */
        public BookingCancellAdapter(Context context,ArrayList<BookingCancelModel> data) {
            super(context, 0,data);
            mContext = context;
            dataList = data;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row view when the ListView offers one, and inflates
            // row_cancel_booking only when there is none.
            if(convertView == null){
                convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_cancel_booking, null);
            }

            TextView txt_pnrno = convertView.findViewById(R.id.txt_pnr_no);
            TextView txt_journey_date = convertView.findViewById(R.id.txt_journet_date);
            TextView txt_trip_id = convertView.findViewById(R.id.txt_trip_id);
            TextView txt_from = convertView.findViewById(R.id.txt_from);
            TextView txt_to = convertView.findViewById(R.id.txt_to);

            Button btn_cancel_ticket = convertView.findViewById(R.id.btn_cancel_ticket);

            // Every field is set on every bind, because a recycled view still shows the previous
            // row's text.
            txt_pnrno.setText(dataList.get(position).pnrno);
            txt_journey_date.setText(dataList.get(position).journey_date);
            txt_trip_id.setText(dataList.get(position).tripId);
            txt_from.setText(dataList.get(position).from);
            txt_to.setText(dataList.get(position).to);

            // A new listener is set on each bind so the captured position matches the row now
            // shown in this view, not the one it showed before recycling.
            btn_cancel_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTicketCancelDialog(position);

                }
            });


            return convertView;
        }

        /**
         * Shows the yes/no confirmation for one row. Only the yes button starts any network work.
         */
        private void showTicketCancelDialog(final int position){

            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View customView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cancel_ticket_alert_dailog, null);

            builder.setView(customView);

            Button btn_no = customView.findViewById(R.id.btn_no);
            Button btn_yes = customView.findViewById(R.id.btn_yes);

            // The dialog is created before the listeners are attached so that both buttons can
            // dismiss this same instance.
            final AlertDialog alertDialog = builder.create();

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // The PNR and position go into activity fields rather than task arguments.
                    // They must be set before execute, because the task's doInBackground reads
                    // strPNRNO and the second task's onPostExecute reads intCancelPosition.
                    strPNRNO = ""+dataList.get(position).pnrno;
                    intCancelPosition = position;
                    // Starts step one of the cancellation. Step two is started later from this
                    // task's onPostExecute through SpliteData.
                    new AdvSeatBookingHistory().execute();
                }
            });

            alertDialog.show();
        }

        /**
         * Called from the second task's onPostExecute after the row has been removed. The OK
         * button only closes the dialog.
         */
        private void showCancelSuccessDialog(){

            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View customView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_password_changed_successfully, null);

            builder.setView(customView);

            final TextView txt_message = customView.findViewById(R.id.txt_message);
            Button ok_btn_alertDialog = customView.findViewById(R.id.ok_btn_alertDialog);
            txt_message.setText("Your ticket has been canceled");
            final AlertDialog alertDialog = builder.create();

            ok_btn_alertDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }





    /**
     * Copies 44 named properties from the first SOAP reply into strings, then starts the second
     * task with them. Any property the reply lacks is sent as the literal text "NA", not as an
     * empty value.
     */
    private void SpliteData(SoapObject productsData) {

        // hasProperty is checked first so that a missing field does not make getProperty fail and
        // abort the chain.
        String bookingTicketID = productsData.hasProperty("bookingTicketID") ? productsData.getProperty("bookingTicketID").toString() : "NA";
        String cancellationType = productsData.hasProperty("cancellationType") ? productsData.getProperty("cancellationType").toString() : "NA";
        String classID = productsData.hasProperty("classID") ? productsData.getProperty("classID").toString() : "NA";
        String concessionTypeId = productsData.hasProperty("concessionTypeId") ? productsData.getProperty("concessionTypeId").toString() : "NA";
        String corpCode = productsData.hasProperty("corpCode") ? productsData.getProperty("corpCode").toString() : "NA";
        String counterCode = productsData.hasProperty("counterCode") ? productsData.getProperty("counterCode").toString() : "NA";
        String createdBy = productsData.hasProperty("createdBy") ? productsData.getProperty("createdBy").toString() : "NA";
        String destination = productsData.hasProperty("destination") ? productsData.getProperty("destination").toString() : "NA";
        String endPlaceCode = productsData.hasProperty("endPlaceCode") ? productsData.getProperty("endPlaceCode").toString() : "NA";
        String endPlaceID = productsData.hasProperty("endPlaceID") ? productsData.getProperty("endPlaceID").toString() : "NA";
        String endPlaceName = productsData.hasProperty("endPlaceName") ? productsData.getProperty("endPlaceName").toString() : "NA";
        String franchiseeUser = productsData.hasProperty("franchiseeUser") ? productsData.getProperty("franchiseeUser").toString() : "NA";
        String journeyDate = productsData.hasProperty("journeyDate") ? productsData.getProperty("journeyDate").toString() : "NA";
        String messageFromCorp = productsData.hasProperty("messageFromCorp") ? productsData.getProperty("messageFromCorp").toString() : "NA";
        String modeOfPayment = productsData.hasProperty("modeOfPayment") ? productsData.getProperty("modeOfPayment").toString() : "NA";
        String modeOfPaymentLookupID = productsData.hasProperty("modeOfPaymentLookupID") ? productsData.getProperty("modeOfPaymentLookupID").toString() : "NA";
        String origin = productsData.hasProperty("origin") ? productsData.getProperty("origin").toString() : "NA";
        String passengerName = productsData.hasProperty("passengerName") ? productsData.getProperty("passengerName").toString() : "NA";
        String pickupPointDropOffId = productsData.hasProperty("pickupPointDropOffId") ? productsData.getProperty("pickupPointDropOffId").toString() : "NA";
        String pickupPointDropOffTime = productsData.hasProperty("pickupPointDropOffTime") ? productsData.getProperty("pickupPointDropOffTime").toString() : "NA";
        String pickupPointPlaceId = productsData.hasProperty("pickupPointPlaceId") ? productsData.getProperty("pickupPointPlaceId").toString() : "NA";
        String pickupPointTime = productsData.hasProperty("pickupPointTime") ? productsData.getProperty("pickupPointTime").toString() : "NA";
        String pnrMasterID = productsData.hasProperty("pnrMasterID") ? productsData.getProperty("pnrMasterID").toString() : "NA";
        String pnrNumber = productsData.hasProperty("pnrNumber") ? productsData.getProperty("pnrNumber").toString() : "NA";
        String refNumber = productsData.hasProperty("refNumber") ? productsData.getProperty("refNumber").toString() : "NA";
        String routeNo = productsData.hasProperty("routeNo") ? productsData.getProperty("routeNo").toString() : "NA";
        String seatNosToDisplay = productsData.hasProperty("seatNosToDisplay") ? productsData.getProperty("seatNosToDisplay").toString() : "NA";
        String serviceDepartureTime = productsData.hasProperty("serviceDepartureTime") ? productsData.getProperty("serviceDepartureTime").toString() : "NA";
        String serviceID = productsData.hasProperty("serviceID") ? productsData.getProperty("serviceID").toString() : "NA";
        String startPlaceCode = productsData.hasProperty("startPlaceCode") ? productsData.getProperty("startPlaceCode").toString() : "NA";
        String startPlaceID = productsData.hasProperty("startPlaceID") ? productsData.getProperty("startPlaceID").toString() : "NA";
        String startPlaceName = productsData.hasProperty("startPlaceName") ? productsData.getProperty("startPlaceName").toString() : "NA";
        String ticketNumber = productsData.hasProperty("ticketNumber") ? productsData.getProperty("ticketNumber").toString() : "NA";
        String totalNumberOfAdultFemales = productsData.hasProperty("totalNumberOfAdultFemales") ? productsData.getProperty("totalNumberOfAdultFemales").toString() : "NA";
        String totalNumberOfAdultMales = productsData.hasProperty("totalNumberOfAdultMales") ? productsData.getProperty("totalNumberOfAdultMales").toString() : "NA";
        String totalNumberOfAdults = productsData.hasProperty("totalNumberOfAdults") ? productsData.getProperty("totalNumberOfAdults").toString() : "NA";
        String totalNumberOfChild = productsData.hasProperty("totalNumberOfChild") ? productsData.getProperty("totalNumberOfChild").toString() : "NA";
        String totalNumberOfChildFemales = productsData.hasProperty("totalNumberOfChildFemales") ? productsData.getProperty("totalNumberOfChildFemales").toString() : "NA";
        String totalNumberOfChildMales = productsData.hasProperty("totalNumberOfChildMales") ? productsData.getProperty("totalNumberOfChildMales").toString() : "NA";
        String totalNumberOfSeats = productsData.hasProperty("totalNumberOfSeats") ? productsData.getProperty("totalNumberOfSeats").toString() : "NA";
        String tripCode = productsData.hasProperty("tripCode") ? productsData.getProperty("tripCode").toString() : "NA";
        String tripSheetPrintTime = productsData.hasProperty("tripSheetPrintTime") ? productsData.getProperty("tripSheetPrintTime").toString() : "NA";
        String userName = productsData.hasProperty("userName") ? productsData.getProperty("userName").toString() : "NA";
        String WSRefNo = productsData.hasProperty("WSRefNo") ? productsData.getProperty("WSRefNo").toString() : "NA";


        // The 44 arguments are positional and all Strings, so a swapped pair still compiles. Their
        // order must match the constructor's parameter list exactly.
        new AdvSeatBooking_GetFullCancellationTransactionDetails(bookingTicketID,cancellationType,classID,concessionTypeId,corpCode,counterCode,
                createdBy,destination,endPlaceCode,endPlaceID,endPlaceName,franchiseeUser,journeyDate,messageFromCorp,modeOfPayment,modeOfPaymentLookupID,
                origin,passengerName,pickupPointDropOffId,pickupPointDropOffTime,pickupPointPlaceId,pickupPointTime,pnrMasterID,pnrNumber,refNumber,routeNo,
                seatNosToDisplay,serviceDepartureTime,serviceID,startPlaceCode,startPlaceID,startPlaceName,ticketNumber,totalNumberOfAdultFemales,
                totalNumberOfAdultMales,totalNumberOfAdults,totalNumberOfChild,totalNumberOfChildFemales,totalNumberOfChildMales,totalNumberOfSeats,
                tripCode,tripSheetPrintTime,userName,WSRefNo).execute();


    }


    /**
     * Step two of the cancellation. It posts the full record to
     * GetFullCancellationTransactionDetails, and when the reply is a SoapObject it removes the
     * cancelled row and shows the success dialog.
     */
    private class AdvSeatBooking_GetFullCancellationTransactionDetails extends AsyncTask<Void, Void, Void> {

        //Namespace of the Webservice - can be found in WSDL
        private final String NAMESPACE = "com.gsrtc.prws.service.bo";

        //Defining Authentication credentials
        final String USER = "YOUR_WS_USER";
        final String PASSWORD = "YOUR_WS_PASSWORD";

        //Soap Action - can be found in WSDL
        private final String SOAP_ACTION = "";
        //Defining the method
        private final String METHOD_NAME = "GetFullCancellationTransactionDetails";

        //Webservice URL - WSDL File location
        private final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";

        /**
         * The empty defaults are overwritten by the constructor for every field. They only matter
         * if another constructor is ever added.
         */
        String bookingTicketID = "";
        String cancellationType = "";
        String classID = "";
        String concessionTypeId = "";
        String corpCode = "";
        String counterCode = "";
        String createdBy = "";
        String destination = "";
        String endPlaceCode = "";
        String endPlaceID = "";
        String endPlaceName = "";
        String franchiseeUser = "";
        String journeyDate = "";
        String messageFromCorp = "";
        String modeOfPayment = "";
        String modeOfPaymentLookupID = "";
        String origin = "";
        String passengerName = "";
        String pickupPointDropOffId = "";
        String pickupPointDropOffTime = "";
        String pickupPointPlaceId = "";
        String pickupPointTime = "";
        String pnrMasterID = "";
        String pnrNumber = "";
        String refNumber = "";
        String routeNo = "";
        String seatNosToDisplay = "";
        String serviceDepartureTime = "";
        String serviceID = "";
        String startPlaceCode = "";
        String startPlaceID = "";
        String startPlaceName = "";
        String ticketNumber = "";
        String totalNumberOfAdultFemales = "";
        String totalNumberOfAdultMales = "";
        String totalNumberOfAdults = "";
        String totalNumberOfChild = "";
        String totalNumberOfChildFemales = "";
        String totalNumberOfChildMales = "";
        String totalNumberOfSeats = "";
        String tripCode = "";
        String tripSheetPrintTime = "";
        String userName = "";
        String WSRefNo = "";

        public AdvSeatBooking_GetFullCancellationTransactionDetails(String bookingTicketID, String cancellationType, String classID, String concessionTypeId, String corpCode, String counterCode, String createdBy, String destination, String endPlaceCode, String endPlaceID, String endPlaceName, String franchiseeUser, String journeyDate, String messageFromCorp, String modeOfPayment, String modeOfPaymentLookupID, String origin, String passengerName, String pickupPointDropOffId, String pickupPointDropOffTime, String pickupPointPlaceId, String pickupPointTime, String pnrMasterID, String pnrNumber, String refNumber, String routeNo, String seatNosToDisplay, String serviceDepartureTime, String serviceID, String startPlaceCode, String startPlaceID, String startPlaceName, String ticketNumber, String totalNumberOfAdultFemales, String totalNumberOfAdultMales, String totalNumberOfAdults, String totalNumberOfChild, String totalNumberOfChildFemales, String totalNumberOfChildMales, String totalNumberOfSeats, String tripCode, String tripSheetPrintTime, String userName, String WSRefNo) {
            this.bookingTicketID = bookingTicketID;
            this.cancellationType = cancellationType;
            this.classID = classID;
            this.concessionTypeId = concessionTypeId;
            this.corpCode = corpCode;
            this.counterCode = counterCode;
            this.createdBy = createdBy;
            this.destination = destination;
            this.endPlaceCode = endPlaceCode;
            this.endPlaceID = endPlaceID;
            this.endPlaceName = endPlaceName;
            this.franchiseeUser = franchiseeUser;
            this.journeyDate = journeyDate;
            this.messageFromCorp = messageFromCorp;
            this.modeOfPayment = modeOfPayment;
            this.modeOfPaymentLookupID = modeOfPaymentLookupID;
            this.origin = origin;
            this.passengerName = passengerName;
            this.pickupPointDropOffId = pickupPointDropOffId;
            this.pickupPointDropOffTime = pickupPointDropOffTime;
            this.pickupPointPlaceId = pickupPointPlaceId;
            this.pickupPointTime = pickupPointTime;
            this.pnrMasterID = pnrMasterID;
            this.pnrNumber = pnrNumber;
            this.refNumber = refNumber;
            this.routeNo = routeNo;
            this.seatNosToDisplay = seatNosToDisplay;
            this.serviceDepartureTime = serviceDepartureTime;
            this.serviceID = serviceID;
            this.startPlaceCode = startPlaceCode;
            this.startPlaceID = startPlaceID;
            this.startPlaceName = startPlaceName;
            this.ticketNumber = ticketNumber;
            this.totalNumberOfAdultFemales = totalNumberOfAdultFemales;
            this.totalNumberOfAdultMales = totalNumberOfAdultMales;
            this.totalNumberOfAdults = totalNumberOfAdults;
            this.totalNumberOfChild = totalNumberOfChild;
            this.totalNumberOfChildFemales = totalNumberOfChildFemales;
            this.totalNumberOfChildMales = totalNumberOfChildMales;
            this.totalNumberOfSeats = totalNumberOfSeats;
            this.tripCode = tripCode;
            this.tripSheetPrintTime = tripSheetPrintTime;
            this.userName = userName;
            this.WSRefNo = WSRefNo;
        }

        /**
         * Runs on the UI thread before doInBackground and blocks the screen with a non-cancelable
         * progress dialog until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");

            pdAdvSeatBookingHistory = new ProgressDialog(BookingCancelList.this);
            pdAdvSeatBookingHistory.setMessage("Please wait...");
            pdAdvSeatBookingHistory.setCancelable(false);
            pdAdvSeatBookingHistory.show();
        }

        /**
         * Builds the request from the stored fields, makes the blocking SOAP call off the UI
         * thread, and records the outcome in the activity's shared flags instead of returning it.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");

            // The whole record is wrapped in one model object and sent as the single request
            // property arg0.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            AdvSeatBookCancelGetFullCancellationTRN advHistory = new AdvSeatBookCancelGetFullCancellationTRN();

            advHistory.setbookingTicketID(bookingTicketID);
            System.out.println("bookingTicketID : "+bookingTicketID);
            advHistory.setcancellationType(cancellationType);
            System.out.println("cancellationType : "+cancellationType);
            advHistory.setclassID(classID);
            System.out.println("classID : "+classID);
            advHistory.setconcessionTypeId(concessionTypeId);
            System.out.println("concessionTypeId : "+concessionTypeId);
            advHistory.setcorpCode(corpCode);
            System.out.println("corpCode : "+corpCode);
            advHistory.setcounterCode(counterCode);
            System.out.println("counterCode : "+counterCode);
            advHistory.setcreatedBy(createdBy);
            System.out.println("createdBy : "+createdBy);
            advHistory.setdestination(destination);
            System.out.println("destination : "+destination);
            advHistory.setendPlaceCode(endPlaceCode);
            System.out.println("endPlaceCode : "+endPlaceCode);
            advHistory.setendPlaceID(endPlaceID);
            System.out.println("endPlaceID : "+endPlaceID);
            advHistory.setendPlaceName(endPlaceName);
            System.out.println("endPlaceName : "+endPlaceName);
            advHistory.setfranchiseeUser(franchiseeUser);
            System.out.println("franchiseeUser : "+franchiseeUser);
            advHistory.setjourneyDate(journeyDate);
            System.out.println("journeyDate : "+journeyDate);
            advHistory.setmessageFromCorp(messageFromCorp);
            System.out.println("messageFromCorp : "+messageFromCorp);
            advHistory.setmodeOfPayment(modeOfPayment);
            System.out.println("modeOfPayment : "+modeOfPayment);
            advHistory.setorigin(origin);
            System.out.println("origin : "+origin);
            advHistory.setpassengerName(passengerName);
            System.out.println("passengerName : "+passengerName);
            advHistory.setpickupPointDropOffId(pickupPointDropOffId);
            System.out.println("pickupPointDropOffId : "+pickupPointDropOffId);
            advHistory.setpickupPointDropOffTime(pickupPointDropOffTime);
            System.out.println("pickupPointDropOffTime : "+pickupPointDropOffTime);
            advHistory.setpickupPointPlaceId(pickupPointPlaceId);
            System.out.println("pickupPointPlaceId : "+pickupPointPlaceId);
            advHistory.setpickupPointTime(pickupPointTime);
            System.out.println("pickupPointTime : "+pickupPointTime);
            // platformNumber and status are always sent empty, and seriesNumber is always sent as
            // "BI", whatever the first reply contained.
            advHistory.setplatformNumber("");
            System.out.println("platformNumber : ");
            advHistory.setpnrMasterID(pnrMasterID);
            System.out.println("pnrMasterID : "+pnrMasterID);
            advHistory.setpnrNumber(pnrNumber);
            System.out.println("pnrNumber : "+pnrNumber);
            advHistory.setrefNumber(refNumber);
            System.out.println("refNumber : "+refNumber);
            advHistory.setrouteNo(routeNo);
            System.out.println("routeNo : "+routeNo);
            advHistory.setseatNosToDisplay(seatNosToDisplay);
            System.out.println("seatNosToDisplay : "+seatNosToDisplay);
            // seatNosToInActive takes the same seat list as seatNosToDisplay.
            advHistory.setseatNosToInActive(seatNosToDisplay);
            System.out.println("seatNosToInActive : "+seatNosToDisplay);
            advHistory.setseriesNumber("BI");
            System.out.println("seriesNumber : BI");
            advHistory.setserviceDepartureTime(serviceDepartureTime);
            System.out.println("serviceDepartureTime : "+serviceDepartureTime);
            advHistory.setserviceID(serviceID);
            System.out.println("serviceID : "+serviceID);
            advHistory.setstartPlaceCode(startPlaceCode);
            System.out.println("startPlaceCode : "+startPlaceCode);
            advHistory.setstartPlaceID(startPlaceID);
            System.out.println("startPlaceID : "+startPlaceID);
            advHistory.setstartPlaceName(startPlaceName);
            System.out.println("startPlaceName : "+startPlaceName);
            advHistory.setstatus("");
            System.out.println("status : ");
            advHistory.setticketNumber(ticketNumber);
            System.out.println("ticketNumber : "+ticketNumber);
            advHistory.settotalNumberOfAdultFemales(totalNumberOfAdultFemales);
            System.out.println("totalNumberOfAdultFemales : "+totalNumberOfAdultFemales);
            advHistory.settotalNumberOfAdultMales(totalNumberOfAdultMales);
            System.out.println("totalNumberOfAdultMales : "+totalNumberOfAdultMales);
            advHistory.settotalNumberOfAdults(totalNumberOfAdults);
            System.out.println("totalNumberOfAdults : "+totalNumberOfAdults);
            advHistory.settotalNumberOfChild(totalNumberOfChild);
            System.out.println("totalNumberOfChild : "+totalNumberOfChild);
            advHistory.settotalNumberOfSeats(totalNumberOfSeats);
            System.out.println("totalNumberOfSeats : "+totalNumberOfSeats);
            advHistory.settripCode(tripCode);
            System.out.println("tripCode : "+tripCode);
            advHistory.settripSheetPrintTime(tripSheetPrintTime);
            System.out.println("tripSheetPrintTime : "+tripSheetPrintTime);
            advHistory.setuserName(userName);
            System.out.println("userName : "+userName);
            advHistory.setWSRefNo(WSRefNo);
            System.out.println("WSRefNo : "+WSRefNo);

            request.addProperty("arg0", advHistory);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Uses SOAP 1.1 with implicit types and no adornments, so the request carries no
            // xsi:type attributes and no id/root attributes.
            envelope.dotNet = false;
            envelope.implicitTypes = true;
            envelope.setAddAdornments(false);
            //Set output SOAP object
            envelope.setOutputSoapObject(request);

            // Registers the ConfirmAdvSeatBooking class for that type name and namespace so ksoap2
            // can map elements of that type in the reply.
            envelope.addMapping("com.gsrtc.prws.service.bo.services", "ConfirmAdvSeatBooking",new ConfirmAdvSeatBooking().getClass());
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                List<HeaderProperty> headers = new ArrayList();
                // HTTP Basic authentication: the text USER:PASSWORD is Base64-encoded after the
                // word "Basic". getBytes uses the platform's default charset.
                headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((USER+":"+PASSWORD).getBytes())));
                androidHttpTransport.call(SOAP_ACTION, envelope, headers);
                // The outcome is chosen by the type of envelope.bodyIn. Only the SoapFault and
                // SoapObject branches change the shared flags, and the Node and SoapPrimitive
                // branches only log.
                if(envelope.bodyIn instanceof org.kxml2.kdom.Node) {
                    org.kxml2.kdom.Node result2 = null;
                    result2 = (org.kxml2.kdom.Node)envelope.getResponse();
                    System.out.println("MM_Response="+result2.toString());
                    Log.e(TAG, "soap result :5 =" + result2.toString());

                } else if(envelope.bodyIn instanceof SoapFault){
// your org.ksoap2.SoapFault error
                    SoapFault fault = (SoapFault)envelope.bodyIn;
                    try {
                        fault.getMessage();
                        System.out.println("MM_Responsebug="+fault.getMessage());

                        // A fault reply means the service answered but refused, which
                        // onPostExecute reports as "Some Problem".
                        intchkvalres = 2;
                        blncheckconfirm = false;
                        Log.e(TAG, "soapFault :1 =" + fault.getMessage());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                    // A structured reply counts as success. DetailsObject is replaced, and both
                    // flags are set for onPostExecute.
                    DetailsObject = (SoapObject) envelope.getResponse();
                    System.out.println("MM_Response="+DetailsObject.toString());
                    blncheckconfirm = true;
                    intchkvalres = 1;
                    Log.e(TAG, "soap result :21  = " + DetailsObject.toString());
                } else if(envelope.bodyIn instanceof org.ksoap2.serialization.SoapPrimitive){
                    Object primitiveResult = envelope.bodyIn;
                    System.out.println("MM_Response="+primitiveResult.toString());
                    Log.e(TAG, "soap result :3  = " + primitiveResult.toString());
                }
            } catch (Exception e) {
                // Any failure, such as a network error or a parse error, lands here and is
                // reported as a retryable failure.
                intchkvalres = 3;
                Log.e(TAG, "Exception: " + e);
            }
            return null;
        }

        /**
         * The flags are not reset before this task runs, so a Node or SoapPrimitive reply here
         * leaves intchkvalres at 1 and blncheckconfirm true, as AdvSeatBookingHistory set them,
         * and this method treats the call as successful.
         */
        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");

            pdAdvSeatBookingHistory.dismiss();

            if (intchkvalres == 1) {
                if (blncheckconfirm == true) {
                    Log.e(TAG, "MM_Final_soap result :Final  = " + DetailsObject.toString());
                    // The cast holds because onSuccess only ever sets a BookingCancellAdapter, and
                    // a row can only be cancelled after one has been set.
                    BookingCancellAdapter adapter = (BookingCancellAdapter) listview_booking_cancel.getAdapter();
                    // ArrayList.remove(int) removes by index and shifts later rows up.
                    // notifyDataSetChanged then redraws, so the positions captured on the next
                    // bind match the new order.
                    adapter.dataList.remove(intCancelPosition);
                    adapter.notifyDataSetChanged();
                    adapter.showCancelSuccessDialog();
                    Toast.makeText(BookingCancelList.this, "Success-2", Toast.LENGTH_SHORT).show();
                }
            } else if (intchkvalres == 2) {
                Toast.makeText(BookingCancelList.this, "Some Problem", Toast.LENGTH_SHORT).show();
            } else if (intchkvalres == 3) {
                Toast.makeText(BookingCancelList.this, "Unable to cancel ticket. Please try again", Toast.LENGTH_SHORT).show();
            } else {
                // Reached only while intchkvalres is 0, meaning no reply ever reached a
                // flag-setting branch. The activity then closes.
                BookingCancelList.this.finish();
            }
        }
    }

    /**
     * Step one of the cancellation. It asks GetFullCancellationDetails for the record of strPNRNO
     * and, when the reply is a SoapObject, passes it to SpliteData, which starts step two.
     */
    private class AdvSeatBookingHistory extends AsyncTask<Void, Void, Void> {

        //Namespace of the Webservice - can be found in WSDL
        private final String NAMESPACE = "com.gsrtc.prws.service.bo";

        //Defining Authentication credentials
        final String USER = "YOUR_WS_USER";
        final String PASSWORD = "YOUR_WS_PASSWORD";

        //Soap Action - can be found in WSDL
        private final String SOAP_ACTION = "";
        //Defining the method
        private final String METHOD_NAME = "GetFullCancellationDetails";

        //Webservice URL - WSDL File location
        private final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";


        /**
         * Replaces pdAdvSeatBookingHistory with a new dialog. This is safe only because this
         * task's onPostExecute dismisses it before step two creates its own.
         */
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");

            pdAdvSeatBookingHistory = new ProgressDialog(BookingCancelList.this);
            pdAdvSeatBookingHistory.setMessage("Please wait...");
            pdAdvSeatBookingHistory.setCancelable(false);
            pdAdvSeatBookingHistory.show();
        }

        /**
         * Sends the PNR with fixed request values and writes the outcome into the shared flags and
         * DetailsObject for onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            AdvSeatBookHistory advHistory = new AdvSeatBookHistory();
            // These four values are the same on every request and are not taken from the selected
            // booking.
            String cancellationType = "NFC";
            String counterCode = "GSGPS";
            String createdBy = "2790";
            String franchiseeUser = "true";


            advHistory.setcancellationType(cancellationType);
            System.out.println("cancellationType : "+cancellationType);
            advHistory.setcounterCode(counterCode);
            System.out.println("counterCode : "+counterCode);
            advHistory.setcreatedBy(createdBy);
            System.out.println("createdBy : "+createdBy);
            advHistory.setfranchiseeUser(franchiseeUser);
            System.out.println("franchiseeUser : "+franchiseeUser);
            // strPNRNO was set by the confirm dialog just before execute. This is the only value
            // taken from the tapped row.
            advHistory.setpnrNumber(strPNRNO);
            System.out.println("pnrNumber : "+strPNRNO);
            advHistory.setuserName("GFGPS");
            System.out.println("userName : GFGPS");
            advHistory.setWSRefNo(Constants.WSREFNo);
            System.out.println("WSRefNo : "+Constants.WSREFNo);

            // Like the second task, the model is sent as the single property arg0 of the request.
            request.addProperty("arg0", advHistory);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = false;
            envelope.implicitTypes = true;
            envelope.setAddAdornments(false);
            //Set output SOAP object
            envelope.setOutputSoapObject(request);

            envelope.addMapping("com.gsrtc.prws.service.bo.services", "ConfirmAdvSeatBooking",new ConfirmAdvSeatBooking().getClass());
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                List<HeaderProperty> headers = new ArrayList();
                headers.add(new HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((USER+":"+PASSWORD).getBytes())));
                androidHttpTransport.call(SOAP_ACTION, envelope, headers);
                // Branches on the type of envelope.bodyIn exactly as the second task does, with
                // the same meaning for codes 1, 2 and 3.
                if(envelope.bodyIn instanceof org.kxml2.kdom.Node) {
                    org.kxml2.kdom.Node result2 = null;
                    result2 = (org.kxml2.kdom.Node)envelope.getResponse();
                    System.out.println("MM_Response="+result2.toString());
                    Log.e(TAG, "soap result :5 =" + result2.toString());

                } else if(envelope.bodyIn instanceof SoapFault){
// your org.ksoap2.SoapFault error
                    SoapFault fault = (SoapFault)envelope.bodyIn;
                    try {
                        fault.getMessage();
                        System.out.println("MM_Responsebug="+fault.getMessage());

                        // A fault here stops the chain: onPostExecute shows "Some Problem", and
                        // SpliteData is never called.
                        intchkvalres = 2;
                        blncheckconfirm = false;
                        Log.e(TAG, "soapFault :1 =" + fault.getMessage());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                    // This SoapObject is the record SpliteData reads. It must stay in
                    // DetailsObject until onPostExecute runs.
                    DetailsObject = (SoapObject) envelope.getResponse();
                    System.out.println("MM_Response="+DetailsObject.toString());
                    blncheckconfirm = true;
                    intchkvalres = 1;
                    Log.e(TAG, "soap result :21  = " + DetailsObject.toString());
                } else if(envelope.bodyIn instanceof org.ksoap2.serialization.SoapPrimitive){
                    Object primitiveResult = envelope.bodyIn;
                    System.out.println("MM_Response="+primitiveResult.toString());
                    Log.e(TAG, "soap result :3  = " + primitiveResult.toString());
                }
            } catch (Exception e) {
                intchkvalres = 3;
                Log.e(TAG, "Exception: " + e);
            }
            return null;
        }

        /**
         * Runs on the UI thread. That matters because SpliteData calls execute on the second task,
         * and AsyncTask.execute must be called from the UI thread.
         */
        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");

            // The dialog is dismissed before SpliteData runs, because the second task's
            // onPreExecute overwrites pdAdvSeatBookingHistory with a new dialog.
            pdAdvSeatBookingHistory.dismiss();

            if (intchkvalres == 1) {
                if (blncheckconfirm == true) {

                    // Starts step two. The row is not removed here; that happens only in the
                    // second task's onPostExecute.
                    SpliteData(DetailsObject);

                    // Reports that step one finished. The toast appears while step two is still
                    // running, before the ticket is actually cancelled.
                    Toast.makeText(BookingCancelList.this, "Success", Toast.LENGTH_SHORT).show();
                }
            } else if (intchkvalres == 2) {
                Toast.makeText(BookingCancelList.this, "Some Problem", Toast.LENGTH_SHORT).show();
            } else if (intchkvalres == 3) {
                Toast.makeText(BookingCancelList.this, "Unable to cancel ticket. Please try again", Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when intchkvalres is still 0, for example when the reply was a Node
                // or SoapPrimitive on the first cancellation since launch. The activity then
                // closes.
                BookingCancelList.this.finish();
            }
        }
    }
}
