/*
 * Shows the details of the bus trip held as the current trip in the BusApiModel singleton, and
 * copies its fares and identifiers into public static strings. Five tabs are kept in step with a
 * ViewPager. Each resume, and then every five minutes, a message to messageHandler runs calllApi,
 * which fetches bus tracking; its listener stores the result in BusApiModel, passes it on through
 * RefreshMenuModel, and then fetches route points the same way. Choosing the booking tab opens a
 * passenger-count dialog whose Next button writes a "||"-joined journey record to shared
 * preferences and starts the payment screen. Choosing the favourite tab saves the trip through
 * BusTripIO, and onBackPressed empties the cached lists.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Constants.RefreshMenuModel;
import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.GetBusTrackDetailApi;
import com.telvolor.myapplication.adapter.Pager;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetRoutePointsAPI;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.currentbooking.CurrentBookingPaymentDetailNew;
import com.telvolor.myapplication.tab.RouteDetailsFavouriteTab3;
import com.telvolor.myapplication.tab.RouteDetailsMapTab2;
import com.telvolor.myapplication.tab.RouteDetailsScheduleTab3;
import com.telvolor.myapplication.tab.RouteDetailsTab1;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.ShadowLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the tab listener, so every tab selection, whether tapped or caused by a page
 * swipe, runs onTabSelected.
 */
