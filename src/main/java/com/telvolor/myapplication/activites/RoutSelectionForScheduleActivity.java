/*
 * Lets the user pick a source station, a destination station, a service type, a journey date and a
 * time slot, then asks for the scheduled bus trips on that route and opens the schedule list.
 * Station suggestions come from GetStationList lookups, which fire on every edit of the two
 * autocomplete fields, and a StationInfo is stored only when a suggestion is tapped. Service types
 * load once at startup through GetServiceTypeList. The time-slot spinner is rebuilt from
 * AppUtill.getBaseOnDate whenever the date changes. searchRout checks the choices, copies them
 * onto the shared BusApiModel instance and calls GetSourceDestinationWiseBusListScheduleApi, whose
 * listener starts TickitingScheduleActivity, shows a message or offers a retry dialog.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.BusTimeAdapter;
import com.telvolor.myapplication.adapter.CityListAdapter;
import com.telvolor.myapplication.adapter.ServiceTypeAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetServiceTypeList;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListScheduleApi;
import com.telvolor.myapplication.api.GetStationList;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.api.been.ServiceTypeInfo;
import com.telvolor.myapplication.api.been.StationInfo;
import com.telvolor.myapplication.api.been.TimeInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class RoutSelectionForScheduleActivity extends BaseActivity implements View.OnClickListener {
    private static ArrayList<Activity> activities = new ArrayList<>();
    private FloatingActionButton fab_one;
    private Context context;
    private AutoCompleteTextView autoComTexFromLoc, autoComTexToLoc;
    ImageView img_clear_source, img_clear_desination;
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private TextView textDateOfJourny;
    /**
     * Set only by tapping a suggestion, by the swap button, or to null by the clear icons; typing
     * text alone leaves these unchanged.
     */
    private StationInfo sourceLocation, destinationLocation;
    private ImageView btn_open_drawer, img_home, btn_filter;
    private ArrayList<BusTripInfo> dataList;
    /**
     * Zero-based month as Calendar and DatePickerDialog use it, so the picker reopens on the last
     * chosen day.
     */
    private int mYear, mMonth, mDay;
    Spinner spinServiceType;
    Spinner timeForJourney;
    Button btn_searchbus;
    TextView text_nearbystation;
    /**
     * Stays null until the service-type spinner reports a selection, and searchRout refuses to
     * search while it is null.
     */
    private ServiceTypeInfo serviceTypeInfo;
    private TimeInfo timeInfo;
    /**
     * Starts at the current moment and decides which time slots the journey-time spinner offers.
     */
    private Calendar calendarDateSelected = Calendar.getInstance();
    /**
     * Date string sent to the trip API, built by showDate as year, month and day joined with
     * dashes.
     */
    private String dojDate;
    /**
     * Backs the journey-time spinner; it is replaced, not mutated, on each date change, and the
     * spinner listener reads this field so positions index the current list.
     */
    private ArrayList<TimeInfo> timeInfosMain = new ArrayList<>();
    private CityListAdapter cityListAdapter;
    private ServiceTypeAdapter serviceTypeAdapter;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is inflated into the base activity's content frame, so the toolbar and drawer
        // come from BaseActivity's own layout.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_rout_selection_for_schedule, contentFrameLayout);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            TextView toolbar_title = findViewById(R.id.txt_toolbar_title);
            toolbar_title.setTextSize(18);
            toolbar_title.setText(getResources().getString(R.string.tabschedule));
            btn_filter = findViewById(R.id.btn_filter);
            btn_filter.setVisibility(View.GONE);

            btn_open_drawer = findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            Drawable dra = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // SRC_ATOP repaints only the arrow's visible pixels in the gray color, leaving the
            // transparent background alone.
            dra.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);

            getSupportActionBar().setHomeAsUpIndicator(dra);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        autoComTexToLoc = (AutoCompleteTextView) findViewById(R.id.autoComTexToLoc);
        autoComTexFromLoc = (AutoCompleteTextView) findViewById(R.id.autoComTexFromLoc);
        img_clear_source = findViewById(R.id.img_clear_source);
        img_clear_desination = findViewById(R.id.img_clear_destination);

        textDateOfJourny = (TextView) findViewById(R.id.textDateOfJourny);
        // Suggestions appear only after three typed characters until the first station list
        // arrives, when the listener lowers this to one.
        autoComTexFromLoc.setThreshold(3);
        autoComTexToLoc.setThreshold(3);

        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, so one is added for display: month index 2 is shown as
        // 3.
        showDate(mYear, mMonth + 1, mDay);


        autoComTexToLoc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The keyboard's search action starts the same search as the button; returning
                // true consumes the action so the keyboard does nothing more.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    searchRout();
                    return true;
                }
                return false;
            }
        });


        autoComTexFromLoc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    searchRout();
                    return true;
                }
                return false;
            }
        });
        fab_one = (FloatingActionButton) findViewById(R.id.fab_one);
        fab_one.setOnClickListener(this);

        // Service types are requested once, with the device id kept in preferences; the reply
        // arrives in getServiceListioner, which installs the spinner adapter.
        String deviceId = MySharedPreferences.getInstance(this, "GSRTC").getString("DEVICEID", "");
        GetServiceTypeList getServiceTypeList = new GetServiceTypeList(this);
        getServiceTypeList.executeServiceTypeList(deviceId, getServiceListioner);


        autoComTexFromLoc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                AppUtill.showLog("Calling");
                GetStationList getStationList = new GetStationList(RoutSelectionForScheduleActivity.this, GetStationList.CallType.FROM);
                getStationList.executeAnounnceList(charSequence.toString(), stationListListioner);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        autoComTexToLoc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                AppUtill.showLog("Calling to location");
                GetStationList getStationList = new GetStationList(RoutSelectionForScheduleActivity.this, GetStationList.CallType.TO);
                getStationList.executeAnounnceList(charSequence.toString(), stationListListioner);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        AppUtill.hideKeyBoard(context, autoComTexToLoc);
        textDateOfJourny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum date comes from the current moment with hour, minute and second
                // reset, so days before today cannot be picked.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                datePickerDialog = new DatePickerDialog(context, myDateListener, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                datePickerDialog.show();
            }
        });


        btn_searchbus = (Button) findViewById(R.id.routesearchbus_btnsearchbus);
        btn_searchbus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRout();
            }
        });

        spinServiceType = (Spinner) findViewById(R.id.spinServiceType);
        spinServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Temporary listener; getServiceListioner replaces it once service types load,
                // after which this spinner sets serviceTypeInfo instead.
                timeInfo = AppUtill.TIME_INFOS.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        img_clear_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the stored station as well as the text makes searchRout ask for a new
                // selection; the empty setText also fires the text watcher.
                sourceLocation = null;
                autoComTexFromLoc.setText("");
            }
        });
        img_clear_desination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destinationLocation = null;
                autoComTexToLoc.setText("");
            }
        });


        timeForJourney = findViewById(R.id.timeForJourney);
        // Slots for the start-up date; myDateListener rebuilds this list and adapter when another
        // date is picked.
        timeInfosMain = AppUtill.getBaseOnDate(calendarDateSelected);
        BusTimeAdapter busTimeAdapter = new BusTimeAdapter(this, timeInfosMain);
        timeForJourney.setAdapter(busTimeAdapter);
        timeForJourney.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                timeInfo = timeInfosMain.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // respond to menu item selection
            case android.R.id.home:
                // onBackPressed already finishes this screen, and finish is called again after it.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks source, destination and service type in that order and shows a message for the first
     * one missing. Only when all three are set and the network is up does it save the choices on
     * BusApiModel and request trips. The result goes to busTripListioner.
     */
    private void searchRout() {
        if (sourceLocation == null) {
            AppUtill.showToestMessage(context, "Please select source");
        } else if (destinationLocation == null) {
            AppUtill.showToestMessage(context, "Please select destination");
        } else if (serviceTypeInfo == null) {
            AppUtill.showToestMessage(context, "Please select service type");
        } else {
            if (Utils.getInstance().isInternetAvailable(this)) {

                // The choices are stored on the shared BusApiModel before the request, so the
                // screen that shows the trips can read the route, date and slot without them being
                // passed in the Intent.
                BusApiModel.getInstatnce().getPassParamiter().setDestinationLocation(destinationLocation);
                BusApiModel.getInstatnce().getPassParamiter().setSourceLocation(sourceLocation);
                BusApiModel.getInstatnce().getPassParamiter().setServiceTypeInfo(serviceTypeInfo);
                BusApiModel.getInstatnce().getPassParamiter().setDojDate(dojDate);
                BusApiModel.getInstatnce().getPassParamiter().setTimeInfo(timeInfo);
                BusApiModel.getInstatnce().getPassParamiter().setCalendar(calendarDateSelected);
                BusApiModel.getInstatnce().setForSourceDastination(true);

                GetSourceDestinationWiseBusListScheduleApi getSourceDestinationWiseBusListApi = new GetSourceDestinationWiseBusListScheduleApi(this, GetSourceDestinationWiseBusListScheduleApi.TripListType.SCHEDULE_LIST);
                // IDs are turned into strings by joining them to an empty string; the date is
                // dojDate and the slot value comes from the chosen TimeInfo.
                getSourceDestinationWiseBusListApi.executeAnounnceList("" + sourceLocation.getStationId(), "" + destinationLocation.getStationId(), "" + serviceTypeInfo.getTypeId(),
                        dojDate, timeInfo.getTimeVale(), "1", busTripListioner);
            } else {
                Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Takes one of three outcomes from the trip request: a list of trips, a failure, or a no-bus
     * message from the service.
     */
    private GetSourceDestinationWiseBusListScheduleApi.BusTripListioner busTripListioner = new GetSourceDestinationWiseBusListScheduleApi.BusTripListioner() {
        @Override
        public void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos) {

            // A null or empty list is shown as no trips rather than opening an empty schedule
            // screen.
            if (busTripInfos == null || busTripInfos.size() == 0) {
                AppUtill.showToestMessage(context, "No trip found");
            } else {
                // The shared list is cleared before the new one is set, then handed to
                // TickitingScheduleActivity through its static method before that activity starts.
                BusApiModel.getInstatnce().getBusTripInfos().clear();
                BusApiModel.getInstatnce().setBusTripInfos(busTripInfos);
                TickitingScheduleActivity.getDataList(busTripInfos);
                Intent intent = new Intent(RoutSelectionForScheduleActivity.this, TickitingScheduleActivity.class);
                startActivity(intent);
            }

        }

        @Override
        public void onLoadFail() {
            // A failed load shows a dialog whose button sends the same request again.
            deleteAlertDiloag();
        }

        @Override
        public void onNoBusFound(String message) {
            AppUtill.showToestMessage(context, message);
        }


    };

    /**
     * Builds the retry dialog. Try Again sends a fresh request with the current station, service
     * type, date and slot fields, so a change made before tapping it is used. Errors while
     * building or showing the dialog are caught and only printed.
     */
    private void deleteAlertDiloag() {

        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Alert!");
            alert.setMessage("Something went wrong!");


            alert.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    GetSourceDestinationWiseBusListScheduleApi getSourceDestinationWiseBusListApi = new GetSourceDestinationWiseBusListScheduleApi(RoutSelectionForScheduleActivity.this, GetSourceDestinationWiseBusListScheduleApi.TripListType.SCHEDULE_LIST);
                    getSourceDestinationWiseBusListApi.executeAnounnceList("" + sourceLocation.getStationId(), "" + destinationLocation.getStationId(), "" + serviceTypeInfo.getTypeId(),
                            dojDate, timeInfo.getTimeVale(), "1", busTripListioner);
                    dialog.cancel();
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // finish is called after the default back handling so this screen closes even if the
        // default handling leaves it open.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the static list shared by every instance of this activity.
        activities.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_one:
                // Swapping needs both ends; with either missing the user is asked to pick
                // stations.
                if (sourceLocation != null && destinationLocation != null) {
                    // Both objects are changed in place through copyObject, so snapshots are taken
                    // first. Copying destination straight into source would overwrite the source
                    // values before destination could read them.
                    StationInfo loc1 = new StationInfo();
                    StationInfo loc2 = new StationInfo();
                    loc1.copyObject(destinationLocation);
                    loc2.copyObject(sourceLocation);
                    sourceLocation.copyObject(loc1);
                    destinationLocation.copyObject(loc2);

                    // These setText calls fire both text watchers, so a new station lookup starts
                    // for each field after a swap.
                    autoComTexFromLoc.setText(sourceLocation.getStationName());
                    autoComTexToLoc.setText(destinationLocation.getStationName());
                } else {
                    AppUtill.showToestMessage(context, "Please select city name");
                }
                break;
        }
    }


    /**
     * Expects a one-based month. For day 7 and month 3 the screen shows 7/3 followed by the year,
     * while dojDate is built from AppUtill.convertTwoDegit of each part, joined with dashes.
     */
    private void showDate(int year, int month, int day) {
        dojDate = year + "-" + AppUtill.convertTwoDegit(month) + "-" + AppUtill.convertTwoDegit(day);
        textDateOfJourny.setText(new StringBuilder().append(day).append("/").append(month).append("/")
                .append(year));
    }


    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picker reports a zero-based month; it is stored as is so the next picker opens
            // on this day.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            calendarDateSelected.set(Calendar.YEAR, year);
            calendarDateSelected.set(Calendar.MONTH, monthOfYear);
            calendarDateSelected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Today keeps the current time of day; any other day starts at midnight
            if (calendarDateSelected.get(Calendar.DATE) == Calendar.getInstance().get(Calendar.DATE) && calendarDateSelected.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && calendarDateSelected.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                calendarDateSelected.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                calendarDateSelected.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                calendarDateSelected.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
            } else {
                calendarDateSelected.set(Calendar.HOUR_OF_DAY, 0);
                calendarDateSelected.set(Calendar.MINUTE, 0);
                calendarDateSelected.set(Calendar.SECOND, 0);
            }
            // A new slot list and adapter replace the old ones, so the time spinner only offers
            // slots that fit the new date and time of day.
            timeInfosMain = AppUtill.getBaseOnDate(calendarDateSelected);
            BusTimeAdapter busTimeAdapter = new BusTimeAdapter(RoutSelectionForScheduleActivity.this, timeInfosMain);
            timeForJourney.setAdapter(busTimeAdapter);


            // The month is turned to one-based only here, for display and for dojDate.
            showDate(year, monthOfYear + 1, dayOfMonth);
        }
    };

    /**
     * Handles station lookup replies for both fields; the call type says which field the reply
     * belongs to.
     */
    GetStationList.StationListListioner stationListListioner = new GetStationList.StationListListioner() {
        @Override
        public void onLoadStationList(ArrayList<StationInfo> stationInfos, GetStationList.CallType callType) {
            AppUtill.showLog("stationInfos==> " + stationInfos.size());
            // Each reply gets a new adapter, so suggestions always show the latest lookup rather
            // than merging with earlier ones.
            cityListAdapter = new CityListAdapter(RoutSelectionForScheduleActivity.this, R.layout.city_list_item, stationInfos);
            if (callType == GetStationList.CallType.FROM) {
                autoComTexFromLoc.setAdapter(cityListAdapter);
                // After the first reply, a single typed character is enough to show suggestions.
                autoComTexFromLoc.setThreshold(1);
                autoComTexFromLoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped position indexes the list from this reply, which this
                        // listener keeps; the chosen object is stored directly, not copied.
                        sourceLocation = stationInfos.get(i);
                        // Setting the name fires the text watcher, which starts one more lookup
                        // for the full station name.
                        autoComTexFromLoc.setText(stationInfos.get(i).getStationName());
                        AppUtill.hideKeyBoard(context, autoComTexFromLoc);
                    }
                });

            } else {

                autoComTexToLoc.setAdapter(cityListAdapter);
                autoComTexToLoc.setThreshold(1);
                autoComTexToLoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        destinationLocation = stationInfos.get(i);
                        autoComTexToLoc.setText(stationInfos.get(i).getStationName());
                        AppUtill.hideKeyBoard(context, autoComTexFromLoc);
                    }
                });
            }
        }

        @Override
        public void onFail(GetStationList.CallType callType) {
            // An empty adapter replaces the old one, so suggestions from an earlier lookup are not
            // shown after a failed one.
            ArrayList<StationInfo> stationInfos = new ArrayList<>();
            stationInfos.clear();
            cityListAdapter = new CityListAdapter(RoutSelectionForScheduleActivity.this, R.layout.city_list_item, stationInfos);
            if (callType == GetStationList.CallType.FROM) {
                autoComTexFromLoc.setAdapter(cityListAdapter);
                autoComTexFromLoc.setThreshold(1);

            } else {

                autoComTexToLoc.setAdapter(cityListAdapter);
                autoComTexToLoc.setThreshold(1);
            }
        }
    };

    private GetServiceTypeList.GetServiceListioner getServiceListioner = new GetServiceTypeList.GetServiceListioner() {
        @Override
        public void onLoadService(ArrayList<ServiceTypeInfo> list) {
            // The list is kept so the selection listener can turn a spinner position back into a
            // ServiceTypeInfo.
            final ArrayList<ServiceTypeInfo> serviceTypeInfos = list;
            serviceTypeAdapter = new ServiceTypeAdapter(context, list);
            spinServiceType.setAdapter(serviceTypeAdapter);
            // Replaces the listener set in onCreate, so from here on a spinner selection fills
            // serviceTypeInfo rather than timeInfo.
            spinServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    serviceTypeInfo = serviceTypeInfos.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @Override
        public void onFail() {
            // The screen cannot search without service types, so a failed load shows a message and
            // closes the activity.
            AppUtill.showToestMessage(context, "Please try again");
            finish();
        }
    };
}
