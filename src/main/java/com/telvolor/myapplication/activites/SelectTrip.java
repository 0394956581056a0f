/*
 * Sets up the toolbar, clears the company-payment flag and shows the one-way form first. The radio
 * buttons then swap forms in main_container through addFragment. Every swap in this class replaces
 * the current fragment without a back-stack entry, so back leaves the screen rather than returning
 * to the other form.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.fragmets.OnewayFragment;
import com.telvolor.myapplication.fragmets.RoundTripFragment;
import com.telvolor.myapplication.utils.MySharedPreferences;

/**
 * Bus search for advance booking: hosts OnewayFragment or RoundTripFragment in main_container,
 * switched by the two radio buttons.
 */
public class SelectTrip extends BaseActivity {

    /**
     * Tag for the log line written by each fragment swap.
     */
    private static final String TAG = SelectTrip.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_select_trip, contentFrameLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        // Reset on every open of the search, so a new booking starts with IS_PAYMENT_COMPANY false
        // whatever an earlier flow stored.
        MySharedPreferences preferences = MySharedPreferences.getInstance(SelectTrip.this, "GSRTC");
        preferences.putBoolean("IS_PAYMENT_COMPANY", false);
        preferences.commit();

        if (getSupportActionBar() != null) {
            TextView tvtoolbartitle = (TextView) findViewById(R.id.txt_toolbar_title);
            tvtoolbartitle.setText("Select Trip");
            tvtoolbartitle.setPadding(15, 0, 0, 0);

            ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // One-way is the starting form, added without a back-stack entry.
        addFragment(new OnewayFragment(), false);
    }

    /**
     * replace removes whatever fragment is in main_container; when addToBackStack is false the old
     * one is gone and back does not restore it. commit only schedules the change, so the new
     * fragment appears shortly after this returns.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_container, fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
        Log.d(TAG, "Adding :" + fragment.getClass().getSimpleName());
    }

    /**
     * Acts only when the clicked button ends up checked. Each check builds a new fragment, so
     * entries in the form are not kept when switching back and forth.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        int id = view.getId();
        if (id == R.id.one_way_radioButton) {
            if (checked)
                addFragment(new OnewayFragment(), false);
        } else if (id == R.id.roundTrip_radioButton) {
            if (checked)
                addFragment(new RoundTripFragment(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, then finishes the screen and reports the item as
        // handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
