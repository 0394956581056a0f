/*
 * Details screen shown inside the base activity's frame. onCreate inflates the QR booking details
 * layout into the content_frame container and installs the toolbar as the action bar. It then
 * gives the toolbar a tinted back arrow and a drawer button, and finally loads a font from assets
 * and applies it to ten rupee labels. onResume hides the soft keyboard each time the screen
 * returns, and the toolbar's home item leaves the screen.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;

public class ViewBokingQRDetails extends BaseActivity
{
    /**
     * Labels 1 to 10 are bound in bindRupeeSymbols, and each one is given the same one-character
     * text drawn with tf.
     */
    private TextView txt_rupee_1, txt_rupee_2, txt_rupee_3, txt_rupee_4, txt_rupee_5;
    private TextView txt_rupee_6, txt_rupee_7, txt_rupee_8, txt_rupee_9, txt_rupee_10, txt_rupee_symbol7;
    /**
     * Loaded in bindRupeeSymbols and shared by all ten labels, so the font file is read once per
     * bind rather than once per label.
     */
    private Typeface tf;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content_frame is looked up after super.onCreate, so the content view set by the base
        // class must already contain it. The details layout is inflated as its child.
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_qr_booking_details, contentFrameLayout);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // The title, back arrow, drawer button and rupee labels are all configured inside this
        // branch, so none of them is set up when no support action bar exists.
        if (getSupportActionBar() != null)
        {
            TextView text = findViewById(R.id.txt_toolbar_title);
            text.setText("View Details");
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // SRC_ATOP paints the graycloud color only over the arrow's opaque pixels, which keeps
            // its shape while changing its color.
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ImageView openDrawerImageView = findViewById(R.id.btn_open_drawer);
            openDrawerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the base class, which owns the drawer.
                    openDrawer();
                }
            });
            bindRupeeSymbols();
        }
    }

    private void bindRupeeSymbols() {
        // The path is relative to the app's assets folder.
        tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        txt_rupee_1 = findViewById(R.id.txt_rupee_1);
        txt_rupee_2 = findViewById(R.id.txt_rupee_2);
        txt_rupee_3 = findViewById(R.id.txt_rupee_3);
        txt_rupee_4 = findViewById(R.id.txt_rupee_4);
        txt_rupee_5= findViewById(R.id.txt_rupee_5);
        txt_rupee_6= findViewById(R.id.txt_rupee_6);
        txt_rupee_7 = findViewById(R.id.txt_rupee_7);
        txt_rupee_8 = findViewById(R.id.txt_rupee_8);
        txt_rupee_9 = findViewById(R.id.txt_rupee_9);
        txt_rupee_10= findViewById(R.id.txt_rupee_10);

        txt_rupee_1.setTypeface(tf);
        txt_rupee_2.setTypeface(tf);
        txt_rupee_3.setTypeface(tf);
        txt_rupee_4.setTypeface(tf);
        txt_rupee_5.setTypeface(tf);
        txt_rupee_6.setTypeface(tf);
        txt_rupee_7.setTypeface(tf);
        txt_rupee_8.setTypeface(tf);
        txt_rupee_9.setTypeface(tf);
        txt_rupee_10.setTypeface(tf);

        // Every label gets the same string, and what it displays depends on the typeface set just
        // above.
        txt_rupee_1.setText("`");
        txt_rupee_2.setText("`");
        txt_rupee_3.setText("`");
        txt_rupee_4.setText("`");
        txt_rupee_5.setText("`");
        txt_rupee_6.setText("`");
        txt_rupee_7.setText("`");
        txt_rupee_8.setText("`");
        txt_rupee_9.setText("`");
        txt_rupee_10.setText("`");
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // This runs on every resume and not only at creation, so the keyboard stays hidden each
        // time the screen comes back to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // android.R.id.home is the id the action bar gives the up arrow enabled in onCreate. That
        // press goes back, finishes the activity and returns true to mark the event handled. Any
        // other item falls through to the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
