/*
 * Shows a passenger's current bookings as a list, taken either from a server reply or from a reply
 * already held in CurrentGetTicketAuthentication.strResponce. onCreate reads the CHECKHISTORYTYPE
 * preference to pick the source. For "BaseActivity" it posts GetUserHistory by the stored user id,
 * or GetLastTransDetail by the stored email and mobile number. For "Authentication" it parses the
 * held reply at once. Server replies come back through onSuccess or onError, and each parse goes
 * through GetDataSet, which refills the shared models list that the adapter shows, while three
 * panels (tickets, no tickets, try again) are toggled to match the outcome.
 */
package com.telvolor.myapplication.currentbooking;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.CurrentBookingHistoryAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.CurrentBookingHistoryModel;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentBookingHistory extends BaseActivity  implements NetworkListener {

    /**
     * Result panels: lntickets wraps the list, lnnoteckets is shown for an empty result, and
     * lntryagain is shown after an error and reruns the load when tapped.
     */
    LinearLayout lntickets,lnnoteckets,lntryagain;
    private ListView listview_booking_cancel;
    /**
     * Holds whatever GetDataSet last returned, which is the same list object as models, so it
     * changes whenever GetDataSet runs again.
     */
    private ArrayList<CurrentBookingHistoryModel> data;
    /**
     * Reused by every GetDataSet call; it is cleared at the start of each parse rather than
     * replaced.
     */
    ArrayList<CurrentBookingHistoryModel> models = new ArrayList<>();
    /**
     * Last trimmed reply accepted by onSuccess.
     */
    String strResponce ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the content_frame from BaseActivity's layout, so this screen
        // sits inside the base frame that openDrawer works with.
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_current_booking__history, contentFrameLayout);

        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        listview_booking_cancel = (ListView) findViewById(R.id.listview_booking_cancel);
        lntickets= (LinearLayout) findViewById(R.id.lntickets);
        lnnoteckets= (LinearLayout) findViewById(R.id.lnnoteckets);
        lntryagain= (LinearLayout) findViewById(R.id.lntryagain);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView mTxtToolbarTitle=(TextView)findViewById(R.id.txt_toolbar_title);
            mTxtToolbarTitle.setText(getResources().getString(R.string.mybooking));

            ImageView mImgOpenDrawer = findViewById(R.id.btn_open_drawer);
            mImgOpenDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            // SRC_ATOP keeps the arrow's shape but paints it in the graycloud color before it
            // becomes the up indicator.
            Drawable arrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            arrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(arrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Flags and contact details here are read from the "GSRTC" preferences; an unset
        // CHECKHISTORYTYPE defaults to "", matches neither branch, and loads nothing.
        MySharedPreferences shared=MySharedPreferences.getInstance(CurrentBookingHistory.this, "GSRTC");
        String strChckHistoryType=shared.getString("CHECKHISTORYTYPE","");
        if(strChckHistoryType.equalsIgnoreCase("BaseActivity")){

            String strUId=shared.getString("USER_ID","");
            System.out.println("MM_strUID="+strUId);
            // A stored user id takes precedence over the email and mobile lookup.
            if(strUId!=null && !strUId.equalsIgnoreCase("")){

                GetLastTrnsUsetid(strUId.toString().trim());
            }
            else
            {
                // Without a user id, fall back to the last transaction of this contact
                String strTrn=shared.getString("TRNID","");
                // With no stored TRNID no request is sent and the panels stay as inflated.
                if(!strTrn.equalsIgnoreCase("")){
                    String strEmail=shared.getString("CURRENTEMAID","");
                    String strMobileNo=shared.getString("CURRENTMOBILENO","");
                    if(strEmail.equalsIgnoreCase("")){
                        // A missing email is sent as the literal text "null" in the EmailId
                        // parameter.
                        strEmail="null";
                    }
                    System.out.println("strEmail="+strEmail);
                    System.out.println("strMobileNo="+strMobileNo);
                    GetLastTrns(strEmail.toString().trim(),strMobileNo.toString().trim());


                }
            }

        }
        else if(strChckHistoryType.equalsIgnoreCase("Authentication")){

            // No network call here: the reply kept by CurrentGetTicketAuthentication is parsed
            // directly, and on success only the adapter is set, without changing panel visibility.
            data=GetDataSet(CurrentGetTicketAuthentication.strResponce);
            if(data.size()>0){

                CurrentBookingHistoryAdapter adapter = new CurrentBookingHistoryAdapter( this, data);
                listview_booking_cancel.setAdapter(adapter);
            }
            else {
                lntickets.setVisibility(View.GONE);
                lntryagain.setVisibility(View.GONE);
                lnnoteckets.setVisibility(View.VISIBLE);
            }

        }

        // Retry repeats the same source choice as onCreate, reading the preferences again; in
        // Authentication mode there is no request to repeat, so the screen is closed instead.
        lntryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySharedPreferences shared=MySharedPreferences.getInstance(CurrentBookingHistory.this, "GSRTC");
                String strChckHistoryType=shared.getString("CHECKHISTORYTYPE","");
                if(strChckHistoryType.equalsIgnoreCase("BaseActivity")){

                    String strUId=shared.getString("USER_ID","");
                    System.out.println("MM_strUID="+strUId);
                    if(strUId!=null && !strUId.equalsIgnoreCase("")){

                        GetLastTrnsUsetid(strUId.toString().trim());
                    }
                    else
                    {
                        String strTrn=shared.getString("TRNID","");
                        if(!strTrn.equalsIgnoreCase("")){
                            String strEmail=shared.getString("CURRENTEMAID","");
                            String strMobileNo=shared.getString("CURRENTMOBILENO","");
                            if(strEmail.equalsIgnoreCase("")){
                                strEmail="null";
                            }
                            System.out.println("strEmail="+strEmail);
                            System.out.println("strMobileNo="+strMobileNo);
                            GetLastTrns(strEmail.toString().trim(),strMobileNo.toString().trim());


                        }
                    }

                }
                else if(strChckHistoryType.equalsIgnoreCase("Authentication")){

                    finish();
        }
            }
        });
        listview_booking_cancel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The soft keyboard is forced hidden on every resume, not just the first show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }
    /**
     * Posts a GetLastTransDetail request keyed by email and mobile number. When no connection is
     * reported nothing is queued and no panel changes, so the screen keeps its current state. The
     * reply arrives in onSuccess or onError with the API name set here, which is the key onSuccess
     * switches on.
     */
    private void GetLastTrns(String strEmail,String strMobileNo){
        try {
            if (Utils.getInstance().isInternetAvailable(CurrentBookingHistory.this)) {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("GetLastTransDetail")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "API_USER_NAME")
                        .addParam("APIPassword", "API_PASSWORD")
                        .addParam("MobileNo",strMobileNo)
                        .addParam("EmailId",strEmail)
                        .build();

                NetworkManager.getInstance().addToRequestQueue(networkRequest, CurrentBookingHistory.this,
                        CurrentBookingHistory.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a GetUserHistory request keyed by CustomerId. As with GetLastTrns, nothing happens
     * offline, and the API name set here is what onSuccess matches on to route the reply.
     */
    private void GetLastTrnsUsetid(String strUsetid) {

        try {
            if (Utils.getInstance().isInternetAvailable(CurrentBookingHistory.this)) {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("GetUserHistory")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "API_USER_NAME")
                        .addParam("APIPassword", "API_PASSWORD")
                        .addParam("CustomerId", strUsetid)
                        .build();

                NetworkManager.getInstance().addToRequestQueue(networkRequest, CurrentBookingHistory.this,
                        CurrentBookingHistory.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow set up in onCreate.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Turns a JSON array reply into booking models. Entries whose Status is not "0200" are
     * skipped. Each kept entry has its string fields trimmed and its journey date reformatted. The
     * returned list is the shared models field, so callers see it change on the next call. A null
     * reply throws inside the try and yields an empty list.
     */
    public ArrayList<CurrentBookingHistoryModel> GetDataSet(String strResponce) {

        try{
        if(models.size()>0) {
            models.clear();
        }
            // A JSON object passes this check but makes the JSONArray constructor throw, which the
            // catch turns into an empty list.
            if(isJSONValid(strResponce.toString())) {
                JSONArray jsonArray = new JSONArray(strResponce);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only entries with status "0200" are kept; any other status is dropped
                    // without a message.
                    if (jsonObject.getString("Status").equalsIgnoreCase("0200")) {
                        String TicketNo = jsonObject.getString("TicketNo").trim();
                        String TripCode = jsonObject.getString("TripCode").trim();
                        String JourneyDate = jsonObject.getString("JourneyDate").trim();
                        // Replacing the "T" separator makes a timestamp such as
                        // 2019-03-05T14:30:00 fit the "yyyy-MM-dd HH:mm:ss" pattern
                        // ConvertDateTimeFormat expects.
                        JourneyDate = JourneyDate.replace("T", " ");
                        JourneyDate = ConvertDateTimeFormat(JourneyDate);

                        String TripId = jsonObject.getString("TripId").trim();
                        // FromStation and UserFromStation both read the UserFromStation key
                        // (likewise for the "to" station), and both are passed to the model.
                        String FromStation = jsonObject.getString("UserFromStation").trim();
                        String ToStation = jsonObject.getString("UserToStation").trim();
                        String ServiceType = jsonObject.getString("ServiceType").trim();
                        String AdultBaseFare = jsonObject.getString("AdultBaseFare").trim();
                        String AdultTollFare = jsonObject.getString("AdultTollFare").trim();
                        String AdultHRFare = jsonObject.getString("AdultHRFare").trim();
                        String AdultInsurance = jsonObject.getString("AdultInsurance").trim();
                        String AdultFare = jsonObject.getString("AdultFare").trim();
                        String ChildBaseFare = jsonObject.getString("ChildBaseFare").trim();
                        String ChildTollFare = jsonObject.getString("ChildTollFare").trim();
                        String ChildHRFare = jsonObject.getString("ChildHRFare").trim();
                        String ChildInsurance = jsonObject.getString("ChildInsurance").trim();
                        String AdultReservationFee=jsonObject.getString("AdultReservationFee").trim();
                        String ChildFare = jsonObject.getString("ChildFare").trim();
                        String NoOfAdult = jsonObject.getString("NoOfAdult").trim();
                        String NoofChild = jsonObject.getString("NoofChild").trim();
                        String AdultTotalFare = jsonObject.getString("AdultTotalFare").trim();
                        String ChildTotalFare = jsonObject.getString("ChildTotalFare").trim();
                        String ChildReservationFee=jsonObject.getString("ChildReservationFee").trim();
                        String AdultDiscount=jsonObject.getString("AdultDiscount").trim();
                        String ChildDiscount=jsonObject.getString("ChildDiscount").trim();
                        String JourneyTotalFare = jsonObject.getString("JourneyTotalFare").trim();
                        String UserFromStation=jsonObject.getString("UserFromStation").trim();
                        String UserToStation=jsonObject.getString("UserToStation").trim();

                        String TransactionId=jsonObject.getString("TransactionId").trim();
                        String TripFromStation1 =jsonObject.getString("TripFromStation1").trim();
                        String ToToStation =jsonObject.getString("ToToStation").trim();
                        String FromStationGuj =jsonObject.getString("FromStationGuj").trim();
                        String ToStationGuj=jsonObject.getString("ToStationGuj").trim();
                        String AdultServiceTax=jsonObject.getString("AdultServiceTax").trim();
                        String ChildServiceTax=jsonObject.getString("ChildServiceTax").trim();
                // The constructor arguments follow a different order from the reads above (the
                // service-tax, Gujarati station, reservation-fee and discount values come last),
                // so any new field has to be placed to match the constructor's parameter order.
                models.add(new CurrentBookingHistoryModel(TicketNo,TripCode,JourneyDate,TripId,FromStation,ToStation,ServiceType,AdultBaseFare,AdultTollFare,AdultHRFare,AdultInsurance,AdultFare,ChildBaseFare,ChildTollFare,ChildHRFare,ChildInsurance,ChildFare,NoOfAdult,NoofChild,AdultTotalFare,ChildTotalFare,JourneyTotalFare,UserFromStation,UserToStation,TransactionId,TripFromStation1,ToToStation,AdultServiceTax,ChildServiceTax,FromStationGuj,ToStationGuj,AdultReservationFee,ChildReservationFee,AdultDiscount,ChildDiscount));
                    }
                }
            }
        } catch (Exception e) {
            // One entry with a missing key or non-string value throws a JSONException here and
            // empties the whole list, so a single malformed entry shows the no-tickets panel.
            models.clear();
            e.printStackTrace();
        }
        return models;
    }
    /**
     * Returns true when the text parses as either a JSON object or a JSON array; the array attempt
     * runs only after the object parse fails.
     */
    public boolean isJSONValid(String strResponce) {
        try {
            new JSONObject(strResponce);
        } catch (JSONException ex) {
            try {
                new JSONArray(strResponce);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" into day, suffix, then short month and year; for an input
     * with day field 05, day becomes 5, followed by AppUtill.getDaySuffix(5), a space and the MMM
     * yyyy text. Unparseable input returns the empty string.
     */
    public String ConvertDateTimeFormat(String StrDateTime){

        String actualdate = "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // MMM uses the device's default locale, so the month abbreviation follows the phone's
            // language.
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM yyyy");
            try {
                Date date = inputFormat.parse(StrDateTime);
                // Formatting with "d" gives the day without a leading zero, so 05 parses to the
                // int 5 before the suffix is looked up.
                int day = Integer.parseInt(new SimpleDateFormat("d").format(date));
                actualdate = day + AppUtill.getDaySuffix(day) + " " + outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return actualdate;
    }

    /**
     * Routes replies by API name; both request types expect a JSON array and update the same list
     * and panels.
     */
    @Override
    public void onSuccess(String API, String response) {
      switch (API) {
          case "GetUserHistory":
              try {
                  System.out.println("MM_responseGETUserHistory="+response);
                  // A reply that is not JSON at all falls through this check and leaves the panels
                  // unchanged.
                  if (isJSONValid(response.toString())) {
                      strResponce=response.toString().trim();
                      // A JSON object (for example a status-only reply) is valid JSON but not a
                      // list, so it is handed to onError to show the retry panel, and the return
                      // stops further handling.
                      if (!strResponce.startsWith("[")) { onError(API, response); return; }
                      data=GetDataSet(strResponce);
                      // An empty result, including one where every entry lacked status "0200",
                      // shows the no-tickets panel instead of the list.
                      if(data.size()>0){
                          lntickets.setVisibility(View.VISIBLE);
                          lnnoteckets.setVisibility(View.GONE);
                          lntryagain.setVisibility(View.GONE);
                          CurrentBookingHistoryAdapter adapter = new CurrentBookingHistoryAdapter( this, data);
                          listview_booking_cancel.setAdapter(adapter);
                      }
                      else {
                          lntickets.setVisibility(View.GONE);
                          lntryagain.setVisibility(View.GONE);
                          lnnoteckets.setVisibility(View.VISIBLE);
                      }


                  }

              }
               catch (Exception e) {
                  e.printStackTrace();
              }

          case "GetLastTransDetail":
              try {
                  System.out.println("MM_responseTRN="+response);
                  if (isJSONValid(response.toString())) {
                      strResponce=response.toString().trim();
                      // Same array-only rule as the GetUserHistory case: any non-array reply shows
                      // the retry panel.
                      if (!strResponce.startsWith("[")) { onError(API, response); return; }
                      data=GetDataSet(strResponce);
                      // A new adapter is built on each success, over the same models list
                      // GetDataSet just refilled.
                      if(data.size()>0){
                          lntickets.setVisibility(View.VISIBLE);
                          lnnoteckets.setVisibility(View.GONE);
                          lntryagain.setVisibility(View.GONE);

                          CurrentBookingHistoryAdapter adapter = new CurrentBookingHistoryAdapter( this, data);
                          listview_booking_cancel.setAdapter(adapter);
                      }
                      else {
                          lntickets.setVisibility(View.GONE);
                          lntryagain.setVisibility(View.GONE);
                          lnnoteckets.setVisibility(View.VISIBLE);
                      }


                  }

              } catch (Exception e) {
                  e.printStackTrace();
              }
      }

    }

    @Override
    public void onError(String API, String response) {
        // Also called from onSuccess for non-array replies; it hides both the list and the
        // no-tickets panel so that only the retry panel is visible.
        Toast.makeText(this,"Try Again",Toast.LENGTH_SHORT).show();
        lntickets.setVisibility(View.GONE);
        lnnoteckets.setVisibility(View.GONE);
        lntryagain.setVisibility(View.VISIBLE);
    }
}
