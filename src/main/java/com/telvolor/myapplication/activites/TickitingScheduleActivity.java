/*
 * Shows the bus trips for a chosen route together with a horizontal strip of 91 consecutive dates
 * starting today, keeping all trip data and search parameters in the BusApiModel singleton.
 * onCreate fills the list from trips the model already holds, builds the date strip, and one
 * second later highlights the model's stored date without fetching. onResume posts a message whose
 * handler calls the source/destination API, and tapping a date first writes that date into the
 * model's parameters and then calls the same API. The API listener stores the result in the model,
 * and loadripAdapter redraws the list or the empty label from it. Tapping a trip stores it in the
 * model and opens RoutScheduleActivity if the internet check passes.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.BustTripAdapter;
import com.telvolor.myapplication.adapter.BustTripScheduleAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListApi;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.hscroll_custom.CenterLockHorizontalScrollview;
import com.telvolor.myapplication.hscroll_custom.DateInfo;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class TickitingScheduleActivity extends BaseActivity  {
    Intent intent;
    /**
     * Static, so it is shared by every instance of this screen; it is emptied on home, back and
     * destroy.
     */
    private static ArrayList<BusTripInfo> dataList = new ArrayList<>();
    private ListView lsBusTrip;
    private TextView txtNoDataFound;
    private static ArrayList<Activity> activities = new ArrayList<>();
    private LinearLayout linLayDateMain;
    private CenterLockHorizontalScrollview hScrollDate;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1; for example
     * Wednesday is 4, which gives index 3, "WED".
     */
    public static final String[] WEEKDAY = {"SUN", "MON", "TUE", "WED",
            "THU", "FRI", "SAT"};
    /**
     * Indexed directly by Calendar.MONTH, which counts from 0 for January.
     */
    public static final String[] MONTH_NAME = {"January", "February",
            "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    private LayoutInflater layoutInflater;
    private ImageView btn_filter;
    private ImageView btn_open_drawer;
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity. Each message it receives starts a trip fetch.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            callOnlyApi();
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the trip list from the model on every call rather than keeping its own copy. A
     * non-null, non-empty list gets a new BustTripScheduleAdapter, which replaces any adapter set
     * before; otherwise the list is hidden and the no-data label is shown.
     */
    private void loadripAdapter() {
        if (BusApiModel.getInstatnce().getBusTripInfos() != null && BusApiModel.getInstatnce().getBusTripInfos().size() != 0) {
            txtNoDataFound.setVisibility(View.GONE);
            lsBusTrip.setVisibility(View.VISIBLE);

            lsBusTrip.setAdapter(new BustTripScheduleAdapter(this, BusApiModel.getInstatnce().getBusTripInfos()));
        } else {
            txtNoDataFound.setVisibility(View.VISIBLE);
            lsBusTrip.setVisibility(View.GONE);

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty message is enough because the handler ignores its contents. Sending it queues
        // the fetch to run after onResume returns, and this happens on every resume, including the
        // first one after onCreate.
        Message message = new Message();
        messageHandler.sendMessage(message);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed, called next, also clears the list and finishes.
                dataList.clear();
                onBackPressed();
                finish();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The caller's list object itself is stored, not a copy, so a later clear() here empties it
     * for the caller too. A null argument keeps the current list.
     */
    public static void getDataList(ArrayList<BusTripInfo> dataList) {
        if (dataList != null)
            TickitingScheduleActivity.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // The screen layout goes into the content_frame container, which must already be present
        // once super.onCreate returns.
        getLayoutInflater().inflate(R.layout.activity_tickiting_schedule, contentFrameLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setTextSize(18f);
            txt_toolbar_title.setText(getResources().getString(R.string.routesch));

            btn_filter = (ImageView) findViewById(R.id.btn_filter);
            btn_filter.setVisibility(View.GONE);
            btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            // Tints the back arrow and uses it as the up indicator. Presses on it arrive as
            // android.R.id.home in onOptionsItemSelected.
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);
        lsBusTrip = (ListView) findViewById(R.id.lsBusTrip);
        // Shows whatever trips the model already holds until the fetch queued in onResume replaces
        // them.
        loadripAdapter();

        lsBusTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.getInstance().isInternetAvailable(TickitingScheduleActivity.this)) {
                    // The tap position is used as an index into the model's current trip list,
                    // which is also the list loadripAdapter hands to the adapter.
                    BusApiModel.getInstatnce().setTripInfo(BusApiModel.getInstatnce().getBusTripInfos().get(position));

                    intent = new Intent(TickitingScheduleActivity.this, RoutScheduleActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(TickitingScheduleActivity.this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });

        calanderView();
    }

    private void calanderView() {

        linLayDateMain = (LinearLayout) findViewById(R.id.linLayDateMain);
        hScrollDate = (CenterLockHorizontalScrollview) findViewById(R.id.hScrollDate);
        layoutInflater = LayoutInflater.from(this);

        Calendar selectedDate = Calendar.getInstance();
        // Builds 91 cells, today plus the next 90 days. Cell i gets tag and view id i + 1, so ids
        // run from 1 to 91 and link each view to its DateInfo entry.
        for (int i = 0; i < 91; i++) {
            LinearLayout layDate;
            ViewHolder viewHolder = new ViewHolder();
            DateInfo dateInfo = new DateInfo();
            // Cloned because selectedDate keeps being advanced below; without the copy every entry
            // would end up holding the last date.
            dateInfo.setCalendar((Calendar) selectedDate.clone());
            dateInfo.setViewId(i + 1);
            dateInfos.add(dateInfo);
            layDate = (LinearLayout) layoutInflater.inflate(R.layout.date_item, null);
            layDate.setTag(i + 1);
            layDate.setId(dateInfo.getViewId());

            viewHolder.dayOfWeek = (TextView) layDate
                    .findViewById(R.id.dayOfWeek);
            viewHolder.txtDay = (TextView) layDate
                    .findViewById(R.id.txtDay);
            viewHolder.txtMonth = (TextView) layDate.findViewById(R.id.txtMonth);

            viewHolder.dayOfWeek.setText(WEEKDAY[selectedDate
                    .get(Calendar.DAY_OF_WEEK) - 1]);
            viewHolder.txtMonth.setText(MONTH_NAME[selectedDate
                    .get(Calendar.MONTH)]);
            viewHolder.txtDay.setText(selectedDate
                    .get(Calendar.DAY_OF_MONTH) + "");

            linLayDateMain.addView(layDate);

            layDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dateSelected((int) v.getTag(), false);
                }
            });

            // Calendar is lenient by default, so moving past the end of a month rolls over: day 31
            // of January plus one becomes day 32, which resolves to February 1.
            selectedDate.set(Calendar.DAY_OF_MONTH,
                    selectedDate.get(Calendar.DAY_OF_MONTH) + 1);
        }

        /*
         * Select the requested date after a short delay
         */
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Passing true only highlights and centers the stored date. No fetch is made here
                // because onResume already queued one.
                dateSelected(BusApiModel.getInstatnce().getPassParamiter().getCalendar(), true);
            }
        }, 1000);
    }

    private class ViewHolder {
        private TextView dayOfWeek, txtDay, txtMonth;
    }

    /**
     * Kept in strip order, so entry i belongs to the view whose id is i + 1.
     */
    ArrayList<DateInfo> dateInfos = new ArrayList<DateInfo>();

    Handler handler = new Handler();

    /*
     * Selecting and scroll date
     */
    private void dateSelected(Calendar mSelectedCalendar, boolean isPerformClick) {
        // A cell matches when its day, month and year all equal those of the given calendar. The
        // loop returns at the first match, so cells after it are not visited. A date outside the
        // 91-day range matches no cell and ends with every cell deselected.
        LinearLayout layDate;
        for (int i = 0; i < dateInfos.size(); i++) {
            layDate = (LinearLayout) linLayDateMain.findViewById(dateInfos.get(i).getViewId());
            if (mSelectedCalendar.get(Calendar.DAY_OF_MONTH) == dateInfos
                    .get(i).getCalendar().get(Calendar.DAY_OF_MONTH)
                    && mSelectedCalendar.get(Calendar.MONTH) == dateInfos.get(i)
                    .getCalendar().get(Calendar.MONTH)
                    && mSelectedCalendar.get(Calendar.YEAR) == dateInfos.get(i)
                    .getCalendar().get(Calendar.YEAR)) {
                layDate.setSelected(true);
                if (i != dateInfos.size() - 1) {
                    hScrollDate.setCenter(i);
                }
                if (!isPerformClick) {
                    callBusTripListAgain(dateInfos.get(i).getCalendar());
                }
                return;

            } else {
                layDate.setSelected(false);
            }
        }
    }

    /**
     * Walks every cell, selecting the one whose view id equals the clicked tag and deselecting all
     * the others. Centering uses id - 1, which equals the index i of that cell.
     */
    private void dateSelected(int id, boolean isPerformClick) {

        for (int i = 0; i < dateInfos.size(); i++) {
            LinearLayout layDate = (LinearLayout) linLayDateMain.findViewById(dateInfos.get(i).getViewId());
            if (id == dateInfos.get(i).getViewId()) {
                layDate.setSelected(true);
                if (i != dateInfos.size() - 1) {
                    hScrollDate.setCenter(id - 1);
                }
                if (!isPerformClick) {
                    callBusTripListAgain(dateInfos.get(i).getCalendar());
                }
            } else {
                layDate.setSelected(false);
            }
        }
    }

    private void callBusTripListAgain(Calendar calendar) {
        // Adds one because Calendar.MONTH counts from zero; March is 2 in Calendar, so 3 is passed
        // on.
        String dojDate = showDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Stored in the model because callOnlyApi reads every search parameter back from there.
        BusApiModel.getInstatnce().getPassParamiter().setDojDate(dojDate);
        callOnlyApi();
    }

    private void callOnlyApi() {
        // When the model is not flagged for a source/destination search, no request is made and
        // the list keeps its current contents.
        if (BusApiModel.getInstatnce().isForSourceDastination()) {
            GetSourceDestinationWiseBusListApi getSourceDestinationWiseBusListApi
                    = new GetSourceDestinationWiseBusListApi(this, GetSourceDestinationWiseBusListApi.TripListType.SCHEDULE_LIST);

            getSourceDestinationWiseBusListApi.executeAnounnceList(
                    "" + BusApiModel.getInstatnce().getPassParamiter().getSourceLocation().getStationId()
                    , "" + BusApiModel.getInstatnce().getPassParamiter().getDestinationLocation().getStationId()
                    , "" + BusApiModel.getInstatnce().getPassParamiter().getServiceTypeInfo().getTypeId()
                    , BusApiModel.getInstatnce().getPassParamiter().getDojDate()
                    , BusApiModel.getInstatnce().getPassParamiter().getTimeInfo().getTimeVale()
                    , "1"
                    , busTripListioner);
        }
    }

    private String showDate(int year, int month, int day) {
        // Joins year, month and day with hyphens, passing month and day through
        // AppUtill.convertTwoDegit first.
        return year + "-" + AppUtill.convertTwoDegit(month) + "-" + AppUtill.convertTwoDegit(day);
    }

    private GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioner = new GetSourceDestinationWiseBusListApi.BusTripListioner() {
        @Override
        public void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos) {
            // The result replaces the list in the shared model first, because loadripAdapter reads
            // it back from there.
            BusApiModel.getInstatnce().getBusTripInfos().clear();
            BusApiModel.getInstatnce().setBusTripInfos(busTripInfos);

            if (busTripInfos != null && busTripInfos.size() != 0) {
                lsBusTrip.setAdapter(new BustTripAdapter(TickitingScheduleActivity.this, BusApiModel.getInstatnce().getBusTripInfos()));
            }
            // Sets the visibility and the final adapter. When there are trips, this replaces the
            // BustTripAdapter set just above with a BustTripScheduleAdapter.
            loadripAdapter();
        }

        @Override
        public void onLoadFail() {
            // An empty list makes loadripAdapter hide the list and show the no-data label.
            BusApiModel.getInstatnce().setBusTripInfos(new ArrayList<BusTripInfo>());
            loadripAdapter();
        }

        @Override
        public void onNoBusFound(String noRecordFound) {
            // Only a toast is shown here, so the list and the model still hold the trips from the
            // previous fetch.
            AppUtill.showToestMessage(TickitingScheduleActivity.this, noRecordFound);

        }
    };


    public void slideToRight(View view) {
        // Moves the view right by its own width over 500 ms. fillAfter keeps it drawn at the end
        // position, while its layout bounds stay where they were.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                view.getWidth(),
                0,
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideToLeft(View view) {
        // Mirror of slideToRight, moving the view left by its own width.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                -view.getWidth(),
                0,
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have started finishing the activity;
        // the clear still runs.
        dataList.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static list and drops this instance from the static activity list.
        dataList.clear();
        activities.remove(this);
    }
}
