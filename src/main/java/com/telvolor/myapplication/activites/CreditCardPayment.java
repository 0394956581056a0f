/*
 * Handles the card payment screen. onCreate inflates the payment form into the base content frame,
 * sets up the toolbar, limits the name-on-card field to letters, digits and spaces, and wires the
 * pay button to showPaymentSuccessDialog. Pressing OK in that dialog stores IS_PAYMENT_COMPANY as
 * true in the "GSRTC" MySharedPreferences store and opens BookingList. The pay button reads no
 * form field before the dialog appears.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

public class CreditCardPayment extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        FrameLayout fl_main_content =  findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_credit_card_pay, fl_main_content);
        Toolbar mToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Payment");

            findViewById(R.id.btn_open_drawer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(CreditCardPayment.this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(CreditCardPayment.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        EditText edtNameOnCard=findViewById(R.id.edt_name_on_card);

        Button btnPayNow=findViewById(R.id.btn_pay_now);
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showPaymentSuccessDialog();
            }
        });

        //only letters, digits and spaces are accepted
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter checks each character of the inserted range from start to end. One
                // failing character returns "", which drops the whole insertion, while returning
                // null accepts it unchanged. For example, pasting "AB 12" is kept, but pasting
                // "AB-12" inserts nothing because '-' is neither a letter, a digit nor a space
                // char.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) &&
                            !Character.isSpaceChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the field's whole filter array, so any other input limit for this
        // field has to be added to this array as well.
        edtNameOnCard.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is applied on each resume, so the soft keyboard is not shown automatically when the
        // screen returns to the front.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showPaymentSuccessDialog() {
        AlertDialog.Builder dialogData = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_password_changed_successfully, null);
        dialogData.setView(dialogLayout);

        TextView txtMessage = (TextView) dialogLayout.findViewById(R.id.txt_message);
        Button okBtnALertDailog = (Button) dialogLayout.findViewById(R.id.ok_btn_alertDialog);
        txtMessage.setText("Your ticket has beed booked successfully");


        final AlertDialog alertDialog = dialogData.create();
        okBtnALertDailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The flag is written and committed before BookingList starts. This activity is
                // not finished, so it stays on the back stack below the list.
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(CreditCardPayment.this, "GSRTC");
                mySharedPreferences.putBoolean("IS_PAYMENT_COMPANY", true);
                mySharedPreferences.commit();
                startActivity(new Intent(CreditCardPayment.this, BookingList.class));
            }
        });

        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home calls onBackPressed and then finish. Every item returns true, so none is passed to
        // the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:

               onBackPressed();
               finish();
                return true;
        }
        return true;
    }
}
