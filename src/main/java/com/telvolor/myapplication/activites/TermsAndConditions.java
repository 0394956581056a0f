/*
 * Inflates its layout into the base screen's content_frame and installs the toolbar as the action
 * bar. The action bar gets a title, a drawer button and a gray back arrow, and the back arrow
 * closes the screen.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;

/**
 * Static terms and conditions page opened from PassengerDetails. The text is in its layout.
 */
public class TermsAndConditions extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout fl_main_content = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_terms_and_conditions, fl_main_content);
        Toolbar mToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Terms & Conditions");
            findViewById(R.id.btn_open_drawer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            // SRC_ATOP keeps the arrow's shape and paints it graycloud before it becomes the up
            // indicator.
            Drawable upArrow = ContextCompat.getDrawable(TermsAndConditions.this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(TermsAndConditions.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home runs onBackPressed, then finish, and reports the item as handled; any other item
        // goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
