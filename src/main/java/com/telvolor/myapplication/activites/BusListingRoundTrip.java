/*
 * Shows the return-leg bus services for a round trip and lets the user sort, filter and pick one.
 * onCreate reads the route, return date and passenger count from the shared "GSRTC" preferences,
 * then starts GetBusList. That task calls a SOAP service off the UI thread, with the start and end
 * places swapped, and hands the result to parseBusList, which fills busLists and the list adapter.
 * The sort headers reorder shownBusLists in place, while the Filter screen's result rebuilds
 * shownBusLists from busLists. Tapping a row saves its details under *_ROUND_TRIP keys and opens
 * the seat screen.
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
import com.telvolor.myapplication.model.GetAvailableServiceDetails;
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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Node;

public class BusListingRoundTrip extends BaseActivity {

	private TextView txt_price, txt_time, txt_type;
	private LinearLayout ll_price, ll_time, ll_type;
	private ListView listView;
	BusListAdapter adapter;
	private TextView number_text, rupee_symbol;
	private ImageView left_arrow, right_arrow;
	// variables for bus list
	int maleCount, femaleCount;
	/**
	 * Filled in onCreate from preferences before GetBusList runs, and read by its doInBackground
	 * to build the request.
	 */
	String startPlaceId, endPlaceId, journeyDate;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so each run of the task has its own
	 * dialog.
	 */
	ProgressDialog pdBusList;
	/**
	 * Set on the background thread and read in onPostExecute: false means the device had no
	 * connection, so no call was made.
	 */
	Boolean netConnectionBusList = false;
	/**
	 * True when the call threw or returned a SOAP fault; onPostExecute checks it only after the
	 * connection flag.
	 */
	Boolean noDataBusList = false;
	ArrayList<BusList> busLists = new ArrayList<BusList>();
	/**
	 * Starts as the very same list object as busLists, so sorting it also reorders busLists until
	 * filterByPrice assigns a separate list.
	 */
	ArrayList<BusList> shownBusLists = busLists;

	private ImageView btn_filter;
	private ImageView btn_open_drawer;

	private LinearLayout recordNotFoundLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
		getLayoutInflater().inflate(R.layout.activity_bus_listing, frameLayout);
		Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
		setSupportActionBar(toolbar);

		number_text = (TextView) findViewById(R.id.number_text);
		left_arrow = (ImageView) findViewById(R.id.left_arrow);
		right_arrow = (ImageView) findViewById(R.id.right_arrow);
		ll_price = (LinearLayout) findViewById(R.id.ll_price);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		ll_type = (LinearLayout) findViewById(R.id.ll_type);
		listView = (ListView) findViewById(R.id.listView);
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_type = (TextView) findViewById(R.id.txt_type);

		recordNotFoundLayout = (LinearLayout) findViewById(R.id.recordNotFoundLayout);

		rupee_symbol = (TextView) findViewById(R.id.rupee_symbol);
		// The single character set below is drawn with whatever glyph the bundled font maps to it,
		// so changing either the font or the text changes the symbol shown.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),	"fonts/indian_rupees_symbol.ttf");
		rupee_symbol.setTypeface(typeFace);
		rupee_symbol.setText("`");

		if (getSupportActionBar() != null) {
			TextView txtToolbarTitle = (TextView) findViewById(R.id.txt_toolbar_title);
			txtToolbarTitle.setTextSize(18);
			// Builds the toolbar title as "<from> to <to>" from the return-leg place names, and
			// falls back to empty strings when those keys are missing.
			String title = MySharedPreferences.getInstance(this, "GSRTC")
					.getString("FROM_PLACE_NAME_RETURN", "")+" to "+ MySharedPreferences.getInstance(this, "GSRTC")
					.getString("TO_PLACE_NAME_RETURN", "");
			System.out.println("MMM_tool_text="+title);
			txtToolbarTitle.setText(title);
			btn_filter = (ImageView) findViewById(R.id.btn_filter);
			btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);

			btn_open_drawer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDrawer();
				}
			});

			btn_filter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Filter screen opens only once results exist; it always gets the full
					// busLists, never the current filtered view, and its result comes back under
					// request code 111.
					if (busLists.size()>0) {
						Intent filter = new Intent(BusListingRoundTrip.this, Filter.class);
						filter.putExtra("details", busLists);
						startActivityForResult(filter, 111);
					}
				}
			});

			// arrow color change
			final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
			// SRC_ATOP tints the back-arrow drawable's visible pixels gray while keeping its
			// shape.
			upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The view tag holds the sort direction: "notClicked" means the next tap sorts by fare
		// ascending, and "clicked" means it sorts descending.
		ll_price.setTag("notClicked");
		ll_price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights the price header in red and greys the time and type headers, so only
				// the active sort key looks selected.
				txt_price.setTextColor(getResources().getColor(R.color.red));
				txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_red, 0);
				rupee_symbol.setTextColor(getResources().getColor(R.color.red));
				// price
				txt_time.setTextColor(getResources().getColor(R.color.grey));
				txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_gray, 0, 0, 0);
				// time
				txt_type.setTextColor(getResources().getColor(R.color.grey));
				txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_gray, 0, 0, 0);
				// type
				if (busLists.size() > 0) {
					// The tag flips on each tap, so the first tap sorts ascending, the second
					// descending and the third ascending again; each header keeps its own tag
					// independently.
					if (TextUtils.equals(ll_price.getTag().toString(), "notClicked")) {
						ll_price.setTag("clicked");
						Collections.sort(shownBusLists, BusList.BusSeatFareAscendingComparator);

						// A new adapter is built around the freshly sorted list so the ListView
						// redraws in the new order.
						adapter = new BusListAdapter(BusListingRoundTrip.this, shownBusLists);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else if (TextUtils.equals(ll_price.getTag().toString(), "clicked")) {
						ll_price.setTag("notClicked");
						Collections.sort(shownBusLists, BusList.BusSeatFareDescendingComparator);

						adapter = new BusListAdapter(BusListingRoundTrip.this, shownBusLists);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		// The time header uses the same tag toggle as price, but its comparators order by
		// departure time.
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
				if (busLists.size() > 0) {
					if (TextUtils.equals(ll_time.getTag().toString(), "timeNotClicked")) {
						ll_time.setTag("timeClicked");
						Collections.sort(shownBusLists, BusList.BusDepartureTimeAscendingComparator);

						adapter = new BusListAdapter(BusListingRoundTrip.this, shownBusLists);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else if (TextUtils.equals(ll_time.getTag().toString(), "timeClicked")) {
						ll_time.setTag("timeNotClicked");
						Collections.sort(shownBusLists, BusList.BusDepartureTimeDescendingComparator);

						adapter = new BusListAdapter(BusListingRoundTrip.this, shownBusLists);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		// The type header uses the same toggle, ordering by bus type with its own
		// "typeNotClicked"/"typeClicked" tag.
		ll_type.setTag("typeNotClicked");
		ll_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_type.setTextColor(getResources().getColor(R.color.red));
				txt_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bus_red, 0, 0, 0);
				// type
				txt_time.setTextColor(getResources().getColor(R.color.grey));
				txt_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clock_gray, 0, 0, 0);
				// time
				txt_price.setTextColor(getResources().getColor(R.color.grey));
				txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_gray, 0);
				rupee_symbol.setTextColor(getResources().getColor(R.color.grey));
				// price
				if (busLists.size() > 0) {
					if (TextUtils.equals(ll_type.getTag().toString(), "typeNotClicked")) {
						ll_type.setTag("typeClicked");
						Collections.sort(shownBusLists, BusList.BusTypeAscendingComparator);

						adapter = new BusListAdapter(BusListingRoundTrip.this, shownBusLists);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else if (TextUtils.equals(ll_type.getTag().toString(), "typeClicked")) {
						ll_type.setTag("typeNotClicked");
						Collections.sort(shownBusLists, BusList.BusTypeDescendingComparator);

						adapter = new BusListAdapter(BusListingRoundTrip.this, shownBusLists);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				// The item comes from the adapter, so after sorting or filtering it is the row the
				// user actually sees at that position.
				BusList str = (BusList) parent.getItemAtPosition(position);
				MySharedPreferences preferences = MySharedPreferences.getInstance(BusListingRoundTrip.this, "GSRTC");
				// serviceID is treated as a comma-separated record of at least ten fields: service
				// id, class id, class description, layout id, seats, journey hours, departure
				// time, route number, corporation code and status. A shorter value throws
				// ArrayIndexOutOfBoundsException here.
				preferences.putString("SERVICE_ID_ROUND_TRIP", str.getServiceID().split(",")[0]);
				preferences.putString("CLASS_ID_ROUND_TRIP", str.getServiceID().split(",")[1]);
				preferences.putString("CLASS_DESC_ROUND_TRIP", str.getServiceID().split(",")[2]);
				preferences.putString("CLASS_LAYOUT_ID_ROUND_TRIP", str.getServiceID().split(",")[3]);
				preferences.putString("AVAILABLE_SEAT_ROUND_TRIP", str.getServiceID().split(",")[4]);
				preferences.putString("JOURNEY_HOUR_ROUND_TRIP", str.getServiceID().split(",")[5]);
				preferences.putString("DEPARTURE_TIME_ROUND_TRIP", str.getServiceID().split(",")[6]);
				preferences.putString("ROUGHT_NUMBER_ROUND_TRIP", str.getServiceID().split(",")[7]);
				preferences.putString("CORPORATION_CODE_ROUND_TRIP", str.getServiceID().split(",")[8]);
				preferences.putString("STATUS_OF_THE_SERVICE_ROUND_TRIP", str.getServiceID().split(",")[9]);
				preferences.putString("ADULT_PER_SEAT_FARE_ROUND_TRIP", str.getAdultFare());
				preferences.putString("FROM_PLACE_NAME_ROUND_TRIP", str.getOrigin());
				preferences.putString("TO_PLACE_NAME_ROUND_TRIP", str.getDestination());
				preferences.putString("JOURNEY_DATE_ROUND_TRIP", str.getJourneyDate());
				preferences.putString("SELECTED_TRIP_CODE_ROUND_TRIP", str.getTripCode());
				// All selected-trip values are written before SelectYourSeatsRoundTrip starts, so
				// that screen can read them from the same preferences.
				preferences.commit();
				Intent selectYourSeats = new Intent(BusListingRoundTrip.this, SelectYourSeatsRoundTrip.class);
				startActivity(selectYourSeats);
			}
		});
		// Converts the stored return date from the long form "dd MMMM yyyy, EEEE" to the
		// "dd/MM/yyyy" form used in the request; Locale.US keeps month and day names parsing in
		// English.
		SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
		SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		// When SINGLE_LADY is "Yes", every passenger counts as female; otherwise every passenger
		// counts as male. For example, NO_OF_PASSENGERS "3" with "Yes" gives female 3 and male 0.
		if (TextUtils.equals(MySharedPreferences.getInstance(this, "GSRTC").getString("SINGLE_LADY", ""), "Yes")) {
			maleCount = femaleCount = 0;
			// NO_OF_PASSENGERS must hold an integer, since Integer.valueOf throws
			// NumberFormatException on the empty default.
			femaleCount = Integer.valueOf(MySharedPreferences.getInstance(this, "GSRTC").getString("NO_OF_PASSENGERS", ""));

			MySharedPreferences preferencesAD = MySharedPreferences.getInstance(this, "GSRTC");
			preferencesAD.putString("MALE_PASSENGER_COUNT", String.valueOf(maleCount));
			preferencesAD.putString("FEMALE_PASSENGER_COUNT", String.valueOf(femaleCount));
			preferencesAD.commit();
			System.out.println("femaleCount : " + femaleCount);
		} else {
			maleCount = femaleCount = 0;
			maleCount = Integer.valueOf(MySharedPreferences.getInstance(this, "GSRTC").getString("NO_OF_PASSENGERS", ""));

			MySharedPreferences preferencesAD = MySharedPreferences.getInstance(this, "GSRTC");
			preferencesAD.putString("MALE_PASSENGER_COUNT", String.valueOf(maleCount));
			preferencesAD.putString("FEMALE_PASSENGER_COUNT", String.valueOf(femaleCount));
			preferencesAD.commit();
			System.out.println("maleCount : " + maleCount);
		}
		endPlaceId = MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", "");
		try {
			// If RETURNDATE does not match the input pattern, the ParseException is only printed
			// and journeyDate keeps its previous value, which is null on first creation.
			journeyDate = outputFormat.format(inputFormat.parse(MySharedPreferences.getInstance(this, "GSRTC").getString("RETURNDATE", "").toString()));
			MySharedPreferences journeyDate = MySharedPreferences.getInstance(this, "GSRTC");
			journeyDate.putString("BOOKING_START_DATE_NEW_ROUND_TRIP", this.journeyDate);
			journeyDate.commit();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		startPlaceId = MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", "");
		Log.i("", "femaleCount : " + femaleCount + " maleCount : " + maleCount + " endPlaceId : " + endPlaceId + " journeyDate : " + journeyDate + " startPlaceId : " + startPlaceId);
		// The first fetch starts only after every request parameter above is set, because the task
		// reads these fields from the background thread.
		new GetBusList().execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden each time the screen comes back to the front.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the toolbar home arrow has an action, which closes the screen; true is returned for
		// every item, so any other menu item is consumed with no effect.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 matches the request code used when the Filter screen is started.
		if (requestCode == 111) {
			// -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; only an OK result carries the
			// range and type extras.
			if (resultCode == -1) {
				String priceMinValue = data.getStringExtra("priceMinValue");
				String priceMaxValue = data.getStringExtra("priceMaxValue");
				String busType = data.getStringExtra("busType");

				String timeMinValue = data.getStringExtra("timeMinValue");
				String timeMaxValue = data.getStringExtra("timeMaxValue");

				filterByPrice(priceMinValue, priceMaxValue, timeMinValue, timeMaxValue, busType);
			}
			if (resultCode == 0) {
				Log.d("Tag-->", "Cancel");
			}
		}
	}

	/**
	 * Builds a new list from the full busLists, never from the current view, so filters do not
	 * stack. A bus is kept when its integer adult fare and its departure hour fall inside the
	 * inclusive ranges and, unless busType is "All", its class description matches busType
	 * ignoring case. For example, fare "250" at "14:35" passes min fare 200, max 300, hours 6 to
	 * 14.
	 */
	private void filterByPrice(String priceMinValue, String priceMaxValue, String timeMinValue, String timeMaxValue, String busType) {
		ArrayList<BusList> arr = new ArrayList<>();
		for (int i = 0; i < busLists.size(); i++) {
			int getPrice = Integer.parseInt(busLists.get(i).getAdultFare());
			// Only the hour before the first colon is compared, so "14:59" counts as 14 and the
			// minutes never affect the result.
			int getTime = Integer.valueOf(busLists.get(i).getDepartureTime().split("\\:")[0]);
			// Field index 2 of serviceID is the class description that onItemClick also stores.
			String getType = busLists.get(i).getServiceID().split(",")[2];
			System.out.println("get time : " + getTime + " minTime : " + timeMinValue + " maxTime : " + timeMaxValue);
			if (TextUtils.equals(busType, "All")) {
				if (getPrice >= Integer.valueOf(priceMinValue) && getPrice <= Integer.valueOf(priceMaxValue)) {
					if (getTime >= Integer.valueOf(timeMinValue) && getTime <= Integer.valueOf(timeMaxValue)) {
						arr.add(busLists.get(i));
					}
				}
			}
			else {
				if (getPrice >= Integer.valueOf(priceMinValue) && getPrice <= Integer.valueOf(priceMaxValue)) {
					if (getTime >= Integer.valueOf(timeMinValue) && getTime <= Integer.valueOf(timeMaxValue)) {
						if (getType.equalsIgnoreCase(busType)) {
							arr.add(busLists.get(i));
						}
					}
				}
			}
		}
		adapter = new BusListAdapter(BusListingRoundTrip.this, arr);
		// From here on the sort headers reorder the filtered list, and busLists keeps its order.
		shownBusLists = arr;
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the shared error dialog; "try again" runs a new GetBusList because an AsyncTask
	 * instance can execute only once, and cancel closes the whole screen.
	 */
	public void showAlertDialogFail(String title, String message) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

		final LayoutInflater inflater = getLayoutInflater();
		View convertView = (View) inflater.inflate(R.layout.dialog_bus_listing, null);

		builder1.setView(convertView);
		final Button okButton = (Button) convertView.findViewById(R.id.ok_try_again_btn);
		Button cancelBtn = (Button) convertView.findViewById(R.id.cancelBtn);
		TextView txt_fail_message = (TextView) convertView.findViewById(R.id.txt_fail_message);
		TextView dialogHeaderTxt = (TextView) convertView.findViewById(R.id.dialogHeaderTxt);
		txt_fail_message.setText(message);
		dialogHeaderTxt.setText(title);
		final AlertDialog alertDialog = builder1.create();
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				new GetBusList().execute();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				finish();
			}
		});
		alertDialog.show();
	}
	/**
	 * Rebuilds busLists from the SOAP result vector. A null result shows the not-found layout and
	 * leaves the list empty, while a vector turns each SoapObject into a BusList, stores the fare
	 * range and binds a new adapter.
	 */
	private void parseBusList(Vector response) {
		// Points the sort target back at busLists so any earlier filter is dropped when fresh data
		// arrives.
		shownBusLists = busLists;

		if (busLists.size() > 0) {
			busLists.clear();
		}

		if(response==null){
			recordNotFoundLayout.setVisibility(View.VISIBLE);
		}else{
			recordNotFoundLayout.setVisibility(View.GONE);
			for (int i = 0; i < response.size(); i++)
			{
				SoapObject soapObject = (SoapObject) response.get(i);
				// getProperty looks up each field by name, so every listed property must be
				// present in each returned item.
				String strAdultFare = soapObject.getProperty("adultFare").toString();
				String strAdvanceOrCurrentBooking = soapObject.getProperty("advanceOrCurrentBooking").toString();
				String strArrivalDate =soapObject.getProperty("arrivalDate").toString();
				String strArrivalTime = soapObject.getProperty("arrivalTime").toString();
				String strChildFare = soapObject.getProperty("childFare").toString();
				String strClassID = soapObject.getProperty("classID").toString();
				String strCropCode = soapObject.getProperty("corpCode").toString();
				String strDepartureTime = soapObject.getProperty("departureTime").toString();
				String strDestination =soapObject.getProperty("destination").toString();
				String strDistance =soapObject.getProperty("distance").toString();
				String strEndPlaceID = soapObject.getProperty("endPlaceID").toString();
				String strJourneyDate = soapObject.getProperty("journeyDate").toString();
				String strJourneyHours = soapObject.getProperty("journeyHours").toString();
				String strNoOfSeats = soapObject.getProperty("noOfSeats").toString();
				String strOrigin = soapObject.getProperty("origin").toString();
				String strRouteNo = soapObject.getProperty("routeNo").toString();
				String strServiceClass = soapObject.getProperty("serviceClass").toString();
				String strServiceID = soapObject.getProperty("serviceID").toString();
				String strStartPlaceID = soapObject.getProperty("startPlaceID").toString();
				String strStartPoint = soapObject.getProperty("startPoint").toString();
				String strStopBookingTime = soapObject.getProperty("stopBookingTime").toString();
				String strTripCode = soapObject.getProperty("tripCode").toString();
				String strViaPlaces = soapObject.getProperty("viaPlaces").toString();
				String strClassLayoutID = soapObject.getProperty("classLayoutID").toString();
				String strClassName = soapObject.getProperty("className").toString();
				String strSeatsAvailable = soapObject.getProperty("seatsAvailable").toString();
				String strStuID = soapObject.getProperty("stuID").toString();

				BusList busList = new BusList(strAdultFare, strAdvanceOrCurrentBooking, strArrivalDate, strArrivalTime, strChildFare, strClassID, strCropCode, strDepartureTime,
						strDestination, strDistance, strEndPlaceID, strJourneyDate, strJourneyHours, strNoOfSeats, strOrigin, strRouteNo, strServiceClass, strServiceID, strStartPlaceID,
						strStartPoint, strStopBookingTime, strTripCode, strViaPlaces, strClassLayoutID, strClassName, strSeatsAvailable, strStuID);

				busLists.add(busList);
			}

			// Stores the lowest and highest adult fare across the loaded buses under MIN_SEAT_FARE
			// and MAX_SEAT_FARE.
			MySharedPreferences preferencesMinMax = MySharedPreferences.getInstance(this, "GSRTC");
			preferencesMinMax.putString("MIN_SEAT_FARE", String.valueOf(getMinValue(busLists)).trim());
			preferencesMinMax.putString("MAX_SEAT_FARE", String.valueOf(getMaxValue(busLists)).trim());
			preferencesMinMax.commit();

			adapter = new BusListAdapter(BusListingRoundTrip.this, busLists);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scans the list for the smallest adult fare as an integer, starting from the first element;
	 * for fares 300, 250 and 410 it returns 250. The list must not be empty, since get(0) throws
	 * on an empty list.
	 */
	public static int getMinValue(ArrayList<BusList> list) {
		int min = Integer.valueOf(list.get(0).getAdultFare());
		for (int i = 0; i < list.size(); i++) {
			if (Integer.valueOf(list.get(i).getAdultFare()) < min) {
				min = Integer.valueOf(list.get(i).getAdultFare());
			}
		}
		return min;
	}

	/**
	 * Mirrors getMinValue but keeps the largest fare; for fares 300, 250 and 410 it returns 410,
	 * and it needs at least one element.
	 */
	public static int getMaxValue(ArrayList<BusList> list) {
		int max = Integer.valueOf(list.get(0).getAdultFare());
		for (int i = 0; i < list.size(); i++) {
			if (Integer.valueOf(list.get(i).getAdultFare()) > max) {
				max = Integer.valueOf(list.get(i).getAdultFare());
			}
		}
		return max;
	}
	/**
	 * Fetches available services for the return leg. onPreExecute shows a blocking progress
	 * dialog, doInBackground makes the SOAP call and records its outcome in the activity's flags
	 * and busListArray, and onPostExecute chooses between the two error dialogs and parseBusList.
	 */
	private class GetBusList extends AsyncTask<Void, Void, Void> {
		String TAG = "Response";
		final String NAMESPACE = "com.gsrtc.prws.service.bo";
		final String SOAP_ACTION = "";
		final String METHOD_NAME = "GetAvailableServiceDetails";
		final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
		/**
		 * Stays null unless the body is a SoapObject; parseBusList treats null as no records.
		 */
		Vector busListArray;

		/**
		 * Joined as "user:password", Base64-encoded and sent in an HTTP Basic Authorization header
		 * with the call.
		 */
		private String USER = "YOUR_USERNAME";
		private String PASSWORD = "YOUR_PASSWORD";

		private GetBusList() {
		}
		@Override
		protected void onPreExecute() {
			Log.i("Current date", "onPreExecute");
			pdBusList = new ProgressDialog(BusListingRoundTrip.this);
			pdBusList.setMessage("Please wait...");
			// Not cancelable, so the user cannot touch the list while a fetch is running.
			pdBusList.setCancelable(false);
			pdBusList.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			Log.i("Current date", "doInBackground");
			// With no connection, no request is made and only netConnectionBusList is cleared,
			// which onPostExecute reports as a connectivity problem.
			if (Utils.getInstance().isInternetAvailable(BusListingRoundTrip.this)) {
				// a retry must not keep the failure of an earlier attempt
				noDataBusList = false;
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				System.out.println("MEDAVE_endPlaceId : " + endPlaceId + " journeyDate : " + journeyDate + " ServiceClass : " + MySharedPreferences.getInstance(BusListingRoundTrip.this, "GSRTC").getString("CLASS_ID", "") + " StartPlaceID : " + startPlaceId + " TotMales : " + maleCount + " TotFemales : " + femaleCount);

				GetAvailableServiceDetails contactDetails2 = new GetAvailableServiceDetails();

				// return trip: start and end places are swapped
				contactDetails2.setCounterCode("GSGPS");
				contactDetails2.setEndPlaceID(startPlaceId);
				contactDetails2.setJourneyDate(journeyDate);
				// The 00:00 to 23:59 window asks for services across the whole journey date.
				contactDetails2.setJourneyFromTime("00:00");
				contactDetails2.setJourneyToTime("23:59");
				contactDetails2.setServiceClass("0");
				contactDetails2.setStartPlaceID(endPlaceId);
				contactDetails2.setTotMales(String.valueOf(maleCount));
				contactDetails2.setUserID("2790");
				contactDetails2.setUserName("GFGPS");
				contactDetails2.setTotFemales(String.valueOf(femaleCount));
				// The filled details object is sent as the method's single argument, named arg0.
				request.addProperty("arg0", contactDetails2);

				// Uses SOAP 1.1 with implicit types and no id/root adornments, and maps the
				// namespace and method name to GetAvailableServiceDetails so the envelope can
				// serialize the argument object.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = false;
				envelope.implicitTypes=true;
				envelope.setAddAdornments(false);
				envelope.setOutputSoapObject(request);
				envelope.addMapping("com.gsrtc.prws.service.bo.services", METHOD_NAME,new GetAvailableServiceDetails().getClass());

				HttpTransportSE androidHttpTransport =  new HttpTransportSE(URL);
				try {
					List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
					headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
					androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
					// Only the SoapObject branch fills busListArray; a Node body is just logged,
					// which leaves the result null and later shows the not-found layout.
					if(envelope.bodyIn instanceof Node){
						Node result = (Node) envelope.getResponse();
						Log.e(TAG, "soap result :5 " +  result.toString());
					}
					else if(envelope.bodyIn instanceof SoapFault){
						// A SOAP fault marks the attempt as failed, so onPostExecute shows the
						// error dialog instead of parsing.
						SoapFault fault = (SoapFault) envelope.bodyIn;
						try {
							fault.getMessage();
							Log.e(TAG, "soapFault :1 " +  fault.getMessage());
						} catch (Exception e) {
							e.printStackTrace();
						}
						noDataBusList = true;
					}
					else if(envelope.bodyIn instanceof SoapObject){
						Object response = envelope.getResponse();
						// A lone result item arrives as a single object rather than a Vector, so
						// it is wrapped in a one-element Vector so that parseBusList always
						// iterates a Vector.
						if (response == null || response instanceof Vector) {
							busListArray = (Vector) response;
						} else {
							busListArray = new Vector();
							busListArray.add(response);
						}
						Log.e(TAG, "soap result :21 " +  busListArray);
					}
					else if(envelope.bodyIn instanceof SoapPrimitive){
						SoapObject result = (SoapObject) envelope.bodyIn ;
						Log.e(TAG, "soap result :3 " +  result.toString());
					}
				} catch (Exception e) {
					Log.e("current date", "Exception: " + e);
					// Any transport or parsing exception is reduced to the same "no data" outcome
					// as a SOAP fault.
					noDataBusList = true;
				}
				// Set after every attempt, including failed ones, so onPostExecute can tell a
				// missing connection apart from a failed call.
				netConnectionBusList = true;
			} else {
				netConnectionBusList = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.i("current date", "onPostExecute");
			// The progress dialog is dismissed before any error dialog opens, so the two are never
			// shown at once.
			pdBusList.dismiss();

			// Checks no-connection first, then call failure, and parses only when neither flag is
			// set.
			if(netConnectionBusList == false){
				showAlertDialogFail("Internet Connectivity", getResources().getString(R.string.check_internet_connection));
			} else if (noDataBusList == true) {
				showAlertDialogFail("Error Occured", "It may be due to slow internet or something went worng,Please try again");
			} else {
				parseBusList(busListArray);
			}
		}
	}
}
