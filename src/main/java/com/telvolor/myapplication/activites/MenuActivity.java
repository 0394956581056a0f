package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

/**
 * Home screen: every flow returns here. One button per bus-tracking item of the drawer and one
 * for the bus search, each opening the same screen as its drawer item.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_menu, contentFrameLayout);

        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText(getResources().getString(R.string.home));
            ImageView btn_open_drawer = findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
        }

        // The screens that send the device id to the server read it as DEVICEID; the home screen
        // is the first one after the splash, so it stores the Android id here.
        MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
        preferences.putString("DEVICEID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        preferences.commit();

        findViewById(R.id.btn_nearby_routes).setOnClickListener(this);
        findViewById(R.id.btn_track_n_ride).setOnClickListener(this);
        findViewById(R.id.btn_check_schedule).setOnClickListener(this);
        findViewById(R.id.btn_search_buses).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_nearby_routes) {
            startActivity(new Intent(MenuActivity.this, MapActivity3.class));
        } else if (id == R.id.btn_track_n_ride) {
            startActivity(new Intent(MenuActivity.this, RouteCoveringYourLocation.class));
        } else if (id == R.id.btn_check_schedule) {
            startActivity(new Intent(MenuActivity.this, RoutSelectionForScheduleActivity.class));
        } else if (id == R.id.btn_search_buses) {
            startActivity(new Intent(MenuActivity.this, SelectTrip.class));
        }
    }
}
