/*
 * Shows a chosen trip's stop list and lets the user pick adult and child counts, then turns
 * per-passenger fares into booking totals. On creation it reads the trip code and the from/to
 * station IDs, queues a trip-details request through the shared NetworkManager, and fills the
 * station list when the JSON reply reaches onSuccess. If that first request fails, onError retries
 * it once. The arrow buttons move the adult and child counters, and the next button multiplies the
 * fare strings held on CurrentBookingBusListing by those counts, stores the results in static
 * strings and opens CurrentBookingPaymentDetail. A nested AsyncTask offers a SOAP path that fills
 * the same station lists.
 */
package com.telvolor.myapplication.currentbooking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.RouteDetailStationAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.GetAllServicePickupPointsByServiceID;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Node;

public class CurrentBookingRouteDetails  extends BaseActivity implements NetworkListener {
    Button btnnext;
    TextView tvfromstationname,tvnopassenger;
    TextView tvtostationname;
    TextView txtbustype;
    EditText edtfrom;
    EditText edtto;
    TableLayout tblstations;
    ImageView left_arrow, right_arrow,left_arrow_child, right_arrow_child;
    /**
     * Parallel lists: entry i of arrstationname and entry i of arrtime describe the same stop.
     * Both are cleared before each refill and passed together to RouteDetailStationAdapter. Being
     * static, they outlive this activity instance and can be read from other classes.
     */
    public static ArrayList<String> arrstationname = new ArrayList<>();
    public static ArrayList<String> arrtime = new ArrayList<>();
    /**
     * Static results of the next-button calculation. Each holds the string form of a float sum,
     * such as "250.0", so it stays readable after this screen starts the next activity.
     */
    static String strTotalpassanger = "";
    static String strBasicFare = "";
    static String strReservationFee = "";
    static String strTollFee = "";
    static String strServiceTax = "";
    static String strHrFee = "";
    static String strDiscount = "";
    static String strInsunace = "";
    static String strTotalFee = "";
   //calculation
    static String strAdultTotalFare = "";
    static String strChildTotalFare = "";
    static String strBasicAdultCal = "";
    static String strBasicChildCal = "";
    /**
     * Display labels built on the next click, e.g. "Full(2 * 120.0) " and "Half(1 * 60.0) ",
     * alongside their totals as strings.
     */
    static String strtitlwcaladult = "";
    static String strtitlecaladulttotal = "";
    static String strtitlecalchild = "";
    static String strtitlecalchildtotal = "";

    /**
     * Passenger counters changed only by the arrow listeners. They start at one adult and no
     * children, and the decrement listeners keep both at zero or above.
     */
    private int adult = 1;
    private int child = 0;
    TextView number_text,number_text_child;
    ProgressDialog pdBusList;
    /**
     * netConnectionBusList is set by the SOAP AsyncTask and tells onPostExecute whether to show
     * the no-connection toast or read the result.
     */
    Boolean netConnectionBusList = false;
    Boolean noDataBusList = false;
    Boolean noResponce = false;

