/*
 * Fetches the signed-in user's past bookings from a remote API and lists them. onCreate reads the
 * stored mobile number and sends a POST through NetworkManager, with this activity as the
 * NetworkListener. onSuccess checks the reply for bare status codes and otherwise parses it as a
 * JSON array. It keeps only entries whose Status is "0200", turning each one into a
 * BookingHistoryModel for BookingHistoryAdapter. Back navigation always returns to SelectTrip with
 * the activity stack cleared above it.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.BookingHistoryAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.BookingHistoryModel;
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
import org.json.JSONObject;

public class BookingList extends BaseActivity implements NetworkListener {
    private ListView listview_booking_history;
    /**
     * Rebuilt from scratch on each successful response, so stale rows never carry over between
     * requests.
     */
    private ArrayList<BookingHistoryModel> bookingHistoryModels;
    /**
     * Loaded from shared preferences in onCreate; both default to an empty string when no user
     * data is stored.
     */
    String passengerEmail, passengerMobileNumber;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout layout = (FrameLayout) findViewById(R.id.content_frame);
        // The history layout is inflated into the base activity's content_frame, so the drawer and
        // toolbar from BaseActivity stay around it.
        getLayoutInflater().inflate(R.layout.activity_booking_history, layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // Looked up before the action-bar check so the list exists even if no support action bar
        // is available.
        listview_booking_history = (ListView) findViewById(R.id.listview_booking_history);

        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Booking History");
            ImageView btnOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable arrowDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            arrowDrawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



        listview_booking_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Both values come from the "GSRTC" preferences file; missing keys give "" and the request
        // is still sent.
        passengerEmail = MySharedPreferences.getInstance(this, "GSRTC").getString("USER_EMAIL", "");
        passengerMobileNumber = MySharedPreferences.getInstance(this, "GSRTC").getString("USER_MOBILE_NO", "");

        GetHistoryDetails("fgfg", passengerMobileNumber, "user@mail.example");
    }


    /**
     * Only the mob argument goes into the request; userId and email are not sent. The request is
     * queued only when a connection is available. The reply then arrives in onSuccess or onError,
     * tagged with the api name "GetLastTransDetailAdvance".
     */
    private void GetHistoryDetails(String userId, String mob, String email) {
        if (Utils.getInstance().isInternetAvailable(BookingList.this)) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("GetLastTransDetailAdvance")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "<API_USER_NAME>")
                    .addParam("APIPassword", "<API_PASSWORD>")
                    .addParam("MobileNo", mob)
                    .build();
            // The api name given to the builder is what onSuccess switches on, so the two strings
            // must stay identical.
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, BookingList.this);
        } else {
            Toast toast = Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    private void getTicketBookHistory() {
        if (Utils.getInstance().isInternetAvailable(BookingList.this)) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("GetLastTransDetailAdvance")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "<API_USER_NAME>")
                    .addParam("APIPassword", "<API_PASSWORD>")
                    .addParam("MobileNo", passengerMobileNumber)
                    .addParam("EmailId", passengerEmail)
                    .build();
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, BookingList.this);
        } else {
            Toast toast = Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on each resume so the keyboard does not pop up when returning to the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through the overridden onBackPressed; every other item is reported as handled
        // without passing it to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return true;
        }
    }

    /**
     * Always opens SelectTrip instead of popping the stack. FLAG_ACTIVITY_CLEAR_TOP removes any
     * activities above an existing SelectTrip, and finish drops this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(BookingList.this, SelectTrip.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Only the "GetLastTransDetailAdvance" api is handled; responses tagged with any other name
     * are ignored.
     */
    @Override
    public void onSuccess(String api, String result) {

        switch (api) {
            case "GetLastTransDetailAdvance":
                if (!TextUtils.isEmpty(result)) {
                    System.out.println("API : " + api + "response booking history : " + result);

                    // A bare status code arrives as a quoted JSON string such as "\"0203\"", so
                    // the comparison includes the quote characters. Any other text is treated as a
                    // JSON array of bookings.
                    if (TextUtils.equals("\"0203\"", result)) {
                        Toast.makeText(BookingList.this, "Authentication failed", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0500\"", result)) {
                        Toast.makeText(BookingList.this, "Error occurred", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new list is created before parsing, so a reply with no valid entries
                        // produces an empty adapter rather than keeping old rows.
                        bookingHistoryModels = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The per-item try skips an entry that lacks any required key,
                                // where getString throws, while the rest of the array is still
                                // processed.
                                try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Entries whose Status is anything other than "0200" (compared
                                // case-insensitively) are left out of the list.
                                if (jsonObject.getString("Status").equalsIgnoreCase("0200")) {

                                    String JourneyId = jsonObject.getString("JourneyId").trim();
                                    String PnrNumber = jsonObject.getString("PnrNumber").trim();
                                    String ValidationCode = jsonObject.getString("ValidationCode").trim();
                                    String UserId = jsonObject.getString("UserId").trim();
                                    // The server timestamp uses a 'T' between date and time.
                                    // Replacing it with a space makes the string match the
                                    // "yyyy-MM-dd HH:mm:ss" pattern in ConvertDateTimeFormat.
                                    String JourneyDate = ConvertDateTimeFormat(jsonObject.getString("JourneyDate").trim().replace("T", " "));
                                    String ServiceType = jsonObject.getString("ServiceType").trim();
                                    String BordingPoint = jsonObject.getString("BordingPoint").trim();
                                    String DropOffPoint = jsonObject.getString("DropOffPoint").trim();
                                    String AdultBaseFare = jsonObject.getString("AdultBaseFare").trim();
                                    String AdultTollFare = jsonObject.getString("AdultTollFare").trim();
                                    String AdultHRFare = jsonObject.getString("AdultHRFare").trim();
                                    String AdultInsurance = jsonObject.getString("AdultInsurance").trim();
                                    String AdultFare = jsonObject.getString("AdultFare").trim();
                                    String ChildBaseFare = jsonObject.getString("ChildBaseFare").trim();
                                    String ChildTollFare = jsonObject.getString("ChildTollFare").trim();
                                    String ChildHRFare = jsonObject.getString("ChildHRFare").trim();
                                    String ChildInsurance = jsonObject.getString("ChildInsurance").trim();
                                    String ChildFare = jsonObject.getString("ChildFare").trim();
                                    String NoOfAdult = jsonObject.getString("NoOfAdult").trim();
                                    String NoOfChild = jsonObject.getString("NoOfChild").trim();
                                    String AdultTotalFare = jsonObject.getString("AdultTotalFare").trim();
                                    String ChildTotalFare = jsonObject.getString("ChildTotalFare").trim();
                                    String JourneyTotalFare = jsonObject.getString("JourneyTotalFare").trim();
                                    String EmailId = jsonObject.getString("EmailId").trim();
                                    String MobileNo = jsonObject.getString("MobileNo").trim();
                                    String JourneyPeople = jsonObject.getString("JourneyPeople").trim();
                                    String TripCode = jsonObject.getString("TripCode").trim();
                                    String FromStationName = jsonObject.getString("FromStationName").trim();
                                    String ToStationName = jsonObject.getString("ToStationName").trim();


                                    // Argument order must match the BookingHistoryModel
                                    // constructor exactly, because all values are Strings and a
                                    // swap would not be caught at compile time.
                                    BookingHistoryModel bookingHistoryModel = new BookingHistoryModel(JourneyId, PnrNumber, ValidationCode, UserId, JourneyDate,
                                            ServiceType, BordingPoint, DropOffPoint, FromStationName, ToStationName, AdultBaseFare, AdultTollFare, AdultHRFare, AdultInsurance, AdultFare,
                                            ChildBaseFare, ChildTollFare, ChildHRFare, ChildInsurance, ChildFare, NoOfAdult, NoOfChild, AdultTotalFare, ChildTotalFare, JourneyTotalFare,
                                            EmailId, MobileNo, JourneyPeople);

                                    bookingHistoryModels.add(bookingHistoryModel);
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The adapter is set even when no entries passed the status check, so
                            // the list then shows empty.
                            BookingHistoryAdapter bookingHistoryAdapter = new BookingHistoryAdapter(this, bookingHistoryModels);
                            listview_booking_history.setAdapter(bookingHistoryAdapter);

                        } catch (Exception e) {
                            // Reached when the reply is not a valid JSON array; the user sees a
                            // generic toast and the list is left as it was.
                            e.printStackTrace();
                            Toast.makeText(BookingList.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();

                        }
                    }

                } else {
                    // An empty or null reply body is treated the same as a network failure.
                    Toast.makeText(BookingList.this, "Server not responding.", Toast.LENGTH_SHORT).show();
                }
                break;



        }


    }

    @Override
    public void onError(String api, String errorMsg) {
        System.out.println("API : " + api + " errorMsg : " + errorMsg);
        // The error text is printed to standard output only; the user always sees the same generic
        // message.
        Toast.makeText(BookingList.this, "Server not responding.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into the day number, the suffix from AppUtill.getDaySuffix,
     * a space and "MMM yyyy". parse reads from the start of the string, so any text after the
     * seconds is ignored. Input that does not match returns an empty string instead of throwing.
     */
    public String ConvertDateTimeFormat(String jsondate) {
        String DateFormat = "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sm = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat dayFormat = new SimpleDateFormat("d");

            try {
                Date date = originalFormat.parse(jsondate);
                String day = dayFormat.format(date);
                // The day is formatted with "d", which has no leading zero, so Integer.parseInt
                // always receives a plain number from 1 to 31.
                DateFormat = day + AppUtill.getDaySuffix(Integer.parseInt(day)) + " " + sm.format(date);
            } catch (ParseException e) {

                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Stays "" whenever parsing fails, so the caller stores an empty journey date instead of
        // the raw server value.
        return DateFormat;
    }

}
