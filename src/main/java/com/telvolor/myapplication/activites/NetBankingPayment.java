/*
 * Shows the net banking screen inside the BaseActivity frame, with a toolbar that has a drawer
 * button and a back arrow. The pay button only opens a confirmation dialog. It reuses the
 * password-changed layout with a ticket-booked message. Its OK button records "IS_PAYMENT_COMPANY"
 * as true in the "GSRTC" preferences and then opens BookingList.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

public class NetBankingPayment extends BaseActivity {
    private Button btn_net_pay;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated into the content_frame container that BaseActivity
        // supplies, instead of replacing it with setContentView.
        FrameLayout frame = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_net_banking, frame);
        Toolbar mToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Net Banking");
            // This view is the drawer button, although the variable is named btn_filter.
            ImageView btn_filter = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            //show back button
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The pay button is looked up and wired inside the action-bar check, so it is only
            // connected when getSupportActionBar returns non-null.
            btn_net_pay = (Button) findViewById(R.id.btn_net_pay);
            btn_net_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentSuccessDialog();
                }
            });
        }
    }

    private void showPaymentSuccessDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Reuses the layout from the password-changed dialog and overwrites its txt_message text
        // with the booking message.
        int layout = R.layout.dialog_password_changed_successfully;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        TextView txt_message = (TextView) dialogView.findViewById(R.id.txt_message);
        Button ok_btn_alertDialog = (Button) dialogView.findViewById(R.id.ok_btn_alertDialog);
        txt_message.setText("Your ticket has beed booked successfully");
        final AlertDialog alertDialog = dialogBuilder.create();

        ok_btn_alertDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                MySharedPreferences preferences = MySharedPreferences.getInstance(NetBankingPayment.this, "GSRTC");
                // The flag is committed before BookingList starts, so that screen can read it as
                // it opens. This activity is not finished here.
                preferences.putBoolean("IS_PAYMENT_COMPANY", true);
                preferences.commit();
                startActivity(new Intent(NetBankingPayment.this, BookingList.class));
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes back and then finishes. Every other item goes to the superclass, so
        // BaseActivity keeps handling its own items.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