    RouteDetailStationAdapter routeDetailStationAdapter;
    Web_Service ws = new Web_Service();
    String strResponce = "";
    ListView lvstations;
    /**
     * Raw counter text read on the next click and copied to CurrentBookingBusListing.
     */
    String strAdult="",strChild="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // The screen's layout is inflated into the content_frame container rather than set
            // with setContentView.
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.currentroutedetail, frameLayout);

            final Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                TextView tv_title = (TextView) findViewById(R.id.txt_toolbar_title);
                tv_title.setText("Route");
                tv_title.setPadding(15, 0, 0, 0);
                ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
                btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDrawer();
                    }
                });

                // Tints the back-arrow drawable gray before it is used as the home-as-up
                // indicator.
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);

                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            lvstations = (ListView) findViewById(R.id.lvstations);
            lvstations.setScrollbarFadingEnabled(false);
            // Both station IDs fall back to an empty string when the preference is missing, and
            // are sent as they are.
            String strFromID = MySharedPreferences.getInstance(CurrentBookingRouteDetails.this, "GSRTC").getString("FROMID", "");
            String strToID = MySharedPreferences.getInstance(CurrentBookingRouteDetails.this, "GSRTC").getString("TOID", "");
            // With an empty trip code no request is queued and the list stays empty; only a toast
            // appears.
            if(!CurrentBookingBusListing.strTripCode.equalsIgnoreCase(""))
            {
               GetBusListes(CurrentBookingBusListing.strTripCode,strFromID,strToID);
            }
            else
            {
                Toast.makeText(CurrentBookingRouteDetails.this, "Invalid Detail", Toast.LENGTH_SHORT).show();
            }

            // These views are looked up after the request is queued. onSuccess only needs
            // lvstations, which is already assigned above, so a fast reply still finds its list.
            left_arrow = (ImageView) findViewById(R.id.left_arrow);
            right_arrow = (ImageView) findViewById(R.id.right_arrow);
            left_arrow_child = (ImageView) findViewById(R.id.left_arrow_child);
            right_arrow_child = (ImageView) findViewById(R.id.right_arrow_child);
            number_text = (TextView) findViewById(R.id.number_text);
            number_text_child = (TextView) findViewById(R.id.number_text_child);
            tvfromstationname = (TextView) findViewById(R.id.tvfromstationname);
            tvtostationname = (TextView) findViewById(R.id.tvtostationname);
            txtbustype = (TextView) findViewById(R.id.txtbustype);
            tvnopassenger = (TextView) findViewById(R.id.tvnopassenger);
            edtfrom= (EditText) findViewById(R.id.edtfrom);
            edtto= (EditText) findViewById(R.id.edtto);
            btnnext= (Button) findViewById(R.id.btnnext);
            tblstations=(TableLayout)findViewById(R.id.tblstations);

            // Header texts come from static fields that CurrentBookingBusListing filled for the
            // selected bus.
            tvfromstationname.setText(CurrentBookingBusListing.strbusFromstation);
            tvtostationname.setText(CurrentBookingBusListing.strbusToStation);
            txtbustype.setText(CurrentBookingBusListing.strBusType);

            btnnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                try {
                    strAdult=number_text.getText().toString();
                    strChild=number_text_child.getText().toString();
                    CurrentBookingBusListing.strNoAdult=strAdult.toString();
                    CurrentBookingBusListing.strNoChild=strChild.toString();

                    // Counts are parsed back from the displayed counter text, so the label and the
                    // fare math always agree.
                    int adultcount = Integer.parseInt(strAdult.toString());
                    int childcount = Integer.parseInt(strChild.toString());
                    int totalcount=adultcount+childcount;
                    // A total of zero, e.g. after pressing both left arrows down to 0, stops here
                    // with a toast and no navigation.
                    if (totalcount>0) {
                        //Adult set
                        strTotalpassanger = totalcount + "";
                         // Each per-adult amount is multiplied by adultcount. For example, a total
                         // fare of "120" with 2 adults gives Alldulttotalfare 240.0 and the label
                         // "Full(2 * 120.0) ".
                         float adultbasicfare = Float.parseFloat(CurrentBookingBusListing.strAdultBaseFare);
                         float adultreservationfee = Float.parseFloat(CurrentBookingBusListing.strAdultReservationFee);
                        float adulttotalreservationfee = adultreservationfee * adultcount;
                         float adulttollfee =Float.parseFloat(CurrentBookingBusListing.strAdultTollFare);
                        float adulttotaltollfee= adulttollfee * adultcount;
                         float adultservicetax =Float.parseFloat(CurrentBookingBusListing.strAdultServiceTax);
                        float adultTotalservicetot= adultservicetax * adultcount;
                       float adulthrfee=Float.parseFloat(CurrentBookingBusListing.strAdultHRFare);
                       float adultTottalhrfee=adulthrfee * adultcount;
                       float adultdiscount=Float.parseFloat(CurrentBookingBusListing.strAdultDiscount);
                       float adultTotaldiscountfee=adultdiscount * adultcount;
                       float adultinsuance=Float.parseFloat(CurrentBookingBusListing.strAdultInsuance);
                       float adulttotalinsuance=adultinsuance * adultcount;
                       float adulttotalfare =Float.parseFloat(CurrentBookingBusListing.strAdultTotalFare);
                       float Alldulttotalfare=adulttotalfare * adultcount;
                        strAdultTotalFare = Alldulttotalfare + "";
                        strtitlwcaladult = "Full(" + adultcount + " * " + Float.parseFloat(CurrentBookingBusListing.strAdultTotalFare) + ") ";
                        strtitlecaladulttotal = Alldulttotalfare + "";

                        //childfare
                        float childaicfare =Float.parseFloat(CurrentBookingBusListing.strChildBaseFare);
                        float childbasicfare = childaicfare * childcount;
                        // Rounding is used only for the label. For example, a child base fare of
                        // 45.5 with 3 children gives childbasicfare 136.5, childcharz 46 and
                        // childcal 137, producing "Child(3*46) = 137".
                        int childcharz = Math.round(childaicfare);
                        int childcal = Math.round(childbasicfare);
                        strBasicChildCal = "Child(" + childcount + "*" + childcharz + ") = " + childcal;

                        float childtotalreservationfee =Float.parseFloat(CurrentBookingBusListing.strChildReservationFee);
                        float childtotalreservationtot= childtotalreservationfee * childcount;
                        float childtotaltollfee =Float.parseFloat(CurrentBookingBusListing.strChildTollFare);
                        float childtotaltolltot= childtotaltollfee * childcount;
                        float childtotalservicetax =Float.parseFloat(CurrentBookingBusListing.strChildServiceTax);
                        float childTotalservicetot= childtotalservicetax * childcount;
                        float childhrfee=Float.parseFloat(CurrentBookingBusListing.strChildHRFare);
                        float childTottalhrfee=childhrfee * childcount;
                        float childdiscount=Float.parseFloat(CurrentBookingBusListing.strChildDiscount);
                        float childTotaldiscountfee=childdiscount * childcount;
                        float childinsuance=Float.parseFloat(CurrentBookingBusListing.strChildInsuance);
                        float childtotalinsuance=childinsuance * childcount;
                        float childfare=Float.parseFloat(CurrentBookingBusListing.strChildFare);
                        float childtotalfare=childcount * childfare;
                        // The label uses the child total fare (strChildFare), not the child base
                        // fare used for strBasicChildCal.
                        strtitlecalchild = "Half(" + childcount + " * " + Float.parseFloat(CurrentBookingBusListing.strChildFare) + ") ";
                        strtitlecalchildtotal = childtotalfare + "";

                        strChildTotalFare = childtotalfare + "";
                        // Java evaluates + left to right, so the floats are added before the empty
                        // string turns the sum into text. For example, an adult base of 100 with 2
                        // adults plus a childbasicfare of 50 gives 200.0 + 50.0 = 250.0, stored as
                        // "250.0". childbasicfare is already multiplied by childcount.
                        strBasicFare =  adultbasicfare * adultcount + childbasicfare + "";
                        strReservationFee = adulttotalreservationfee + childtotalreservationtot + "";
                        strTollFee =adulttotaltollfee + childtotaltolltot +"";
                        strServiceTax =adultTotalservicetot + childTotalservicetot + "";
                        strHrFee =adultTottalhrfee + childTottalhrfee +"";
                        strDiscount = childTotaldiscountfee + adultTotaldiscountfee + "";
                        strInsunace = childtotalinsuance +adulttotalinsuance+ "";
                        // The grand total is built from the per-passenger total fares only, not by
                        // summing the component strings above.
                        strTotalFee = Alldulttotalfare + childtotalfare + "";
                        // The payment screen is started without finishing this one, so back
                        // returns here with the counters kept.
                        Intent intentList = new Intent(CurrentBookingRouteDetails.this, CurrentBookingPaymentDetail.class);
                        startActivity(intentList);

                    } else {
                        Toast.makeText(CurrentBookingRouteDetails.this, "Please Select At List One Passenger", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e)
                {
                    Toast.makeText(CurrentBookingRouteDetails.this, "Exception", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                }
            });

            // Lets the list scroll inside a scrolling parent. On finger down the parent is told
            // not to intercept, and on finger up it may again.
            lvstations.setOnTouchListener(new ListView.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Disallow the parent to intercept touch events.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_UP:
                            // Allow the parent to intercept touch events.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                    // Handle ListView touch events.
                    v.onTouchEvent(event);
                    // The event is passed to the list's own onTouchEvent first, so returning true
                    // still lets the list scroll and click normally.
                    return true;
                }
            });

            // Wires the increment and decrement arrows for both counters.
            addPersonsInBus();
            removePersonsInBus();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Queues the trip-details POST only when a connection is available, and sets blncheck so a
     * first failure earns one retry. Without a connection nothing is sent and no message is shown.
     * The reply comes back through onSuccess or onError of this listener.
     */
    private void GetBusListes(String strTripcode,String strFromId,String strTid) {
        try {

            if (Utils.getInstance().isInternetAvailable(this)) {
                blncheck = true;
                NetworkRequest request1 = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("GetTripDetails")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "YOUR_API_USER_NAME")
                        .addParam("APIPassword", "YOUR_API_PASSWORD")
                        .addParam("TripCode", strTripcode)
                        .addParam("FromStation", strFromId)
                        .addParam("ToStation", strTid)
                        .build();
                NetworkManager.getInstance().addToRequestQueue(request1, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as GetBusListes but leaves blncheck false. An error on this retry
     * therefore reaches onError with blncheck unset, and no further request is made.
     */
    private void ReConnectGetBusListes(String strTripcode,String strFromId,String strTid) {
        if (Utils.getInstance().isInternetAvailable(this)) {
            NetworkRequest request1 = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("GetTripDetails")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USER_NAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .addParam("TripCode", strTripcode)
                    .addParam("FromStation", strFromId)
                    .addParam("ToStation", strTid)
                    .build();
            NetworkManager.getInstance().addToRequestQueue(request1, this);
        }

    }

    /**
     * Increments have no upper bound. Each click updates the counter label and the total passenger
     * label.
     */
    public void addPersonsInBus() {
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adult++;
                displayPersons(adult);
            }});

        right_arrow_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child++;
                displayPersons_child(child);
            }});
    }

    public void removePersonsInBus() {
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards keep the counters at zero or above; the adult counter may reach 0, and
                // the next click then checks the total.
                if(adult > 0){
                    adult--;
                    displayPersons(adult);
                }}
        });
        left_arrow_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(child > 0){
                    child--;
                    displayPersons_child(child);
                }}
        });
    }

    /**
     * The parameter only sets the adult label. The total label is always recomputed from both
     * fields, so it stays correct whichever counter changed.
     */
    public void displayPersons(int valueAdult) {
        number_text.setText(String.valueOf(valueAdult));
        int adultfare=adult+child;
        tvnopassenger.setText(String.valueOf(adultfare));
    }

    public void displayPersons_child(int valueChild) {
        number_text_child.setText(String.valueOf(valueChild));
        int adultfare=adult+child;
        tvnopassenger.setText(String.valueOf(adultfare));
    }

    /**
     * Home closes the screen. Every other item is also reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

    /**
     * Armed by GetBusListes and cleared by onError before it retries, which limits the request to
     * one retry.
     */
    boolean blncheck=false;

    /**
     * Only the "GetTripDetails" tag is handled; replies with any other tag are ignored.
     */
    @Override
    public void onSuccess(String tag, String response) {
        switch (tag) {
            case "GetTripDetails":
                try {
                    // The lists are cleared first so a repeated reply replaces the stops instead
                    // of appending to them.
                    arrstationname.clear();
                    arrtime.clear();
                        // isJSONValid also accepts a single JSON object. In that case the
                        // JSONArray constructor below throws, and the catch shows the toast.
                        if (isJSONValid(response.toString())) {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobj = jsonArray.getJSONObject(i);
                                String strstationname = jsonobj.getString("StationName");
                                String strtimefromsource = jsonobj.getString("TimeFromSourceStation");
                                // Stops are numbered from 1 in reply order, e.g. "1. " followed by
                                // the trimmed name. Times are stored trimmed and unnumbered.
                                arrstationname.add((i + 1) + ". " + strstationname.toString().trim());
                                arrtime.add(strtimefromsource.toString().trim());
                            }
                            routeDetailStationAdapter = new RouteDetailStationAdapter(CurrentBookingRouteDetails.this, arrstationname, arrtime);
                            lvstations.setAdapter(routeDetailStationAdapter);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CurrentBookingRouteDetails.this, "Unable to load route details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The error is printed, and a retry is made only while blncheck is set. The trip code and
     * station IDs are re-read from preferences and CurrentBookingBusListing for that retry.
     */
    @Override
    public void onError(String tag, String errorMsg) {
        System.out.println("errorMsg=" + errorMsg);
      if(blncheck)
      {
          String strFromID = MySharedPreferences.getInstance(CurrentBookingRouteDetails.this, "GSRTC").getString("FROMID", "");
          String strToID = MySharedPreferences.getInstance(CurrentBookingRouteDetails.this, "GSRTC").getString("TOID", "");
          if (!CurrentBookingBusListing.strTripCode.equalsIgnoreCase("")) {
              blncheck = false;
              ReConnectGetBusListes(CurrentBookingBusListing.strTripCode, strFromID, strToID);
          } else {
              Toast.makeText(CurrentBookingRouteDetails.this, "Invalid Detail", Toast.LENGTH_SHORT).show();
          }
      }
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array, trying the object
     * form first. Anything else, such as plain text, returns false.
     */
    public boolean isJSONValid(String jsonInString ) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" input into day, month name, year and a 12-hour time with
     * AM/PM. The quoted 'th' is a literal, so every day number gets "th". Unparseable input
     * returns an empty string.
     */
    public String ConvertDateTimeFormat(String strDate)
    {
        String sDate = "";
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat targetFormat = new SimpleDateFormat("d'th' MMM yyyy hh:mm a");
            try {
                sDate = targetFormat.format(originalFormat.parse(strDate)).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }catch (Exception e)
        {e.printStackTrace();}
        return sDate;
    }

    /**
     * An AsyncTask: onPreExecute and onPostExecute run on the UI thread, and doInBackground runs
     * the SOAP call on a worker thread. boardingPointObj carries the result between the last two.
     */
    private class GetBusList extends AsyncTask<Void, Void, Void> {
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAllServicePickupPointsByServiceID";
        final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";
        SoapObject boardingPointObj;
        String USER = "YOUR_SOAP_USER";
        String PASSWORD = "YOUR_SOAP_PASSWORD";

        @Override
        protected void onPreExecute() {
            // Both lists are emptied, and a dialog that cannot be cancelled blocks the screen
            // until onPostExecute dismisses it.
            arrstationname.clear();
            arrtime.clear();
            pdBusList = new ProgressDialog(CurrentBookingRouteDetails.this);
            pdBusList.setMessage("Please wait...");
            pdBusList.setCancelable(false);
            pdBusList.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (Utils.getInstance().isInternetAvailable(CurrentBookingRouteDetails.this)) {
                try {
                    // The request body object is filled with fixed field values and sent as the
                    // "arg0" property.
                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    final GetAllServicePickupPointsByServiceID getAllServicePickupPointsByServiceID = new GetAllServicePickupPointsByServiceID();
                    getAllServicePickupPointsByServiceID.setCounterCode("GSGPS");
                    getAllServicePickupPointsByServiceID.setFranchiseeUser("0");
                    getAllServicePickupPointsByServiceID.setServiceID("10013");
                    getAllServicePickupPointsByServiceID.setStartPlaceID("ABD");
                    getAllServicePickupPointsByServiceID.setTotalSeats("1");
                    getAllServicePickupPointsByServiceID.setUserName("GFGPS");
                    request.addProperty("arg0", getAllServicePickupPointsByServiceID);
                    // SOAP 1.1 envelope without .NET encoding or type adornments. addMapping tells
                    // ksoap2 which Java class represents the request type in that namespace.
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = false;
                    soapEnvelope.implicitTypes = true;
                    soapEnvelope.setAddAdornments(false);
                    soapEnvelope.setOutputSoapObject(request);
                    soapEnvelope.addMapping("com.gsrtc.prws.service.bo.services", METHOD_NAME, getAllServicePickupPointsByServiceID.getClass());
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                    try {
                        List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                        // HTTP Basic authentication: the header value is "Basic " followed by the
                        // Base64 of user and password joined by a colon.
                        headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                        androidHttpTransport.call(SOAP_ACTION, soapEnvelope, headerList);
                        // The reply is handled by the runtime type of bodyIn. Only the SoapObject
                        // branch stores a result for onPostExecute; the Node and SoapFault
                        // branches only log.
                        if (soapEnvelope.bodyIn instanceof Node) {
                            Node resultNode = (Node) soapEnvelope.getResponse();
                            Log.e("", "soap result :5 " + resultNode.toString());
                        } else if (soapEnvelope.bodyIn instanceof SoapFault) {
                            SoapFault soapFault = (SoapFault) soapEnvelope.bodyIn;
                            try {
                                soapFault.getMessage();
                                Log.e("", "soapFault :1 " + soapFault.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (soapEnvelope.bodyIn instanceof SoapObject) {
                            boardingPointObj = (SoapObject) soapEnvelope.bodyIn;
                        } else if (soapEnvelope.bodyIn instanceof SoapPrimitive) {
                            SoapObject ss = (SoapObject) soapEnvelope.bodyIn;
                        }
                    } catch (Exception e) {
                        Log.e("current date", "Exception: " + e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("current date", "Exception: " + e);
                }
                // The flag records only that a connection was available when the task started, not
                // that the call succeeded.
                netConnectionBusList = true;
            } else {
                netConnectionBusList = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("current date", "onPostExecute");
            pdBusList.dismiss();
            // With no connection, a centered long toast uses the chech_internet_connection string
            // resource and the list is left empty.
            if (netConnectionBusList == false) {
                Toast t = Toast.makeText(CurrentBookingRouteDetails.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            } else {
                // Each property of the reply is read as a SoapObject with pickupPointName and
                // pickupTime properties, and their string forms go into the same parallel lists.
                for (int i = 0; i < boardingPointObj.getPropertyCount(); i++) {
                    SoapObject pointObj = (SoapObject) boardingPointObj.getProperty(i);
                    String strstationname=pointObj.getProperty("pickupPointName").toString();
                    String strtiming=pointObj.getProperty("pickupTime").toString();

                    arrstationname.add("" + strstationname);
                    arrtime.add("" + strtiming);
                }
                // A new adapter replaces the list's previous one, so the list shows exactly the
                // entries collected above.
                routeDetailStationAdapter = new RouteDetailStationAdapter(CurrentBookingRouteDetails.this, arrstationname, arrtime);
                lvstations.setAdapter(routeDetailStationAdapter);
            }
        }
    }
}
