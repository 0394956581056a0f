/*
 * Shows the bus schedule for the trip held in the BusApiModel singleton. onCreate adds the layout
 * to the base activity's frame, sets up the toolbar, shows the trip's service type and route name,
 * and starts BushScheduleApi with the route ID and source station ID. The request reports back
 * through bushScheduleListioner, which either fills the list through a ScheduleTimeAdapter or
 * shows the no-schedule text.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.ScheduleTimeAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.BushScheduleApi;
import com.telvolor.myapplication.api.been.BusScheduleInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;

import java.util.ArrayList;

public class RoutScheduleActivity extends BaseActivity implements View.OnClickListener {


    TextView txtRoutName, txtServiceType;
    Intent intent;
    /**
     * Static, so all instances share it; onDestroy removes this instance so the list keeps no
     * reference to a destroyed screen.
     */
    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    private ImageView btn_filter;
    private ListView listBusSchedule;
    private TextView txtScheduleNoFound;

    private ImageView img_home,btn_open_drawer;

    /**
     * for calling after bus schedule Api form server.
     */

    private BushScheduleApi.BushScheduleListioner bushScheduleListioner = new BushScheduleApi.BushScheduleListioner() {

        @Override
        public void onLoadBusSchedule(ArrayList<BusScheduleInfo> busScheduleInfos) {

            // A null or empty result is handled like a failure: the list is hidden and the
            // no-schedule text is shown. Example: three entries show the list with three rows
            // through a new adapter.
            if (busScheduleInfos != null &&  busScheduleInfos.size() != 0) {
                txtScheduleNoFound.setVisibility(View.GONE);
                listBusSchedule.setVisibility(View.VISIBLE);

                listBusSchedule.setAdapter(new ScheduleTimeAdapter(RoutScheduleActivity.this,
                        busScheduleInfos));

            } else {
                listBusSchedule.setVisibility(View.GONE);

                txtScheduleNoFound.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onLoadFail() {
            listBusSchedule.setVisibility(View.GONE);
            txtScheduleNoFound.setVisibility(View.VISIBLE);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Adding our Layout to Base Activity Framelayout
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // Must run before the toolbar and view lookups below, which find their views in the
        // inflated layout.
        getLayoutInflater().inflate(R.layout.activity_rout_schedule, contentFrameLayout);
        //for setup Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // The title, the hidden filter icon and the drawer button are set up only when an action
        // bar exists.
        if (getSupportActionBar() != null) {

            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setTextSize(18);
            txt_toolbar_title.setText(getResources().getString(R.string.routesch));

            btn_filter = (ImageView) findViewById(R.id.btn_filter);
            btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_filter.setVisibility(View.GONE);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        txtScheduleNoFound = (TextView)findViewById(R.id.txtScheduleNoFound);
        listBusSchedule = (ListView) findViewById(R.id.listBusSchedule);

        txtRoutName = (TextView) findViewById(R.id.txtRoutName);
        txtServiceType = (TextView) findViewById(R.id.txtServiceType);

        // the chosen trip is lost when the process was restarted on this screen
        if (BusApiModel.getInstatnce().getTripInfo() == null) {
            finish();
            return;
        }
        // An exception while reading the trip fields is printed, and the screen still goes on to
        // load the schedule.
        try {
            txtServiceType.setText(BusApiModel.getInstatnce().getTripInfo().getServiceType());
            txtRoutName.setText(BusApiModel.getInstatnce().getTripInfo().getRoutName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        BushScheduleApi bushScheduleApi = new BushScheduleApi(this);
        // Joining with an empty string turns both IDs into text, and a null ID becomes the text
        // null. The results arrive in bushScheduleListioner.
        bushScheduleApi.executeBusScheduleApi("" + BusApiModel.getInstatnce().getTripInfo().getRoutId(), "" + BusApiModel.getInstatnce().getTripInfo().getTripSourceStationID(), bushScheduleListioner);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow calls onBackPressed, which in this class already finishes the screen.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void slideToRight(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, view.getWidth(), 0, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideToLeft(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs the base cleanup, then drops this instance from the static list.
        super.onDestroy();
        activities.remove(RoutScheduleActivity.this);
    }
}
