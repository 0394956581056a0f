/*
 * Lets the user set a bus arrival reminder for the trip whose code and schedule time are held in
 * RouteDetailsNew's static fields. onCreate places this screen's layout inside the base activity's
 * content frame, wires the toolbar, fills the stop spinner from the BusApiModel singleton and
 * fills the minutes field with any value stored for the trip. The done handler checks the minutes
 * and works out the effective time, which is the schedule time less those minutes. It then
 * compares the clock with the chosen stop's estimated arrival to pick today or tomorrow, and hands
 * off to InsertDatabase or UpdateDatabase, which write through DatabaseHandler and end in
 * setAlarm. Two things must already be in place: onCreate must have created databaseH, and the
 * spinner listener must have stored mBusTrackInfo.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AlarmManagerCoustome;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.StopListAdapterSimple;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.db.DatabaseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows its own layout inside the frame supplied by BaseActivity and uses openDrawer from that
 * base for the toolbar's drawer icon.
 */
public class SetNotificationActivity extends BaseActivity {
    /**
     * The stop picked in the spinner; onItemSelected sets it. The done handler reads its location
     * id and estimated arrival, and setAlarm reads the arrival again, so a stop must have been
     * selected before done is pressed.
     */
    private BusTrackInfo mBusTrackInfo;
    /**
     * Holds the button in radioGroup that was checked when done was pressed; its label text, not
     * its id, decides between the one-time and repeat paths.
     */
    private RadioButton radioButton;

    int i = 0;
    /**
     * Panels swapped by the radioGroup listener: the single-check panel shows for One Time and the
     * multiple-check panel for Repeat, and only one is visible at a time.
     */
    LinearLayout linlay_singlecheck, linlay_multiplecheck;
    /**
     * Minutes before arrival at which to alert. It may be filled in from a stored alarm, is parsed
     * as an int by the done handler, and must stay below 121.
     */
    private EditText routesnotification_editalertbefore;
    RadioGroup radioGroup;
    RadioButton rb_onetime, rb_repeat;
    /**
     * Weekday buttons inside radioGroupweek; checking one shows a short toast naming that day.
     */
    RadioButton rb_m, rb_t, rb_w, rb_th, rb_fri, rb_sat, rb_sun;
    RadioGroup radioGroupweek;
    private ImageView btn_share, btn_notification, btn_open_drawer;
    TextView text_nearbystation;
    Spinner mySpinner1;
    /**
     * Static, so one list is shared by every instance of this screen; onDestroy removes the
     * closing instance from it.
     */
    private static ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // Inflating with the content frame as root attaches the new views to that frame, so the
        // base activity's surrounding layout stays in place.
        getLayoutInflater().inflate(R.layout.activity_set_notification, contentFrameLayout);

