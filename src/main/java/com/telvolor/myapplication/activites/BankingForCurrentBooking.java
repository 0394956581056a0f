/*
 * Offers two payment routes inside the base activity's content frame. Tapping the card row opens
 * CreditCardPayment, and tapping the net-banking row opens NetBankingPayment. Neither tap finishes
 * this screen, so going back from the payment screen returns here. The toolbar home item runs the
 * normal back handling and then finish().
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;

public class BankingForCurrentBooking extends BaseActivity {
    /**
     * Clickable rows, one for each payment option; they are bound in onCreate after the layout is
     * inflated.
     */
    private LinearLayout ll_credit_debit_payment,ll_net_banking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout)findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_banking_for_current_booking, contentFrameLayout);

        Toolbar toolbar = (Toolbar)findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            TextView txtTitleName = (TextView)findViewById(R.id.txt_toolbar_title);
            txtTitleName.setText("Payment");
            ImageView btnOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            backArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }



        // The generic findViewById infers LinearLayout from the field type, so no cast is needed.
        ll_credit_debit_payment = findViewById(R.id.ll_credit_debit_payment);
        ll_net_banking = findViewById(R.id.ll_net_banking);

        ll_credit_debit_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen is started with no extras, so it gets no data from this
                // Intent.
                Intent pass = new Intent(BankingForCurrentBooking.this, CreditCardPayment.class);
                startActivity(pass);
            }
        });

        ll_net_banking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pass = new Intent(BankingForCurrentBooking.this, NetBankingPayment.class);
                startActivity(pass);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through the same back handling as the system back button and then
                // calls finish(); any other item falls through to super.
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
