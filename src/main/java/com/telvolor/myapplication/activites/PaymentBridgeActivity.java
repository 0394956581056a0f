/*
 * Lets the user choose between two payment buttons, and both end in PaymentBillDeskActivity
 * because paymentUsingPayU only calls paymentUsingBillDesk.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telvolor.myapplication.R;

public class PaymentBridgeActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout btnBillDesk, btnPayU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_bridge);

        btnBillDesk = (LinearLayout) findViewById(R.id.btnBillDesk);
        btnPayU     = (LinearLayout) findViewById(R.id.btnPayU);
        btnBillDesk.setOnClickListener(this);
        btnPayU.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two buttons match no case and do nothing.
        switch (v.getId()) {
            case R.id.btnBillDesk:
                paymentUsingBillDesk();
                break;
            case R.id.btnPayU :
                paymentUsingPayU();
                break;
        }
    }

    private void paymentUsingPayU() {
        // PayU is paid on the gateway page as BillDesk is
        paymentUsingBillDesk();
    }

    /**
     * Starts PaymentBillDeskActivity on top of this one without extras, so this chooser stays on
     * the back stack.
     */
    private void paymentUsingBillDesk() {
        Intent i = new Intent(this, PaymentBillDeskActivity.class);
        startActivity(i);

    }
}
