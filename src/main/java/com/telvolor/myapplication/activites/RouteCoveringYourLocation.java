/*
 * Lets the user pick a source and destination station, a service type, a journey date and a time
 * slot, then searches for buses between the two stations. Typing in either station field starts a
 * station lookup, and its callback binds a suggestion list; only a pick from that list, or the
 * swap button, sets sourceLocation or destinationLocation. onCreate fetches the service type list
 * once, and the activity closes if that request fails. serchRout checks the picks, saves them to
 * MySharedPreferences and the BusApiModel singleton, and calls the trip list API. The trip
 * listener stores the trips on BusApiModel and opens TicketingActivity, and onResume clears both
 * station picks and texts each time the screen comes back.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.BusTimeTracknRideAdapter;
import com.telvolor.myapplication.adapter.CityListAdapter;
import com.telvolor.myapplication.adapter.ServiceTypeAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetServiceTypeList;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListApi;
import com.telvolor.myapplication.api.GetStationList;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.api.been.ServiceTypeInfo;
import com.telvolor.myapplication.api.been.StationInfo;
import com.telvolor.myapplication.api.been.TimeInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Route covering your location container activity
 */

public class RouteCoveringYourLocation extends BaseActivity implements View.OnClickListener {

	/**
	 * Static list shared by every instance of this activity; this class only removes itself from
	 * it, in onDestroy.
	 */
	private static ArrayList<Activity> activities = new ArrayList<Activity>();
	private Context context;
	private ImageView btn_filter, btn_open_drawer;
	private AutoCompleteTextView autoComTexToLoc;
	private AutoCompleteTextView autoComTexFromLoc;
	private CityListAdapter cityListAdapter;
	/**
	 * Set only by picking a suggestion or by the swap button, and cleared by the clear icons and
	 * by onResume; serchRout refuses to search while either is null.
	 */
	private StationInfo sourceLocation, destinationLocation;
	private FloatingActionButton fab_one;
	Button btn_searchbus;
	ImageView img_clear_source,img_clear_desination;
	ArrayList<String> arr_times;
	private SimpleDateFormat dateFormatter;
	private TextView textDateOfJourny;
	private DatePickerDialog fromDatePickerDialog;
	/**
	 * Journey date as year, month and day joined by hyphens, rebuilt by showDate and by the date
	 * dialog's listener, and sent to the trip API as the schedule date.
	 */
	private String dojDate;
	private ServiceTypeAdapter serviceTypeAdapter;
	/**
	 * Chosen service type; it stays null until an item is picked from the list loaded by
	 * getServiceListioner, and serchRout stops while it is null.
	 */
	private ServiceTypeInfo serviceTypeInfo;
	Spinner timeForJourney;
	Spinner spinServiceType;
	/**
	 * Chosen time slot, written by the journey time spinner from timeInfosMain and also by the
	 * first service type listener from AppUtill.TIME_INFOS until that listener is replaced.
	 */
	private TimeInfo timeInfo;
	private int mDay;
	private int mMonth;
	private int mYear;
	private Calendar calendar;
	DatePicker datePickerr;
	private ArrayList<BusTripInfo> dataList;
	/**
	 * Date the user picked, starting at the current instant from the constructor; myDateListener
	 * rebuilds it, and it is handed to BusApiModel at search time.
	 */
	private Calendar calendarDateSelected;
	/**
	 * Time slots shown in the journey time spinner, recomputed from calendarDateSelected by
	 * AppUtill.getBaseOnDate; spinner positions index into this list.
	 */
	private ArrayList<TimeInfo> timeInfosMain;

