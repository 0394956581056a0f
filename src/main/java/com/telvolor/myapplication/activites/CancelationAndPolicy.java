/*
 * Shows the cancellation and policy screen. onCreate sets activity_cancelation_and_policy as the
 * content view and also inflates it into content_frame. It then sets the toolbar title, a
 * drawer-opening button and a back arrow tinted graycloud. The soft keyboard is kept hidden on
 * each resume, and the home button leaves the screen.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;

public class CancelationAndPolicy extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelation_and_policy);

        FrameLayout fl_main_content =  findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_cancelation_and_policy, fl_main_content);
        Toolbar mToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Cancellation & Policy");

            findViewById(R.id.btn_open_drawer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(CancelationAndPolicy.this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(CancelationAndPolicy.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is applied on every resume, so the soft keyboard is not shown automatically each
        // time the window comes back to the front.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Home calls onBackPressed and then finish, and returns true to consume the event. Any
            // other item falls through to the superclass handler.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