        Toolbar toolbarDetailNew = (Toolbar) findViewById(R.id.app_bar_toolbar_route_detail);
        // Making the toolbar the action bar is what lets the up indicator below work and lets
        // android.R.id.home reach onOptionsItemSelected.
        setSupportActionBar(toolbarDetailNew);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) toolbarDetailNew.findViewById(R.id.txt_toolbar_title);

            btn_share = (ImageView) toolbarDetailNew.findViewById(R.id.btn_share);
            btn_notification = (ImageView) toolbarDetailNew.findViewById(R.id.btn_notification);
            btn_open_drawer = (ImageView) toolbarDetailNew.findViewById(R.id.btn_open_drawer);

            txt_toolbar_title.setTextSize(18f);
            txt_toolbar_title.setText(getResources().getString(R.string.route));
            // Share and notification icons are hidden on this screen, while click handlers are
            // still attached to them further down.
            btn_share.setVisibility(View.GONE);
            btn_notification.setVisibility(View.GONE);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            // Tints the back arrow graycloud with SRC_ATOP, which keeps the arrow's alpha shape
            // and replaces only its colour.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Created before the prefill and the click handlers below, because GetAlarmSchdule and
        // both database helpers read databaseH.
        databaseH = new DatabaseHandler(this);

        // Opens the share screen and finishes this one, so back from there does not return here.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetNotificationActivity.this, SocialShareActivity.class));
                finish();
            }
        });
        btn_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh copy of this screen and finishes the current one.
                startActivity(new Intent(SetNotificationActivity.this, SetNotificationActivity.class));
                finish();
            }
        });

        linlay_singlecheck = (LinearLayout) findViewById(R.id.radiobutton_linlay_singlecheck);
        linlay_multiplecheck = (LinearLayout) findViewById(R.id.radiobutton_linlay_multiplecheck);

        routesnotification_editalertbefore = (EditText) findViewById(R.id.routesnotification_editalertbefore);
        rb_m = (RadioButton) findViewById(R.id.routenotification_rb_m);
        rb_t = (RadioButton) findViewById(R.id.routenotification_rb_t);
        rb_w = (RadioButton) findViewById(R.id.routenotification_rb_w);
        rb_th = (RadioButton) findViewById(R.id.routenotification_rb_th);
        rb_fri = (RadioButton) findViewById(R.id.routenotification_rb_f);
        rb_sat = (RadioButton) findViewById(R.id.routenotification_rb_sat);
        rb_sun = (RadioButton) findViewById(R.id.routenotification_rb_sun);
        radioGroupweek = (RadioGroup) findViewById(R.id.routenotification_radiogroupweek);
        // Only shows a toast naming the checked weekday; an id outside the seven buttons shows
        // nothing.
        radioGroupweek.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgp, int checkedId) {
                if (checkedId == R.id.routenotification_rb_m) {
                    Toast.makeText(getApplicationContext(), "you select: Monday", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.routenotification_rb_t) {
                    Toast.makeText(getApplicationContext(), "you select: Tuesday", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.routenotification_rb_w) {
                    Toast.makeText(getApplicationContext(), "you select: Wednesday", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.routenotification_rb_th) {
                    Toast.makeText(getApplicationContext(), "you select: Thursday", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.routenotification_rb_f) {
                    Toast.makeText(getApplicationContext(), "you select: Friday", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.routenotification_rb_sat) {
                    Toast.makeText(getApplicationContext(), "you select: Saturday", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.routenotification_rb_sun) {
                    Toast.makeText(getApplicationContext(), "you select: Sunday", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rb_onetime = (RadioButton) findViewById(R.id.routenotification_rb_onetime);
        rb_repeat = (RadioButton) findViewById(R.id.routenotification_rb_repeat);

        radioGroup = (RadioGroup) findViewById(R.id.routenotification_radiogroup);
        // Any other id, such as -1 when the check is cleared, leaves both panels as they were.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgp, int checkedId) {
                if (checkedId == R.id.routenotification_rb_onetime) {
                    linlay_singlecheck.setVisibility(View.VISIBLE);
                    linlay_multiplecheck.setVisibility(View.GONE);
                } else if (checkedId == R.id.routenotification_rb_repeat) {
                    linlay_singlecheck.setVisibility(View.GONE);
                    linlay_multiplecheck.setVisibility(View.VISIBLE);
                }
            }
        });

        mySpinner1 = (Spinner) findViewById(R.id.setnotificationactivity_spinner);
        // The adapter and onItemSelected both read getBusTrackInfos() from the same singleton, so
        // a spinner position is also an index into that list.
        mySpinner1.setAdapter(new StopListAdapterSimple(SetNotificationActivity.this, BusApiModel.getInstatnce().getBusTrackInfos()));
        mySpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Checks for a null or empty list before indexing; in either case mBusTrackInfo
                // keeps its previous value.
                if (BusApiModel.getInstatnce().getBusTrackInfos() != null && BusApiModel.getInstatnce().getBusTrackInfos().size() != 0) {
                    mBusTrackInfo = BusApiModel.getInstatnce().getBusTrackInfos().get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The field is filled only when a trip code exists and GetAlarmSchdule returns a non-empty
        // value; otherwise it keeps what the layout gives it.
        if (!RouteDetailsNew.strTripCode.equalsIgnoreCase("")) {
            String strReminderTimeBefore = GetAlarmSchdule(RouteDetailsNew.strTripCode);
            if (!strReminderTimeBefore.equalsIgnoreCase("")) {
                routesnotification_editalertbefore.setText(strReminderTimeBefore);
            }
        }

        routenotification_textdone = (TextView) findViewById(R.id.routenotification_textdone);
        routenotification_textcancel = (TextView) findViewById(R.id.routenotification_textcancel);


        routenotification_textdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input is only logged through AppUtill, and nothing
                // appears on screen.
                if (routesnotification_editalertbefore.getText().toString() != null && routesnotification_editalertbefore.getText().toString().trim().length() != 0) {
                    try {
                        if (!routesnotification_editalertbefore.getText().toString().trim().equalsIgnoreCase("")) {
                            // Non-numeric input throws NumberFormatException. The catch below
                            // finishes the screen and shows the technical-problem toast.
                            int ReminderTimebefore = Integer.parseInt(routesnotification_editalertbefore.getText().toString().trim());
                            // Writes the trimmed text back so that the later parseInt calls on the
                            // untrimmed getText() see no surrounding spaces.
                            routesnotification_editalertbefore.setText(routesnotification_editalertbefore.getText().toString().trim());

                            // Accepts lead times up to 120 minutes; anything larger only shows the
                            // two-hour toast.
                            if (ReminderTimebefore < 121) {
                                int selectedid = radioGroup.getCheckedRadioButtonId();
                                radioButton = (RadioButton) findViewById(selectedid);
                                String strRadioSelection = radioButton.getText().toString();
                                // Compares the checked button's label, so renaming One Time or
                                // Repeat in the layout changes which branch runs.
                                if (strRadioSelection.equalsIgnoreCase("One Time")) {

                                    String strTripCode = RouteDetailsNew.strTripCode.toString();
                                    String strSchTime = RouteDetailsNew.strScheduleTime.toString();
                                    // Taken from the stop chosen in the spinner, so the reminder
                                    // is tied to that stop rather than to the trip's first stop.
                                    String strStationID = mBusTrackInfo.getLocationID().toString();

                                    // Trip code, schedule time and station id must all be
                                    // non-empty. If only the schedule time or the station id is
                                    // empty, nothing is stored and no toast appears.
                                    if (!strTripCode.equalsIgnoreCase("") && !strSchTime.equalsIgnoreCase("") && !strStationID.equalsIgnoreCase("")) {

                                        System.out.println("strTripCode=" + strTripCode + ",strSchTime=" + strSchTime + ",strStationID=" + strStationID + ",ReminderTimebefore=" + Integer.parseInt(routesnotification_editalertbefore.getText().toString()));

                                        // Example: schedule 10:15 AM with 30 minutes gives 09:45
                                        // AM. With 20 minutes against 12:10 AM the result wraps to
                                        // 11:50 PM, because only the time of day is formatted
                                        // back.
                                        SimpleDateFormat datdFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                        Date mDate = datdFormat.parse(strSchTime);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(mDate);
                                        cal.add(Calendar.MINUTE, -(Integer.parseInt(routesnotification_editalertbefore.getText().toString())));

                                        String str = datdFormat.format(cal.getTime());
                                        System.out.println("EffectiveTime : " + str);

                                        // Current clock time in the hh:mm:ss a form that
                                        // isTimeWith_in_Interval parses.
                                        DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                                        Date mdate = new Date();
                                        String strdate = dateFormat.format(mdate);

                                        String strAlarmID = "";
                                        // A non-empty id sends the reminder to UpdateDatabase with
                                        // that id; an empty one creates a new row through
                                        // InsertDatabase.
                                        strAlarmID = databaseH.CheckOneAlarmSet(strTripCode);
                                        if (!strAlarmID.equalsIgnoreCase("")) {
                                            // False, meaning today, while now is before the stop's
                                            // estimated arrival; true, meaning tomorrow, at or
                                            // after it. Example: now 08:00:00 AM with arrival
                                            // 09:10:00 AM gives false. An arrival text that cannot
                                            // be parsed also yields false here, so the date
                                            // becomes tomorrow.
                                            boolean isAlarmSchedule = isTimeWith_in_Interval(mBusTrackInfo.getEstArriTime().trim(), strdate);
                                            if (isAlarmSchedule) {
                                                UpdateDatabase(strTripCode, strStationID, strSchTime, routesnotification_editalertbefore.getText().toString(), str, 0, false, strAlarmID);
                                            } else {
                                                UpdateDatabase(strTripCode, strStationID, strSchTime, routesnotification_editalertbefore.getText().toString(), str, 0, true, strAlarmID);
                                            }
                                        } else {
                                            boolean isAlarmSchedule = isTimeWith_in_Interval(mBusTrackInfo.getEstArriTime().trim(), strdate);
                                            if (isAlarmSchedule) {
                                                InsertDatabase(strTripCode, strStationID, strSchTime, routesnotification_editalertbefore.getText().toString(), str, 0, false);
                                            } else {
                                                InsertDatabase(strTripCode, strStationID, strSchTime, routesnotification_editalertbefore.getText().toString(), str, 0, true);
                                            }
                                        }


                                    } else if (strTripCode.equalsIgnoreCase("")) {
                                        // Only an empty trip code gets this message.
                                        Toast.makeText(SetNotificationActivity.this, "This trip not allow alarm.", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (strRadioSelection.equalsIgnoreCase("Repeat")) {
                                    String strTripCode = RouteDetailsNew.strTripCode.toString();
                                    String strSchTime = RouteDetailsNew.strScheduleTime.toString();
                                    String strStationID = mBusTrackInfo.getLocationID().toString();

                                    if (!strTripCode.equalsIgnoreCase("") && !strSchTime.equalsIgnoreCase("") && !strStationID.equalsIgnoreCase("")) {

                                        System.out.println("strTripCode=" + strTripCode + ",strSchTime=" + strSchTime + ",strStationID=" + strStationID + ",ReminderTimebefore=" + Integer.parseInt(routesnotification_editalertbefore.getText().toString()));
                                        // Same arithmetic as the one-time branch: the schedule
                                        // time less the entered minutes, wrapping around midnight.
                                        SimpleDateFormat datdFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                        Date mDate = datdFormat.parse(strSchTime);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(mDate);
                                        cal.add(Calendar.MINUTE, -(Integer.parseInt(routesnotification_editalertbefore.getText().toString())));

                                        String str = datdFormat.format(cal.getTime());
                                        System.out.println("EffectiveTime : " + str);
                                        // A repeating reminder is always inserted as type 1. The
                                        // existing-alarm lookup used for one-time reminders is not
                                        // done here.
                                        // The flag only dates its alarm: today, or tomorrow once the stop's estimated arrival has passed.
                                        InsertDatabase(strTripCode, strStationID, strSchTime, routesnotification_editalertbefore.getText().toString(), str, 1, !isTimeWith_in_Interval(mBusTrackInfo.getEstArriTime().trim(), new SimpleDateFormat("hh:mm:ss a", Locale.US).format(new Date())));
                                    } else if (strTripCode.equalsIgnoreCase("")) {
                                        // As in the one-time branch, this message appears only
                                        // when the trip code is empty.
                                        Toast.makeText(SetNotificationActivity.this, "This trip not allow alarm.", Toast.LENGTH_SHORT).show();
                                    }

                                }

                            } else {
                                // Covers any value of 121 or more; nothing is stored.
                                Toast.makeText(SetNotificationActivity.this, "Please enter maximum 2 hours", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SetNotificationActivity.this, "Please enter alert before minute", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any parsing or storage failure in the handler ends here. The screen
                        // closes, so the user must reopen it to try again.
                        e.printStackTrace();
                        finish();
                        Toast.makeText(SetNotificationActivity.this, "Some Technical Problem Please Try again", Toast.LENGTH_SHORT).show();
                    }
                } else AppUtill.showLog("Please enter minute");
            }
        });


        routenotification_textcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves for RouteCoveringYourLocation and finishes this screen without
                // saving anything.
                Intent intent = new Intent(SetNotificationActivity.this, RouteCoveringYourLocation.class);
                startActivity(intent);
                finish();

            }
        });

    }


    /**
     * Walks the services that ActivityManager reports and matches on the fully qualified class
     * name. On newer Android releases that list holds only this app's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created in onCreate and read by every database method here, so none of them may run before
     * onCreate.
     */
    DatabaseHandler databaseH;

    /**
     * Returns the stored alert-before text for a trip, which onCreate uses to fill in the minutes
     * field. Any exception is printed and gives the empty string, which onCreate treats as no
     * stored alarm.
     */
    public String GetAlarmSchdule(String strTripCodeSet) {
        String AlarmTime = "";
        try {
            String strTId = databaseH.Get_Check_Alarm_Set(strTripCodeSet);
            AlarmTime = strTId;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return AlarmTime;
    }

    /**
     * Formats today's date shifted by the given number of days, in the default locale and time
     * zone. add carries into the month and year, so one day after the last day of a year gives the
     * first day of the next.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }


    /**
     * Stores the alarm row, then adds its date rows under the master id looked up by trip code.
     * strPairedGroupCode receives the alert-before minutes text from the done handler. Type 1
     * writes seven dates. Type 0 writes one date chosen by AlarmSet: true gives tomorrow, false
     * gives today. Other types write nothing.
     * On success the alarm is set (setAlarm).
     */
    public void InsertDatabase(String strTripCode, final String strStationID, final String strSchduleTime, final String strPairedGroupCode, String strEffectiveTime, final int strAlarmType, boolean AlarmSet) {

        try {
            if (strAlarmType == 1) {
                boolean isinserted = false;
                boolean isAlarmInserted = false;
                isAlarmInserted = databaseH.InsertAlarmDetails(strTripCode, strStationID, strSchduleTime, strPairedGroupCode, strEffectiveTime, strAlarmType);
                if (isAlarmInserted) {
                    // The master id is looked up by trip code after the insert, so the date rows
                    // attach to whichever row that lookup finds for the trip; an empty id skips
                    // the dates and the alarm with no message.
                    String str_MasterID_AlarmMasterTable = databaseH.Get_MasterID_AlarmMasterTable(strTripCode);
                    if (!str_MasterID_AlarmMasterTable.equalsIgnoreCase("")) {
                        // a repeating alarm gets one date entry for each of the next seven days
                        for (int i = 0; i < 7; i++) {
                            // Offsets 0 to 6 give dd-MM-yyyy text for today and the six days after
                            // it.
                            String date = getCalculatedDate("dd-MM-yyyy", i);
                            System.out.println("AlarmDate=" + date);
                            isinserted = databaseH.InsertAlarmDateDetails(str_MasterID_AlarmMasterTable, date);
                        }

                        // isinserted is overwritten on every pass of the loop, so the seventh
                        // insert's result alone decides the toast and setAlarm.
                        if (isinserted) {
                            Toast.makeText(SetNotificationActivity.this, "Alarm Set Successfully", Toast.LENGTH_SHORT).show();
                            setAlarm(strPairedGroupCode, AlarmSet);
                        }

                    }
                } else {
                    Toast.makeText(SetNotificationActivity.this, "Temporary some technical problem please try again later", Toast.LENGTH_SHORT).show();
                }

            } else if (strAlarmType == 0) {
                boolean isinserted = false;
                boolean isAlarmInserted = false;
                isAlarmInserted = databaseH.InsertAlarmDetails(strTripCode, strStationID, strSchduleTime, strPairedGroupCode, strEffectiveTime, strAlarmType);
                if (isAlarmInserted) {
                    String str_MasterID_AlarmMasterTable = databaseH.Get_MasterID_AlarmMasterTable(strTripCode);

                    if (!str_MasterID_AlarmMasterTable.equalsIgnoreCase("")) {

                        // The same choice setAlarm makes: true stores tomorrow's date and false
                        // stores today's.
                        if (AlarmSet) {
                            String date = getCalculatedDate("dd-MM-yyyy", 1);
                            System.out.println("AlarmDate=" + date);
                            isinserted = databaseH.InsertAlarmDateDetails(str_MasterID_AlarmMasterTable, date);

                        } else {
                            String date = getCalculatedDate("dd-MM-yyyy", 0);
                            System.out.println("AlarmDate=" + date);
                            isinserted = databaseH.InsertAlarmDateDetails(str_MasterID_AlarmMasterTable, date);

                        }
                        if (isinserted) {
                            Toast.makeText(SetNotificationActivity.this, "Alarm Set Successfully", Toast.LENGTH_SHORT).show();
                            setAlarm(strPairedGroupCode, AlarmSet);
                        }
                    }
                } else {
                    Toast.makeText(SetNotificationActivity.this, "Temporary some technical problem please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures from the database calls and from setAlarm's parseInt, so the user
            // sees this toast and the screen stays open.
            Toast.makeText(SetNotificationActivity.this, "Temporary some technical problem please try again later", Toast.LENGTH_SHORT).show();
        }

    }


    /** Sets the reminder's alarm: the chosen stop's estimated arrival on the day AlarmSet gives, less the minutes. */
    private void setAlarm(String strMinutes, boolean AlarmSet) {
        // Example: arrival 09:10:00 AM with AlarmSet false passes today's MM/dd/yy, then a space
        // from the pattern, then 09:10:00 AM, together with the minutes parsed as an int. A
        // non-numeric strMinutes throws, which the callers' catch blocks turn into a toast.
        new AlarmManagerCoustome(this).setAlarmForTemp(getCalculatedDate("MM/dd/yy ", AlarmSet ? 1 : 0) + mBusTrackInfo.getEstArriTime().trim(), Integer.parseInt(strMinutes), 0);
    }

    /**
     * The one-time counterpart of InsertDatabase for an existing alarm: it rewrites the alarm row
     * and its date row, both found by strAlarmID. The done handler calls it only with type 0.
     */
    public void UpdateDatabase(String strTripCode, final String strStationID, final String strSchduleTime, final String strPairedGroupCode, String strEffectiveTime, final int strAlarmType, boolean AlarmSet, String strAlarmID) {
        try {
            if (strAlarmType == 1) {

            } else if (strAlarmType == 0) {
                boolean isinserted = false;
                boolean isAlarmUpdated = false;
                // The alarm id returned by CheckOneAlarmSet is passed through so the row that
                // lookup found is the one rewritten.
                isAlarmUpdated = databaseH.UpdateAlarmDetails(strTripCode, strStationID, strSchduleTime, strPairedGroupCode, strEffectiveTime, strAlarmType, strAlarmID);
                if (isAlarmUpdated) {
                    String str_MasterID_AlarmMasterTable = databaseH.Get_MasterID_AlarmMasterTable(strTripCode);
                    if (!str_MasterID_AlarmMasterTable.equalsIgnoreCase("")) {

                        if (AlarmSet) {
                            String date = getCalculatedDate("dd-MM-yyyy", 1);
                            System.out.println("AlarmDate=" + date);
                            // Replaces the stored date for strAlarmID with tomorrow, keeping it in
                            // step with setAlarm's day below.
                            isinserted = databaseH.UpdateAlarmDateDetails(str_MasterID_AlarmMasterTable, date, strAlarmID);

                        } else {
                            String date = getCalculatedDate("dd-MM-yyyy", 0);
                            System.out.println("AlarmDate=" + date);
                            // Replaces the stored date with today, for a reminder set before the
                            // stop's estimated arrival.
                            isinserted = databaseH.UpdateAlarmDateDetails(str_MasterID_AlarmMasterTable, date, strAlarmID);

                        }
                        // Holds the result of the date update; it gates the toast and setAlarm
                        // just as in the insert path.
                        if (isinserted) {
                            Toast.makeText(SetNotificationActivity.this, "Alarm Set Successfully", Toast.LENGTH_SHORT).show();
                            setAlarm(strPairedGroupCode, AlarmSet);
                        }
                    }
                } else {
                    Toast.makeText(SetNotificationActivity.this, "Temporary some technical problem please try again later", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SetNotificationActivity.this, "Temporary some technical problem please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses a 12-hour time such as 09:10 AM into a Calendar. Because the text has no date, the
     * Calendar sits on the epoch day rather than today. Null, empty or blank input, and any parse
     * failure, return the current time instead.
     */
    public static Calendar parceDateToCalander(String date) {
        try {


            String _24HourTime = "";
            if (date != null && !date.isEmpty() && date.trim().length() != 0) {
                // Uses the device's default locale, unlike the Locale.US formats in the done
                // handler, so the AM/PM text must match the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                // Formatting the parsed value and parsing it again turns a loose input such as 9:5
                // AM into the two-digit form 09:05 AM before the final parse.
                _24HourTime = sdf.format(sdf.parse(date));
                System.out.println("MMM_New_Format ==>" + _24HourTime);
                SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm aa");
                Date mDate = sdfs.parse(_24HourTime);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(mDate.getTime());

                return cal;

            } else {
                return Calendar.getInstance();
            }
        } catch (Exception e) {
            System.out.println("MMM_Catch");
            e.printStackTrace();
            return Calendar.getInstance();


        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow closes this screen the same way the back button does.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    // true when the current time comes before the given end time (both "hh:mm:ss a")
    public static boolean isTimeWith_in_Interval(String endTime, String CurTime) {
        boolean result = false;

        try {
            // Both strings parse onto the same epoch day, so only the time of day is compared.
            // Equal times count as not before and return false, as does a failure to parse either
            // string.
            SimpleDateFormat ft = new SimpleDateFormat("hh:mm:ss a", Locale.US);
            Date d = ft.parse(CurTime);
            if (d.before(ft.parse(endTime))) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            System.out.println("MMMMMMMMMMEXCETIONNNNNNNNNN");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so back always closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static and outlives every instance, so the closing instance is removed from
        // it here.
        activities.remove(this);
    }

    /**
     * Done and cancel controls, assigned in onCreate and wired there to save or to leave.
     */
    TextView routenotification_textdone, routenotification_textcancel;

    /**
     * Copies the app database file gsrtcdetails to the root of external storage with a FileChannel
     * transfer. It runs only when the storage is mounted and writable and the source file exists.
     */
    private void exportDB() {

        Boolean SDCardAvailable = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (SDCardAvailable == true) {
            try {

                File sd = Environment.getExternalStorageDirectory();
                File data = Environment.getDataDirectory();
                FileChannel source = null;
                FileChannel destination = null;
                if (sd.canWrite()) {
                    // Resolved under Environment.getDataDirectory(); File collapses the doubled
                    // slashes when it builds the path.
                    String currentDBPath = "//data//" + "com.telvolor.myapplication" + "//databases//" + "gsrtcdetails";
                    String backupDBPath = "gsrtcdetails";
                    File currentDB = new File(data, currentDBPath);
                    File backupDB = new File(sd, backupDBPath);
                    if (currentDB.exists()) {
                        source = new FileInputStream(currentDB).getChannel();
                        destination = new FileOutputStream(backupDB).getChannel();
                        // Copies source.size() bytes starting at position 0 of the source into the
                        // backup file, which FileOutputStream has just created or truncated.
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();
                        Toast.makeText(getApplicationContext(), "Your Backup Successfully Save", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
            }
        } else
            Toast.makeText(getApplicationContext(), "Sorry Your Memory card is not available ", Toast.LENGTH_SHORT).show();
    }
}
