/*
 * Filter screen for the current-booking bus list. The user picks a fare range on one slider and a
 * bus type from a spinner, with the slider bounds and bus types taken from static fields of
 * CurrentBookingBusListing. Apply saves MIN, MAX and BUSTYPE to the "GSRTC" preferences, copies
 * them as extras into the launching intent, returns that intent with RESULT_OK and closes the
 * screen. A second slider only mirrors its thumbs into two labels. Whenever the activity restarts,
 * it relaunches itself and forwards the result target, so the caller still receives the result
 * from the new instance.
 */
package com.telvolor.myapplication.currentbooking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

import io.apptik.widget.MultiSlider;

public class CurrentFilter extends BaseActivity {

    private Spinner spnbustype;
    private TextView txt_rupee1, txt_rupee2;

    private Button btn_filter_apply;

    /**
     * Its click handler only resets the bus-type spinner to the first entry.
     */
    private Button btn_update_profile_now;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // Inflates the filter layout into content_frame so that the views below can be found.
        getLayoutInflater().inflate(R.layout.activity_filter_current, contentFrameLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_filter);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            TextView toolbar_filter_title = (TextView) findViewById(R.id.txt_toolbar_filter_title);
            toolbar_filter_title.setText("CurrentFilter");

            ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            Drawable drawable = ContextCompat.getDrawable(CurrentFilter.this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(CurrentFilter.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The ids are crossed between the two fields, but both views get the same font and text,
        // so nothing visible depends on it.
        txt_rupee1 = (TextView) findViewById(R.id.txt_rupee_symbol2);
        txt_rupee2 = (TextView) findViewById(R.id.txt_rupee_symbol1);

        btn_update_profile_now = (Button) findViewById(R.id.btn_update_profile_now);

        spnbustype = (Spinner) findViewById(R.id.spnbustype);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");

        txt_rupee1.setTypeface(tf);
        txt_rupee2.setTypeface(tf);

        // "`" renders as the rupee sign in the rupee symbol font
        txt_rupee1.setText("`");
        txt_rupee2.setText("`");

        btn_filter_apply = (Button) findViewById(R.id.btn_filter_apply);

        int maxValue, minValue;
        // Bounds are read once, when the screen is created, from the fare range held in
        // CurrentBookingBusListing.
        minValue = (int) CurrentBookingBusListing.minValue;
        maxValue = (int) CurrentBookingBusListing.maxValue;

        multiSlider1 = (MultiSlider) findViewById(R.id.range_slider1);
        final TextView min1 = (TextView) findViewById(R.id.min);
        final TextView max1 = (TextView) findViewById(R.id.max);
        multiSlider1.setMin(minValue);
        multiSlider1.setMax(maxValue);
        // The labels show the thumb values as they stand after setMin and setMax.
        min1.setText(String.valueOf(multiSlider1.getThumb(0).getValue()));
        max1.setText(String.valueOf(multiSlider1.getThumb(1).getValue()));
        multiSlider1.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                System.out.println("thumbIndex=" + thumbIndex + ",Value=" + value);
                // Thumb 0 drives the minimum label, and any other index drives the maximum label.
                if (thumbIndex == 0) {
                    min1.setText(String.valueOf(value));
                } else {
                    max1.setText(String.valueOf(value));
                }
            }
        });

        // No bounds are set on this slider, so it keeps the range defined in its layout.
        final MultiSlider multiSlider = (MultiSlider) findViewById(R.id.range_slider2);
        final TextView am = (TextView) findViewById(R.id.am);
        final TextView pm = (TextView) findViewById(R.id.pm);
        am.setText(String.valueOf(multiSlider.getThumb(0).getValue()));
        pm.setText(String.valueOf(multiSlider.getThumb(1).getValue()));

        // The spinner lists the entries of CurrentBookingBusListing.arrbustype in their stored
        // order.
        ArrayAdapter adapter =new ArrayAdapter(CurrentFilter.this,android.R.layout.simple_spinner_dropdown_item, CurrentBookingBusListing.arrbustype);
        spnbustype.setAdapter(adapter);

        multiSlider.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                if (thumbIndex == 0) {
                    am.setText(String.valueOf(value));
                } else {
                    pm.setText(String.valueOf(value));
                }
            }
        });

        btn_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txtBustype = null;
                // If the list is empty, getSelectedItem returns null and toString throws, so Apply
                // then fails before anything is saved.
                txtBustype = spnbustype.getSelectedItem().toString();

                System.out.println("Min_Fare="+min1.getText().toString());
                System.out.println("Max_Fare="+max1.getText().toString());
                System.out.println("Bus Type="+txtBustype);

                // Saves the exact label text, so MIN and MAX hold the last values the slider
                // reported.
                MySharedPreferences prefs = MySharedPreferences.getInstance(CurrentFilter.this, "GSRTC");
                prefs.putString("MIN", min1.getText().toString());
                prefs.putString("MAX", max1.getText().toString());
                prefs.putString("BUSTYPE", txtBustype.toString());
                prefs.commit();

                // The extras are added to the intent that started this screen, and that same
                // intent is sent back as the result.
                Intent result_intent = getIntent();
                result_intent.putExtra("resultmin", min1.getText().toString());
                result_intent.putExtra("resultmax", max1.getText().toString());
                result_intent.putExtra("resultbustype", txtBustype.toString());

                // The result must be set before the activity finishes, or the caller would receive
                // RESULT_CANCELED.
                setResult(Activity.RESULT_OK, result_intent);

                onBackPressed();
                CurrentFilter.this.finish();

            }
        });

        btn_update_profile_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selects the first bus type. The fare slider is left where it is.
                spnbustype.setSelection(0);
            }
        });
    }

    /**
     * Takes a View so that it matches the click-handler signature. Calling onRestart directly
     * relaunches the screen the same way a real restart does.
     */
    public void refresh(View view)
    {
        onRestart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Any return from the stopped state replaces this instance with a fresh one, which resets
        // the slider and spinner to their initial values.
        Intent intent = new Intent(this, CurrentFilter.class);
        // FORWARD_RESULT hands this activity's result target to the new instance, so its setResult
        // still reaches the original caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Kept as a field, unlike the second slider, which is only a local variable in onCreate.
     */
    MultiSlider multiSlider1;

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard every time the screen becomes active.
        getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up navigation closes the screen without calling setResult, so the caller receives no
            // filter values.
            case android.R.id.home: {
                onBackPressed();
                finish();
                return true;
            }
            case R.id.action_filter: {
                Toast.makeText(this, "Menu Item 1 selected", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        // Any other item is also reported as handled.
        return true;
    }
}
