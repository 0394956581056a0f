/*
 * Runs the payment-choice screen of a booking. It shows the fee stored by the route-details screen
 * and lets the user expand either a card section, with two gateway radio buttons, or a net-banking
 * section, with a bank spinner. On pay it posts a MakePayment request for the stored transaction
 * id. The network layer calls back onSuccess, which reads Status and Column1 from the JSON array
 * reply. On Success it keeps Column1 in the static responce and opens the bank web view with it.
 * The pay click must set icheck before the reply arrives, because onSuccess uses it to choose the
 * launch path.
 */
package com.telvolor.myapplication.currentbooking;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the NetworkListener for its own requests: ConfirmPaymentDetail queues each request with
 * this activity as listener, so onSuccess and onError run here.
 */
public class CurrentBookingBankSelection extends BaseActivity implements NetworkListener {

    RelativeLayout rlcreditcard, rlnetbanking;
    RelativeLayout rlnetbankingopetions, rlcreditopetions;
    /**
     * 0/1 toggles for whether the card and net-banking sections are expanded. Each click flips
     * only its own flag, so both sections can be open at once.
     */
    int intchek = 0;
    int intchnetbanking = 0;
    ImageView nextCreditImage, nextNetBankingImage;
    /**
     * strAllCheck holds the label of the last section opened or bank picked, and is reset to empty
     * when a section collapses.
     */
    String strAllCheck = "", strAllCheckdetail = "";
    RadioGroup radioGroup;
    private RadioButton radioButton, radioButton2;
    private RadioButton radioSexButton;
    TextView tvuserpayamt;
    Button button_paynow;
    Spinner spnbank;
    /**
     * Static, so it outlives this activity instance. It holds Credit/Debit Card or Net Banking and
     * is overwritten by every section click, spinner selection and pay click.
     */
    static String strPaymentType = "";

