/*
 * Shows the bus services for the route, date and passenger details stored in shared preferences,
 * fetched through a SOAP call that runs on a background task. onCreate sets up the toolbar, the
 * three sort headers and the row tap handler, stores the passenger counts and a reformatted
 * journey date, then starts GetBusList. GetBusList's onPostExecute either shows a retry dialog or
 * passes the response to parseBusListData, which fills busLists and the adapter. busLists holds
 * the full fetched set, while shownBusLists is what the sort headers reorder: it is the same
 * object as busLists until the filter screen returns, after which filterByPrice points it at a
 * filtered copy. Tapping a row copies that service's details into preferences and opens the seat
 * selection screen.
 */
package com.telvolor.myapplication.activites;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.BusListAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.BusList;
import com.telvolor.myapplication.model.GetAvailableServices;
import com.telvolor.myapplication.model.GetFromLoc;
import com.telvolor.myapplication.model.GetWSUser;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Node;

public class BusListing extends  BaseActivity{

    private TextView rupee_symbol,number_text;
    private ImageView left_arrow, right_arrow,btn_filter,btn_open_drawer;
    private LinearLayout ll_price, ll_time, ll_type,recordNotFoundLayout;
    private TextView txt_price, txt_time, txt_type;
    private ListView listView;
    /**
     * Rebuilt on every sort, filter and fetch rather than updated in place, so it wraps whichever
     * list is currently displayed.
     */
    BusListAdapter adapter;
    /**
     * Created in each onPreExecute and dismissed in onPostExecute, so each fetch has its own
     * dialog.
     */
    ProgressDialog pdBusList;
    /**
     * Set by doInBackground: true once a request was attempted with a connection, false when Utils
     * reported none. onPostExecute reads it on the UI thread to decide whether to show the
     * internet dialog.
     */
    Boolean netConnectionBusList = false;
    /**
     * Set true on a SOAP fault or any exception during the call, and cleared in onPreExecute so a
     * retry does not inherit the previous failure.
     */
    Boolean noDataBusList = false;
    /**
     * Full set of services from the latest parse. It is cleared and refilled in place, so the
     * reference never changes, and filterByPrice always filters from it.
     */
    ArrayList<BusList> busLists = new ArrayList<>();
    /**
     * The list the sort headers reorder in place. It starts as the same object as busLists, so
     * sorting it also reorders busLists; after a filter it points at the filtered copy until
     * parseBusListData resets it.
     */
    ArrayList<BusList> shownBusLists = busLists;
    /**
     * Derived in onCreate from NO_OF_PASSENGERS: the whole count goes to one of the two, depending
     * on SINGLE_LADY.
     */
    int maleCount,femaleCount;
    /**
     * Read in onCreate and only logged there; the background request reads its own inputs from
     * preferences.
     */
    String startPlaceId,endPlaceId,journeyDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class never calls setContentView, so content_frame comes from the layout set by
        // super.onCreate, and the screen's own layout is inflated into that frame.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_bus_listing, contentFrameLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);



        number_text=(TextView)findViewById(R.id.number_text);

        left_arrow=(ImageView)findViewById(R.id.left_arrow);
        right_arrow=(ImageView)findViewById(R.id.right_arrow);
        ll_price=(LinearLayout)findViewById(R.id.ll_price);
        ll_time=(LinearLayout)findViewById(R.id.ll_time);
        ll_type=(LinearLayout)findViewById(R.id.ll_type);
        listView=(ListView)findViewById(R.id.listView);

        txt_price=(TextView)findViewById(R.id.txt_price);
        txt_time=(TextView)findViewById(R.id.txt_time);
        txt_type=(TextView)findViewById(R.id.txt_type);



        recordNotFoundLayout=(LinearLayout)findViewById(R.id.recordNotFoundLayout);

        rupee_symbol=(TextView)findViewById(R.id.rupee_symbol);

        //set font family for the rupee symbol shown with the bus price
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        rupee_symbol .setTypeface(typeFace);
        // The text is a single backtick, which the asset typeface set above renders as the
        // currency sign.
        rupee_symbol .setText("`");


