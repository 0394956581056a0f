/*
 * Shows the payment breakdown for a current booking and leads on to BankingForCurrentBooking.
 * onCreate places the layout in content_frame, sets up the toolbar and finds the seven
 * rupee-symbol labels. It then calls bindRupeeSymbols, which gives those labels a font loaded from
 * the app's assets and their text. The proceed button opens the banking screen.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;

public class PaymentDetailsForCurrentBooking extends BaseActivity {

    private TextView txt_rupee_symbol1;
    private TextView txt_rupee_symbol2;
    private TextView txt_rupee_symbol3;
    private TextView txt_rupee_symbol4;
    private TextView txt_rupee_symbol5;
    private TextView txt_rupee_symbol6;
    private TextView txt_rupee_symbol7;
    private Button btn_proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        // Added into the content_frame container rather than set with setContentView, so the
        // toolbar and labels are looked up in the activity's whole view tree.
        inflater.inflate(R.layout.activity_payment_details_for_current_booking, frameLayout);

        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mTopToolbar);
        if (getSupportActionBar() != null) {
            TextView txtPageTitle = (TextView) findViewById(R.id.txt_toolbar_title);
            txtPageTitle.setText("Payment Details");
            ImageView btnOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
            // Here the drawer button opens the navigation drawer through openDrawer.
            btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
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

        txt_rupee_symbol1 = findViewById(R.id.txt_rupee_symbol1);
        txt_rupee_symbol2 = findViewById(R.id.txt_rupee_symbol2);
        txt_rupee_symbol3 = findViewById(R.id.txt_rupee_symbol3);
        txt_rupee_symbol4 = findViewById(R.id.txt_rupee_symbol4);
        txt_rupee_symbol5 = findViewById(R.id.txt_rupee_symbol5);
        txt_rupee_symbol6 = findViewById(R.id.txt_rupee_symbol6);
        txt_rupee_symbol7 = findViewById(R.id.txt_rupee_symbol7);

        // Must follow the seven findViewById calls above, because bindRupeeSymbols sets the font
        // and text on those fields.
        bindRupeeSymbols();

        btn_proceed = findViewById(R.id.btn_proceed);
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so back from the banking screen returns here.
                startActivity(new Intent(PaymentDetailsForCurrentBooking.this, BankingForCurrentBooking.class));
            }
        });
    }

    private void bindRupeeSymbols() {
        // One Typeface is loaded once and shared by all seven labels; Typeface.createFromAsset
        // throws a RuntimeException if the font file is missing from assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        txt_rupee_symbol1.setTypeface(font);
        txt_rupee_symbol2.setTypeface(font);
        txt_rupee_symbol3.setTypeface(font);
        txt_rupee_symbol4.setTypeface(font);
        txt_rupee_symbol5.setTypeface(font);
        txt_rupee_symbol6.setTypeface(font);
        txt_rupee_symbol7.setTypeface(font);

        // Each label gets a single backtick. What the user sees is that character's glyph in the
        // custom font set above, not the default font's backtick.
        txt_rupee_symbol1.setText("`");
        txt_rupee_symbol2.setText("`");
        txt_rupee_symbol3.setText("`");
        txt_rupee_symbol4.setText("`");
        txt_rupee_symbol5.setText("`");
        txt_rupee_symbol6.setText("`");
        txt_rupee_symbol7.setText("`");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home calls onBackPressed and then finish, returning to the previous screen;
                // other items go to the base class.
                onBackPressed();
                finish();
                return true;
            default:

        }
        return super.onOptionsItemSelected(item);
    }
}