public class RouteDetailsNew extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * A class-wide list of activities; onDestroy takes this activity out of it.
     */
    private static ArrayList<Activity> activities = new ArrayList<>();

    private TextView routedetails_city, textBusNo, txtServiceType, txtDistance, txtTravelTime, txtAdultTripFare, txtChildTripFare;
    TextView textView_running, text_km, text_hr, text_rs, text_nearbystation;
    ImageView imageView;
    private ImageView btn_share, btn_notification, btn_open_drawer;
    /**
     * Filled in onCreate. strBusType is set for every trip; strVehicleID is set only when the
     * adult total fare is not "0".
     */
    public static String strVehicleID = "", strBusType = "";
    Button btn_textView_booking;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Fare and trip strings copied from the current trip in onCreate. They stay static so the
     * booking dialog can read them, and CustomDialog writes them into the journey record.
     * strReservationFee, strTollfee, strServiceTax and strDiscount are always set to "0.0" rather
     * than read from the trip.
     */
    public static String strAdultTotalFare = "", strAdultBaseFare = "", strAdultTollFare = "", strAdultHRFare = "", strAdultFare = "", strAdultInsuance = "", strReservationFee = "", strTollfee = "", strServiceTax = "", strDiscount = "", strTripCode = "", strbusFromstation = "", strbusToStation = "", strRouteName = "";
    public static String strChildBaseFare = "", strChildTollFare = "", strRouteID = "", strTripID = "", strChildHRFare = "", strChildInsuance = "", strChildFare = "";
    public static String strNoAdult = "", strNoChild = "", strAdultReservationFee = "", strTotalpassanger = "", strChildReservationFee = "";
    public static String strAdultDiscount = "", strChildDiscount = "", strAdultServiceTax = "", strChildServiceTax = "";
    /**
     * strbuscapacity is fixed to "0". strScheduleTime comes from the trip's arrival time, and
     * strScheduleTimePaymet from the arrival time at boarding.
     */
    public static String strbuscapacity = "", strScheduleTime = "", strScheduleTimePaymet = "", strTripSourceStationID = "", strTripDestinationStationID = "";
    /**
     * Set only by the Next button of the booking dialog, after the passenger counts have been
     * checked.
     */
    public static String strtitlwcaladult = "", strtitlecaladulttotal = "", strtitlecalchildtotal = "", strtitlecalchild = "", strTotalFee = "";
    /**
     * Only the text "true" (any case) enables the booking tab and dialog. When the adult fare is
     * "0", onCreate sets it to "false".
     */
    public static String strIsCurrentBooking = "";
    public static String strTotalServiceTax = "";
    /**
     * When true, the next onResume skips both the immediate refresh and the timer restart, and
     * sets it back to false, as onBackPressed does.
     */
    public static boolean isFromFullScreenMap = false;

    private RelativeLayout relLayShareIcon, relLayNotification;

    String selection1 = "", selection2 = "", selection3 = "", selection4 = "", selection5 = "", selection6 = "", selection7 = "";
    /**
     * Passenger counters changed by the dialog arrows. CustomDialog resets them to one adult and
     * no child each time it opens; the add buttons cap each one at 6 and the remove buttons stop
     * at 0.
     */
    private int adult = 1;
    private int child = 0;
    /**
     * Position of the last tab that was accepted. A refused booking tab selection goes back to
     * this tab.
     */
    int temppos = 0;

    Dialog dialog;
    ShadowLayout rlmainshadow_three;

    Intent intent, intent1;
    /**
     * Drives the five-minute refresh. loadtime replaces it and onDestroy cancels it.
     */
    Timer _Request_Trip_Timer = new Timer();
    Intent intent_notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // content_frame has to exist once super.onCreate has run, so this screen's layout is
        // inflated into it as a child rather than set as the content view.
        FrameLayout content_frame = (FrameLayout) findViewById(R.id.content_frame);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_route_details_new, content_frame);

        // Toolbar
        Toolbar main_toolbar = findViewById(R.id.app_bar_toolbar_route_detail);
        setSupportActionBar(main_toolbar);
        // btn_share and btn_open_drawer are only looked up inside this branch, so the listener
        // setup in the try block below depends on this branch having run.
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = main_toolbar.findViewById(R.id.txt_toolbar_title);
            btn_share = main_toolbar.findViewById(R.id.btn_share);
            btn_notification = main_toolbar.findViewById(R.id.btn_notification);
            // The notification button is hidden, so the listener attached to it below cannot be
            // reached by a tap while it stays hidden.
            btn_notification.setVisibility(View.GONE);
            btn_open_drawer = main_toolbar.findViewById(R.id.btn_open_drawer);

            txt_toolbar_title.setTextSize(18);
            txt_toolbar_title.setText(getResources().getString(R.string.routedetails));
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            // SRC_ATOP tints only the arrow's opaque pixels with graycloud, so its shape is kept.
            final Drawable drawable = ContextCompat.getDrawable(RouteDetailsNew.this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(RouteDetailsNew.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Any exception during setup, such as trim() on a null trip field, ends up in the catch
        // below: the screen finishes and shows a toast instead of staying half-built.
        try {

            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RouteDetailsNew.this, SocialShareActivity.class);
                    startActivity(intent);
                }
            });
            btn_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RouteDetailsNew.this, SetNotificationActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            textView_running = (TextView) findViewById(R.id.textView_running);
            text_km = (TextView) findViewById(R.id.text_km);
            text_hr = (TextView) findViewById(R.id.text_hr);
            text_rs = (TextView) findViewById(R.id.text_rs);
            btn_textView_booking = (Button) findViewById(R.id.btn_textView_booking);
            rlmainshadow_three = (ShadowLayout) findViewById(R.id.rlmainshadow_three);


            routedetails_city = (TextView) findViewById(R.id.routedetails_city);
            textBusNo = (TextView) findViewById(R.id.textBusNo);
            txtServiceType = (TextView) findViewById(R.id.txtServiceType);
            txtDistance = (TextView) findViewById(R.id.txtDistance);
            txtTravelTime = (TextView) findViewById(R.id.txtTravelTime);
            txtAdultTripFare = (TextView) findViewById(R.id.txtTripFare);
            txtChildTripFare = (TextView) findViewById(R.id.txtChildTripFare);
            // set text value
            routedetails_city.setText(BusApiModel.getInstatnce().getTripInfo().getRoutName());
            textBusNo.setText(BusApiModel.getInstatnce().getTripInfo().getBusNo());
            txtServiceType.setText(BusApiModel.getInstatnce().getTripInfo().getServiceType());
            txtDistance.setText(BusApiModel.getInstatnce().getTripInfo().getDistance());
            txtTravelTime.setText(BusApiModel.getInstatnce().getTripInfo().getSchDuration());
            textView_running.setText(BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus());
            strTripCode = BusApiModel.getInstatnce().getTripInfo().getTripCode().trim().toString();
            strRouteName = BusApiModel.getInstatnce().getTripInfo().getRoutName().trim().toString();

            // When the stored language preference equals the Gujarati-script name, the Gujarati
            // station names are used; any other value, including an empty one, picks the default
            // names.
            if (MySharedPreferences.getInstance(RouteDetailsNew.this, "GSRTC").getString("LANGUAGETYPE", "")
                    .equalsIgnoreCase("ગુજરાતી")) {
                strbusFromstation = BusApiModel.getInstatnce().getTripInfo().getFromStationGuj().trim().toString();
                strbusToStation = BusApiModel.getInstatnce().getTripInfo().getToStationGuj().trim().toString();
            } else {
                strbusFromstation = BusApiModel.getInstatnce().getTripInfo().getFromStationName().trim().toString();
                strbusToStation = BusApiModel.getInstatnce().getTripInfo().getToStationName().trim().toString();
            }

            System.out.println("strbusFromstation=" + strbusFromstation);
            System.out.println("strbusToStation=" + strbusToStation);

            strBusType = BusApiModel.getInstatnce().getTripInfo().getServiceType().trim().toString();
            strScheduleTime = BusApiModel.getInstatnce().getTripInfo().getArrivalTime().trim().toString();

            System.out.println("MMsss=" + BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().toString());
            // Adult=====================================================================================================
            if (BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().toString() != null && !BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().toString().equalsIgnoreCase("0")) {
                strAdultTotalFare = BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().trim().toString();
                strAdultBaseFare = BusApiModel.getInstatnce().getTripInfo().getAdultBaseFare().trim().toString();
                strAdultTollFare = BusApiModel.getInstatnce().getTripInfo().getAdultTollFare().trim().toString();
                strAdultHRFare = BusApiModel.getInstatnce().getTripInfo().getAdultHRFare().trim().toString();
                strAdultFare = BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().trim().toString();
                strAdultInsuance = BusApiModel.getInstatnce().getTripInfo().getAdultInsurance().trim().toString();
                // These four summary fees are fixed at zero here. The per-passenger reservation
                // fees, discounts and service taxes are read from the trip a few lines below.
                strReservationFee = "0.0";
                strTollfee = "0.0";
                strServiceTax = "0.0";
                strDiscount = "0.0";
//        CHILD=======================================================================================================
                strChildBaseFare = BusApiModel.getInstatnce().getTripInfo().getChildBaseFare().trim().toString();
                strChildTollFare = BusApiModel.getInstatnce().getTripInfo().getChildTollFare().trim().toString();
                strChildHRFare = BusApiModel.getInstatnce().getTripInfo().getChildHRFare().trim().toString();
                strChildInsuance = BusApiModel.getInstatnce().getTripInfo().getChildInsurance().trim().toString();
                strChildFare = BusApiModel.getInstatnce().getTripInfo().geChildTotalFare().trim().toString();

                strAdultReservationFee = BusApiModel.getInstatnce().getTripInfo().getAdultReservationFee().trim().toString();
                strChildReservationFee = BusApiModel.getInstatnce().getTripInfo().getChildReservationFee().trim().toString();
                strAdultDiscount = BusApiModel.getInstatnce().getTripInfo().getAdultDiscount().trim().toString();
                strChildDiscount = BusApiModel.getInstatnce().getTripInfo().getChildDiscount().trim().toString();
                strAdultServiceTax = BusApiModel.getInstatnce().getTripInfo().getAdultServiceTax().trim().toString();
                strChildServiceTax = BusApiModel.getInstatnce().getTripInfo().getChildServiceTax().trim().toString();

                strTripSourceStationID = BusApiModel.getInstatnce().getTripInfo().getTripSourceStationID().trim().toString();
                strTripDestinationStationID = BusApiModel.getInstatnce().getTripInfo().getTripDestinationStationID().trim().toString();
                strbuscapacity = "0";
                strScheduleTimePaymet = BusApiModel.getInstatnce().getTripInfo().getArrivalTimeAtBoarding().trim().toString();
                strIsCurrentBooking = BusApiModel.getInstatnce().getTripInfo().geisCurrentBooking().trim().toString();

                strVehicleID = BusApiModel.getInstatnce().getTripInfo().getVehicleId().trim().toString();
                // The route id is turned into a String by joining it to an empty string, as the
                // request calls also do.
                strRouteID = "" + BusApiModel.getInstatnce().getTripInfo().getRoutId();
                strTripID = BusApiModel.getInstatnce().getTripInfo().getTripId().trim().toString();

                // These locals shadow the passenger-count fields. The cast to int cuts off the
                // fraction, so "125.50" and "62.75" display as "125/" and "62", which read
                // together as "125/62".
                float adult = Float.parseFloat(strAdultTotalFare);
                float child = Float.parseFloat(strChildFare);
                txtAdultTripFare.setText((int) adult + "/");
                txtChildTripFare.setText("" + (int) child);
            } else {
                strIsCurrentBooking = "false";
                txtAdultTripFare.setText("N/A");
                txtChildTripFare.setText("");
            }

            // A null, blank or "scheduled" status gets the scheduled colour; any other text gets
            // the running colour.
            if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus() == null || BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus().trim().length() == 0) {
                textView_running.setTextColor(ContextCompat.getColor(RouteDetailsNew.this, R.color.scheduled));
            } else if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus().equalsIgnoreCase("scheduled")) {
                textView_running.setTextColor(ContextCompat.getColor(RouteDetailsNew.this, R.color.scheduled));
            } else {
                textView_running.setTextColor(ContextCompat.getColor(RouteDetailsNew.this, R.color.running_clo));
            }
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            // Tab order gives the positions onTabSelected tests: 0 stations, 1 map, 2 book now, 3
            // favourite, 4 schedule.
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabstation)).setIcon(R.drawable.selector_station));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabmap)).setIcon(R.drawable.selector_map));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabbooknow)).setIcon(R.drawable.selector_tickets));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabfavorite)).setIcon(R.drawable.selector_favourit));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabschedule)).setIcon(R.drawable.selector_schedult));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager = (ViewPager) findViewById(R.id.pager);
            // A new trip screen fetches its own schedule: the cache may hold another trip's.
            BusApiModel.getInstatnce().setBusScheduleInfos(null);
            // The adapter is sized from the tab count, so its pages match the five tabs above one
            // for one.
            Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // Tab taps move the pager through onTabSelected, and page swipes select the tab
            // through the page listener below, so the two stay in step both ways.
            tabLayout.setOnTabSelectedListener(this);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting the tab here fires onTabSelected, so swiping onto page 2 or 3 also
                    // runs the booking dialog or the favourite save.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            btn_textView_booking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(RouteDetailsNew.this, "Booked", Toast.LENGTH_SHORT).show();
                }
            });
            // Setting a listener makes this layout clickable, so taps on it are consumed here even
            // though the handler does nothing.
            rlmainshadow_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            System.out.println("MM_Current_Booling : " + strIsCurrentBooking);
            // The booking tab gets the disabled icon when the trip is not open for current
            // booking. When it is open, the icon is still disabled if the adult fare is null,
            // empty or "0.0". setTabTextColors turns the text of every tab black, not just this
            // one.
            if (!strIsCurrentBooking.equalsIgnoreCase("true")) {
                tabLayout.getTabAt(2).setIcon(R.drawable.ic_bookticket_disabled);
                tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.black));
            } else if (strAdultTotalFare == null || strAdultTotalFare.equalsIgnoreCase("") || strAdultTotalFare.equalsIgnoreCase("0.0")) {
                tabLayout.getTabAt(2).setIcon(R.drawable.ic_bookticket_disabled);
                tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Toast.makeText(this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }

    }

    //======================================== CUSTOM DIALOG METHOD START ========================================//
    public void addPersonsInBus(ImageView addAdultButton, ImageView addChildButton, final TextView number_text, final TextView number_text_child) {
        // Each add button raises its count first and undoes the change above 6. For example, at 6
        // adults a tap makes 7, goes back to 6 and shows the toast.
        addAdultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adult++;
                if (adult <= 6) {
                    displayPersons(adult, number_text);
                } else {
                    adult--;
                    Toast.makeText(RouteDetailsNew.this, "Please Select Maximum Six Adult Passenger", Toast.LENGTH_SHORT).show();
                }
            }
        });
        addChildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child++;
                if (child <= 6) {
                    displayPersons_child(child, number_text_child);
                } else {
                    child--;
                    Toast.makeText(RouteDetailsNew.this, "Please Select Maximum Six Child Passenger", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each remove button stops at 0, so the adult count can reach zero; the Next button then
     * requires at least one passenger in total.
     */
    public void removePersonsInBus(ImageView removeAdultButton, ImageView removeChildButton, final TextView number_text, final TextView number_text_child) {
        removeAdultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adult > 0) {
                    adult--;
                    displayPersons(adult, number_text);
                }
            }
        });
        removeChildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child > 0) {
                    child--;
                    displayPersons_child(child, number_text_child);
                }
            }
        });
    }

    /**
     * Shows the count in the dialog. The Next button reads the passenger numbers back from these
     * text views, not from the fields.
     */
    public void displayPersons(int totalPerson, TextView textview) {
        textview.setText(String.valueOf(totalPerson));
        int totalpas = adult + child;
    }

    public void displayPersons_child(int totalPerson, TextView textview) {
        textview.setText(String.valueOf(totalPerson));
        int totalpas = adult + child;
    }

    //======================================== CUSTOM DIALOG METHOD END ========================================//

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow follows the back path, which empties the cached lists and finishes;
        // finish is then called again.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the tracking request from the trip's running-status type. RUNNING or SCHEDULED sends
     * the trip id with "1", YET_TO_CONFIRM sends the route id with "0", and any other type sends
     * no request. Every request passes the arrival time and reports to bustTrackListioner.
     */
    private void calllApi() {
        System.out.println("M_TripId=" + BusApiModel.getInstatnce().getTripInfo().getTripId());
        System.out.println("M_ArrivalTime=" + BusApiModel.getInstatnce().getTripInfo().getArrivalTime());

        if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.RUNNING || BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.SCHEDULED) {
            new GetBusTrackDetailApi(this).executeList("" + BusApiModel.getInstatnce().getTripInfo().getTripId(), "1", BusApiModel.getInstatnce().getTripInfo().getArrivalTime(), bustTrackListioner);
        } else if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.YET_TO_CONFIRM) {
            new GetBusTrackDetailApi(this).executeList("" + BusApiModel.getInstatnce().getTripInfo().getRoutId(), "0", BusApiModel.getInstatnce().getTripInfo().getArrivalTime(), bustTrackListioner);

        }

    }

    /**
     * The first run comes after 5 * 60 * 1000 = 300000 ms and then repeats every 300000 ms, so it
     * does not duplicate the immediate fetch made in onResume.
     */
    public void loadtime() {
        // stop the previous refresh timer so repeated resumes don't stack timers
        _Request_Trip_Timer.cancel();
        // A cancelled Timer cannot schedule new tasks, so a fresh one is created before
        // rescheduling.
        _Request_Trip_Timer = new Timer();
        _Request_Trip_Timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AppUtill.showLog("------------------Run");
                // The timer runs on its own thread, so it only posts an empty message.
                // messageHandler then runs calllApi on the thread whose looper it uses, and
                // nothing is sent while isScreenAvailable is false.
                Message msg = new Message();
                if (isScreenAvailable)
                    messageHandler.sendMessage(msg);
            }
        }, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume without the flag set fetches at once and restarts the five-minute cycle from
        // zero, but only while isScreenAvailable is true.
        if (!isFromFullScreenMap) {
            Message msg = new Message();
            if (isScreenAvailable) {
                messageHandler.sendMessage(msg);
                loadtime();
            }
        }
        isFromFullScreenMap = false;

    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper. Any message, whatever it holds, triggers one calllApi.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            calllApi();
            super.handleMessage(msg);
        }

    };

    private GetRoutePointsAPI.RoutPointListioner routPointListioner = new GetRoutePointsAPI.RoutPointListioner() {
        @Override
        public void onLoadRoutPointList(ArrayList<RoutPointInfo> routPointInfos) {


            // Only a non-empty list replaces the cached route points and is passed on. An empty
            // list or a failure keeps whatever was cached before.
            if (routPointInfos.size() > 0) {


                BusApiModel.getInstatnce().setRoutPointInfos(routPointInfos);
                RefreshMenuModel.getInstance().performroutPointLoad(routPointInfos);


            }


        }

        @Override
        public void onLoadFail() {

        }
    };
    private GetBusTrackDetailApi.BustTrackListioner bustTrackListioner = new GetBusTrackDetailApi.BustTrackListioner() {
        @Override
        public void onLoadBusTrackList(ArrayList<BusTrackInfo> busTrackInfos) {


            // The track list is stored and passed on whatever its size. The route points request
            // is made only after this success, so a failed tracking call also skips the route
            // point refresh.
            BusApiModel.getInstatnce().setBusTrackInfos(busTrackInfos);
            RefreshMenuModel.getInstance().performBusPlaceLoad(busTrackInfos);

            new GetRoutePointsAPI(RouteDetailsNew.this).executeList("" + BusApiModel.getInstatnce().getTripInfo().getRoutId(), routPointListioner);


        }

        @Override
        public void onLoadFail() {

        }
    };

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager moves at once. The per-tab work is posted to run after the current layout
        // pass, and by then position 2 may have been refused.
        viewPager.setCurrentItem(tab.getPosition());
        final int position = tab.getPosition();
        Log.i("card", "Tablayout pos: " + position);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {


                if (position == 0) {
                    temppos = position;
                    new RouteDetailsTab1();
                    if (viewPager != null)
                        viewPager.setCurrentItem(position);

                }
                if (position == 1) {
                    temppos = position;
                    new RouteDetailsMapTab2();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                        // After switching to the map page, an empty route point list is passed
                        // through RefreshMenuModel.
                        RefreshMenuModel.getInstance().performroutPointLoad(new ArrayList<RoutPointInfo>());
                    }

                }
                if (position == 2) {
                    // The booking tab is remembered only when current booking is allowed.
                    // Otherwise temppos is selected again, which runs this method for that tab and
                    // moves the pager back from page 2.
                    if (strIsCurrentBooking.equalsIgnoreCase("true")) {
                        temppos = position;
                        CustomDialog();
                    } else {
                        tabLayout.getTabAt(position).setIcon(R.drawable.ic_bookticket_disabled);
                        tabLayout.setTabTextColors(ContextCompat.getColorStateList(RouteDetailsNew.this, R.color.black));
                        tabLayout.getTabAt(temppos).select();
                        Toast.makeText(RouteDetailsNew.this, "This bus is not available for current Booking now", Toast.LENGTH_SHORT).show();
                    }
                }

                // Moving to the favourite page also runs init, which saves the trip or reports it
                // is already saved. The dialog's OK button then returns the pager to page 0.
                if (position == 3) {
                    temppos = position;
                    new RouteDetailsFavouriteTab3();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                        init();
                    }
                }
                if (position == 4) {
                    temppos = position;
                    new RouteDetailsScheduleTab3();
                    if (viewPager != null)
                        viewPager.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * Does not call super. It resets the map flag, replaces the cached track, route point and
     * schedule lists with empty lists so the next trip screen starts clean, then finishes.
     */
    @Override
    public void onBackPressed() {
        isFromFullScreenMap = false;
        BusApiModel.getInstatnce().setBusTrackInfos(new ArrayList<BusTrackInfo>());
        BusApiModel.getInstatnce().setRoutPointInfos(new ArrayList<RoutPointInfo>());
        BusApiModel.getInstatnce().setBusScheduleInfos(new ArrayList<>());
        finish();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        // The timer is cancelled and queued handler messages are removed, so no further scheduled
        // refresh reaches calllApi through this handler after teardown.
        _Request_Trip_Timer.cancel();
        messageHandler.removeCallbacksAndMessages(null);
    }
// ---------------------------------------FAVOURITE WORK START-----------------------------------------//

    public void init() {
        showSettingsAlert();
    }

    /**
     * The dialog is shown first and then filled in. A result of -1 from the favourites lookup
     * means the trip is not saved yet, so it is written and the layout's own text stays. Any other
     * result keeps the list unchanged and replaces the text.
     */
    public void showSettingsAlert() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_favourite);
        dialog.show();

        int favalreadyposition = BusTripIO.getInstance(this).getAllreadyAvailable(BusApiModel.getInstatnce().getTripInfo());

        TextView dialog_textview = (TextView) dialog.findViewById(R.id.dialog_textview);

        if (favalreadyposition != -1) {
            dialog_textview.setText("This route is already in your favourite list");
        } else {
            BusTripIO.getInstance(this).writeBusTripInfo(BusApiModel.getInstatnce().getTripInfo());
        }

        // dialog close
        Button dialog_btnok = (Button) dialog.findViewById(R.id.dialog_btnok);
        // Cancelling returns to page 0, and the page listener then selects the stations tab.
        dialog_btnok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (viewPager != null)
                    viewPager.setCurrentItem(0);
            }
        });
    }

    // ---------------------------------------FAVOURITE WORK END-----------------------------------------//

    // ---------------------------------------BOOK NOW WORK START-----------------------------------------//

    public void CustomDialog() {

        // Builds the passenger dialog only while current booking is allowed. Otherwise a toast is
        // shown. Any exception while building it is caught and reported with a toast.
        try {
            if (strIsCurrentBooking.equalsIgnoreCase("true")) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialog);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                // Fills the width, centres the dialog and dims the screen behind it to 70%.
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.dimAmount = 0.7f;
                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialog.getWindow().setAttributes(wlp);

                final ImageView leftArrow = dialog.findViewById(R.id.left_arrow);
                ImageView rightArrow = dialog.findViewById(R.id.right_arrow);
                final ImageView leftArrow_child = dialog.findViewById(R.id.left_arrow_child);
                ImageView rightArrow_child = dialog.findViewById(R.id.right_arrow_child);
                final TextView number_text = dialog.findViewById(R.id.number_text);
                final TextView number_text_child = dialog.findViewById(R.id.number_text_child);
                Button next_btn = (Button) dialog.findViewById(R.id.btnnext);

                // Resets the counters so the arrows start from one adult and no child on every
                // opening.
                adult = 1;
                child = 0;
                next_btn.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {

                        try {

                            strNoAdult = number_text.getText().toString().trim();
                            strNoChild = number_text_child.getText().toString().trim();

                            // Counts that are not numbers throw here and are reported by the inner
                            // catch's toast.
                            Integer adult = Integer.parseInt(strNoAdult.toString());
                            Integer child = Integer.parseInt(strNoChild.toString());

                            int totalpassnge = adult + child;
                            // The total must be between 1 and 6. Each count may reach 6 on its
                            // own, so for example 4 adults and 3 children make 7 and are refused.
                            if (totalpassnge > 0) {

                                if (totalpassnge > 6) {
                                    Toast.makeText(RouteDetailsNew.this, "" + getResources().getString(R.string.pleaseselectsixpass), Toast.LENGTH_SHORT).show();
                                } else {
                                    strTotalpassanger = "" + totalpassnge;

                                    // For example, with an adult fare of 120.0, a child fare of
                                    // 60.0, 2 adults and 1 child: adult total 240.0, child total
                                    // 60.0, total 300.0. With service taxes of 5.0 and 2.5, the
                                    // total service tax is 12.5. strTotalFee leaves out tax,
                                    // reservation fees and discounts.
                                    float adultTo = Float.parseFloat(strAdultTotalFare);
                                    float childTo = Float.parseFloat(strChildFare);
                                    float adultSer = Float.parseFloat(strAdultServiceTax);
                                    float childSer = Float.parseFloat(strChildServiceTax);


                                    float adulttotal = adultTo * adult;
                                    strtitlecaladulttotal = "" + adulttotal;
                                    float childtotal = childTo * child;
                                    strtitlecalchildtotal = "" + childtotal;

                                    float adultSerTax_total = adultSer * adult;
                                    float childSerTax_total = childSer * child;
                                    strTotalServiceTax = "" + (adultSerTax_total + childSerTax_total);


                                    float total = adulttotal + childtotal;

                                    strTotalFee = "" + total;

                                    // Builds labels such as the adult string followed by
                                    // "(2*120.0) ", taking the count as typed and the fare as a
                                    // float.
                                    strtitlwcaladult = getResources().getString(R.string.adult) + "(" + strNoAdult + "*" + Float.parseFloat(strAdultTotalFare) + ")" + " ";
                                    strtitlecalchild = getResources().getString(R.string.child) + "(" + strNoChild + "*" + Float.parseFloat(strChildFare) + ")" + " ";

                                    // Parsing and re-joining puts these static fields into float
                                    // form, so "10" becomes "10.0". A value that is not numeric
                                    // throws and stops the booking.
                                    float AdultReservationFee = Float.parseFloat(strAdultReservationFee);
                                    float ChildReservationFee = Float.parseFloat(strChildReservationFee);
                                    float AdultDiscount = Float.parseFloat(strAdultDiscount);
                                    float ChildDiscount = Float.parseFloat(strChildDiscount);


                                    strAdultReservationFee = "" + AdultReservationFee;
                                    strChildReservationFee = "" + ChildReservationFee;
                                    strAdultDiscount = "" + AdultDiscount;
                                    strChildDiscount = "" + ChildDiscount;

                                    MySharedPreferences sp = MySharedPreferences.getInstance(RouteDetailsNew.this, "GSRTC");

                                    // The record holds 38 values separated only by "||", so its
                                    // meaning depends on position. Adding, removing or reordering
                                    // any value, or a value that contains "||", shifts every field
                                    // after it.
                                    sp.putString("TEMPALLJOURNEYDATA", strRouteName + "||" + strTripCode + "||" + strTripID + "||" + strBusType + "||" + strScheduleTime + "||"
                                            + strtitlwcaladult + "||" + strtitlecaladulttotal + "||" + strtitlecalchild + "||" + strtitlecalchildtotal + "||" + strTotalFee + "||"
                                            + strReservationFee + "||" + strTollfee + "||" + strServiceTax + "||" + strAdultHRFare + "||" + strDiscount + "||" + strAdultInsuance + "||"
                                            + strAdultBaseFare + "||" + strAdultTollFare + "||" + strAdultTotalFare + "||" + strChildBaseFare + "||" + strChildTollFare + "||" + strChildHRFare + "||"
                                            + strChildInsuance + "||" + strChildFare + "||" + strNoAdult + "||" + strNoChild + "||" + strScheduleTimePaymet + "||" + strTripSourceStationID + "||" + strTripDestinationStationID + "||" + strVehicleID + "||" + strRouteID + "||" +
                                            strAdultServiceTax + "||" + strChildServiceTax + "||" + strTotalServiceTax + "||" + strAdultReservationFee + "||" + strChildReservationFee + "||" + strAdultDiscount + "||" + strChildDiscount);
                                    // The record is committed before the payment screen starts.
                                    sp.commit();
                                    Intent intent = new Intent(RouteDetailsNew.this, CurrentBookingPaymentDetailNew.class);
                                    startActivity(intent);
                                    // This activity stays in the back stack under the payment
                                    // screen; only the dialog is closed.
                                    dialog.dismiss();
                                }
                            } else {
                                Toast.makeText(RouteDetailsNew.this, "" + getResources().getString(R.string.pleaseselectatleastonepasse), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(RouteDetailsNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
                // The right arrows add passengers and the left arrows remove them. Both sets
                // update the same text views that Next reads.
                addPersonsInBus(rightArrow, rightArrow_child, number_text, number_text_child);
                removePersonsInBus(leftArrow, leftArrow_child, number_text, number_text_child);
                dialog.show();
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.currentbookingnotavailable), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches failures while building the dialog, such as a view missing from
            // customdialog.
            e.printStackTrace();
            Toast.makeText(this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