        // The title, the filter button, the drawer button and the back arrow are all wired only
        // when an action bar exists.
        if (getSupportActionBar() != null) {
            TextView textView = (TextView) findViewById(R.id.txt_toolbar_title);
            textView.setTextSize(18);
            // The title is built from the stored place names: FROM_PLACE_NAME "A" and
            // TO_PLACE_NAME "B" give "A to B", and missing names leave empty sides around " to ".
            String route = MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_NAME", "") + " to " + MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_NAME", "");
            System.out.println("MMM_tool_text=" + route);
            textView.setText(route);

            btn_filter=(ImageView)findViewById(R.id.btn_filter);

            //for side menu button on toolbar
            btn_open_drawer=(ImageView)findViewById(R.id.btn_open_drawer);

            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            btn_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The filter screen opens only when services were fetched. It receives the
                    // full busLists as a Serializable extra, not the currently shown subset, and
                    // its reply arrives under request code 111 in onActivityResult.
                    if(busLists.size()>0) {
                        Intent intent = new Intent(BusListing.this, Filter.class);
                        intent.putExtra("details", busLists);
                        startActivityForResult(intent, 111);
                    }
                }
            });

            Drawable drawable= ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // SRC_ATOP recolours the arrow's opaque pixels to graycloud while keeping its shape.
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The tag holds this header's sort state: "notClicked" means the next tap sorts ascending
        // by fare, "clicked" means descending. Each header keeps its own tag, so tapping another
        // header does not reset this one.
        ll_price.setTag("notClicked");

        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped header turns red and the other two grey, so only one header looks
                // active at a time.
                txt_price.setTextColor(getResources().getColor(R.color.red));
                txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_red, 0);

                rupee_symbol.setTextColor(getResources().getColor(R.color.red));


                txt_time.setTextColor(getResources().getColor(R.color.grey));
                txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_gray, 0, 0, 0);

                txt_type.setTextColor(getResources().getColor(R.color.grey));
                txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_gray, 0, 0, 0);
                // The guard checks busLists, but the sort is applied in place to shownBusLists, so
                // a filtered view stays filtered and is only reordered.
                if(busLists.size()>0) {
                    // Trace: the first tap sees "notClicked", sets "clicked" and sorts ascending;
                    // the second tap sorts descending and sets the tag back to "notClicked".
                    if (TextUtils.equals(ll_price.getTag().toString(), "notClicked")) {
                        ll_price.setTag("clicked");
                        Collections.sort(shownBusLists, BusList.BusSeatFareAscendingComparator);
                        // A new adapter is set instead of only notifying, so the list is rebound
                        // to shownBusLists even if the old adapter wrapped a different list.
                        adapter = new BusListAdapter(BusListing.this, shownBusLists);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (TextUtils.equals(ll_price.getTag().toString(), "clicked")) {
                        ll_price.setTag("notClicked");
                        Collections.sort(shownBusLists, BusList.BusSeatFareDescendingComparator);
                        adapter = new BusListAdapter(BusListing.this, shownBusLists);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Same two-state toggle as the price header, using "timeNotClicked" and "timeClicked" with
        // the departure time comparators.
        ll_time.setTag("timeNotClicked");

        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_time.setTextColor(getResources().getColor(R.color.red));
                txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_red, 0, 0, 0);

                txt_price.setTextColor(getResources().getColor(R.color.grey));
                txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_gray, 0);
                rupee_symbol.setTextColor(getResources().getColor(R.color.grey));

                txt_type.setTextColor(getResources().getColor(R.color.grey));
                txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_gray, 0, 0, 0);

                if(busLists.size()>0) {
                    if (TextUtils.equals(ll_time.getTag().toString(), "timeNotClicked")) {
                        ll_time.setTag("timeClicked");
                        Collections.sort(shownBusLists, BusList.BusDepartureTimeAscendingComparator);
                        adapter = new BusListAdapter(BusListing.this, shownBusLists);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (TextUtils.equals(ll_time.getTag().toString(), "timeClicked")) {
                        ll_time.setTag("timeNotClicked");
                        Collections.sort(shownBusLists, BusList.BusDepartureTimeDescendingComparator);
                        adapter = new BusListAdapter(BusListing.this, shownBusLists);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Same toggle for bus type, using "typeNotClicked" and "typeClicked" with the type
        // comparators.
        ll_type.setTag("typeNotClicked");

        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_type.setTextColor(getResources().getColor(R.color.red));
                txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_red, 0, 0, 0);

                txt_time.setTextColor(getResources().getColor(R.color.grey));
                txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_gray, 0, 0, 0);

                txt_price.setTextColor(getResources().getColor(R.color.grey));
                txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_gray, 0);
                rupee_symbol.setTextColor(getResources().getColor(R.color.grey));

                if(busLists.size()>0) {
                    if (TextUtils.equals(ll_type.getTag().toString(), "typeNotClicked")) {
                        ll_type.setTag("typeClicked");
                        Collections.sort(shownBusLists, BusList.BusTypeAscendingComparator);
                        adapter = new BusListAdapter(BusListing.this, shownBusLists);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (TextUtils.equals(ll_type.getTag().toString(), "typeClicked")) {
                        ll_type.setTag("typeNotClicked");
                        Collections.sort(shownBusLists, BusList.BusTypeDescendingComparator);
                        adapter = new BusListAdapter(BusListing.this, shownBusLists);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The BusList comes from the bound adapter, so the tapped position refers to
                    // the list as currently sorted or filtered.
                    BusList listItem=(BusList) parent.getItemAtPosition(position);

                    // Each field of the chosen service is written under the same preferences name
                    // used throughout this screen, and commit runs before SelectYourSeats starts.
                    MySharedPreferences preferences = MySharedPreferences.getInstance(BusListing.this, "GSRTC");

                    preferences.putString("SERVICE_ID", listItem.getServiceID());

                    preferences.putString("CLASS_ID", listItem.getClassID());

                    preferences.putString("CLASS_DESC", listItem.getClassName());

                    preferences.putString("CLASS_LAYOUT_ID", listItem.getClassLayoutID());

                    preferences.putString("AVAILABLE_SEAT", listItem.getSeatsAvailable());

                    preferences.putString("JOURNEY_HOUR", listItem.getJourneyHours());

                    preferences.putString("DEPARTURE_TIME", listItem.getDepartureTime());

                    preferences.putString("ROUGHT_NUMBER", listItem.getRouteNo());

                    preferences.putString("CORPORATION_CODE", listItem.getCorpCode());

                    // The status is reset to an empty string for each newly chosen service.
                    preferences.putString("STATUS_OF_THE_SERVICE", "");

                    preferences.putString("ADULT_PER_SEAT_FARE", listItem.getAdultFare());


                    // The stored place names are overwritten with the chosen service's origin and
                    // destination values.
                    preferences.putString("FROM_PLACE_NAME", listItem.getOrigin());

                    preferences.putString("TO_PLACE_NAME", listItem.getDestination());
                    preferences.putString("JORNEY_DATE", listItem.getJourneyDate());
                    preferences.putString("SELECTED_TRIP_CODE", listItem.getTripCode());

                    preferences.putString("STU_ID", listItem.getStuID());

                    preferences.commit();

                    // Logs only the part of the service ID before its first comma; the full ID is
                    // what gets stored.
                    System.out.println("MM_ServiceID=" + listItem.getServiceID().split(",")[0]);

                    Intent intent = new Intent(BusListing.this, SelectYourSeats.class);
                    startActivity(intent);
            }
        });

        // BOOKING_START_DATE is stored in the long form "dd MMMM yyyy, EEEE" (day, full month
        // name, year, weekday) and is converted to "dd/MM/yyyy" below. Locale.US fixes the month
        // and weekday names to English for parsing.
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        SimpleDateFormat givenDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // With SINGLE_LADY set to "Yes", all passengers count as female; otherwise all count as
        // male. For example, NO_OF_PASSENGERS "3" gives female 3, male 0 in the first case and
        // male 3, female 0 in the second. Integer.valueOf throws NumberFormatException if that
        // preference is empty or not a number.
        if (TextUtils.equals(MySharedPreferences.getInstance(this, "GSRTC").getString("SINGLE_LADY", ""), "Yes")) {
            // Both counts are zeroed first so that the unused one is stored as "0".
            femaleCount = maleCount = 0;
            femaleCount = Integer.valueOf(MySharedPreferences.getInstance(this, "GSRTC").getString("NO_OF_PASSENGERS", ""));

            MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
            preferences.putString("MALE_PASSENGER_COUNT",String.valueOf(maleCount));
            preferences.putString("FEMALE_PASSENGER_COUNT", String.valueOf(femaleCount));
            preferences.commit();
            System.out.println("femaleCount : " + femaleCount);
        } else {
            femaleCount = maleCount = 0;
            maleCount = Integer.valueOf(MySharedPreferences.getInstance(this, "GSRTC").getString("NO_OF_PASSENGERS", ""));
            MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
            preferences.putString("MALE_PASSENGER_COUNT",String.valueOf(maleCount));
            preferences.putString("FEMALE_PASSENGER_COUNT", String.valueOf(femaleCount));
            preferences.commit();

            System.out.println("maleCount : " + maleCount);
        }

        endPlaceId = MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", "");


        try {
            // If the stored date is missing or not in the long form, parse throws ParseException,
            // journeyDate stays null and BOOKING_START_DATE_NEW is not written.
            journeyDate = givenDateFormat.format(currentDateFormat.parse(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE", "").toString()));
            MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
            preferences.putString("BOOKING_START_DATE_NEW", journeyDate);
            preferences.commit();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        startPlaceId = MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", "");

        Log.i("", "femaleCount : " + femaleCount + " maleCount : " + maleCount + " endPlaceId : " + endPlaceId + " journeyDate : " + journeyDate + " startPlaceId : " + startPlaceId);
        // The fetch starts last, after all views and listeners are wired, so onPostExecute can
        // fill the list or show a dialog.
        new GetBusList().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the keyboard stays hidden when returning from the filter or
        // seat screens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // Only the up arrow acts, closing this screen; returning true below marks every menu
            // selection as handled.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Reciever code for filter activity
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {

                // All five extras arrive as strings. filterByPrice converts the price and time
                // bounds with Integer.valueOf, so each must be an integer string, and the bus type
                // is passed last, after the time bounds.
                String result = data.getStringExtra("priceMinValue");
                String result1 = data.getStringExtra("priceMaxValue");
                String result2 =data.getStringExtra("busType");
                String result3 =data.getStringExtra("timeMinValue");
                String result4 =data.getStringExtra("timeMaxValue");
                filterByPrice(result,result1,result3,result4,result2);

            }
            // A cancelled filter leaves the shown list and its order unchanged.
            if (resultCode == RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }
    }

    private void filterByPrice(String minPrice,String maxPrice,String minTime,String maxTime,String busType){

        // A fresh list is built from the full busLists each time, so a new filter replaces the
        // previous one rather than narrowing it.
        ArrayList<BusList> busLists2=new ArrayList<>();
        for(int i=0;i<busLists.size();i++){
            // Fares must be integer strings; a value such as "120.50" makes parseInt throw.
            int seatFare=Integer.parseInt(busLists.get(i).getAdultFare());
            // Only the hour of the departure time is compared: "14:30" splits into "14" and "30",
            // and hour 14 passes when minTime <= 14 <= maxTime, with both ends inclusive.
            String[] schedule=busLists.get(i).getDepartureTime().split("\\:");
            int time=Integer.parseInt(schedule[0].toString());
            String busType1=busLists.get(i).getClassName();

          System.out.println("get time : "+time+" minTime : "+minTime+" maxTime : "+maxTime);

            // Type "All" skips the class check. Any other value must match getClassName ignoring
            // case, so "sleeper" keeps a service whose class is "Sleeper". The price bounds are
            // inclusive as well.
            if (TextUtils.equals(busType, "All")) {
                if (seatFare >= Integer.valueOf(minPrice) && seatFare <= Integer.valueOf(maxPrice)) {
                    if (time >= Integer.valueOf(minTime) && time <= Integer.valueOf(maxTime)) {
                        busLists2.add(busLists.get(i));
                    }
                }
            }else if(seatFare>=Integer.valueOf(minPrice)&&seatFare<=Integer.valueOf(maxPrice)){
                if(time>=Integer.valueOf(minTime)&&time<=Integer.valueOf(maxTime)) {
                    if (busType1.equalsIgnoreCase(busType)) {
                        busLists2.add(busLists.get(i));
                    }
                }
            }

        }
        // The filtered list becomes shownBusLists, so later header sorts reorder it instead of
        // busLists. An empty result shows an empty list, and the not-found layout is not shown.
        adapter = new BusListAdapter(BusListing.this, busLists2);
        shownBusLists = busLists2;
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the custom two-button dialog used for both connectivity and server errors. Retry
     * dismisses it and starts a new GetBusList; cancel dismisses it and closes the screen.
     */
    public void showAlertDialogFail(String title,String messageContent){

        final AlertDialog.Builder builder=new AlertDialog.Builder(BusListing.this);
        LayoutInflater layoutInflater=getLayoutInflater();
        final View dialogView=layoutInflater.inflate(R.layout.dialog_bus_listing,null);
        builder.setView(dialogView);

        Button btnTryAgain=(Button)dialogView.findViewById(R.id.ok_try_again_btn);
        Button btnCancel=(Button)dialogView.findViewById(R.id.cancelBtn);
        TextView messageTxt=(TextView)dialogView.findViewById(R.id.txt_fail_message);
        TextView titleTxt=(TextView)dialogView.findViewById(R.id.dialogHeaderTxt);
        messageTxt.setText(messageContent);
        titleTxt.setText(title);

        // The dialog is created before the listeners are set so that both handlers can dismiss
        // this exact instance.
        final AlertDialog alertDialog=builder.create();


        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // A new task is needed for each run. Its onPreExecute clears noDataBusList and
                // shows a fresh progress dialog.
                new GetBusList().execute();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Clears busLists and only logs the name and value of each top-level property; it does not
     * refill the list or touch the adapter.
     */
    private void parseBusListl(SoapObject response) {


        if (busLists.size() > 0) {
            busLists.clear();
        }

        for(int i = 0; i< response.getPropertyCount(); i++) {
            PropertyInfo propertyInfo = new PropertyInfo();

            response.getPropertyInfo(i, propertyInfo);

            Log.i("", "MM name : "+propertyInfo.getName()+" : value : "+propertyInfo.getValue());
        }
    }

    /**
     * Fills busLists from the container returned by the service: each child property is one
     * service, and its named fields become one BusList.
     */
    private void parseBusListData(SoapObject response_Object) {
        // Resets shownBusLists to the full list, so sorts after a new fetch act on fresh data
        // rather than on an old filtered copy.
        shownBusLists = busLists;

        if (busLists.size() > 0) {
            busLists.clear();
        }

        // doInBackground sets a null container for an empty or non-object response. That case
        // shows the not-found layout, and the cleared busLists leaves nothing for the sort headers
        // to act on.
        if(response_Object==null){
            recordNotFoundLayout.setVisibility(View.VISIBLE);

        }else{
            recordNotFoundLayout.setVisibility(View.GONE);


            for(int i=0;i<response_Object.getPropertyCount();i++){
                // Each child is cast to SoapObject, and each field is read by property name and
                // converted with toString.
                SoapObject soapObject=(SoapObject)response_Object.getProperty(i);

                String fare = soapObject.getProperty("fare").toString();
                String arrivalDate = soapObject.getProperty("arrivalDate").toString();
                String arrivalTime = soapObject.getProperty("arrivalTime").toString();
                String classID = soapObject.getProperty("classID").toString();
                String corpCode = soapObject.getProperty("corpCode").toString();
                String departureTime = soapObject.getProperty("departureTime").toString();
                String destination = soapObject.getProperty("destination").toString();
                String journeyDate = soapObject.getProperty("journeyDate").toString();
                String journeyHours = soapObject.getProperty("journeyHours").toString();
                String origin = soapObject.getProperty("origin").toString();
                String routeNo = soapObject.getProperty("routeNo").toString();
                String serviceID = soapObject.getProperty("serviceID").toString();
                String startPoint = soapObject.getProperty("startPoint").toString();
                String tripCode = soapObject.getProperty("tripCode").toString();
                String viaPlaces = soapObject.getProperty("viaPlaces").toString();
                String classLayoutID = soapObject.getProperty("classLayoutID").toString();
                String className = soapObject.getProperty("className").toString();
                String seatsAvailable = soapObject.getProperty("seatsAvailable").toString();
                String stuID = soapObject.getProperty("stuID").toString();

                // This response form carries a single fare and lacks several fields, so those
                // constructor slots get the literal "NA". The fare goes in the first position, the
                // same one parseBusList fills with adultFare, and sorting, filtering and the
                // min/max fare all read that slot.
                BusList busList =new BusList(fare,"NA",arrivalDate,arrivalTime,"NA",classID,corpCode,departureTime,destination,"NA","NA",journeyDate,journeyHours,"NA",origin,routeNo,"NA",serviceID,"NA",startPoint,"NA",tripCode,viaPlaces,classLayoutID,className,seatsAvailable,stuID);
                busLists.add(busList);
            }
            MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
            // Stores the cheapest and dearest adult fare: fares "120", "95" and "210" store "95"
            // and "210". Both helpers read the first entry to start, so at least one service must
            // have been parsed.
            preferences.putString("MIN_SEAT_FARE", String.valueOf(getMinValue(busLists)).trim());
            preferences.putString("MAX_SEAT_FARE", String.valueOf(getMaxValue(busLists)).trim());
            preferences.commit();
            // The adapter is bound to busLists itself, which matches shownBusLists after the reset
            // above.
            adapter = new BusListAdapter(BusListing.this,busLists);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Same parse as parseBusListData for a response delivered as a Vector of service objects,
     * reading the fuller field set, including child fare, distance and stop-booking time. Unlike
     * parseBusListData, it leaves shownBusLists as it was.
     */
    private void parseBusList(Vector response_Vector) {

        if (busLists.size() > 0) {
            busLists.clear();
        }

        if(response_Vector==null){
            recordNotFoundLayout.setVisibility(View.VISIBLE);

        }else{
            recordNotFoundLayout.setVisibility(View.GONE);


            for(int i=0;i<response_Vector.size();i++){
                SoapObject soapObject=(SoapObject)response_Vector.get(i);

                String adultFare = soapObject.getProperty("adultFare").toString();
                String advanceOrCurrentBooking = soapObject.getProperty("advanceOrCurrentBooking").toString();
                String arrivalDate = soapObject.getProperty("arrivalDate").toString();
                String arrivalTime = soapObject.getProperty("arrivalTime").toString();
                String childFare = soapObject.getProperty("childFare").toString();
                String classID = soapObject.getProperty("classID").toString();
                String corpCode = soapObject.getProperty("corpCode").toString();
                String departureTime = soapObject.getProperty("departureTime").toString();
                String destination = soapObject.getProperty("destination").toString();
                String distance = soapObject.getProperty("distance").toString();
                String endPlaceID = soapObject.getProperty("endPlaceID").toString();
                String journeyDate = soapObject.getProperty("journeyDate").toString();
                String journeyHours = soapObject.getProperty("journeyHours").toString();
                String noOfSeats = soapObject.getProperty("noOfSeats").toString();
                String origin = soapObject.getProperty("origin").toString();
                String routeNo = soapObject.getProperty("routeNo").toString();
                String serviceClass = soapObject.getProperty("serviceClass").toString();
                String serviceID = soapObject.getProperty("serviceID").toString();
                String startPlaceID = soapObject.getProperty("startPlaceID").toString();
                String startPoint = soapObject.getProperty("startPoint").toString();
                String stopBookingTime = soapObject.getProperty("stopBookingTime").toString();
                String tripCode = soapObject.getProperty("tripCode").toString();
                String viaPlaces = soapObject.getProperty("viaPlaces").toString();
                String classLayoutID = soapObject.getProperty("classLayoutID").toString();
                String className = soapObject.getProperty("className").toString();
                String seatsAvailable = soapObject.getProperty("seatsAvailable").toString();
                String stuID = soapObject.getProperty("stuID").toString();

                // The argument order follows the reads above and must match the BusList
                // constructor's parameter order; all arguments are strings, so a swap would still
                // compile.
                BusList busList =new BusList(adultFare,advanceOrCurrentBooking,arrivalDate,arrivalTime,childFare,classID,corpCode,departureTime,destination,distance,endPlaceID,journeyDate,journeyHours,noOfSeats,origin,routeNo,serviceClass,serviceID,startPlaceID,startPoint,stopBookingTime,tripCode,viaPlaces,classLayoutID,className,seatsAvailable,stuID);
                busLists.add(busList);
            }
            MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
            preferences.putString("MIN_SEAT_FARE", String.valueOf(getMinValue(busLists)).trim());
            preferences.putString("MAX_SEAT_FARE", String.valueOf(getMaxValue(busLists)).trim());
            preferences.commit();
            adapter = new BusListAdapter(BusListing.this,busLists);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Scans every fare, starting from the first, so the list must hold at least one item and each
     * fare must be an integer string. For "120", "95" and "210", the minimum starts at 120, drops
     * to 95 and stays there.
     */
    public static int getMinValue(ArrayList<BusList> list) {

        int minValue = Integer.valueOf(list.get(0).getAdultFare());
        for (int i = 0; i < list.size(); i++) {
            if (Integer.valueOf(list.get(i).getAdultFare()) < minValue) {
                minValue = Integer.valueOf(list.get(i).getAdultFare());
            }

        }

        return minValue;
    }

    /**
     * Mirror of getMinValue: for "120", "95" and "210", the maximum starts at 120 and rises to
     * 210.
     */
    public static int getMaxValue(ArrayList<BusList> list) {

        int maxValue = Integer.valueOf(list.get(0).getAdultFare());
        for (int i = 0; i < list.size(); i++) {
            if (Integer.valueOf(list.get(i).getAdultFare()) > maxValue) {
                maxValue = Integer.valueOf(list.get(i).getAdultFare());
            }

        }

        return maxValue;
    }
    /**
     * Runs the service lookup off the UI thread. onPreExecute shows a blocking progress dialog.
     * doInBackground builds and sends the SOAP request and leaves its outcome in response and the
     * two flags. onPostExecute, back on the UI thread, dismisses the dialog and either shows an
     * error dialog or parses the result. An AsyncTask instance can execute only once, so each run
     * needs a new one.
     */
    private class GetBusList extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the services container after a usable reply, or stays null; onPostExecute passes
         * it to parseBusListData.
         */
        SoapObject response;
        Vector busListArray;
        /**
         * Joined as user:password, Base64-encoded and sent in the HTTP Basic Authorization header.
         */
        String USER = "BASIC_AUTH_USER";
        String PASSWORD = "BASIC_AUTH_PASSWORD";
        /**
         * Namespace and operation name for the request object; the namespace plus ".services" is
         * also the key for the type mapping.
         */
        private final String NAMESPACE = "com.busindia.webservices";
        private final String SOAP_ACTION = "";
        private final String METHOD_NAME = "GetAvailableServices";
        private final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        String TAG="Response";

        @Override
        protected void onPreExecute() {
            Log.i("Current date", "onPreExecute");
            // clear the error state of an earlier attempt before retrying
            noDataBusList = false;
            // setCancelable(false) keeps the dialog up until onPostExecute dismisses it.
            pdBusList = new ProgressDialog(BusListing.this);
            pdBusList.setMessage("Please wait...");
            pdBusList.setCancelable(false);
            pdBusList.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("Current date", "doInBackground");
            // Without a connection, no request is made and only netConnectionBusList is cleared,
            // which sends onPostExecute to the internet dialog.
            if (Utils.getInstance().isInternetAvailable(BusListing.this)) {

                final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                final SoapObject getFromLoc=new SoapObject(NAMESPACE,METHOD_NAME);
                final SoapObject getToLoc=new SoapObject(NAMESPACE,METHOD_NAME);

                final SoapObject getWSUser=new SoapObject(NAMESPACE,METHOD_NAME);

                String fromPlaceName = MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("FROM_PLACE_NAME", "");
                String fromPlaceID = MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("FROM_PLACE_ID", "");
                String fromPlaceCode = MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("FROM_PLACE_CODE", "");

                //Destination Place details
                String toPlaceName = MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("TO_PLACE_NAME", "");
                String toPlaceID = MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("TO_PLACE_ID", "");


                // The request converts the stored long date itself through
                // Utils.parseDateToMMddyyyy, independently of the journeyDate field set in
                // onCreate.
                String journeyDate = Utils.parseDateToMMddyyyy(MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("BOOKING_START_DATE", ""));
                System.out.println("Selected Date : " + journeyDate);

                String getFromLoc_PlaceCode=fromPlaceCode;
                String getFromLoc_PlaceID=fromPlaceID;
                String getFromLoc_PlaceName=fromPlaceName;

                // Origin and destination are each wrapped in a GetFromLoc holding the place code,
                // ID and name read from preferences.
                GetFromLoc getFromLoc1=new GetFromLoc();
                getFromLoc1.setPlaceCode(getFromLoc_PlaceCode);
                getFromLoc1.setPlaceID(getFromLoc_PlaceID);
                getFromLoc1.setPlaceName(getFromLoc_PlaceName);

                String getToLoc_PlaceCode=MySharedPreferences.getInstance(BusListing.this, "GSRTC").getString("TO_PLACE_CODE", "");
                String getTo_PlaceID=toPlaceID;
                String getTo_PlaceName=toPlaceName;
                GetFromLoc to_Loc=new GetFromLoc();
                to_Loc.setPlaceCode(getToLoc_PlaceCode);
                to_Loc.setPlaceID(getTo_PlaceID);
                to_Loc.setPlaceName(getTo_PlaceName);


                String setPassword="WS_PASSWORD";
                String setUserID="WS_USER_ID";
                String setUserName="user@example.com";
                String setUserType="101";

                // Service user account fields sent inside the request body, separate from the
                // credentials in the HTTP header.
                GetWSUser getWSUser1=new GetWSUser();
                getWSUser1.setPassword(setPassword);
                getWSUser1.setUserID(setUserID);
                getWSUser1.setUserName(setUserName);
                getWSUser1.setUserType(setUserType);

                // The constructor already receives the three parts; the setters below assign them
                // again and add the journey date.
                GetAvailableServices getAvailableServices1=new GetAvailableServices(getFromLoc1,to_Loc,getWSUser1);

                getAvailableServices1.setJourneyDate(journeyDate);
                getAvailableServices1.setGetFromLoc(getFromLoc1);
                getAvailableServices1.setGetToLoc(to_Loc);
                getAvailableServices1.setGetWSUser(getWSUser1);

                // The whole GetAvailableServices object is sent as the single parameter arg0.
                request.addProperty("arg0",getAvailableServices1);

                // A SOAP 1.1 envelope; the dotNet, implicitTypes and adornments settings control
                // how ksoap2 writes type and reference attributes on the request elements.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes =true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);


                // Maps the namespace plus ".services" and the method name to GetAvailableServices
                // so ksoap2 can serialize that class; the instance here is created only to obtain
                // its class.
                envelope.addMapping(NAMESPACE+".services",METHOD_NAME,new GetAvailableServices(getFromLoc1,to_Loc,getWSUser1).getClass());

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);


                try {
                    List list = new ArrayList();

                    // Header value: "Basic " followed by the Base64 of USER + ":" + PASSWORD.
                    list.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));

                    androidHttpTransport.call(SOAP_ACTION, envelope, list);
                    // The body type decides the outcome. Node and SoapPrimitive bodies are only
                    // logged and leave response null, so onPostExecute shows the not-found layout.
                    if (envelope.bodyIn instanceof Node) {

                        Node result = (Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + result.toString());

                    } else if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault soapFault = (SoapFault) envelope.bodyIn;
                        // A fault sends onPostExecute to the error dialog instead of parsing.
                        noDataBusList = true;
                        try {
                            String msg = soapFault.getMessage();
                            Log.e(TAG, "soapFault :1 "+soapFault.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (envelope.bodyIn instanceof SoapObject) {
                        response = (SoapObject) envelope.getResponse();
                        Log.e(TAG, "soap response : "+response);
                        // A null response, or one whose text is anyType{} with no child
                        // properties, counts as no records and is set to null.
                        if((response==null) || (response.toString().equals("anyType{}"))){
                            System.out.println("===No Record Found===");
                            response=null;
                        }else{
                            // The first child is the container whose own children are the
                            // individual services that parseBusListData iterates.
                            response=(SoapObject)response.getProperty(0);
                            System.out.println("MM_Lengh : "+response.getPropertyCount());

                        }
                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.bodyIn;
                        Log.e(TAG, "soap result :3 " + soapPrimitive.toString());

                    }
                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    e.printStackTrace();
                    // Any transport or parsing failure, including a network error after the
                    // connectivity check passed, ends in the error dialog.
                    noDataBusList = true;

                }
                // Set after every attempted call, successful or not, so it only records that a
                // connection was present.
                netConnectionBusList = true;
            } else {
                netConnectionBusList = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i("current date", "onPostExecute");
            // Dismissed before any dialog or parse, so the progress dialog never stays over the
            // result.
            pdBusList.dismiss();
            // A missing connection takes priority over the error flag; only a connected run
            // without errors parses response, which may still be null.
            if (!(netConnectionBusList)) {
                showAlertDialogFail("Internet Connectivity",getResources().getString(R.string.check_internet_connection));
            } else {
                if (noDataBusList) {
                    showAlertDialogFail("Error Occured", "It may be due to slow internet or something went worng,Please try again");
                } else {
                   parseBusListData(response);

                }
            }
        }
    }


}
