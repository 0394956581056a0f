/*
 * Lets the user pick how to pay for a current booking and starts that payment. The user picks
 * Credit/Debit Card or Net Banking plus a gateway, then taps Pay Now. That posts a MakePayment
 * request through the shared NetworkManager with this activity as listener. onSuccess reads the
 * reference number and the gateway page URL from the reply, saves the reference in preferences,
 * and opens the web view activity on that URL. The click handlers and the callback share state
 * through instance fields (strAllCheck, intchek, intchnetbanking, icheck) and static fields
 * (responce, strOBReferenceNo, strPaymentType), so the callback depends on the values set by the
 * click that sent the request.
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
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.tab.RouteDetailsTabPaymentDetail;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentBookingBankSelectionNew extends BaseActivity implements NetworkListener {
    RelativeLayout rlcreditcard,rlnetbanking;
    RelativeLayout rlnetbankingopetions,rlcreditopetions;
    ImageView nextCreditImage,nextNetBankingImage;
    RadioGroup radioGroup;
    private RadioButton radioButton;
    private RadioButton radioButton2;
    private RadioButton radioSexButton;
    TextView tvuserpayamt;
    Button button_paynow;
    Spinner spnbank;
    Spinner spnbankcreditcard;
    /**
     * Set to 1 while the card options panel is expanded and 0 while it is collapsed. Each tap on
     * the card header flips it. Pay Now falls back to it only when strAllCheck names neither
     * method.
     */
    int intchek = 0;
    /**
     * Set to 1 while the net banking options panel is expanded and 0 while it is collapsed. It is
     * read in the same fallback way as intchek.
     */
    int intchnetbanking = 0;
    /**
     * Gateway route chosen by the last Pay Now click and read later in onSuccess. 1 means the
     * BillDesk request and 2 means a PayU request, whether by card or net banking. 0 means no
     * request was sent, and onSuccess then opens nothing.
     */
    int icheck = 0;
    /**
     * Method the user touched last: "Credit/Debit Card", "Net Banking" or empty. Header taps and
     * spinner selections overwrite it, so Pay Now follows the most recent interaction rather than
     * which panel is open.
     */
    String strAllCheck = "";
    String strAllCheckdetail = "";
    /**
     * Customer id sent with the payment. Before each request it is read again from the "GSRTC"
     * preferences and replaced by "0" when missing or empty.
     */
    String strUID="";
    /**
     * Gateway page URL from the last successful MakePayment reply. It is static, so it is shared
     * by every instance of this activity and outlives any one of them.
     */
    static String responce = "";


    /**
     * Reference number taken from the last element of the MakePayment reply. It is also written to
     * preferences under OBREFERENCENO when the status is Success.
     */
    static String strOBReferenceNo = "";
    /**
     * Label of the payment method last touched or submitted. It is static, so its value persists
     * after this activity finishes.
     */
    static String strPaymentType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The screen layout is inflated into the base activity's content frame, which keeps
            // the drawer and toolbar supplied by BaseActivity around it.
            FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.currentbankselection, contentFrameLayout);
            Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
                txt_toolbar_title.setText(getResources().getString(R.string.payment));
                txt_toolbar_title.setPadding(0 + 15, 0, 0, 0);
                ImageView btn_open_drawer = findViewById(R.id.btn_open_drawer);
                btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDrawer();
                    }
                });

                // The back arrow drawable is tinted gray before it is installed as the home
                // indicator. A tap on it reaches onOptionsItemSelected as android.R.id.home.
                Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }


            rlcreditcard = findViewById(R.id.rlcreditcard);
            rlnetbanking = findViewById(R.id.rlnetbanking);
            rlnetbankingopetions = findViewById(R.id.rlnetbankingopetions);
            rlcreditopetions = findViewById(R.id.rlcreditopetions);
            nextCreditImage = findViewById(R.id.nextCreditImage);
            nextNetBankingImage = findViewById(R.id.nextNetBankingImage);
            radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

            radioButton = (RadioButton) findViewById(R.id.radioButton);
            radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
            tvuserpayamt = findViewById(R.id.tvuserpayamt);
            button_paynow = findViewById(R.id.button_paynow);
            spnbank = (Spinner) findViewById(R.id.spnbank);
            spnbankcreditcard = (Spinner) findViewById(R.id.spnbankcreditcard);


            // The amount comes from the static total fee held by RouteDetailsNew. It is shown here
            // and is also the amount sent in the payment request.
            tvuserpayamt.setText(getResources().getString(R.string.paymentamt) + " : " + RouteDetailsNew.strTotalFee);

            // Position matters here: Pay Now maps net banking position 1 to the "payu" gateway and
            // position 2 to "billdesk". Position 0 counts as no choice, so reordering this list
            // changes which gateway is called.
            ArrayList<String> spinnerArray = new ArrayList<String>();
            spinnerArray.add("Select");
            spinnerArray.add("PayUMoney");
            spinnerArray.add("BillDesk");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, spinnerArray);
            spnbank.setAdapter(adapter);

            // The card spinner has only Select and PayUMoney, so any position above 0 sends a card
            // payment through "payu".
            ArrayList<String> spnList = new ArrayList<String>();
            spnList.add("Select");
            spnList.add("PayUMoney");
            ArrayAdapter<String> spnAdapter1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, spnList);
            spnbankcreditcard.setAdapter(spnAdapter1);


            button_paynow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CurrentInternetReachability.hasConnection(CurrentBookingBankSelectionNew.this))
                    {
                        try {

                            // Read before any branch runs, because the card branches use it
                            // without reading it again.
                            strUID= MySharedPreferences.getInstance(CurrentBookingBankSelectionNew.this, "GSRTC").getString("USER_ID", "");
                            if(strUID==null||strUID.equalsIgnoreCase(""))
                            {
                                strUID="0";
                            }


                                // Branches are tried in order: the method last named in
                                // strAllCheck first, then the expanded-panel flags when
                                // strAllCheck is empty. For example, if a user expands the card
                                // panel and then expands and collapses net banking, strAllCheck is
                                // empty but intchek is 1, so the card branch still runs.
                                if (strAllCheck.equalsIgnoreCase("Credit/Debit Card")) {
                                    if (spnbankcreditcard.getSelectedItemPosition() > 0) {
                                        icheck = 2;
                                        strPaymentType = "Credit/Debit Card";
                                        // The method is sent as "Credit Card" with gateway "payu".
                                        // icheck 2 tells onSuccess to take the PayU path.
                                        ConfirmPaymentDetail(strUID, CurrentBookingPaymentDetailNew.strJourneyId, RouteDetailsNew.strTotalFee, "Credit Card", "payu", RouteDetailsTabPaymentDetail.strMobileNo.trim());
                                    } else {
                                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Please select at list one", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (strAllCheck.equalsIgnoreCase("Net Banking")) {
                                    // For example, position 1 (PayUMoney) sends gateway "payu"
                                    // with icheck 2, and position 2 (BillDesk) sends "billdesk"
                                    // with icheck 1. Position 0 shows a prompt and sends nothing.
                                    int positionnetbanking = spnbank.getSelectedItemPosition();
                                    if (positionnetbanking == 0) {
                                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Please select at list one", Toast.LENGTH_SHORT).show();
                                    } else if (positionnetbanking == 1) {
                                        strPaymentType = "Net Banking";
                                        icheck = 2;
                                        strUID= MySharedPreferences.getInstance(CurrentBookingBankSelectionNew.this, "GSRTC").getString("USER_ID", "");
                                        if(strUID==null||strUID.equalsIgnoreCase(""))
                                        {
                                            strUID="0";
                                        }
                                        ConfirmPaymentDetail(strUID, CurrentBookingPaymentDetailNew.strJourneyId, RouteDetailsNew.strTotalFee, "Net Banking", "payu", RouteDetailsTabPaymentDetail.strMobileNo.trim());
                                    } else if (positionnetbanking == 2) {
                                        // icheck 1 marks the BillDesk path for onSuccess.
                                        icheck = 1;
                                        strPaymentType = "Net Banking";
                                        strUID= MySharedPreferences.getInstance(CurrentBookingBankSelectionNew.this, "GSRTC").getString("USER_ID", "");
                                        if(strUID==null||strUID.equalsIgnoreCase(""))
                                        {
                                            strUID="0";
                                        }
                                        ConfirmPaymentDetail(strUID, CurrentBookingPaymentDetailNew.strJourneyId, RouteDetailsNew.strTotalFee, "Net Banking", "billdesk", RouteDetailsTabPaymentDetail.strMobileNo.trim());
                                    }
                                } else if (intchek == 1) {
                                    // Reached only when strAllCheck is empty, and it handles the
                                    // card panel the same way as the branch above.
                                    if (spnbankcreditcard.getSelectedItemPosition() > 0) {
                                        icheck = 2;
                                        strPaymentType = "Credit/Debit Card";
                                        ConfirmPaymentDetail(strUID, CurrentBookingPaymentDetailNew.strJourneyId, RouteDetailsNew.strTotalFee, "Credit Card", "payu", RouteDetailsTabPaymentDetail.strMobileNo.trim());
                                    } else {
                                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Please select at list one", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (intchnetbanking == 1) {
                                    // Same position-to-gateway mapping as the strAllCheck net
                                    // banking branch, used when only the net banking panel flag is
                                    // set.
                                    int positionnetbanking = spnbank.getSelectedItemPosition();
                                    if (positionnetbanking == 0) {
                                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Please select at list one", Toast.LENGTH_SHORT).show();
                                    } else if (positionnetbanking == 1) {
                                        strPaymentType = "Net Banking";
                                        icheck = 2;
                                        strUID= MySharedPreferences.getInstance(CurrentBookingBankSelectionNew.this, "GSRTC").getString("USER_ID", "");
                                        if(strUID==null||strUID.equalsIgnoreCase(""))
                                        {
                                            strUID="0";
                                        }
                                        ConfirmPaymentDetail(strUID, CurrentBookingPaymentDetailNew.strJourneyId, RouteDetailsNew.strTotalFee, "Net Banking", "payu", RouteDetailsTabPaymentDetail.strMobileNo.trim());
                                    } else if (positionnetbanking == 2) {
                                        icheck = 1;

                                        strPaymentType = "Net Banking";
                                        strUID= MySharedPreferences.getInstance(CurrentBookingBankSelectionNew.this, "GSRTC").getString("USER_ID", "");
                                        if(strUID==null||strUID.equalsIgnoreCase(""))
                                        {
                                            strUID="0";
                                        }
                                        ConfirmPaymentDetail(strUID, CurrentBookingPaymentDetailNew.strJourneyId, RouteDetailsNew.strTotalFee, "Net Banking", "billdesk", RouteDetailsTabPaymentDetail.strMobileNo.trim());

                                    }
                                } else {
                                    // Neither method was named or expanded, so the user is asked
                                    // to choose one and no request is made.
                                    Toast.makeText(CurrentBookingBankSelectionNew.this, "" + getResources().getString(R.string.pleaseselectatleastone), Toast.LENGTH_SHORT).show();
                                }


                        } catch (Exception e) {
                            // A failure in any branch is only logged here, without a message to
                            // the user.
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingBankSelectionNew.this);
                    }

                }
            });



            // Toggles the card panel. The first tap expands it, rotates the arrow to 90 and
            // records the card method; the next tap collapses it and clears strAllCheck. Nothing
            // changes without a connection.
            rlcreditcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (CurrentInternetReachability.hasConnection(CurrentBookingBankSelectionNew.this))
                        {

                            // Set on both expand and collapse, so after a collapse strPaymentType
                            // still names the card method while strAllCheck is empty.
                            strPaymentType = "Credit/Debit Card";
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
                        }
                        else
                        {
                            CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingBankSelectionNew.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Toggles the net banking panel in the same way as the card header. It uses its own
            // flag, so both panels can be open at once.
            rlnetbanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (CurrentInternetReachability.hasConnection(CurrentBookingBankSelectionNew.this))
                        {
                            strPaymentType = "Net Banking";
                            if (intchnetbanking == 0) {
                                // Expanding resets the bank spinner to Select, so a gateway must
                                // be picked again each time the panel opens.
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
                        }
                        else
                        {
                            CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingBankSelectionNew.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // Any selection, including Select at position 0, makes net banking the current method
            // in strAllCheck.
            spnbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    try {
                        strPaymentType = "Net Banking";
                        strAllCheck = "Net Banking";
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            // Any card spinner selection makes the card method current. It overrides an earlier
            // net banking choice until another net banking interaction happens.
            spnbankcreditcard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    try {
                        strPaymentType = "Credit/Debit Card";
                        strAllCheck = "Credit/Debit Card";
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


        } catch (Exception e) {
            // If any view setup step throws, the activity closes and a generic error message is
            // shown.
            e.printStackTrace();
            finish();
            Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item closes the screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Every other menu item is also reported as handled, so none reaches the default handling.
        return true;
    }

    private void paymentUsingPayU() {
        // PayU is paid on the gateway page as BillDesk is
        paymentUsingBillDesk();
    }

    /**
     * Opens the web view activity on the gateway URL held in the static responce. It also passes
     * CurrentBookingViewDetailsNew as the activity to continue to.
     */
    private void paymentUsingBillDesk() {
        try {
            Intent intentBillDesk = new Intent(CurrentBookingBankSelectionNew.this, CurrentBankWebViewActivityNew.class);
            // Both extras use keys defined by CurrentBankWebViewActivityNew. The URL is read from
            // the static field, so it must be set before this call.
            intentBillDesk.putExtra(CurrentBankWebViewActivityNew.URL, responce).putExtra(CurrentBankWebViewActivityNew.NEXT, CurrentBookingViewDetailsNew.class);
            startActivity(intentBillDesk);


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }


    private static final String CURRENT_BOOKING_PAYMENT = "http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/";

    /**
     * Sends the MakePayment request for one booking. The reply comes back asynchronously through
     * onSuccess or onError, keyed by the api name "MakePayment".
     */
    private void ConfirmPaymentDetail(String strCustomerId, String strJourneyId, String ReqTxnAmount, String PaymentMethod, String PaymentGateway, String strMobileNo) {
        try {
            // Without internet the method returns quietly and no request or message is produced.
            if (Utils.getInstance().isInternetAvailable(CurrentBookingBankSelectionNew.this)) {
                System.out.println("MM_strCustomerId=" + strCustomerId + ",strJourneyId=" + strJourneyId + ",ReqTxnAmount=" + ReqTxnAmount + ",PaymentMethod=" + PaymentMethod + ",PaymentGateway=" + PaymentGateway);
                // All values go as POST parameters. ReqTxnAmount is the same static fee shown on
                // screen, and CMobileNo is the trimmed mobile number from the payment detail tab.
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .setUrl(CURRENT_BOOKING_PAYMENT)
                        .setApi("MakePayment")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "YOUR_API_USERNAME")
                        .addParam("APIPassword", "YOUR_API_PASSWORD")
                        .addParam("CustomerId", strCustomerId)
                        .addParam("JourneyId", strJourneyId)
                        .addParam("ReqTxnAmount", ReqTxnAmount)
                        .addParam("PaymentMethod", PaymentMethod)
                        .addParam("PaymentGateway", PaymentGateway)
                        .addParam("CMobileNo", strMobileNo)
                        .build();

                // This activity is passed both as context and as the NetworkListener that receives
                // the result.
                NetworkManager.getInstance().addToRequestQueue(networkRequest, CurrentBookingBankSelectionNew.this, CurrentBookingBankSelectionNew.this);


            }


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onSuccess(String api, String response) {
        // Only the "MakePayment" reply is handled here. Replies from any other api are ignored.
        switch (api) {
            case "MakePayment":
                try {
                    System.out.println("M_Responce=" + response);
                    // isJSONValid also accepts a JSON object, but the next line parses an array.
                    // An object reply therefore throws JSONException, which the catch turns into
                    // the generic error message.
                    if (isJSONValid(response.toString())) {
                        System.out.println("==response=" + response);
                        JSONArray jsonArray = new JSONArray(response);
                        String status = "";
                        String secondstagepostUrl = "";


                        // Each element overwrites the previous values, so only the last element's
                        // Status, OBReferenceNo and FinalURL are used. An empty array leaves
                        // status empty, which leads to the "Invalid" message.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            status = jsonObject.getString("Status");

                            // getString throws when OBReferenceNo is absent, which stops the loop
                            // and goes to the catch. FinalURL, by contrast, is optional and stays
                            // empty when no element has it.
                            strOBReferenceNo = jsonObject.getString("OBReferenceNo").trim();

                            if (jsonObject.has("FinalURL")) {
                                secondstagepostUrl = jsonObject.getString("FinalURL").trim();
                            }
                        }

                        // The status match ignores case, so "success" also passes. The reference
                        // is committed to preferences before the gateway page opens.
                        if (status.equalsIgnoreCase("Success")) {
                            MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(CurrentBookingBankSelectionNew.this, "GSRTC");
                            sharedPreferences.putString("OBREFERENCENO", "" + strOBReferenceNo);
                            sharedPreferences.commit();

                            // The gateway route is taken from icheck, which was set by the click
                            // that sent the request. Both routes store the URL in responce and end
                            // in the same web view.
                            if (icheck == 1) {

                                responce = secondstagepostUrl.toString();
                                paymentUsingBillDesk();
                            } else if (icheck == 2) {
                                responce = secondstagepostUrl.toString();
                                paymentUsingPayU();
                            }
                        } else {
                            // Any non-Success status shows "Invalid" and opens no gateway page.
                            Toast.makeText(CurrentBookingBankSelectionNew.this, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CurrentBookingBankSelectionNew.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Every request error, whatever the api, produces only the try-again message.
     */
    @Override
    public void onError(String api, String error) {
        Toast.makeText(CurrentBookingBankSelectionNew.this,""+getResources().getString(R.string.tryagain),Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when the text parses either as a JSON object or as a JSON array. For example,
     * "[]" fails the object parse but passes the array parse, so it returns true, while "abc"
     * fails both and returns false.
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