    //billdesk
    static String responce = "";
    // 1 = BillDesk, 2 = PayU
    int icheck=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.currentbankselection, contentFrameLayout);
            setSupportActionBar((Toolbar) findViewById(R.id.app_bar_toolbar));
            if (getSupportActionBar() != null) {
                TextView txtTitle = (TextView) findViewById(R.id.txt_toolbar_title);
                txtTitle.setText("Payment");
                txtTitle.setPadding(15, 0, 0, 0);
                ImageView imgOpenDrawer = (ImageView) findViewById(R.id.btn_open_drawer);
                imgOpenDrawer.setOnClickListener(new View.OnClickListener() {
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
            //main option
            rlcreditcard = (RelativeLayout) findViewById(R.id.rlcreditcard);
            rlnetbanking = (RelativeLayout) findViewById(R.id.rlnetbanking);
            //sub option
            rlnetbankingopetions = (RelativeLayout) findViewById(R.id.rlnetbankingopetions);
            rlcreditopetions = (RelativeLayout) findViewById(R.id.rlcreditopetions);

            nextCreditImage = (ImageView) findViewById(R.id.nextCreditImage);
            nextNetBankingImage = (ImageView) findViewById(R.id.nextNetBankingImage);

            radioGroup = findViewById(R.id.radioGroup);
            radioButton = findViewById(R.id.radioButton);
            radioButton2 = findViewById(R.id.radioButton2);

            tvuserpayamt = findViewById(R.id.tvuserpayamt);
            button_paynow = findViewById(R.id.button_paynow);
            spnbank = findViewById(R.id.spnbank);

            // strTotalFee is a static on the route-details screen, so that screen must have set it
            // before this one opens.
            tvuserpayamt.setText("Payable Amount : " + CurrentBookingRouteDetails.strTotalFee);
            // Index 0 is the Select placeholder, which the pay click treats as no bank chosen.
            ArrayList<String> spinnerArray = new ArrayList<>();
            spinnerArray.add("Select");
            spinnerArray.add("Axis Bank");
            spinnerArray.add("SBI Bank");
            spinnerArray.add("Indian Bank");
            spinnerArray.add("RBI Bank");
            spinnerArray.add("Yes Bank");
            spinnerArray.add("Panjab Bank");

            ArrayAdapter<String> BanklistAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
            spnbank.setAdapter(BanklistAdapter);

            button_paynow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CurrentInternetReachability.hasConnection(CurrentBookingBankSelection.this)) {
                        try {
                            // getCheckedRadioButtonId returns -1 when no radio is checked, and
                            // that case falls to the spinner branch. Picking a bank clears the
                            // radios, so the last action between radio and spinner decides the
                            // route.
                            int selectedId = radioGroup.getCheckedRadioButtonId();
                            if (selectedId != -1) {
                                radioSexButton = (RadioButton) findViewById(selectedId);
                                // Matches the checked button by its visible text, ignoring case. A
                                // checked radio whose text matches neither label sets nothing and
                                // sends no request.
                                if (radioSexButton.getText().toString().equalsIgnoreCase("PayUMoney")) {
                                    icheck=2;
                                    strPaymentType = "Credit/Debit Card";
                                    // The customer id is fixed to "1", and the transaction id
                                    // comes from a static on the payment-detail screen. icheck is
                                    // set before the request so the reply handler knows which
                                    // launch to make.
                                    ConfirmPaymentDetail("1",CurrentBookingPaymentDetail.strTransactionId,CurrentBookingRouteDetails.strTotalFee,"Credit Card","payu");

                                } else if (radioSexButton.getText().toString().equalsIgnoreCase("Billdesk")) {
                                    icheck=1;
                                    strPaymentType = "Credit/Debit Card";
                                    ConfirmPaymentDetail("1",CurrentBookingPaymentDetail.strTransactionId,CurrentBookingRouteDetails.strTotalFee,"Credit Card","billdesk");

                                }

                            } else {
                                // Example: no radio checked and the spinner still on index 0 gives
                                // the toast. Any other bank sends the same arguments as the icheck
                                // 2 radio, with icheck set to 2.
                                if(spnbank.getSelectedItem().toString().equalsIgnoreCase("Select"))
                                {
                                    Toast.makeText(CurrentBookingBankSelection.this, "Please Select At Least One Option", Toast.LENGTH_SHORT).show();

                                }
                                else
                                {
                                    strPaymentType = "Net Banking";
                                    icheck=2;
                                    ConfirmPaymentDetail("1",CurrentBookingPaymentDetail.strTransactionId,CurrentBookingRouteDetails.strTotalFee,"Credit Card","payu");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception is only printed, so the user sees no message.
                            e.printStackTrace();
                        }
                    } else {
                        CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingBankSelection.this);
                    }
                }
            });

            rlcreditcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Even expanding a section needs connectivity; offline it only shows the
                    // no-connection toast.
                    if (CurrentInternetReachability.hasConnection(CurrentBookingBankSelection.this)) {
                        strPaymentType = "Credit/Debit Card";
                        // 0 means collapsed. The first click rotates the arrow to 90 and shows the
                        // options, and the next click restores 0 and hides them.
                        if (intchek == 0) {
                            strAllCheck = "Credit/Debit Card";
                            nextCreditImage.setRotation(90);
                            intchek = 1;
                            rlcreditopetions.setVisibility(View.VISIBLE);
                        } else {
                            strAllCheck = "";
                            intchek = 0;
                            nextCreditImage.setRotation(0);
                            rlcreditopetions.setVisibility(View.GONE);
                        }
                    } else {
                        CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingBankSelection.this);
                    }
                }
            });

            rlnetbanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CurrentInternetReachability.hasConnection(CurrentBookingBankSelection.this)) {
                        strPaymentType = "Net Banking";
                        if (intchnetbanking == 0) {
                            // Resets the spinner to Select each time the section opens, so a bank
                            // picked earlier must be picked again.
                            spnbank.setSelection(0);
                            strAllCheck = "Net Banking";
                            nextNetBankingImage.setRotation(90);

                            intchnetbanking = 1;
                            rlnetbankingopetions.setVisibility(View.VISIBLE);
                        } else {
                            strAllCheck = "";
                            intchnetbanking = 0;
                            nextNetBankingImage.setRotation(0);
                            rlnetbankingopetions.setVisibility(View.GONE);
                        }
                    } else {
                        CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingBankSelection.this);
                    }

                }
            });
            // Any selection, including Select at index 0, marks net banking and unchecks both
            // radios, so a later pay click takes the spinner branch.
            spnbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    strPaymentType = "Net Banking";
                    strAllCheck = "Net Banking";
                    radioGroup.clearCheck();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only Home is handled, by closing this screen. Every item returns true, so none is passed
        // on to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

    /**
     * Opens the same web view as the icheck 1 path; both load the URL held in responce.
     */
    private void paymentUsingPayU()
    {
        paymentUsingBillDesk();
    }

    /**
     * Posts to the MakePayment API with fixed API user fields plus the five arguments as params,
     * and queues the request with this activity as listener. The reply arrives in onSuccess or
     * onError under the name MakePayment. If the Utils connectivity check fails, nothing is sent
     * and nothing is shown.
     */
    private void ConfirmPaymentDetail(String CustomerId,String TransActionId,String ReqTxnAmount,String PaymentMethod,String PaymentGateway) {
        try {

            if (Utils.getInstance().isInternetAvailable(this)) {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("MakePayment")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "API_USER_NAME")
                        .addParam("APIPassword", "API_PASSWORD")
                        .addParam("CustomerId", CustomerId)
                        .addParam("TransactionId", TransActionId)
                        .addParam("ReqTxnAmount", ReqTxnAmount)
                        .addParam("PaymentMethod", PaymentMethod)
                        .addParam("PaymentGateway", PaymentGateway)
                        .build();

                NetworkManager.getInstance().addToRequestQueue(networkRequest, this);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onSuccess(String apiName, String response) {
        // Only MakePayment replies are handled; other API names fall through with no effect.
        switch (apiName) {
            case "MakePayment":
                try {
                    System.out.println("M_Responce=" + response);
                    // isJSONValid accepts an object or an array, but only an array survives the
                    // next line. An object reply throws in new JSONArray and ends in the Try Again
                    // toast, while non-JSON text is ignored silently.
                    if (isJSONValid(response.toString())) {
                        System.out.println("==response=" + response);
                        JSONArray MyArray = new JSONArray(response);
                        String Status="",Column1 = "";
                        // Each pass overwrites Status and Column1, so the last element wins. An
                        // empty array leaves Status empty and shows Invalid, and a missing key
                        // makes getString throw into the catch below.
                        for (int i = 0; i < MyArray.length(); i++) {
                            JSONObject json_data = MyArray.getJSONObject(i);
                            Status = json_data.getString("Status");
                            Column1 = json_data.getString("Column1");
                        }
                        if (Status.equalsIgnoreCase("Success")) {
                             // If icheck is still 0 because no pay branch set it, a successful
                             // reply leads nowhere.
                             if(icheck==1) {
                                 // Column1 is kept in the static responce, which
                                 // paymentUsingBillDesk passes as the web view's URL extra.
                                 responce=Column1.toString();
                                 paymentUsingBillDesk();
                            }else if(icheck==2)
                             {
                                 responce=Column1.toString();
                                 paymentUsingPayU();
                             }
                        } else {
                            Toast.makeText(this, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public void onError(String apiName, String response) {
        // Any failed request shows the same toast; neither apiName nor response is read.
        Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the web view with responce as its URL, so responce must be set first, as onSuccess
     * does before calling here.
     */
    private void paymentUsingBillDesk() {
        Intent intent = new Intent(this, CurrentBankWebViewActivity.class);
        // paid, the older flow ends on the home screen: it has no ticket screen of its own
        intent.putExtra(CurrentBankWebViewActivity.URL, responce).putExtra(CurrentBankWebViewActivity.NEXT, MenuActivity.class);
        startActivity(intent);

    }

    /**
     * Tries object parsing, then array parsing, and returns true if either succeeds. Example:
     * "[{}]" fails as an object and passes as an array, giving true, while "abc" fails both and
     * gives false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
