/*
 * Shows the buses available for a route and date stored in the "GSRTC" shared preferences and lets
 * the user sort, filter and pick one. onCreate reads the route and date, wires the price, time and
 * type sort headers, the filter button and the list click, then posts a GetListofSchedules request
 * whose JSON array reply arrives in onSuccess, is turned into BusListNew rows in busLists, sorted
 * by fare and bound to the list. If the request fails once, onError resends it. The filter
 * screen's result builds tembusLists, and the blnckhfilter flag then decides which of the two
 * lists the sort headers and row clicks use. A row click copies the chosen trip into public static
 * fields and opens the route details screen. Two AsyncTask classes query a SOAP service for seat
 * availability; one merges its seat counts into the JSON rows through parseBusLists.
 */
package com.telvolor.myapplication.currentbooking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.CurrentBusListAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.BusListNew;
import com.telvolor.myapplication.model.GetAvailableServiceDetails;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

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

public class CurrentBookingBusListing extends BaseActivity implements NetworkListener {


	/**
	 * Progress dialog shared by both SOAP tasks: each onPreExecute creates and shows it, and the
	 * matching onPostExecute dismisses it.
	 */
	ProgressDialog pdBusList;
	/**
	 * Set by the SOAP tasks on the background thread and read in onPostExecute: true once the
	 * network check passed and a call was attempted.
	 */
	Boolean netConnectionBusList = false;
	/**
	 * Set to true when a SOAP call throws; both tasks share this field and the shown code never
	 * sets it back to false.
	 */
	Boolean noDataBusList = false;
	private ListView listView;
	/**
	 * Unfiltered rows from the last parsed response; cleared at the start of each
	 * GetListofSchedules reply.
	 */
	ArrayList<BusListNew> busLists = new ArrayList<BusListNew>();
	CurrentBusListAdapter adapter;
	/**
	 * Adult total fares collected while parsing, used only to work out maxValue; dblarrmin holds
	 * the same values for minValue.
	 */
	ArrayList<Double> dblarr = new ArrayList<Double>();
	ArrayList<Double> dblarrmin = new ArrayList<Double>();
	private TextView txt_time;
	private TextView txt_price;
	private TextView txt_type;
	private TextView rupee_symbol;
	private LinearLayout ll_price;
	private LinearLayout ll_time;
	private LinearLayout ll_type;
	private ImageView btn_filter;
	private ImageView btn_filterrdisble;
	private ImageView btn_open_drawer;
	
	/**
	 * Highest and lowest adult total fare, cut to whole numbers by the long cast, for example
	 * 349.75 becomes 349; static, so they stay set across instances.
	 */
	static long maxValue = 0;
	static long minValue = 0;
	
	/**
	 * True only while the first GetListofSchedules request is pending, so onError resends just
	 * once.
	 */
	boolean blncheck = false;
	/**
	 * Details of the tapped trip, written by the list click handler; as public static fields they
	 * stay readable from other classes after this screen starts the next one.
	 */
	public static String strBusType = "";
	public static String strAdultBaseFare = "";
	public static String strAdultReservationFee = "";
	public static String strAdultTollFare = "";
	public static String strAdultServiceTax = "";
	public static String strAdultHRFare = "";
	public static String strAdultDiscount = "";
	public static String strAdultInsuance = "";
	public static String strAdultTotalFare = "";
	
	public static String strChildBaseFare = "";
	public static String strChildReservationFee = "";
	public static String strChildTollFare = "";
	public static String strChildServiceTax = "";
	public static String strChildHRFare = "";
	public static String strChildDiscount = "";
	public static String strChildInsuance = "";
	public static String strChildFare = "";
	
	public static String strReservationFee = "";
	public static String strTollfee = "";
	public static String strServiceTax = "";
	public static String strDiscount = "";
	public static String strTripCode = "";
	public static String strTripSourceStationID = "";
	public static String strTripDestinationStationID = "";
	public static String strbuscapacity = "";
	
	public static String strbusFromstation = "";
	public static String strbusToStation = "";
	public static String strScheduleTime = "";
	public static String strScheduleTimePaymet = "";
	
	public static String strNoAdult= "";
	public static String strNoChild= "";
	/**
	 * Bus types for filtering, rebuilt on each reply with "All" first and no duplicates.
	 */
	public static ArrayList<String> arrbustype= new ArrayList<String>();
	
	/**
	 * Raw JSON text of the last schedule reply, kept so parseBusLists can rebuild the rows when
	 * SOAP seat counts arrive.
	 */
	String strIsplResponce = "";
	
	/**
	 * Journey date in dd/MM/yyyy form, derived in onCreate for the SOAP request.
	 */
	String strDatetimeRediant = "";
	String strFromID  = "";
	String strREDIANTFromID = "";
	String strToID = "";
	String strREDIANTToID = "";
	/**
	 * Once a filter result has been applied this is true, and sorting and row clicks use
	 * tembusLists instead of busLists.
	 */
	boolean blnckhfilter = false;
	/**
	 * Rows that passed the last filter; they are the same BusListNew objects held in busLists, not
	 * copies.
	 */
	ArrayList<BusListNew> tembusLists = new ArrayList<BusListNew>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The layout is inflated into the base activity's content frame rather than set with
			// setContentView, so the base layout around it stays.
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
			getLayoutInflater().inflate(R.layout.activity_bus_listingcurrent, frameLayout);
			setSupportActionBar((Toolbar)findViewById(R.id.app_bar_toolbar));
			
			 strFromID = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("FROMID", "");
			 strToID = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("TOID", "");
		   	 String strDatetime = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("CURRENTDATETIME", "");
			 // Turns a yyyy-MM-dd value into dd/MM/yyyy; an empty or unparseable value gives an
			 // empty string.
			 strDatetimeRediant = ConvertDateTimeFormat(strDatetime);
			 strREDIANTFromID = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("REDIANTFROMID", "");
			 strREDIANTToID = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("REDIANTTOID", "");