	/**
	 * Receives the service type request started in onCreate and fills spinServiceType with the
	 * returned list.
	 */
	private GetServiceTypeList.GetServiceListioner getServiceListioner = new GetServiceTypeList.GetServiceListioner() {

		@Override
		public void onLoadService(ArrayList<ServiceTypeInfo> serviceTypeInfos) {
			try{
				serviceTypeAdapter = new ServiceTypeAdapter(context, serviceTypeInfos);
				spinServiceType.setAdapter(serviceTypeAdapter);
				// Replaces the listener set in onCreate, so from here on a pick sets
				// serviceTypeInfo instead of timeInfo; position indexes the same list the adapter
				// was built from.
				spinServiceType
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
								serviceTypeInfo = serviceTypeInfos.get(position);
							}

							@Override
							public void onNothingSelected(AdapterView<?> adapterView) {

							}
						});
			}catch (Exception e){
				e.printStackTrace();
				Toast.makeText(context, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFail() {
			// No search can pass without a service type, so a failed load shows a toast and closes
			// the screen.
			AppUtill.showToestMessage(context, "Please try again");
			RouteCoveringYourLocation.this.finish();

		}
	};

	// Rebuilds the journey time list for the picked date
	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			calendarDateSelected.set(Calendar.YEAR, year);
			calendarDateSelected.set(Calendar.MONTH, monthOfYear);
			calendarDateSelected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// today keeps the current time, other days start at midnight
			if (calendarDateSelected.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
					&& calendarDateSelected.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
					&& calendarDateSelected.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
				calendarDateSelected.set(Calendar.HOUR, Calendar.getInstance().get(Calendar.HOUR));
				calendarDateSelected.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendarDateSelected.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
			} else {
				calendarDateSelected.set(Calendar.HOUR, 0);
				calendarDateSelected.set(Calendar.MINUTE, 0);
				calendarDateSelected.set(Calendar.SECOND, 0);
			}
			// Recomputes the slots for the new date; the spinner gets a fresh adapter so its
			// positions match the new timeInfosMain.
			timeInfosMain = AppUtill.getBaseOnDate(calendarDateSelected);
			if(arr_times.size()>0)
			{
				arr_times.clear();
			}
			arr_times = GetTimeSchedule();
			timeForJourney.setAdapter(new BusTimeTracknRideAdapter(
					RouteCoveringYourLocation.this, timeInfosMain));
			// The picker's monthOfYear is zero-based, hence the +1 passed for display.
			showDate(year, monthOfYear + 1, dayOfMonth);
		}
	};

	/**
	 * Creates the lists and the calendar before onCreate runs, so listeners that fire early never
	 * see null collections; calendarDateSelected starts at the current instant.
	 */
	public RouteCoveringYourLocation() {
		dataList = new ArrayList<BusTripInfo>();
		arr_times=new ArrayList<String>();
		calendarDateSelected = Calendar.getInstance();
		timeInfosMain = new ArrayList<>();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception below stops the rest of setup and only shows a toast, so views bound after
		// the failing line get no listeners.
		try{

			// root of all view
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);

			//getting inflate layout to content frame
			getLayoutInflater().inflate(R.layout.activity_route_covering_your_location, frameLayout);

			// Toolbar setup runs only when the support action bar exists; otherwise the filter and
			// drawer buttons keep their layout state.
			setSupportActionBar((Toolbar) findViewById(R.id.app_bar_toolbar));
			if (getSupportActionBar() != null) {
				TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
				txt_toolbar_title.setTextSize(18);
				txt_toolbar_title.setText(getResources().getString(R.string.routes));
				// hide filter button
				btn_filter = (ImageView) findViewById(R.id.btn_filter);
				btn_filter.setVisibility(View.GONE);
				btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
				btn_open_drawer
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AppUtill.hideKeyBoard(context, autoComTexToLoc);
								openDrawer();
							}
						});

				//set custom back button
				Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.arrow_back);
				drawable1.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);

				getSupportActionBar().setHomeAsUpIndicator(drawable1);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}

			// context must be set before the service type and station callbacks use it for toasts
			// and keyboard hiding.
			context = RouteCoveringYourLocation.this;

			autoComTexToLoc = (AutoCompleteTextView) findViewById(R.id.autoComTexToLoc);
			autoComTexFromLoc = (AutoCompleteTextView) findViewById(R.id.autoComTexFromLoc);
			img_clear_source= (ImageView) findViewById(R.id.img_clear_source);
			img_clear_desination= (ImageView) findViewById(R.id.img_clear_destination);
			textDateOfJourny = (TextView) findViewById(R.id.textDateOfJourny);
			// Suggestions need three typed characters until the first station list arrives, when
			// the station listener lowers the threshold to one.
			autoComTexFromLoc.setThreshold(3);
			autoComTexToLoc.setThreshold(3);
			calendar = Calendar.getInstance();
			mYear = calendar.get(Calendar.YEAR);
			mMonth = calendar.get(Calendar.MONTH);
			mDay = calendar.get(Calendar.DAY_OF_MONTH);
			// Needs textDateOfJourny bound above, because showDate writes today's date into it and
			// sets dojDate.
			showDate(mYear, mMonth + 1, mDay);
			// The device id stored under DEVICEID in the GSRTC preferences goes with the service
			// type request; an empty string is sent when none is stored.
			String deviceId = MySharedPreferences.getInstance(this, "GSRTC").getString(
					"DEVICEID", "");
			new GetServiceTypeList(this).executeServiceTypeList(deviceId, getServiceListioner);

			MySharedPreferences settings = MySharedPreferences.getInstance(this, "GSRTC");
			// Records TracknRide as the current menu type in the shared preferences.
			settings.putString("MENUTYPES", "TracknRide");
			settings.commit();

			// The keyboard search action in either station field runs the same checks as the
			// search button.
			autoComTexToLoc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
					if (i == EditorInfo.IME_ACTION_SEARCH) {
						serchRout();
						return true;
					}
					return false;
				}
			});
			autoComTexFromLoc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
					if (i == EditorInfo.IME_ACTION_SEARCH) {
						serchRout();
						return true;
					}
					return false;
				}
			});

			autoComTexFromLoc.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Every text change, including each keystroke and each setText from code,
					// starts a new FROM lookup with the full current text, and the results come
					// back through stationListListioner.
					new GetStationList(RouteCoveringYourLocation.this ,GetStationList.CallType.FROM).executeAnounnceList(s.toString() ,stationListListioner );
				}
			});
			autoComTexToLoc.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					new GetStationList(RouteCoveringYourLocation.this ,GetStationList.CallType.TO).executeAnounnceList(s.toString() ,stationListListioner );
				}
			});
			AppUtill.hideKeyBoard(context, autoComTexToLoc);
			textDateOfJourny.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// fromDatePickerDialog was built by showDate earlier in onCreate, so it exists
					// by the time the text is tapped.
					fromDatePickerDialog.show();
				}
			});
			btn_searchbus=(Button)findViewById(R.id.routesearchbus_btnsearchbus);
			btn_searchbus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					serchRout();

				}
			});
			img_clear_source.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clearing drops the stored pick as well as the text, so a later search asks
					// for the source again.
					sourceLocation=null;
					autoComTexFromLoc.setText("");
				}
			});
			img_clear_desination.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					destinationLocation=null;
					autoComTexToLoc.setText("");
				}
			});
			fab_one = (FloatingActionButton) findViewById(R.id.fab_one);
			// The activity's own onClick handles the swap button.
			fab_one.setOnClickListener(this);

			spinServiceType = (Spinner) findViewById(R.id.spinServiceType);

			spinServiceType
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
												   View arg1, int position, long id) {
							// Reads the global AppUtill.TIME_INFOS, not the service list;
							// getServiceListioner replaces this listener when the service list
							// loads.
							timeInfo = AppUtill.TIME_INFOS.get(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			timeForJourney = (Spinner) findViewById(R.id.timeForJourney);

			// The first slots are built for calendarDateSelected, which the constructor set to the
			// current instant.
			timeInfosMain = AppUtill.getBaseOnDate(calendarDateSelected);

			System.out.println("MM_hii="+timeInfosMain.get(0).toString());

			if(arr_times.size()>0)
			{
				arr_times.clear();
			}
			// arr_times receives the 30-minute string schedule, while the spinner below is fed
			// timeInfosMain.
			arr_times = GetTimeSchedule();
			timeForJourney.setAdapter(new BusTimeTracknRideAdapter(
					RouteCoveringYourLocation.this, timeInfosMain));

			// perform setOnItemSelectedListener event on TimeForJorny spinner
			timeForJourney
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
												   View arg1, int position, long id) {
							// position maps straight into timeInfosMain because the adapter was
							// built from that same list.
							timeInfo = timeInfosMain.get(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});




		}catch (Exception e){
			e.printStackTrace();
			Toast.makeText(this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar home arrow behaves like the back key and closes this screen.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		try{

			// On every resume, including a return from TicketingActivity, both picks are forgotten
			// and both fields are emptied, so a new search needs fresh picks; the setText calls
			// also fire the text watchers.
			if(sourceLocation!=null){
				sourceLocation=null;
			}
			if(destinationLocation!=null)
			{
				destinationLocation=null;
			}
			if(!autoComTexFromLoc.getText().toString().equalsIgnoreCase("")){
				autoComTexFromLoc.setText("");
			}
			if(!autoComTexToLoc.getText().toString().equalsIgnoreCase(""))
			{
				autoComTexToLoc.setText("");
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/* Builds time values for the rest of today, starting at the next 5-minute mark and then every 30 minutes. */

	public ArrayList<String> GetTimeSchedule() {

		// The pattern HH:mm aa gives a 24-hour clock with an AM/PM marker, so 14:10 becomes 14:10
		// PM.
		ArrayList<String> arr_spinner_vals = new ArrayList<String>();
		// format to convert time to string like 21:05 PM
		java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(
				"HH:mm aa");
        // set current time in calendar instance
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// get minutes
		int min = cal.get(Calendar.MINUTE);
		// Rounds down to a multiple of five and then adds five. At 10:37 the remainder is 2,
		// giving 10:35 and then 10:40. At 10:35 the result is also 10:40, so the current minute is
		// never listed.
		int min5Multiple = min % 5;
		if (min5Multiple > 0)
			cal.add(Calendar.MINUTE, -min5Multiple);
		cal.add(Calendar.MINUTE, 5);
		// The day is read after the +5 step. At 23:57 the start becomes 00:00 of the next day, and
		// the loop then lists that whole day, 00:00 through 23:30.
		int currentDay = cal.get(Calendar.DAY_OF_MONTH);
		// Steps 30 minutes until the day of month changes, so a start of 10:40 gives 10:40, 11:10
		// and so on up to 23:40.
		while (cal.get(Calendar.DAY_OF_MONTH) == currentDay) {
			// Each label goes through GetReturnString, which removes dots and uppercases the text,
			// so a marker such as a.m. ends up as AM.
			arr_spinner_vals.add(GetReturnString(dateFormat.format(cal
					.getTime()).toString()));
			System.out.println("MM_Time==" + dateFormat.format(cal
					.getTime()).toString());
			cal.add(Calendar.MINUTE, 30);
		}
		// Copies the same strings, in the same order, into a new list that is returned.
		ArrayList<String> converted_final =new ArrayList<String>();
		for(int i = 0; i < arr_spinner_vals.size(); i++)
		{
			converted_final.add(arr_spinner_vals.get(i).toString());
		}
		return converted_final;
	}

	public String GetReturnString(String s) {
		// Returns an empty string if s is null, because the resulting exception is caught.
		String val = "";
		try {
			val = s.replace(".", "");
			val = val.toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	private void serchRout(){
		// Checks run in order: source, then destination, then service type, then connectivity. Nothing is stored or
		// requested unless all pass. Selections come only from dropdown picks or the swap, so
		// typed text alone never passes.
		if(sourceLocation==null)
		{
			AppUtill.showToestMessage(context, "Please select source station from list");
		}
		else if(destinationLocation==null)
		{
			AppUtill.showToestMessage(context, "Please select destination station from list");
		}
		else if(serviceTypeInfo==null)
		{
			AppUtill.showToestMessage(context, "Please select service type");
		}
		else if (!Utils.getInstance()
				.isInternetAvailable(RouteCoveringYourLocation.this)) {
			Toast.makeText(RouteCoveringYourLocation.this,
					"Please check your internet connectivity.",
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Label of the selected journey time; its AM/PM suffix is stripped into strJorneyTime,
			// while the request itself uses timeInfo.getTimeVale().
			String strjorny = timeForJourney.getSelectedItem().toString();
			String strJorneyTime;
			if(strjorny.contains(" PM")){
				strJorneyTime = strjorny.replace(" PM", "");
			}else if(strjorny.contains(" AM")){
				strJorneyTime = strjorny.replace(" AM", "");
			}
			// SharedPreferences: Saves searched parameter data
			MySharedPreferences settings = MySharedPreferences.getInstance(this, "GSRTC");
			// Saves the station texts as typed, their ids and the time value under fixed keys in
			// the GSRTC preferences.
			settings.putString("FROM", autoComTexFromLoc.getText().toString().trim());
			settings.putString("FROMID", ""+sourceLocation.getStationId());
			settings.putString("TO", autoComTexToLoc.getText().toString().trim());
			settings.putString("TOID",""+destinationLocation.getStationId());
			settings.putString("JOURNEYTIME", ""+timeInfo.getTimeVale());
			settings.commit();
			// Every search parameter is also put on the BusApiModel singleton, where it outlives
			// this activity; the flag below marks the search as source-to-destination.
			BusApiModel.getInstatnce().getPassParamiter().setDestinationLocation(this.destinationLocation);
			BusApiModel.getInstatnce().getPassParamiter().setSourceLocation(sourceLocation);
			BusApiModel.getInstatnce().getPassParamiter().setServiceTypeInfo(serviceTypeInfo);
			BusApiModel.getInstatnce().getPassParamiter().setDojDate(dojDate);
			BusApiModel.getInstatnce().getPassParamiter().setTimeInfo(timeInfo);
			BusApiModel.getInstatnce().getPassParamiter().setCalendar(calendarDateSelected);
			BusApiModel.getInstatnce().setForSourceDastination(true);
			System.out.println("FID="+sourceLocation.getStationId());
			System.out.println("DID="+destinationLocation.getStationId());
			System.out.println("ServiceType="+serviceTypeInfo.getTypeId());
			System.out.println("SchDate="+dojDate);
			System.out.println("JourneyTime="+timeInfo.getTimeVale());
			// Requests page 1 of the BUS_LIST trip list; the answer arrives in busTripListioner.
			new GetSourceDestinationWiseBusListApi(this, GetSourceDestinationWiseBusListApi.TripListType.BUS_LIST)
					.executeAnounnceList("" + sourceLocation.getStationId(),
							"" + destinationLocation.getStationId(),
							"" + serviceTypeInfo.getTypeId(), dojDate,
							timeInfo.getTimeVale(), "1", busTripListioner);

		}
	}

	/**
	 * Receives station lookups from both text watchers; currentCallType tells which field a list
	 * belongs to.
	 */
	GetStationList.StationListListioner stationListListioner = new GetStationList.StationListListioner()
	{

		@Override
		public void onLoadStationList(final ArrayList<StationInfo> stationInfos, GetStationList.CallType currentCallType)
		{
			try
			{
				System.out.println("stationInfos==> "+stationInfos.size());
				// An empty result leaves the field's previous adapter and click listener in place.
				if(stationInfos.size() > 0)
				{
					// Each result installs a new adapter and item-click listener, so a click
					// indexes the list from the latest lookup for that field.
					cityListAdapter = new CityListAdapter(RouteCoveringYourLocation.this, R.layout.city_list_item, stationInfos);
					if(currentCallType == GetStationList.CallType.FROM){
						autoComTexFromLoc.setAdapter(cityListAdapter);
						// Lowering the threshold to one lets later suggestions show from a single
						// character.
						autoComTexFromLoc.setThreshold(1);
						autoComTexFromLoc.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id)
							{
								// The source pick is set only here and in the swap; setText then
								// fires the watcher and a lookup for the chosen name.
								sourceLocation = stationInfos.get(position);
								autoComTexFromLoc.setText(stationInfos.get(position).getStationName());
								AppUtill.hideKeyBoard(context, autoComTexFromLoc);

							}
						});
					}else{
						autoComTexToLoc.setAdapter(cityListAdapter);
						autoComTexToLoc.setThreshold(1);
						autoComTexToLoc.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id)
							{
								destinationLocation = stationInfos.get(position);
								autoComTexToLoc.setText(stationInfos.get(position).getStationName());
								AppUtill.hideKeyBoard(context, autoComTexFromLoc);

							}
						});
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Toast.makeText(RouteCoveringYourLocation.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();

			}
		}

		@Override
		public void onFail(GetStationList.CallType currentCallType)
		{
			// On failure the field gets an empty adapter, so old suggestions disappear while the
			// stored pick is kept.
			ArrayList<StationInfo> stationInfos = new ArrayList<>();
			stationInfos.clear();
			cityListAdapter = new CityListAdapter(RouteCoveringYourLocation.this, R.layout.city_list_item, stationInfos);
			if (currentCallType == GetStationList.CallType.FROM)
			{
				autoComTexFromLoc.setAdapter(cityListAdapter);
				autoComTexFromLoc.setThreshold(1);
			}
			else
			{
				autoComTexToLoc.setAdapter(cityListAdapter);
				autoComTexToLoc.setThreshold(1);
			}
		}
	};

	/**
	 * Receives the trip search started in serchRout.
	 */
	private GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioner = new GetSourceDestinationWiseBusListApi.BusTripListioner() {
		@Override
		public void onLoadBusTrip(ArrayList<BusTripInfo> allBusTripInfo) {

			if(allBusTripInfo!=null && allBusTripInfo.size()!=0){
				// The singleton's trip list is cleared and replaced by the new list before the
				// paging number is reset to 1.
				BusApiModel.getInstatnce().getBusTripInfos().clear();
				BusApiModel.getInstatnce().setBusTripInfos(allBusTripInfo);
				for(int i=0; i<BusApiModel.getInstatnce().getBusTripInfos().size(); i++){
					dataList.add(BusApiModel.getInstatnce().getBusTripInfos().get(i));
					Log.e("ADDED-->", dataList.toString());
				}
				dataList.addAll(allBusTripInfo);
				Log.e("DataLIst-->", String.valueOf(allBusTripInfo));
				BusApiModel.getInstatnce().getPassParamiter().setPagingNo(String.valueOf(1));
				// The intent carries no extras; the trips and search parameters go through
				// BusApiModel.
				Intent intent = new Intent(RouteCoveringYourLocation.this,TicketingActivity.class);
				startActivity(intent);

			}else{
				// A null or empty list only shows a toast and keeps the user on this screen.
				AppUtill.showToestMessage(context, "No trip found");
			}


		}

		@Override
		public void onLoadFail() {
			// A failed request only shows a dialog, and nothing is retried.
			showAlertDialogTryAgain();
		}

		@Override
		public void onNoBusFound(String msg) {
			AppUtill.showToestMessage(context,msg);
		}

	};


	/**
	 * Shows dialog_try_again, whose OK button only dismisses the dialog.
	 */
	public void showAlertDialogTryAgain() {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_try_again, null);
		dialogBuilder.setView(dialogView);

		Button btnOK = (Button) dialogView.findViewById(R.id.ok_try_again);
		final AlertDialog alertDialog = dialogBuilder.create();
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}


	@Override
	public void onClick(View v)
	{
		// fab_one is the only view handled here, and it swaps source and destination.
		switch (v.getId())
		{
			case R.id.fab_one:
				if(sourceLocation != null && destinationLocation != null)
				{
					// Swaps through two new StationInfo objects, then copyObject writes them back
					// into the existing source and destination objects, so both fields keep their
					// instances.
					StationInfo sorceCopy = new StationInfo();
					StationInfo desCopy = new StationInfo();
					sorceCopy.copyObject(destinationLocation);
					desCopy.copyObject(sourceLocation);
					sourceLocation.copyObject(sorceCopy);
					destinationLocation.copyObject(desCopy);
					// setText fires both watchers and starts new lookups, but the swapped picks
					// stay set.
					autoComTexFromLoc.setText(sourceLocation.getStationName());
					autoComTexToLoc.setText(destinationLocation.getStationName());
				}else{
					// Both stations must have been picked from the list before a swap.
					AppUtill.showToestMessage(context, "Please select city name");
				}

			default: // do nothing
		}
	}

	/**
	 * Builds a new date dialog on each call, opening on today, and resets the date text and
	 * dojDate to today.
	 */
	private void showDate(int year, int month, int day) {
		try {
			Calendar newCalendar;
			newCalendar = Calendar.getInstance();
			// The dialog's listener first runs myDateListener and then writes the picked date into
			// the text and into dojDate.
			fromDatePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						public void onDateSet(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
							// Rebuilds the selected calendar and time list; it resets text and dojDate, which are set below.
							myDateListener.onDateSet(view, year, monthOfYear, dayOfMonth);
							Calendar newDate = Calendar.getInstance();
							newDate.set(year, monthOfYear, dayOfMonth);
							fromDatePickerDialog.getDatePicker().setMinDate(
									System.currentTimeMillis() - 1000);
							textDateOfJourny.setText(dateFormatter
									.format(newDate.getTime()));

							String preDayDate = dateFormatter.format(newDate.getTime()).toString();

							// dateFormatter gives day/month/year, so the split yields day, month
							// and year at indexes 0, 1 and 2, which are joined again as
							// year-month-day with hyphens.
							String[] preDayDateResult = preDayDate.split("/");
							String preday = preDayDateResult[0];
							String premonth = preDayDateResult[1];
							String preyear = preDayDateResult[2];
							int enteredDay = Integer.parseInt(preday);
							int enteredMonth = Integer.parseInt(premonth);
							dojDate = preyear + "-" + AppUtill.convertTwoDegit(enteredMonth) + "-"
									+ AppUtill.convertTwoDegit(enteredDay);

						}

					}, newCalendar.get(Calendar.YEAR), newCalendar
					.get(Calendar.MONTH), newCalendar
					.get(Calendar.DAY_OF_MONTH));

			final SimpleDateFormat sdf = new SimpleDateFormat("kk:mm");
			String currentTime = sdf.format(new Date());
			System.out.println("currentTime=" + currentTime);
			Calendar beforeTime = Calendar.getInstance();
			long currentMili = sdf.parse("23:31").getTime();
			long accountMili = sdf.parse(currentTime).getTime();

			MySharedPreferences settings = MySharedPreferences.getInstance(this, "GSRTC");
			// Stores 1 under CALENDERDATE every time the dialog is rebuilt.
			settings.putString("CALENDERDATE", "1");
			settings.commit();

			// The formatter is created here, after the dialog but before any date can be picked,
			// so the listener finds it set when it runs.
			dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			// The picker allows from one second ago to one hour ahead, which means today only;
			// within the last hour of the day the next day also becomes selectable, for example at
			// 23:30 the limit is 00:29.
			fromDatePickerDialog.getDatePicker().setMinDate(
					System.currentTimeMillis() - 1000);
			fromDatePickerDialog.getDatePicker().setMaxDate(
					(System.currentTimeMillis() - 1000) + 3600000);
			textDateOfJourny.setText(dateFormatter.format(new Date()));
			String preDayDate = dateFormatter.format(new Date()).toString();
			// Same day/month/year to year-month-day conversion as in the listener, applied to the
			// current date.
			String[] preDayDateResult = preDayDate.split("/");
			String preday = preDayDateResult[0];
			String premonth = preDayDateResult[1];
			String preyear = preDayDateResult[2];
			int enteredDay = Integer.parseInt(preday);
			int enteredMonth = Integer.parseInt(premonth);
			dojDate = preyear + "-" + AppUtill.convertTwoDegit(enteredMonth) + "-" + AppUtill.convertTwoDegit(enteredDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBackPressed() {
		// Finishes the activity after the default back handling.
		super.onBackPressed();
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// remove the current activity
		activities.remove(this);
	}
}