			 ll_price=(LinearLayout)findViewById(R.id.ll_price);
			 ll_time=(LinearLayout)findViewById(R.id.ll_time);
			 ll_type=(LinearLayout)findViewById(R.id.ll_type);
			 listView 		= (ListView) findViewById(R.id.listView);
			 txt_price 		= (TextView) findViewById(R.id.txt_price);
			 txt_time 		= (TextView) findViewById(R.id.txt_time);
			 txt_type 		= (TextView) findViewById(R.id.txt_type);
			 rupee_symbol 	= (TextView) findViewById(R.id.rupee_symbol);
			 Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
			 rupee_symbol.setTypeface(typeface);
			 rupee_symbol.setText("`");

			 if (getSupportActionBar() != null) {
				 TextView tv = (TextView) findViewById(R.id.txt_toolbar_title);
				 tv.setTextSize(18);
				 String title = MySharedPreferences.getInstance(this, "GSRTC").getString("FROM", "") + " to " + MySharedPreferences.getInstance(this, "GSRTC").getString("TO", "");
				 tv.setText(title);
				 btn_filter  	 	= (ImageView) findViewById(R.id.btn_filter);
				 btn_filterrdisble  = (ImageView) findViewById(R.id.btn_filterrdisble);
				 btn_open_drawer 	= (ImageView) findViewById(R.id.btn_open_drawer);
				 btn_open_drawer.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						openDrawer();
					}
				});
				 btn_filter.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						// Request code 1 here must match the case in onActivityResult, or the
						// filter result is ignored.
						Intent in = new Intent(CurrentBookingBusListing.this, CurrentFilter.class);
						startActivityForResult(in, 1);
					}
				});
				 
				 // The filter stays disabled until onSuccess has loaded more than one bus.
				 btn_filter.setVisibility(View.GONE);
				 btn_filterrdisble.setVisibility(View.VISIBLE);
				 
				 Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
		       	     // Tints the back arrow with the gray colour before it is set as the up
		       	     // indicator.
		       	     upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
		       	     getSupportActionBar().setHomeAsUpIndicator(upArrow);
				     getSupportActionBar().setDisplayHomeAsUpEnabled(true);  
			 }
			 ll_price.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Marks price as the active sort by turning its label and arrow red and
						// the other two headers gray.
						txt_price.setTextColor(getResources().getColor(R.color.red));
						txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_red, 0);
						rupee_symbol.setTextColor(getResources().getColor(R.color.red));
						txt_time.setTextColor(getResources().getColor(R.color.grey));
						txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_gray, 0, 0, 0);
						txt_type.setTextColor(getResources().getColor(R.color.grey));
						txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_gray, 0, 0, 0);
						
						// Sorts whichever list is on screen: tembusLists after a filter, otherwise
						// busLists.
						if(blnckhfilter)
						{

							// The comparator parses each fare and truncates it to an int before
							// subtracting, so 250.75 and 250.10 both become 250 and compare equal,
							// keeping their current order because Collections.sort is stable.
							Collections.sort(tembusLists, new Comparator<BusListNew>() {
				     			
				     			public int compare(BusListNew p1, BusListNew p2) {
				     				Double d1= Double.parseDouble(p1.getAdultTotalFare().toString());
				     				Double d2= Double.parseDouble(p2.getAdultTotalFare().toString());
				     				Integer d3 = (int) (double) d1;
					     			Integer d4 = (int) (double) d2;
				     				return d3 - d4;
				     			}
							});
				     		
							// A new adapter is bound after sorting so the list redraws in the new
							// order.
							adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, tembusLists);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
						else
						{
							
							Collections.sort(busLists, new Comparator<BusListNew>() {
				     			
				     			public int compare(BusListNew p1, BusListNew p2) {
				     				Double d1= Double.parseDouble(p1.getAdultTotalFare().toString());
				     				Double d2= Double.parseDouble(p2.getAdultTotalFare().toString());
				     				Integer d3 = (int) (double) d1;
					     			Integer d4 = (int) (double) d2;
				     				return d3 - d4;
				     			}
							});
				     		
							adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, busLists);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					}
				});
			 ll_time.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						txt_time.setTextColor(getResources().getColor(R.color.red));
						txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_red, 0, 0, 0);
						txt_price.setTextColor(getResources().getColor(R.color.grey));
						txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_gray, 0);
						rupee_symbol.setTextColor(getResources().getColor(R.color.grey));
						txt_type.setTextColor(getResources().getColor(R.color.grey));
						txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_gray, 0, 0, 0);
						
						// The filtered branch skips sorting when no bus passed the filter; the
						// unfiltered branch sorts even an empty list, which does nothing.
						if(blnckhfilter)
						{
								if(tembusLists.size() > 0)
								{
						     		Collections.sort(tembusLists, new Comparator<BusListNew>() {
						     			public int compare(BusListNew p1, BusListNew p2) {
						     				// compare the time part of "date'T'time"
						     				String splitdblPrice1[] = p1.getArrivalTimeAtBoarding().split("T");
						     				// Each value must contain a "T"; with none, index 1
						     				// does not exist and the comparator throws. Text after
						     				// the "T" is compared as a string, so "08:30:00" comes
						     				// before "14:05:00" and the date part is ignored.
						     				String splitdblPrice2[] = p2.getArrivalTimeAtBoarding().split("T");
								     		return splitdblPrice1[1].toString().compareTo(splitdblPrice2[1].toString());
						     			}
									});
						     		
									adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, tembusLists);
									listView.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								}
						}
						else
						{
							
					     		Collections.sort(busLists, new Comparator<BusListNew>() {
					     			public int compare(BusListNew p1, BusListNew p2) {
					     				String splitdblPrice1[] = p1.getArrivalTimeAtBoarding().split("T");
					     				String splitdblPrice2[] = p2.getArrivalTimeAtBoarding().split("T");
							     		return splitdblPrice1[1].toString().compareTo(splitdblPrice2[1].toString());
					     			}
								});
					     		
								adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, busLists);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
						}
					}
				});
			ll_type.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					txt_type.setTextColor(getResources().getColor(R.color.red));
					txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_red, 0, 0, 0);
					txt_time.setTextColor(getResources().getColor(R.color.grey));
					txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_gray, 0, 0, 0);
					txt_price.setTextColor(getResources().getColor(R.color.grey));
					txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_gray, 0);
					rupee_symbol.setTextColor(getResources().getColor(R.color.grey));
					
					if(blnckhfilter)
					{
							if(tembusLists.size() > 0)
							{
								Collections.sort(tembusLists, new Comparator<BusListNew>() {
					     			public int compare(BusListNew p1, BusListNew p2) {
					     				// Orders by service type name with case-sensitive String
					     				// comparison, so upper-case names sort before lower-case
					     				// ones.
					     				return p1.getServiceType().compareTo(p2.getServiceType());
					     			}
								});
					     		
								adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, tembusLists);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
					}
					else
					{
						
				     		Collections.sort(busLists, new Comparator<BusListNew>() {
				     			public int compare(BusListNew p1, BusListNew p2) {
				     				return p1.getServiceType().compareTo(p2.getServiceType());
				     			}
							});
				     		
							adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, busLists);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
					}

				}
			});
			
			// The position is looked up in the same list the adapter was built from, chosen by
			// blnckhfilter.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, final View view,
	                                    int position, long id) {
	            	// the list shows the filtered buses once a filter is applied
	            	final BusListNew itemLists = (BusListNew) (blnckhfilter ? tembusLists : busLists).get(position);

	            	strBusType = itemLists.getServiceType();
	            	strAdultBaseFare = itemLists.getAdultBaseFare();
	            	// Reservation fee, service tax and discount are not in the reply, so they are
	            	// fixed at "0" for adult, child and total.
	            	strAdultReservationFee = "0";	            	
	            	strAdultTollFare = itemLists.getAdultTollFare();
	            	strAdultServiceTax = "0";
	            	strAdultHRFare = itemLists.getAdultHRFare();
	            	strAdultDiscount = "0";
	            	strAdultInsuance = itemLists.getAdultInsurance();
	            	strAdultTotalFare = itemLists.getAdultTotalFare();
	            	
	            	strChildBaseFare = itemLists.getChildBaseFare();
	            	strChildReservationFee = "0";	            	
	            	strChildTollFare = itemLists.getChildTollFare();
	            	strChildServiceTax = "0";
	            	strChildHRFare = itemLists.getChildHRFare();
	            	strChildDiscount = "0";
	            	strChildInsuance = itemLists.getChildInsurance();
	            	strChildFare = itemLists.getChildTotalFare();
	            	
	            	strReservationFee = "0";
	            	strbusFromstation = itemLists.getTripSourceStation();
	            	strbusToStation = itemLists.getTripDestinationStation();
	            	
					// The toll fee stored for the trip is the adult toll fare.
					strTollfee  = itemLists.getAdultTollFare();
					strServiceTax = "0";
					strDiscount = "0";
					strTripCode= itemLists.getTripCode();
					strTripSourceStationID= itemLists.getTripSourceStationID();
					strTripDestinationStationID= itemLists.getTripDestinationStationID();
					strbuscapacity = itemLists.getCapacity();
					strScheduleTime= itemLists.getArrivalTimeAtBoarding();
					// The raw date'T'time value is kept in strScheduleTimePaymet, while
					// strScheduleTime gets the display form: the "T" becomes a space so the
					// "yyyy-MM-dd HH:mm:ss" pattern in ConvertDateTimeFormatNew can parse it.
					strScheduleTimePaymet = strScheduleTime.toString();
					strScheduleTime = strScheduleTime.replace("T"," ");
					strScheduleTime=  ConvertDateTimeFormatNew(strScheduleTime);
	            	   
	            	Intent intDriver = new Intent(CurrentBookingBusListing.this, CurrentBookingRouteDetails.class);
	            	startActivity(intDriver);
	            }
	        });

			// The request is sent only when source, destination and date are all set; otherwise
			// the user sees a toast and the list stays empty.
			if(!strFromID.equalsIgnoreCase("") && !strToID.equalsIgnoreCase("") && !strDatetime.equalsIgnoreCase(""))
			{
				GetBusListes(strFromID,strToID,strDatetime);
			}else
			{
				Toast.makeText(CurrentBookingBusListing.this,"Invalid Detail", Toast.LENGTH_SHORT).show();
			}

			
		} catch (Exception e) {
			// Any exception while building the screen is reported with one generic toast, and the
			// rest of onCreate is skipped.
			Toast.makeText(CurrentBookingBusListing.this,"Exception", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}


	}

	
	 /**
	  * Queues the first schedule request with this activity as listener, so the reply comes back
	  * through onSuccess or onError. Setting blncheck first lets onError tell the first attempt
	  * from the retry. When there is no connection, nothing is sent and no message is shown.
	  */
	 private void GetBusListes(String strfromStation,String strTostation,String strjourneyDate) {
		 try {
			 if (Utils.getInstance().isInternetAvailable(CurrentBookingBusListing.this)) {
				 blncheck = true;
		
				 NetworkRequest networkRequest = new NetworkRequest.Builder()
					.setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
					.setApi("GetListofSchedules")
					.setMethod(RequestMethod.METHOD_POST)
					.addParam("APIUserName","API_USER_NAME")
					.addParam("APIPassword", "API_PASSWORD")
					.addParam("FromStation",strfromStation)
					.addParam("ToStation", strTostation)
					.addParam("JourneyDate",strjourneyDate)
					.build();
		
				 NetworkManager.getInstance().addToRequestQueue(networkRequest,this);
			 }
		} catch (Exception e) {
			Toast.makeText(this, "CurrentBookingBusListing"+ "=GetBusListes", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		
	}
	 /**
	  * Same request as GetBusListes, but it clears blncheck, so a failure of this retry reaches
	  * onError without starting another one.
	  */
	 private void GetReconnectBusListes(String strfromStation,String strTostation,String strjourneyDate) {
		 if (Utils.getInstance().isInternetAvailable(CurrentBookingBusListing.this)) {
			 blncheck = false;
			 NetworkRequest networkRequest = new NetworkRequest.Builder()
				.setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
				.setApi("GetListofSchedules")
				.setMethod(RequestMethod.METHOD_POST)
				.addParam("APIUserName","API_USER_NAME")
				.addParam("APIPassword", "API_PASSWORD")
				
				.addParam("FromStation",strfromStation)
				.addParam("ToStation", strTostation)
				.addParam("JourneyDate",strjourneyDate)
				.build();
	
			 NetworkManager.getInstance().addToRequestQueue(networkRequest,this);
		 }
		
	}
	@Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen comes back to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	int id = item.getItemId();
		// The toolbar's up arrow closes this screen; every other menu item is also reported as
		// handled by returning true.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
	    return true;
	}

	
	
	
	@Override
	public void onSuccess(String api, String response) {
		
		switch (api) {
			case "GetListofSchedules":

				try {
					// busLists and arrbustype are emptied so a repeated reply replaces the rows
					// instead of adding to them.
					if(busLists.size() > 0)
					{
						busLists.clear();
					}
					arrbustype.clear();
					
					
					strIsplResponce = response.toString();
					System.out.println("response="+strIsplResponce);
					// A reply that is neither a JSON object nor an array is ignored without a
					// message; a JSON object passes the check but then makes the JSONArray
					// constructor throw, which the catch below reports as a toast.
					if(isJSONValid(response.toString()))
					{
						JSONArray jsonArr = new JSONArray(response);
						System.out.println("json array : "+jsonArr);
						
						if(jsonArr.length() > 0)
						{
							
							for(int i=0;i<jsonArr.length();i++)
							{
								// getString throws if any listed key is missing, and one bad row
								// stops the whole parse, leaving only the rows already added.
								JSONObject jsonObj = jsonArr.getJSONObject(i);
								
								String strTripId= jsonObj.getString("TripId");
								String strTripCode= jsonObj.getString("TripCode");
								String strTripSourceStation= jsonObj.getString("TripSourceStation");
								String strTripSourceStationID= jsonObj.getString("TripSourceStationID");
								String strTripDestinationStation= jsonObj.getString("TripDestinationStation");
								String strTripDestinationStationID= jsonObj.getString("TripDestinationStationID");
								String strServiceType= jsonObj.getString("ServiceType");
								String strCapacity= jsonObj.getString("Capacity");
								String strArrivalTimeAtBoarding= jsonObj.getString("ArrivalTimeAtBoarding");
								String strDepartureTimeFromBoarding= jsonObj.getString("DepartureTimeFromBoarding");
								String strStages= jsonObj.getString("Stages");
								String strAdultBaseFare= jsonObj.getString("AdultBaseFare");
								String strAdultTollFare= jsonObj.getString("AdultTollFare");
								String strAdultHRFare= jsonObj.getString("AdultHRFare");
								String strAdultInsurance= jsonObj.getString("AdultInsurance");
								String strAdultTotalFare= jsonObj.getString("AdultTotalFare");

								String strChildBaseFare= jsonObj.getString("ChildBaseFare");
								String strChildTollFare= jsonObj.getString("ChildTollFare");
								String strChildHRFare= jsonObj.getString("ChildHRFare");
								String strChildInsurance= jsonObj.getString("ChildInsurance");
								String strChildTotalFare= jsonObj.getString("ChildTotalFare");
								
								dblarr.add(Double.valueOf(strAdultTotalFare));
								dblarrmin.add(Double.valueOf(strAdultTotalFare));
								// "All" is added for every row and removed again by the
								// de-duplication below.
								arrbustype.add("All");
								arrbustype.add(strServiceType.toString());
								
								BusListNew busLists1= new BusListNew(strTripId, strTripCode, 
									strTripSourceStation, strTripDestinationStation, 
									strServiceType, strCapacity, 
									strArrivalTimeAtBoarding, strDepartureTimeFromBoarding, 
									strStages, strAdultBaseFare, 
									strAdultTollFare, strAdultHRFare, 
									strAdultInsurance, strAdultTotalFare, 
									strChildBaseFare, strChildTollFare, 
									strChildHRFare, strChildInsurance, 
									strChildTotalFare,strTripSourceStationID,strTripDestinationStationID); 
								
								busLists.add(busLists1);
							}
							
							// Collections.max and min throw on an empty list, which cannot happen
							// here because the array had at least one row.
							maxValue = (long) Collections.max(dblarr).doubleValue();
							minValue = (long) Collections.min(dblarrmin).doubleValue();
							// drop duplicate bus types
							Set<String> hs = new LinkedHashSet<>();
							hs.addAll(arrbustype);
							arrbustype.clear();
							arrbustype.addAll(hs);
							
			     			{
			     				
			     		
							
			     			// Default order is by adult fare, using the same truncate-to-int
			     			// comparison as the price header.
			     			Collections.sort(busLists, new Comparator<BusListNew>() {
				     			
				     			public int compare(BusListNew p1, BusListNew p2) {
				     				Double d1= Double.parseDouble(p1.getAdultTotalFare().toString());
				     				Double d2= Double.parseDouble(p2.getAdultTotalFare().toString());
				     				Integer d3 = (int) (double) d1;
					     			Integer d4 = (int) (double) d2;
				     				return d3 - d4;
				     			}
							});
			     			}
			     		
							adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, busLists);
							listView.setAdapter(adapter);
							
							// Filtering is only offered when there is more than one bus; with one
							// bus the disabled icon stays.
							if(busLists.size() > 1)
							{
								btn_filter.setVisibility(View.VISIBLE);
								btn_filterrdisble.setVisibility(View.GONE);
							}else
							{
								btn_filter.setVisibility(View.GONE);
								btn_filterrdisble.setVisibility(View.VISIBLE);
							}
							 
						}
						else
						{
							// An empty array shows a dialog whose OK button closes this screen.
							showDialog(CurrentBookingBusListing.this, "","No Buses Available");
						}
						
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(CurrentBookingBusListing.this, "Unable to load buses, please try again", Toast.LENGTH_SHORT).show();
				}
				break;
		 }
	}

	@Override
	public void onError(String api, String error) {
		System.out.println("errorMsgg=" + error);
		// Resends the request once, using the route and date re-read from preferences; a failure
		// of the retry, or of a request sent while blncheck is false, is only printed.
		if(blncheck){
			blncheck = false;

			String	 strFromID = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("FROMID", "");
			String	 strToID = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("TOID", "");
			String   strDatetime = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("CURRENTDATETIME", "");
			if(!strFromID.equalsIgnoreCase("") && !strToID.equalsIgnoreCase("") && !strDatetime.equalsIgnoreCase(""))
			{
				GetReconnectBusListes(strFromID,strToID,strDatetime);
			}else
			{
				Toast.makeText(CurrentBookingBusListing.this,"Invalid Detail", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Queries the SOAP service for the route's seats on a background thread and hands the result
	 * to parseBusLists. onPreExecute and onPostExecute run on the UI thread around doInBackground,
	 * and the shared flags carry the outcome between them.
	 */
	private class GetBusListRediant extends AsyncTask<Void, Void, Void> {

		String USER = "SOAP_USER";
		String PASSWORD = "SOAP_PASSWORD";
		final String NAMESPACE = "com.gsrtc.prws.service.bo";
		final String METHOD_NAME = "GetAvailableServiceDetails";
		final String SOAP_ACTION = "";
		final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";
		Vector busListArray;
		String TAG = "Response";
		@Override
		protected void onPreExecute() {
			Log.i("Current date", "onPreExecute");
			pdBusList = new ProgressDialog(CurrentBookingBusListing.this);
			pdBusList.setMessage("Please wait...");
			pdBusList.setCancelable(false);
			pdBusList.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.i("Current date", "doInBackground");
			if (Utils.getInstance().isInternetAvailable(CurrentBookingBusListing.this)) {
				// The request wraps one GetAvailableServiceDetails object as "arg0", using the
				// route IDs read in onCreate.
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

				System.out.println("strFromIDD="+strREDIANTFromID);
				System.out.println("strToID="+strREDIANTToID);
				System.out.println("strDatetimeRediant="+strDatetimeRediant);
				GetAvailableServiceDetails getAvailableServiceDetails = new GetAvailableServiceDetails();

				getAvailableServiceDetails.setCounterCode("GSGPS");
				getAvailableServiceDetails.setEndPlaceID(strREDIANTToID);
				getAvailableServiceDetails.setJourneyDate("15/12/2016");
				getAvailableServiceDetails.setJourneyFromTime("00:00");
				getAvailableServiceDetails.setJourneyToTime("23:59");
				getAvailableServiceDetails.setServiceClass("0");
				getAvailableServiceDetails.setStartPlaceID(strREDIANTFromID);
				getAvailableServiceDetails.setTotMales("1");
				getAvailableServiceDetails.setUserID("USER_ID");
				getAvailableServiceDetails.setUserName("USER_NAME");
				getAvailableServiceDetails.setTotFemales("0");

				Request.addProperty("arg0", getAvailableServiceDetails);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// SOAP 1.1 with non-.NET encoding, implicit types and no adornments, with the
				// mapping below so ksoap2 serializes GetAvailableServiceDetails under the service
				// namespace.
				envelope.dotNet=false;
				envelope.implicitTypes = true;

				envelope.setAddAdornments(false);
				envelope.setOutputSoapObject(Request);

				envelope.addMapping("com.gsrtc.prws.service.bo.services",
						"GetAvailableServiceDetails", new GetAvailableServiceDetails().getClass());

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				try {
					List header_list = new ArrayList();
					// Sends HTTP Basic authorization: "Basic " followed by the Base64 of
					// "user:password".
					header_list.add(new HeaderProperty("Authorization", "Basic " + (Base64.encode((USER + ":" + PASSWORD).getBytes()))));
					androidHttpTransport.call(SOAP_ACTION, envelope,header_list);

					// The outcome depends on the body type: only a SoapObject body stores a result
					// in busListArray; a fault or any other type is only logged, leaving
					// busListArray null.
					if (envelope.bodyIn instanceof org.kxml2.kdom.Node) {
						org.kxml2.kdom.Node node = (org.kxml2.kdom.Node) envelope.getResponse();
						Log.e(TAG, "soap result :" + 5 + " " + node.toString());

					} else if (envelope.bodyIn instanceof SoapFault) {

						SoapFault fault = (SoapFault) envelope.bodyIn;
						try {
							String faultStr = fault.getMessage();
							Log.e(TAG, "soapFault :" + 1 + " " + fault.getMessage());

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (envelope.bodyIn instanceof SoapObject) {
						busListArray = (Vector) envelope.getResponse();
						Log.e(TAG, "soap result :" + 21 + " " + busListArray);
					} else if (envelope.bodyIn instanceof SoapPrimitive) {

						SoapObject response = (SoapObject) envelope.bodyIn;
						Log.e(TAG, "soap result :" + 3 + " " + response.toString());
					}

				} catch (Exception e) {
					Log.e("current date", "Exception: " + e);
					noDataBusList = true;
				}
				// Marked as connected even when the call threw; the failure is carried by
				// noDataBusList instead.
				netConnectionBusList = true;
			} else {
				netConnectionBusList = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void resultCheckPrice) {
			Log.i("current date", "onPostExecute");
			pdBusList.dismiss();
			// parseBusLists runs only when the call was attempted and no call has failed since the
			// flag was last set.
			if (netConnectionBusList && !noDataBusList) {
				parseBusLists(busListArray);
			}
		}
	}

	
	/**
	 * Rebuilds the rows from the saved JSON reply in strIsplResponce, taking live seat counts from
	 * the SOAP entries for trips flagged for it, so it needs an earlier GetListofSchedules reply.
	 * A null SOAP result only shows a toast.
	 */
	private void parseBusLists(Vector busLists1) {
		
		// The fare lists are cleared so maxValue and minValue come from this pass only.
		dblarrmin.clear();
		dblarr.clear();
		
		 if (busLists1 == null) {
			Toast.makeText(CurrentBookingBusListing.this, "Record not found", Toast.LENGTH_SHORT).show();
			
		}else
		{
		 	try {
		 		JSONArray jsonArr = new JSONArray(strIsplResponce);
			 		int size = busLists1.size();
		 		if(jsonArr.length() > 0)
		 		{	
		 		for(int i=0; i<jsonArr.length();i++)
	     		{
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					String strTripId= jsonObj.getString("TripId");
					String strTripCode= jsonObj.getString("TripCode");
					String strTripSourceStation= jsonObj.getString("TripSourceStation");
					String strTripDestinationStation= jsonObj.getString("TripDestinationStation");
					String strServiceType= jsonObj.getString("ServiceType");
					String strCapacity= jsonObj.getString("Capacity");
					String strArrivalTimeAtBoarding= jsonObj.getString("ArrivalTimeAtBoarding");
					String strDepartureTimeFromBoarding= jsonObj.getString("DepartureTimeFromBoarding");
					String strbCheckCapacityInRadiant= jsonObj.getString("bCheckCapacityInRadiant");
					String strStages= jsonObj.getString("Stages");
					String strAdultBaseFare= jsonObj.getString("AdultBaseFare");
					String strAdultTollFare= jsonObj.getString("AdultTollFare");
					String strAdultHRFare= jsonObj.getString("AdultHRFare");
					String strAdultInsurance= jsonObj.getString("AdultInsurance");
					String strAdultTotalFare= jsonObj.getString("AdultTotalFare");
					String strTripSourceStationID= jsonObj.getString("TripSourceStationID");
					String strTripDestinationStationID= jsonObj.getString("TripDestinationStationID");
					
					String strChildBaseFare= jsonObj.getString("ChildBaseFare");
					String strChildTollFare= jsonObj.getString("ChildTollFare");
					String strChildHRFare= jsonObj.getString("ChildHRFare");
					String strChildInsurance= jsonObj.getString("ChildInsurance");
					String strChildTotalFare= jsonObj.getString("ChildTotalFare");
					
					
					// take the live seat count from the SOAP result for matching trips
					if(strbCheckCapacityInRadiant.equalsIgnoreCase("1"))
					{
						String strcapacity= strCapacity.toString();
						for (int bus=0;bus<size;bus++) {
							SoapObject businfo = (SoapObject) busLists1.get(bus);
								if(businfo.getProperty("tripCode").toString().equalsIgnoreCase(strTripCode))
								{
									
									// Integer.parseInt throws on a non-numeric seat count, and the
									// catch below then stops the whole parse.
									strcapacity = CheckValuePositive(Integer.parseInt(businfo.getProperty("noOfSeats").toString()))+"";
								}
						}
						strCapacity=strcapacity;
					}
					dblarr.add(Double.valueOf(strAdultTotalFare));
					dblarrmin.add(Double.valueOf(strAdultTotalFare));
					BusListNew busLists11= new BusListNew(strTripId, strTripCode, 
							strTripSourceStation, strTripDestinationStation, 
							strServiceType, strCapacity, 
							strArrivalTimeAtBoarding, strDepartureTimeFromBoarding, 
							strStages, strAdultBaseFare, 
							strAdultTollFare, strAdultHRFare, 
							strAdultInsurance, strAdultTotalFare, 
							strChildBaseFare, strChildTollFare, 
							strChildHRFare, strChildInsurance, 
							strChildTotalFare,strTripSourceStationID,strTripDestinationStationID);
					busLists.add(busLists11);
	     		 			}
		 			maxValue = (long) Collections.max(dblarr).doubleValue();
		 			minValue = (long) Collections.min(dblarrmin).doubleValue();
					// This sort compares the fare strings as text rather than as numbers, unlike
					// the price header.
					Collections.sort(busLists, new Comparator<BusListNew>() {
						public int compare(BusListNew p1, BusListNew p2) {
							return p1.getAdultTotalFare().compareTo(p2.getAdultTotalFare());
						}
					});

					adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, busLists);
					listView.setAdapter(adapter);
					// Unlike onSuccess, the filter button is shown whenever the highest fare is
					// above zero, and the disabled icon is not hidden here.
					if( 0 < maxValue )
					{
						btn_filter.setVisibility(View.VISIBLE);

					}
	 			}
		 		else
				{
		 			showDialog(CurrentBookingBusListing.this, "","No Buses Available");
				}
          		
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
	
	}

	/**
	 * Same SOAP call as GetBusListRediant, but with fixed start and end place IDs and the raw
	 * stored date; the result goes to parseBusList and each outcome is shown as a centered toast.
	 */
	private class GetBusList extends AsyncTask<Void, Void, Void> {

		String USER = "SOAP_USER";
		String PASSWORD = "SOAP_PASSWORD";
		final String NAMESPACE = "com.gsrtc.prws.service.bo";
		final String METHOD_NAME = "GetAvailableServiceDetails";
		final String SOAP_ACTION = "";
		final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";
		Vector busListArray;
		String TAG = "Response";
		/**
		 * Read when the task object is created, so a date changed later in preferences is not
		 * picked up by that task.
		 */
		String strDatetime = MySharedPreferences.getInstance(CurrentBookingBusListing.this, "GSRTC").getString("CURRENTDATETIME", "");


		@Override
		protected void onPreExecute() {
			Log.i("Current date", "onPreExecute");
			pdBusList = new ProgressDialog(CurrentBookingBusListing.this);
			pdBusList.setMessage("Please wait...");
			pdBusList.setCancelable(false);
			pdBusList.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.i("Current date", "doInBackground");
			if (Utils.getInstance().isInternetAvailable(CurrentBookingBusListing.this)) {
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

				GetAvailableServiceDetails getAvailableServiceDetails = new GetAvailableServiceDetails();

				 getAvailableServiceDetails.setCounterCode("GSGPS");
				 getAvailableServiceDetails.setEndPlaceID("110");
				 getAvailableServiceDetails.setJourneyDate(strDatetime.toString());
				 getAvailableServiceDetails.setJourneyFromTime("00:00");
				 getAvailableServiceDetails.setJourneyToTime("23:59");
				 getAvailableServiceDetails.setServiceClass("0");
				 getAvailableServiceDetails.setStartPlaceID("1");
				 getAvailableServiceDetails.setTotMales("1");
				 getAvailableServiceDetails.setUserID("USER_ID");
				 getAvailableServiceDetails.setUserName("USER_NAME");
				 getAvailableServiceDetails.setTotFemales("0");


				Request.addProperty("arg0", getAvailableServiceDetails);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet=false;
				envelope.implicitTypes = true;

				envelope.setAddAdornments(false);
				envelope.setOutputSoapObject(Request);

				envelope.addMapping("com.gsrtc.prws.service.bo.services",
						"GetAvailableServiceDetails", new GetAvailableServiceDetails().getClass());

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				try {
					List header_list = new ArrayList();
					header_list.add(new HeaderProperty("Authorization", "Basic " + (Base64.encode((USER + ":" + PASSWORD).getBytes()))));
					androidHttpTransport.call(SOAP_ACTION, envelope,header_list);

					if (envelope.bodyIn instanceof org.kxml2.kdom.Node) {
						org.kxml2.kdom.Node node = (org.kxml2.kdom.Node) envelope.getResponse();
						Log.e(TAG, "soap result :" + 5 + " " + node.toString());

					} else if (envelope.bodyIn instanceof SoapFault) {

						SoapFault fault = (SoapFault) envelope.bodyIn;
						try {
							String faultStr = fault.getMessage();
							Log.e(TAG, "soapFault :" + 1 + " " + fault.getMessage());

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (envelope.bodyIn instanceof SoapObject) {
						busListArray = (Vector) envelope.getResponse();
						Log.e(TAG, "soap result :" + 21 + " " + busListArray);
					} else if (envelope.bodyIn instanceof SoapPrimitive) {

						SoapObject response = (SoapObject) envelope.bodyIn;
						Log.e(TAG, "soap result :" + 3 + " " + response.toString());
					}

				} catch (Exception e) {
					Log.e("current date", "Exception: " + e);
					noDataBusList = true;
				}
				netConnectionBusList = true;
			} else {
				netConnectionBusList = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void resultCheckPrice) {
			Log.i("current date", "onPostExecute");
			pdBusList.dismiss();
			// The checks run in order: no connection first, then a failed call, then success.
			if (!netConnectionBusList) {
				Toast toast = Toast.makeText(CurrentBookingBusListing.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (noDataBusList) {
				Toast toast = Toast.makeText(CurrentBookingBusListing.this, "Problem to get max valid booking date., please try again,", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				Toast toast = Toast.makeText(CurrentBookingBusListing.this, "Successful", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				parseBusList(busListArray);
			}
		}
	}
	
	 /**
	  * Parses the leading yyyy-MM-dd and rewrites it as dd/MM/yyyy, so "2020-01-05" becomes
	  * "05/01/2020". parse reads only from the start, so trailing text such as a time is ignored.
	  * On a parse failure the empty default is returned.
	  */
	 public String ConvertDateTimeFormat(String dateTime) {

	    	String date="";

	    	try{

	    		SimpleDateFormat _SdfUm = new SimpleDateFormat("yyyy-MM-dd");
	    		SimpleDateFormat _Sdf = new SimpleDateFormat("dd/MM/yyyy");

	    		try {
	    		   date = _Sdf.format(_SdfUm.parse(dateTime)).toString();
	    		} catch (ParseException e) {

	    		   e.printStackTrace();
	    		}

	    	 }catch (Exception e) {
	    		 e.printStackTrace();
	    	 }

	    	return date;
	 }
	 /**
	  * Parses "yyyy-MM-dd HH:mm:ss" and builds the day number, a suffix from
	  * AppUtill.getDaySuffix, then the month, year and 12-hour time with AM/PM. On failure it
	  * returns an empty string.
	  */
	 public String ConvertDateTimeFormatNew(String dateTime) {

	    	String date="";

	    	try{

	    		SimpleDateFormat _SdfUm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    		SimpleDateFormat _Sdf = new SimpleDateFormat("MMM yyyy hh:mm a");

	    		try {
	    		   Date dt = _SdfUm.parse(dateTime);
	    		   // Formatting with "d" gives the day without a leading zero, so parseInt gets a
	    		   // plain number for the suffix lookup.
	    		   int day = Integer.parseInt(new SimpleDateFormat("d").format(dt));
	    		   date = day + AppUtill.getDaySuffix(day) + " " + _Sdf.format(dt);
	    		} catch (ParseException e) {

	    		   e.printStackTrace();
	    		}

	    	 }catch (Exception e) {
	    		 e.printStackTrace();
	    	 }

	    	return date;
  }
	
	private void parseBusList(Vector busLists1) {
		// busLists is emptied before the SOAP entries are read, and the adapter below is bound to
		// that list.
		if (busLists.size() > 0) {
			busLists.clear();
		}
		if (busLists1 == null) {
			Toast.makeText(CurrentBookingBusListing.this, "Record not found", Toast.LENGTH_SHORT).show();
			
		}else
		{
	     	 for (int i = 0; i < busLists1.size(); i++) {
 
				    // Each entry is cast to SoapObject, and getProperty is called for each named
				    // field of the service record.
				    SoapObject busInfo = (SoapObject) busLists1.get(i);
 
					String adultFare = busInfo.getProperty("adultFare").toString();
					String advanceOrCurrentBooking = busInfo.getProperty("advanceOrCurrentBooking").toString();
					String arrivalDate = busInfo.getProperty("arrivalDate").toString();
					String arrivalTime = busInfo.getProperty("arrivalTime").toString();
					String childFare = busInfo.getProperty("childFare").toString();
					String classID = busInfo.getProperty("classID").toString();
					String corpCode = busInfo.getProperty("corpCode").toString();
					String departureTime = busInfo.getProperty("departureTime").toString();
					String destination = busInfo.getProperty("destination").toString();
					String distance = busInfo.getProperty("distance").toString();
					String endPlaceID = busInfo.getProperty("endPlaceID").toString();
					String journeyDate = busInfo.getProperty("journeyDate").toString();
					String journeyHours = busInfo.getProperty("journeyHours").toString();
					String noOfSeats = busInfo.getProperty("noOfSeats").toString();
					String origin = busInfo.getProperty("origin").toString();
					String routeNo = busInfo.getProperty("routeNo").toString();
					String serviceClass = busInfo.getProperty("serviceClass").toString();
					String serviceID = busInfo.getProperty("serviceID").toString();
					String startPlaceID = busInfo.getProperty("startPlaceID").toString();
					String startPoint = busInfo.getProperty("startPoint").toString();
					String stopBookingTime = busInfo.getProperty("stopBookingTime").toString();
					String tripCode = busInfo.getProperty("tripCode").toString();
					String viaPlaces = busInfo.getProperty("viaPlaces").toString();
				}
	     	 
			adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, busLists);
			listView.setAdapter(adapter);
		}
		
	}
	
	/**
	 * Accepts text that parses as a JSON object or, failing that, as a JSON array; anything else
	 * gives false.
	 */
	public boolean isJSONValid(String test) {
	    try {
	        new JSONObject(test);
	    } catch (JSONException ex) {
	        // a JSON array is valid as well
	        try {
	            new JSONArray(test);
	        } catch (JSONException ex1) {
	            return false;
	        }
	    }
	    return true;
	}
	
	 /**
	  * Shows a message whose OK button cancels the dialog and then finishes this activity,
	  * returning the user to the previous screen.
	  */
	 public void showDialog(Context mContext, String title, String message) {
	 	AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(mContext);
	 	mDialogBuilder.setTitle(title.toString());
	 	mDialogBuilder.setMessage(message.toString());

	 	mDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	 		public void onClick(DialogInterface dialog, int id) {
	 			dialog.cancel();
	 			finish();
	 		}
	 	});
	 	AlertDialog aDialog = mDialogBuilder.show();

	 }
	 
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Only request code 1, sent by the filter button, is handled; RESULT_OK applies the
	        // returned price range and bus type.
	        switch(requestCode) {
	            case (1) : {
	                if (resultCode == Activity.RESULT_OK) {
	                    String returnedminprice  = data.getStringExtra("resultmin");
	                    String returnedmaxprice  = data.getStringExtra("resultmax");
	                    String returnedBusType  = data.getStringExtra("resultbustype");
	                    
	                   
	                    
	                    // Filtering is skipped when no buses were loaded, so blnckhfilter stays
	                    // false and the full list keeps being used.
	                    if(busLists.size() > 0 )
	                    {
	                    	Filter(returnedminprice,returnedmaxprice,returnedBusType);
	                    }
	                  
	                }
	                if (resultCode == Activity.RESULT_CANCELED) { 
	                	 Log.d("Tag-->", "Cancel");
	                	 
	                } }
	            break;
	            }
	 }
	 
	 /**
	  * Rebuilds tembusLists from busLists, keeping buses whose adult fare lies in the inclusive
	  * price range and, unless the type is "All", whose service type matches ignoring case. For
	  * example, a range of 100 to 300 with "All" keeps fares 150 and 300 and drops 350. The result
	  * is shown and later used by sorting and row clicks.
	  */
	 public void Filter(String Strminprice, String Strmaxprice, String StrBusType)
	 {
		 try {
			 // The flag is set before the loop, so it stays true even if a price string fails to
			 // parse and the catch below ends the filtering early.
			 blnckhfilter = true;
			 if(tembusLists.size() > 0)
			 {
				 tembusLists.clear();
			 }
			 
			 for (int i = 0; i < busLists.size(); i++)
			{
				
				double dblprice = Double.parseDouble(busLists.get(i).getAdultTotalFare());
				String strbustype = busLists.get(i).getServiceType();
				
				if (!StrBusType.equalsIgnoreCase("All"))
				{
					if (dblprice >= Double.valueOf(Strminprice) && dblprice <= Double.valueOf(Strmaxprice)) {
						if (strbustype.equalsIgnoreCase(StrBusType)) {
							tembusLists.add(busLists.get(i));
						}
					}
				}
				else
				{
					if (dblprice >= Double.valueOf(Strminprice) && dblprice <= Double.valueOf(Strmaxprice)) {
						tembusLists.add(busLists.get(i));
						
					}
				}
				}
				// A fresh adapter is bound so the list shows only the matching buses, even when
				// none match.
				adapter = new CurrentBusListAdapter(CurrentBookingBusListing.this, tembusLists);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	 }
	 /**
	  * Clamps a seat count at zero: -3 and 0 give 0, and 12 stays 12.
	  */
	 public int CheckValuePositive(int number)
		{
			if(number <= 0)
			{
				return 0;
			}
			return number;
		}
}
