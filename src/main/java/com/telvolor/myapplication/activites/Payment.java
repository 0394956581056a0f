/*
 * Runs the payment screen of a bus booking. It reads the chosen seats and journey keys from shared
 * preferences and holds those seats with an AddBlockSeats SOAP call. It then asks the
 * GetTotalFareDetailsOfTicket SOAP call to price the returned block ids, shows the fare lines, and
 * posts a MakePaymentAdvance request when a gateway button is tapped. Control runs parseJson,
 * AddBlockSeatAsync, parseObject, getTotalFare, TotalFareDetailsOfTicketAsync and then
 * parseFareDetails, and each step starts the next only when it succeeds. For a trip marked TwoWay,
 * parseFareDetails saves the onward fare, sets intcheck to 1 and runs the same chain again through
 * parseJson_ReturnJourney for the return seats, then adds both totals. The field jsonArray, the
 * numbered request models and intcheck are state shared with the background tasks, so each leg's
 * model must be filled before its task is executed.
 */
package com.telvolor.myapplication.activites;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.PaymentInfoService;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.currentbooking.CurrentBankWebViewActivityNew;
import com.telvolor.myapplication.model.AddBlockSeats;
import com.telvolor.myapplication.model.AddBlockSeats2;
import com.telvolor.myapplication.model.AddBlockSeats3;
import com.telvolor.myapplication.model.AddBlockSeats4;
import com.telvolor.myapplication.model.AddBlockSeats5;
import com.telvolor.myapplication.model.AddBlockSeats6;
import com.telvolor.myapplication.model.GetTotalFareDetailsOfTicket;
import com.telvolor.myapplication.model.GetTotalFareDetailsOfTicket2;
import com.telvolor.myapplication.model.GetTotalFareDetailsOfTicket3;
import com.telvolor.myapplication.model.GetTotalFareDetailsOfTicket4;
import com.telvolor.myapplication.model.GetTotalFareDetailsOfTicket5;
import com.telvolor.myapplication.model.GetTotalFareDetailsOfTicket6;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.ShadowLayout;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implements NetworkListener so that the REST payment request queued in insertPaymentDetails
 * reports back through onSuccess and onError, keyed by API name. The two SOAP calls instead use
 * their own AsyncTask subclasses, which hand their results to the main thread in onPostExecute.
 */
public class Payment extends BaseActivity implements NetworkListener {
    private Typeface tf;
    /**
     * Fare line views, each in an onward form and a _return form. parseFareDetails fills the
     * onward set on the first fare answer and the _return set on a round trip's second answer.
     * bindRupeeSymbols gives all of them the typeface loaded from assets.
     */
    TextView basicFareTxt, reservationFeeTxt, tollFeeTxt, serviceTaxTxt, discountTxt, totalFareTxt, bridgeFeeTxt, entryFeeTxt, infraStructureFeeTxt, otherLeviesTxt, basicFareTxt_return, reservationFeeTxt_return, tollFeeTxt_return, serviceTaxTxt_return, discountTxt_return, totalFareTxt_return, bridgeFeeTxt_return, entryFeeTxt_return, infraStructureFeeTxt_return, otherLeviesTxt_return;
    TextView fromTxt, toTxt, departureDateTime, busTypeTxt, selectedSeatNumTxt;
    TextView tvjourneydetails, tvfaredetails, tvreturnjourneydetails, tvretunrfaredetails;
    /**
     * Seat numbers of the leg now being processed, parsed from preferences.
     * parseJson_ReturnJourney replaces it with the return seats. Both async tasks and getTotalFare
     * pick their request model from its length, so its length at execute time decides which model
     * is sent.
     */
    JSONArray jsonArray;
    private LinearLayout cardview_credit_card, cardview_net_banking, cardview_payu, netPayUBtn, netBillDeskBtn;
    /**
     * One request model per seat count, from one to six. Only the model matching jsonArray's
     * length is filled and sent, and the return leg overwrites the same fields.
     */
    AddBlockSeats addBlockSeats1;
    AddBlockSeats2 addBlockSeats2;
    AddBlockSeats3 addBlockSeats3;
    AddBlockSeats4 addBlockSeats4;
    AddBlockSeats5 addBlockSeats5;
    AddBlockSeats6 addBlockSeats6;
    /**
     * Block ids from the latest AddBlockSeats answer, in response order. Each parseObject call
     * builds a new list.
     */
    ArrayList<String> blockIdsList;
    /**
     * Fare request models, one per seat count. They are chosen by jsonArray's length in the same
     * way as the seat block models.
     */
    GetTotalFareDetailsOfTicket getTotalFareDetailsOfTicket1;
    GetTotalFareDetailsOfTicket2 getTotalFareDetailsOfTicket2;
    GetTotalFareDetailsOfTicket3 getTotalFareDetailsOfTicket3;
    GetTotalFareDetailsOfTicket4 getTotalFareDetailsOfTicket4;
    GetTotalFareDetailsOfTicket5 getTotalFareDetailsOfTicket5;
    GetTotalFareDetailsOfTicket6 getTotalFareDetailsOfTicket6;
    ShadowLayout shadow_returnfaredetails, shadow_returnjourneydetails;
    /**
     * Progress dialogs kept in fields so that onPostExecute, which runs on the main thread, can
     * dismiss the one onPreExecute showed. Both are non-cancelable, so the screen stays covered
     * while a SOAP call runs.
     */
    ProgressDialog pdAddBlockSeat, pdFareDetails;
    /**
     * Outcome flags that AddBlockSeatAsync writes on its background thread and reads in
     * onPostExecute. The connection flag is false when no network was found, and the no-data flag
     * is true when the call threw. They are activity fields, so the return leg's task starts with
     * whatever values the onward leg left.
     */
    Boolean netConnectionAddBlockSeat = false, noDataAddBlockSeat = false;
    String TAG = "Response";
    /**
     * The same pair of flags for the fare task, where a SOAP fault also sets the no-data flag.
     * They are shared by the onward and return fare requests.
     */
    Boolean netConnectionFareDetails = false, noDataFareDetails = false;
    /**
     * Gateway chosen by the last button pressed, either "payu" or "billdesk". onSuccess reads it
     * to decide whether to keep the OBReferenceNo.
     */
    String paymentType = "";
    private TextView totAmountTxt;
    /**
     * Leg now being processed: 0 for the onward leg, and 1 once parseFareDetails has stored the
     * onward fare of a TwoWay trip. leg(), parseFareDetails and insertPaymentDetails all branch on
     * it.
     */
    int intcheck = 0;
    private TextView tripCodeTxt, tripCodeTxt_retunrn;
    TextView fromTxt_retunrn, toTxt_retunrn, departureDateTime_retunrn, busTypeTxt_retunrn, selectedSeatNumTxt_retunrn;
    private TextView txt_rupee_symbol7;

    /**
     * Builds the screen, wires the payment buttons and starts the seat block chain. The fare and
     * payment steps that follow all run from callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity's layout supplies content_frame, and this screen's layout is inflated
        // into it. Every view looked up below exists only after this inflate.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_payment, contentFrameLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        cardview_credit_card = (LinearLayout) findViewById(R.id.cardview_credit_card);
        cardview_net_banking = (LinearLayout) findViewById(R.id.cardview_net_banking);
        cardview_payu = (LinearLayout) findViewById(R.id.cardview_payu);
        netPayUBtn = (LinearLayout) findViewById(R.id.netPayUBtn);
        netBillDeskBtn = (LinearLayout) findViewById(R.id.netBillDeskBtn);
        // The title, the drawer button and the tinted back arrow are set only when the toolbar has
        // become the action bar.
        if (getSupportActionBar() != null) {
            TextView toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            toolbar_title.setText("Payment Details");
            ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // SRC_ATOP keeps the arrow's shape and replaces its colour with the gray tint.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // bindViews must run before bindRupeeSymbols, because that method sets the typeface on the
        // fields bindViews assigns. Swapping the two calls would make it dereference null fields.
        bindViews();
        bindRupeeSymbols();
        cardview_credit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Payment.this, CreditCardPayment.class));
            }
        });
        // The view tag records whether the net banking card is open. "notClicked" shows the two
        // gateway rows on the next tap, and "clicked" hides them again. The tag has to be set
        // before the first tap, or getTag().toString() would fail.
        cardview_net_banking.setTag("notClicked");
        cardview_net_banking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(cardview_net_banking.getTag().toString(), "notClicked")) {
                    cardview_net_banking.setTag("clicked");
                    netPayUBtn.setVisibility(View.VISIBLE);
                    netBillDeskBtn.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.equals(cardview_net_banking.getTag().toString(), "clicked")) {
                        cardview_net_banking.setTag("notClicked");
                        netPayUBtn.setVisibility(View.GONE);
                        netBillDeskBtn.setVisibility(View.GONE);
                    }
                }
            }
        });
        cardview_payu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This prints the fare preference for logging only. insertPaymentDetails reads the
                // amount it actually sends again.
                System.out.println("payment account : " + MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE", ""));
                // paymentType is set before the request is sent, so that onSuccess, which runs
                // later, knows the reply came from the "payu" path.
                paymentType = "payu";
                String custId = MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("USER_ID", "");
                // A missing or empty user id is sent as customer "0". The phone number is sent
                // exactly as stored, and is empty when none was saved.
                if (custId == null || custId.equalsIgnoreCase("")) {
                    custId = "0";
                }
                String phoneNum = MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", "");
                // All three buttons pass "Credit Card" as the payment method; only the gateway
                // argument differs.
                insertPaymentDetails("Credit Card", "payu", custId, phoneNum);
            }
        });
        // Sends the same request as the card above; the net banking row uses the "payu" gateway
        // too.
        netPayUBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("payment account : " + MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE", ""));
                paymentType = "payu";
                String custId = MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("USER_ID", "");
                if (custId == null || custId.equalsIgnoreCase("")) {
                    custId = "0";
                }
                String phoneNum = MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", "");
                insertPaymentDetails("Credit Card", "payu", custId, phoneNum);
            }
        });
        netBillDeskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "billdesk" set, onSuccess skips the reference number step and only opens
                // the returned address.
                paymentType = "billdesk";
                String custId = MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("USER_ID", "");
                if (custId == null || custId.equalsIgnoreCase("")) {
                    custId = "0";
                }
                String phoneNum = MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", "");
                insertPaymentDetails("Credit Card", "billdesk", custId, phoneNum);
            }
        });
        Log.i("", "selected seats json : " + MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_SEATS_NUMBER", ""));
        // Starts the seat block chain as soon as the views exist. The fare lines keep their layout
        // defaults until the fare answer arrives.
        parseJson();
    }

    /**
     * Builds the block request for the onward leg from the stored seat array and journey keys,
     * then executes AddBlockSeatAsync. One branch matches for each count from one to six. An empty
     * array or more than six seats sends nothing. A missing or malformed stored value makes the
     * JSONArray constructor throw into the empty catch, so no dialog or message appears.
     */
    private void parseJson() {
        try {
            jsonArray = new JSONArray(MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_SEATS_NUMBER", ""));
            // The single-seat model takes its date from JORNEY_DATE, sets the one-way flag "O",
            // and takes WSRefNo from Constants. The two-to-six seat branches below take
            // BOOKING_START_DATE_NEW and the literal reference string instead.
            if (jsonArray.length() == 1) {
                addBlockSeats1 = new AddBlockSeats();
                addBlockSeats1.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID", ""));
                addBlockSeats1.setCounterCode("GSGPS");
                addBlockSeats1.setCreatedBy("2790");
                addBlockSeats1.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats1.setFranchiseeUser("false");
                addBlockSeats1.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("JORNEY_DATE", ""));
                addBlockSeats1.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID", ""));
                addBlockSeats1.setonewayOrReturnTrip("O");
                addBlockSeats1.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats1.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID", ""));
                addBlockSeats1.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                // Every seat is counted as an adult, so the adult total and the seat total both
                // equal the array length.
                addBlockSeats1.setTotalNumberOfAdults("1");
                addBlockSeats1.setTotalSeats("1");
                addBlockSeats1.setUserID("2790");
                addBlockSeats1.setUserName("GFGPS");
                addBlockSeats1.setWSRefNo(Constants.WSREFNo);
                System.out.println("MMM_parseJson()");
                // execute returns at once. The result is handled later in
                // AddBlockSeatAsync.onPostExecute on the main thread.
                new AddBlockSeatAsync().execute();
            }
            // These are separate ifs rather than else-ifs, but the length is fixed, so only one of
            // them can match.
            if (jsonArray.length() == 2) {
                addBlockSeats2 = new AddBlockSeats2();
                addBlockSeats2.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID", ""));
                addBlockSeats2.setCounterCode("GSGPS");
                addBlockSeats2.setCreatedBy("2790");
                addBlockSeats2.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats2.setFranchiseeUser("false");
                addBlockSeats2.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
                addBlockSeats2.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID", ""));
                // Seat numbers are copied in array order into the model's numbered slots: index 0
                // goes to setSeatNumber, index 1 to setSeatNumber1, and so on up to index 5.
                addBlockSeats2.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats2.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats2.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID", ""));
                addBlockSeats2.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats2.setTotalNumberOfAdults("2");
                addBlockSeats2.setTotalSeats("2");
                addBlockSeats2.setUserID("2790");
                addBlockSeats2.setUserName("GFGPS");
                addBlockSeats2.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 3) {
                addBlockSeats3 = new AddBlockSeats3();
                addBlockSeats3.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID", ""));
                addBlockSeats3.setCounterCode("GSGPS");
                addBlockSeats3.setCreatedBy("2790");
                addBlockSeats3.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats3.setFranchiseeUser("false");
                addBlockSeats3.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
                addBlockSeats3.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID", ""));
                addBlockSeats3.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats3.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats3.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats3.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID", ""));
                addBlockSeats3.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats3.setTotalNumberOfAdults("3");
                addBlockSeats3.setTotalSeats("3");
                addBlockSeats3.setUserID("2790");
                addBlockSeats3.setUserName("GFGPS");
                addBlockSeats3.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 4) {
                addBlockSeats4 = new AddBlockSeats4();
                addBlockSeats4.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID", ""));
                addBlockSeats4.setCounterCode("GSGPS");
                addBlockSeats4.setCreatedBy("2790");
                addBlockSeats4.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats4.setFranchiseeUser("false");
                addBlockSeats4.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
                addBlockSeats4.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID", ""));
                addBlockSeats4.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats4.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats4.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats4.setSeatNumber3(jsonArray.getString(3).toString());
                addBlockSeats4.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID", ""));
                addBlockSeats4.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats4.setTotalNumberOfAdults("4");
                addBlockSeats4.setTotalSeats("4");
                addBlockSeats4.setUserID("2790");
                addBlockSeats4.setUserName("GFGPS");
                addBlockSeats4.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 5) {
                addBlockSeats5 = new AddBlockSeats5();
                addBlockSeats5.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID", ""));
                addBlockSeats5.setCounterCode("GSGPS");
                addBlockSeats5.setCreatedBy("2790");
                addBlockSeats5.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats5.setFranchiseeUser("false");
                addBlockSeats5.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
                addBlockSeats5.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID", ""));
                addBlockSeats5.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats5.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats5.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats5.setSeatNumber3(jsonArray.getString(3).toString());
                addBlockSeats5.setSeatNumber4(jsonArray.getString(4).toString());
                addBlockSeats5.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID", ""));
                addBlockSeats5.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats5.setTotalNumberOfAdults("5");
                addBlockSeats5.setTotalSeats("5");
                addBlockSeats5.setUserID("2790");
                addBlockSeats5.setUserName("GFGPS");
                addBlockSeats5.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            // Six is the largest count handled. A seventh seat has no model field and no branch,
            // so nothing is blocked.
            if (jsonArray.length() == 6) {
                addBlockSeats6 = new AddBlockSeats6();
                addBlockSeats6.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID", ""));
                addBlockSeats6.setCounterCode("GSGPS");
                addBlockSeats6.setCreatedBy("2790");
                addBlockSeats6.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats6.setFranchiseeUser("false");
                addBlockSeats6.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW", ""));
                addBlockSeats6.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID", ""));
                addBlockSeats6.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats6.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats6.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats6.setSeatNumber3(jsonArray.getString(3).toString());
                addBlockSeats6.setSeatNumber4(jsonArray.getString(4).toString());
                addBlockSeats6.setSeatNumber5(jsonArray.getString(5).toString());
                addBlockSeats6.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID", ""));
                addBlockSeats6.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats6.setTotalNumberOfAdults("6");
                addBlockSeats6.setTotalSeats("6");
                addBlockSeats6.setUserID("2790");
                addBlockSeats6.setUserName("GFGPS");
                addBlockSeats6.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Return-leg counterpart of parseJson, called from parseFareDetails after the onward fare is
     * stored. It reads SELECTED_SEATS_NUMBER_ROUND_TRIP and the _ROUND_TRIP class, layout, service
     * and date keys. It overwrites jsonArray and the same numbered models, which is how the tasks
     * and getTotalFare pick up the return seats. An empty or malformed value stops the chain
     * silently in the catch.
     */
    private void parseJson_ReturnJourney() {
        try {
            // After this assignment the onward seat array is gone. parseFareDetails fills both
            // seat labels from preferences, not from this field.
            jsonArray = new JSONArray(MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_SEATS_NUMBER_ROUND_TRIP", ""));
            if (jsonArray.length() == 1) {
                addBlockSeats1 = new AddBlockSeats();
                addBlockSeats1.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID_ROUND_TRIP", ""));
                addBlockSeats1.setCounterCode("GSGPS");
                addBlockSeats1.setCreatedBy("2790");
                // The route is the reverse of the onward leg: the end is FROM_PLACE_ID here, and
                // the start, set below, is TO_PLACE_ID.
                addBlockSeats1.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats1.setFranchiseeUser("false");
                addBlockSeats1.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW_ROUND_TRIP", ""));
                addBlockSeats1.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID_ROUND_TRIP", ""));
                // None of the return models sets the one-way or return flag, and every seat count
                // here uses the literal reference string.
                addBlockSeats1.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats1.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                addBlockSeats1.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats1.setTotalNumberOfAdults("1");
                addBlockSeats1.setTotalSeats("1");
                addBlockSeats1.setUserID("2790");
                addBlockSeats1.setUserName("GFGPS");
                addBlockSeats1.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 2) {
                addBlockSeats2 = new AddBlockSeats2();
                addBlockSeats2.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID_ROUND_TRIP", ""));
                addBlockSeats2.setCounterCode("GSGPS");
                addBlockSeats2.setCreatedBy("2790");
                addBlockSeats2.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats2.setFranchiseeUser("false");
                addBlockSeats2.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW_ROUND_TRIP", ""));
                addBlockSeats2.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID_ROUND_TRIP", ""));
                addBlockSeats2.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats2.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats2.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                addBlockSeats2.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats2.setTotalNumberOfAdults("2");
                addBlockSeats2.setTotalSeats("2");
                addBlockSeats2.setUserID("2790");
                addBlockSeats2.setUserName("GFGPS");
                addBlockSeats2.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 3) {
                addBlockSeats3 = new AddBlockSeats3();
                addBlockSeats3.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID_ROUND_TRIP", ""));
                addBlockSeats3.setCounterCode("GSGPS");
                addBlockSeats3.setCreatedBy("2790");
                addBlockSeats3.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats3.setFranchiseeUser("false");
                addBlockSeats3.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW_ROUND_TRIP", ""));
                addBlockSeats3.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID_ROUND_TRIP", ""));
                addBlockSeats3.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats3.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats3.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats3.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                addBlockSeats3.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats3.setTotalNumberOfAdults("3");
                addBlockSeats3.setTotalSeats("3");
                addBlockSeats3.setUserID("2790");
                addBlockSeats3.setUserName("GFGPS");
                addBlockSeats3.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 4) {
                addBlockSeats4 = new AddBlockSeats4();
                addBlockSeats4.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID_ROUND_TRIP", ""));
                addBlockSeats4.setCounterCode("GSGPS");
                addBlockSeats4.setCreatedBy("2790");
                addBlockSeats4.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats4.setFranchiseeUser("false");
                addBlockSeats4.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW_ROUND_TRIP", ""));
                addBlockSeats4.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID_ROUND_TRIP", ""));
                addBlockSeats4.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats4.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats4.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats4.setSeatNumber3(jsonArray.getString(3).toString());
                addBlockSeats4.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                addBlockSeats4.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats4.setTotalNumberOfAdults("4");
                addBlockSeats4.setTotalSeats("4");
                addBlockSeats4.setUserID("2790");
                addBlockSeats4.setUserName("GFGPS");
                addBlockSeats4.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 5) {
                addBlockSeats5 = new AddBlockSeats5();
                addBlockSeats5.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID_ROUND_TRIP", ""));
                addBlockSeats5.setCounterCode("GSGPS");
                addBlockSeats5.setCreatedBy("2790");
                addBlockSeats5.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats5.setFranchiseeUser("false");
                addBlockSeats5.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW_ROUND_TRIP", ""));
                addBlockSeats5.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID_ROUND_TRIP", ""));
                addBlockSeats5.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats5.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats5.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats5.setSeatNumber3(jsonArray.getString(3).toString());
                addBlockSeats5.setSeatNumber4(jsonArray.getString(4).toString());
                addBlockSeats5.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                addBlockSeats5.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats5.setTotalNumberOfAdults("5");
                addBlockSeats5.setTotalSeats("5");
                addBlockSeats5.setUserID("2790");
                addBlockSeats5.setUserName("GFGPS");
                addBlockSeats5.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
            if (jsonArray.length() == 6) {
                addBlockSeats6 = new AddBlockSeats6();
                addBlockSeats6.setClassID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_ID_ROUND_TRIP", ""));
                addBlockSeats6.setCounterCode("GSGPS");
                addBlockSeats6.setCreatedBy("2790");
                addBlockSeats6.setEndPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_ID", ""));
                addBlockSeats6.setFranchiseeUser("false");
                addBlockSeats6.setJourneyDate(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE_NEW_ROUND_TRIP", ""));
                addBlockSeats6.setLayoutID(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_LAYOUT_ID_ROUND_TRIP", ""));
                addBlockSeats6.setSeatNumber(jsonArray.getString(0).toString());
                addBlockSeats6.setSeatNumber1(jsonArray.getString(1).toString());
                addBlockSeats6.setSeatNumber2(jsonArray.getString(2).toString());
                addBlockSeats6.setSeatNumber3(jsonArray.getString(3).toString());
                addBlockSeats6.setSeatNumber4(jsonArray.getString(4).toString());
                addBlockSeats6.setSeatNumber5(jsonArray.getString(5).toString());
                addBlockSeats6.setServiceID(MySharedPreferences.getInstance(this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                addBlockSeats6.setStartPlaceID(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_ID", ""));
                addBlockSeats6.setTotalNumberOfAdults("6");
                addBlockSeats6.setTotalSeats("6");
                addBlockSeats6.setUserID("2790");
                addBlockSeats6.setUserName("GFGPS");
                addBlockSeats6.setWSRefNo("ispl123");
                new AddBlockSeatAsync().execute();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callback for a payment info service. A "success" status for any type other than "payu"
     * stores the second argument in the static paymentResponce. A "payu" success, and any other
     * status, leave it unchanged.
     */
    PaymentInfoService.PassengerPaymentInfoListener passengerPaymentInfoListener = new PaymentInfoService.PassengerPaymentInfoListener() {
        @Override
        public void onPaymentInfo(String s, String s1) {
            System.out.println("Status : " + s + " link : " + s1);
            if (TextUtils.equals(paymentType, "payu") && TextUtils.equals(s, "success")) {

            } else if (TextUtils.equals(s, "success")) {
                paymentResponce = s1;

            }
        }

        // Load failures are ignored; no message is shown.
        @Override
        public void onLoadFail(String s) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen returns to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Looks up each view once and shows the trip codes. Each id must exist in activity_payment, or
     * findViewById returns null and the later setText and setTypeface calls throw.
     */
    private void bindViews() {
        tollFeeTxt = (TextView) findViewById(R.id.tollFeeTxt);
        serviceTaxTxt = (TextView) findViewById(R.id.serviceTaxTxt);
        discountTxt = (TextView) findViewById(R.id.discountTxt);
        totalFareTxt = (TextView) findViewById(R.id.totalFareTxt);
        totAmountTxt = (TextView) findViewById(R.id.totAmountTxt);
        tripCodeTxt = (TextView) findViewById(R.id.tripCodeTxt);
        basicFareTxt = (TextView) findViewById(R.id.basicFareTxt);
        reservationFeeTxt = (TextView) findViewById(R.id.reservationFeeTxt);
        fromTxt = (TextView) findViewById(R.id.fromTxt);
        toTxt = (TextView) findViewById(R.id.toTxt);
        departureDateTime = (TextView) findViewById(R.id.departureDateTime);
        busTypeTxt = (TextView) findViewById(R.id.busTypeTxt);
        selectedSeatNumTxt = (TextView) findViewById(R.id.selectedSeatNumTxt);
        tvjourneydetails = (TextView) findViewById(R.id.tvjourneydetails);
        tvfaredetails = (TextView) findViewById(R.id.tvfaredetails);
        bridgeFeeTxt = (TextView) findViewById(R.id.bridgeFeeTxt);
        entryFeeTxt = (TextView) findViewById(R.id.entryFeeTxt);
        infraStructureFeeTxt = (TextView) findViewById(R.id.infraStructureFeeTxt);
        otherLeviesTxt = (TextView) findViewById(R.id.otherLeviesTxt);
        txt_rupee_symbol7 = (TextView) findViewById(R.id.txt_rupee_symbol7);
        tvreturnjourneydetails = (TextView) findViewById(R.id.tvreturnjourneydetails);
        tripCodeTxt_retunrn = (TextView) findViewById(R.id.tripCodeTxt_retunrn);
        fromTxt_retunrn = (TextView) findViewById(R.id.fromTxt_retunrn);
        toTxt_retunrn = (TextView) findViewById(R.id.toTxt_retunrn);
        departureDateTime_retunrn = (TextView) findViewById(R.id.departureDateTime_retunrn);
        busTypeTxt_retunrn = (TextView) findViewById(R.id.busTypeTxt_retunrn);
        selectedSeatNumTxt_retunrn = (TextView) findViewById(R.id.selectedSeatNumTxt_retunrn);
        tvretunrfaredetails = (TextView) findViewById(R.id.tvretunrfaredetails);
        basicFareTxt_return = (TextView) findViewById(R.id.basicFareTxt_return);
        reservationFeeTxt_return = (TextView) findViewById(R.id.reservationFeeTxt_return);
        tollFeeTxt_return = (TextView) findViewById(R.id.tollFeeTxt_return);
        serviceTaxTxt_return = (TextView) findViewById(R.id.serviceTaxTxt_return);
        bridgeFeeTxt_return = (TextView) findViewById(R.id.bridgeFeeTxt_return);
        entryFeeTxt_return = (TextView) findViewById(R.id.entryFeeTxt_return);
        infraStructureFeeTxt_return = (TextView) findViewById(R.id.infraStructureFeeTxt_return);
        otherLeviesTxt_return = (TextView) findViewById(R.id.otherLeviesTxt_return);
        discountTxt_return = (TextView) findViewById(R.id.discountTxt_return);
        totalFareTxt_return = (TextView) findViewById(R.id.totalFareTxt_return);
        shadow_returnjourneydetails = (ShadowLayout) findViewById(R.id.shadow_returnjourneydetails);
        shadow_returnfaredetails = (ShadowLayout) findViewById(R.id.shadow_returnfaredetails);
        tripCodeTxt.setText(MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("SELECTED_TRIP_CODE", ""));
        tripCodeTxt_retunrn.setText(MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("SELECTED_TRIP_CODE_ROUND_TRIP", ""));
        // Only a CHECKTRIP value of "TwoWay", in any letter case, relabels the onward sections and
        // shows the return sections. Any other value, including an empty one, leaves the return
        // sections as the layout sets them.
        if (MySharedPreferences.getInstance(this, "GSRTC").getString("CHECKTRIP", "").equalsIgnoreCase("TwoWay")) {
            tvjourneydetails.setText("OnWord Journey Details");
            tvfaredetails.setText("OnWord Fare Details");
            tvreturnjourneydetails.setVisibility(View.VISIBLE);
            shadow_returnjourneydetails.setVisibility(View.VISIBLE);
            tvretunrfaredetails.setVisibility(View.VISIBLE);
            shadow_returnfaredetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the assets font once and applies it to each amount view, onward and return. The
     * backtick prefix that parseFareDetails writes is then drawn in that font.
     */
    private void bindRupeeSymbols() {
        tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        basicFareTxt.setTypeface(tf);
        basicFareTxt_return.setTypeface(tf);
        reservationFeeTxt.setTypeface(tf);
        reservationFeeTxt_return.setTypeface(tf);
        tollFeeTxt.setTypeface(tf);
        tollFeeTxt_return.setTypeface(tf);
        serviceTaxTxt.setTypeface(tf);
        serviceTaxTxt_return.setTypeface(tf);

        discountTxt.setTypeface(tf);
        discountTxt_return.setTypeface(tf);
        totalFareTxt.setTypeface(tf);
        totalFareTxt_return.setTypeface(tf);
        txt_rupee_symbol7.setTypeface(tf);
        // txt_rupee_symbol7 shows only the backtick character in this font, next to totAmountTxt,
        // which holds the bare number.
        txt_rupee_symbol7.setText("`");
        bridgeFeeTxt.setTypeface(tf);
        bridgeFeeTxt_return.setTypeface(tf);
        entryFeeTxt.setTypeface(tf);
        entryFeeTxt_return.setTypeface(tf);
        infraStructureFeeTxt.setTypeface(tf);
        infraStructureFeeTxt_return.setTypeface(tf);
        otherLeviesTxt.setTypeface(tf);
        otherLeviesTxt_return.setTypeface(tf);
        totAmountTxt.setTypeface(tf);
    }

    /**
     * Static fields outlive this activity and can be read without an instance. paymentResponce
     * holds the last gateway address or listener link, and strOBCREFENCENO holds the last payu
     * reference number.
     */
    public static String paymentResponce = "", strOBCREFENCENO = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up calls onBackPressed and then finish. Returning true stops the event from going
            // further.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a SelectYourSeats already in the task and closes every
     * activity above it, this one included. The user then picks seats again after a failed block.
     */
    private void goToSeatSelection() {
        Intent intent = new Intent(this, SelectYourSeats.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Walks the AddBlockSeats answer by property index. Every property named seatBlockIds is added
     * to blockIdsList in order and stored under a preference key chosen by its position, and then
     * the fare is requested. getPropertyInfo fills a new PropertyInfo for each index.
     */
    private void parseObject(SoapObject result) {
        blockIdsList = new ArrayList<String>();
        for (int i = 0; i < result.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            result.getPropertyInfo(i, info);
            String name = info.getName();
            Object value = info.getValue();
            Log.i("", "payment seat name : " + name + " : value : " + value);
            if (TextUtils.equals(name, "seatBlockIds")) {
                // Ids found at positions outside seven to twelve still join the list and reach the
                // fare request; they just get no preference key.
                blockIdsList.add(value.toString());
                System.out.println("Seat block id : " + value.toString());
                Log.e(TAG, "=MMMMMMMMMMMMM==" + i);
                // block ids are stored by their property position (7 to 12) in the response
                if (i == 7) {
                    // Example: three ids at positions 7, 8 and 9 go to SEAT_BLOCK_ID,
                    // SEAT_BLOCK_ID_TWO and SEAT_BLOCK_ID_THREE. Each is committed as soon as it
                    // is found.
                    MySharedPreferences instance = MySharedPreferences.getInstance(Payment.this, "GSRTC");
                    instance.putString("SEAT_BLOCK_ID", value.toString());
                    instance.commit();
                } else if (i == 8) {
                    MySharedPreferences instance = MySharedPreferences.getInstance(Payment.this, "GSRTC");
                    instance.putString("SEAT_BLOCK_ID_TWO", value.toString());
                    instance.commit();
                } else if (i == 9) {
                    MySharedPreferences instance = MySharedPreferences.getInstance(Payment.this, "GSRTC");
                    instance.putString("SEAT_BLOCK_ID_THREE", value.toString());
                    instance.commit();
                } else if (i == 10) {
                    MySharedPreferences instance = MySharedPreferences.getInstance(Payment.this, "GSRTC");
                    instance.putString("SEAT_BLOCK_ID_FOUR", value.toString());
                    instance.commit();
                } else if (i == 11) {
                    MySharedPreferences instance = MySharedPreferences.getInstance(Payment.this, "GSRTC");
                    instance.putString("SEAT_BLOCK_ID_FIVE", value.toString());
                    instance.commit();
                } else if (i == 12) {
                    MySharedPreferences instance = MySharedPreferences.getInstance(Payment.this, "GSRTC");
                    instance.putString("SEAT_BLOCK_ID_SIX", value.toString());
                    instance.commit();
                }
            }
        }
        // With no id there is nothing to price. A toast is shown and the chain stops here, with no
        // dialog left open.
        if (blockIdsList.size() > 0) {
            getTotalFare(blockIdsList);
        } else {
            Toast.makeText(this, "Seat block id not found.", Toast.LENGTH_SHORT).show();
        }
    }

    // each leg's fare is asked with its own keys: the return leg has its own service, class and date and runs from
    // the onward destination back to the origin
    private String leg(String key) {
        // While intcheck is 1, the key is mapped to its return-leg name. FROM_PLACE_ID reads
        // TO_PLACE_ID, TO_PLACE_CODE reads FROM_PLACE_CODE, JORNEY_DATE reads
        // JOURNEY_DATE_ROUND_TRIP, and SERVICE_ID reads SERVICE_ID_ROUND_TRIP. While intcheck is
        // 0, the key is read unchanged.
        if (intcheck == 1) {
            if (key.startsWith("FROM_")) {
                key = key.replace("FROM_", "TO_");
            } else if (key.startsWith("TO_")) {
                key = key.replace("TO_", "FROM_");
            } else if (key.equals("JORNEY_DATE")) {
                key = "JOURNEY_DATE_ROUND_TRIP";
            } else {
                key = key + "_ROUND_TRIP";
            }
        }
        // A key with no stored value gives an empty string, which goes into the request as it is.
        return MySharedPreferences.getInstance(this, "GSRTC").getString(key, "");
    }

    /**
     * Builds the fare request for the leg named by intcheck and executes
     * TotalFareDetailsOfTicketAsync. A branch runs only when the seat count in jsonArray equals
     * the number of block ids, so a partial block answer sends no request and shows no message.
     * All seats are sent as adult males, with female, child and cancellation counts fixed at "0".
     */
    private void getTotalFare(ArrayList<String> list) {
        if (jsonArray.length() == 1 && list.size() == 1) {
            getTotalFareDetailsOfTicket1 = new GetTotalFareDetailsOfTicket();
            getTotalFareDetailsOfTicket1.setAdultFemale("0");
            getTotalFareDetailsOfTicket1.setAdultMale(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket1.setCancellationFee("0");
            getTotalFareDetailsOfTicket1.setChildFemale("0");
            getTotalFareDetailsOfTicket1.setChildMale("0");
            getTotalFareDetailsOfTicket1.setClassID(leg("CLASS_ID"));
            getTotalFareDetailsOfTicket1.setConcessionTypeId("1");
            getTotalFareDetailsOfTicket1.setCounterCode("GSGPS");
            getTotalFareDetailsOfTicket1.setCreatedBy("2790");
            getTotalFareDetailsOfTicket1.setEndPlaceCode(leg("TO_PLACE_CODE"));
            getTotalFareDetailsOfTicket1.setEndPlaceID(leg("TO_PLACE_ID"));
            getTotalFareDetailsOfTicket1.setFranchiseeUser("false");
            // For one or two seats, the date comes from JORNEY_DATE, or from
            // JOURNEY_DATE_ROUND_TRIP on the return leg.
            getTotalFareDetailsOfTicket1.setJourneyDate(leg("JORNEY_DATE"));
            getTotalFareDetailsOfTicket1.setJourneyType("O");
            // The pickup point is given the start place code, the same value that
            // setStartPlaceCode receives below.
            getTotalFareDetailsOfTicket1.setPickupPointPlaceId(leg("FROM_PLACE_CODE"));
            // Block ids go in the order parseObject collected them, one numbered setter per seat.
            getTotalFareDetailsOfTicket1.setSeatBlockIds(list.get(0));
            getTotalFareDetailsOfTicket1.setReturnServiceID("0");
            getTotalFareDetailsOfTicket1.setServiceID(leg("SERVICE_ID"));
            getTotalFareDetailsOfTicket1.setStartPlaceCode(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket1.setStartPlaceID(leg("FROM_PLACE_ID"));
            getTotalFareDetailsOfTicket1.setTotalNumberOfAdults(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket1.setTotalNumberOfChild("0");
            getTotalFareDetailsOfTicket1.setTotalSeats(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket1.setUserName("GFGPS");
            getTotalFareDetailsOfTicket1.setWSRefNo(Constants.WSREFNo);
            // The task reads the model field rather than a parameter, so the field has to be
            // assigned before execute, as it is here.
            new TotalFareDetailsOfTicketAsync().execute();
        }
        // The two-seat request has the same fields as the one-seat request plus a second block id.
        // Each later branch adds one more numbered id.
        if (jsonArray.length() == 2 && list.size() == 2) {
            getTotalFareDetailsOfTicket2 = new GetTotalFareDetailsOfTicket2();
            getTotalFareDetailsOfTicket2.setAdultFemale("0");
            getTotalFareDetailsOfTicket2.setAdultMale(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket2.setCancellationFee("0");
            getTotalFareDetailsOfTicket2.setChildFemale("0");
            getTotalFareDetailsOfTicket2.setChildMale("0");
            getTotalFareDetailsOfTicket2.setClassID(leg("CLASS_ID"));
            getTotalFareDetailsOfTicket2.setConcessionTypeId("1");
            getTotalFareDetailsOfTicket2.setCounterCode("GSGPS");
            getTotalFareDetailsOfTicket2.setCreatedBy("2790");
            getTotalFareDetailsOfTicket2.setEndPlaceCode(leg("TO_PLACE_CODE"));
            getTotalFareDetailsOfTicket2.setEndPlaceID(leg("TO_PLACE_ID"));
            getTotalFareDetailsOfTicket2.setFranchiseeUser("false");
            getTotalFareDetailsOfTicket2.setJourneyDate(leg("JORNEY_DATE"));
            getTotalFareDetailsOfTicket2.setJourneyType("O");
            getTotalFareDetailsOfTicket2.setPickupPointPlaceId(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket2.setSeatBlockIds(list.get(0));
            getTotalFareDetailsOfTicket2.setSeatBlockIds1(list.get(1));
            getTotalFareDetailsOfTicket2.setReturnServiceID("0");
            getTotalFareDetailsOfTicket2.setServiceID(leg("SERVICE_ID"));
            getTotalFareDetailsOfTicket2.setStartPlaceCode(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket2.setStartPlaceID(leg("FROM_PLACE_ID"));
            getTotalFareDetailsOfTicket2.setTotalNumberOfAdults(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket2.setTotalNumberOfChild("0");
            getTotalFareDetailsOfTicket2.setTotalSeats(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket2.setUserName("GFGPS");
            getTotalFareDetailsOfTicket2.setWSRefNo(Constants.WSREFNo);
            new TotalFareDetailsOfTicketAsync().execute();
        }
        if (jsonArray.length() == 3 && list.size() == 3) {
            getTotalFareDetailsOfTicket3 = new GetTotalFareDetailsOfTicket3();
            getTotalFareDetailsOfTicket3.setAdultFemale("0");
            getTotalFareDetailsOfTicket3.setAdultMale(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket3.setCancellationFee("0");
            getTotalFareDetailsOfTicket3.setChildFemale("0");
            getTotalFareDetailsOfTicket3.setChildMale("0");
            getTotalFareDetailsOfTicket3.setClassID(leg("CLASS_ID"));
            getTotalFareDetailsOfTicket3.setConcessionTypeId("1");
            getTotalFareDetailsOfTicket3.setCounterCode("GSGPS");
            getTotalFareDetailsOfTicket3.setCreatedBy("2790");
            getTotalFareDetailsOfTicket3.setEndPlaceCode(leg("TO_PLACE_CODE"));
            getTotalFareDetailsOfTicket3.setEndPlaceID(leg("TO_PLACE_ID"));
            getTotalFareDetailsOfTicket3.setFranchiseeUser("false");
            // From three seats on, the date comes from BOOKING_START_DATE_NEW, or from
            // BOOKING_START_DATE_NEW_ROUND_TRIP on the return leg.
            getTotalFareDetailsOfTicket3.setJourneyDate(leg("BOOKING_START_DATE_NEW"));
            getTotalFareDetailsOfTicket3.setJourneyType("O");
            getTotalFareDetailsOfTicket3.setPickupPointPlaceId(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket3.setSeatBlockIds(list.get(0));
            getTotalFareDetailsOfTicket3.setSeatBlockIds1(list.get(1));
            getTotalFareDetailsOfTicket3.setSeatBlockIds2(list.get(2));
            getTotalFareDetailsOfTicket3.setReturnServiceID("0");
            getTotalFareDetailsOfTicket3.setServiceID(leg("SERVICE_ID"));
            getTotalFareDetailsOfTicket3.setStartPlaceCode(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket3.setStartPlaceID(leg("FROM_PLACE_ID"));
            getTotalFareDetailsOfTicket3.setTotalNumberOfAdults(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket3.setTotalNumberOfChild("0");
            getTotalFareDetailsOfTicket3.setTotalSeats(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket3.setUserName("GFGPS");
            getTotalFareDetailsOfTicket3.setWSRefNo(Constants.WSREFNo);
            new TotalFareDetailsOfTicketAsync().execute();
        }
        if (jsonArray.length() == 4 && list.size() == 4) {
            getTotalFareDetailsOfTicket4 = new GetTotalFareDetailsOfTicket4();
            getTotalFareDetailsOfTicket4.setAdultFemale("0");
            getTotalFareDetailsOfTicket4.setAdultMale(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket4.setCancellationFee("0");
            getTotalFareDetailsOfTicket4.setChildFemale("0");
            getTotalFareDetailsOfTicket4.setChildMale("0");
            getTotalFareDetailsOfTicket4.setClassID(leg("CLASS_ID"));
            getTotalFareDetailsOfTicket4.setConcessionTypeId("1");
            getTotalFareDetailsOfTicket4.setCounterCode("GSGPS");
            getTotalFareDetailsOfTicket4.setCreatedBy("2790");
            getTotalFareDetailsOfTicket4.setEndPlaceCode(leg("TO_PLACE_CODE"));
            getTotalFareDetailsOfTicket4.setEndPlaceID(leg("TO_PLACE_ID"));
            getTotalFareDetailsOfTicket4.setFranchiseeUser("false");
            getTotalFareDetailsOfTicket4.setJourneyDate(leg("BOOKING_START_DATE_NEW"));
            getTotalFareDetailsOfTicket4.setJourneyType("O");
            getTotalFareDetailsOfTicket4.setPickupPointPlaceId(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket4.setSeatBlockIds(list.get(0));
            getTotalFareDetailsOfTicket4.setSeatBlockIds1(list.get(1));
            getTotalFareDetailsOfTicket4.setSeatBlockIds2(list.get(2));
            getTotalFareDetailsOfTicket4.setSeatBlockIds3(list.get(3));
            getTotalFareDetailsOfTicket4.setReturnServiceID("0");
            getTotalFareDetailsOfTicket4.setServiceID(leg("SERVICE_ID"));
            getTotalFareDetailsOfTicket4.setStartPlaceCode(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket4.setStartPlaceID(leg("FROM_PLACE_ID"));
            getTotalFareDetailsOfTicket4.setTotalNumberOfAdults(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket4.setTotalNumberOfChild("0");
            getTotalFareDetailsOfTicket4.setTotalSeats(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket4.setUserName("GFGPS");
            getTotalFareDetailsOfTicket4.setWSRefNo(Constants.WSREFNo);
            new TotalFareDetailsOfTicketAsync().execute();
        }
        if (jsonArray.length() == 5 && list.size() == 5) {
            getTotalFareDetailsOfTicket5 = new GetTotalFareDetailsOfTicket5();
            getTotalFareDetailsOfTicket5.setAdultFemale("0");
            getTotalFareDetailsOfTicket5.setAdultMale(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket5.setCancellationFee("0");
            getTotalFareDetailsOfTicket5.setChildFemale("0");
            getTotalFareDetailsOfTicket5.setChildMale("0");
            getTotalFareDetailsOfTicket5.setClassID(leg("CLASS_ID"));
            getTotalFareDetailsOfTicket5.setConcessionTypeId("1");
            getTotalFareDetailsOfTicket5.setCounterCode("GSGPS");
            getTotalFareDetailsOfTicket5.setCreatedBy("2790");
            getTotalFareDetailsOfTicket5.setEndPlaceCode(leg("TO_PLACE_CODE"));
            getTotalFareDetailsOfTicket5.setEndPlaceID(leg("TO_PLACE_ID"));
            getTotalFareDetailsOfTicket5.setFranchiseeUser("false");
            getTotalFareDetailsOfTicket5.setJourneyDate(leg("BOOKING_START_DATE_NEW"));
            getTotalFareDetailsOfTicket5.setJourneyType("O");
            getTotalFareDetailsOfTicket5.setPickupPointPlaceId(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket5.setSeatBlockIds(list.get(0));
            getTotalFareDetailsOfTicket5.setSeatBlockIds1(list.get(1));
            getTotalFareDetailsOfTicket5.setSeatBlockIds2(list.get(2));
            getTotalFareDetailsOfTicket5.setSeatBlockIds3(list.get(3));
            getTotalFareDetailsOfTicket5.setSeatBlockIds4(list.get(4));
            getTotalFareDetailsOfTicket5.setReturnServiceID("0");
            getTotalFareDetailsOfTicket5.setServiceID(leg("SERVICE_ID"));
            getTotalFareDetailsOfTicket5.setStartPlaceCode(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket5.setStartPlaceID(leg("FROM_PLACE_ID"));
            getTotalFareDetailsOfTicket5.setTotalNumberOfAdults(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket5.setTotalNumberOfChild("0");
            getTotalFareDetailsOfTicket5.setTotalSeats(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket5.setUserName("GFGPS");
            getTotalFareDetailsOfTicket5.setWSRefNo(Constants.WSREFNo);
            new TotalFareDetailsOfTicketAsync().execute();
        }
        if (jsonArray.length() == 6 && list.size() == 6) {
            getTotalFareDetailsOfTicket6 = new GetTotalFareDetailsOfTicket6();
            getTotalFareDetailsOfTicket6.setAdultFemale("0");
            getTotalFareDetailsOfTicket6.setAdultMale(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket6.setCancellationFee("0");
            getTotalFareDetailsOfTicket6.setChildFemale("0");
            getTotalFareDetailsOfTicket6.setChildMale("0");
            getTotalFareDetailsOfTicket6.setClassID(leg("CLASS_ID"));
            getTotalFareDetailsOfTicket6.setConcessionTypeId("1");
            getTotalFareDetailsOfTicket6.setCounterCode("GSGPS");
            getTotalFareDetailsOfTicket6.setCreatedBy("2790");
            getTotalFareDetailsOfTicket6.setEndPlaceCode(leg("TO_PLACE_CODE"));
            getTotalFareDetailsOfTicket6.setEndPlaceID(leg("TO_PLACE_ID"));
            getTotalFareDetailsOfTicket6.setFranchiseeUser("false");
            getTotalFareDetailsOfTicket6.setJourneyDate(leg("BOOKING_START_DATE_NEW"));
            getTotalFareDetailsOfTicket6.setJourneyType("O");
            getTotalFareDetailsOfTicket6.setPickupPointPlaceId(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket6.setSeatBlockIds(list.get(0));
            getTotalFareDetailsOfTicket6.setSeatBlockIds1(list.get(1));
            getTotalFareDetailsOfTicket6.setSeatBlockIds2(list.get(2));
            getTotalFareDetailsOfTicket6.setSeatBlockIds3(list.get(3));
            getTotalFareDetailsOfTicket6.setSeatBlockIds4(list.get(4));
            getTotalFareDetailsOfTicket6.setSeatBlockIds5(list.get(5));
            getTotalFareDetailsOfTicket6.setReturnServiceID("0");
            getTotalFareDetailsOfTicket6.setServiceID(leg("SERVICE_ID"));
            getTotalFareDetailsOfTicket6.setStartPlaceCode(leg("FROM_PLACE_CODE"));
            getTotalFareDetailsOfTicket6.setStartPlaceID(leg("FROM_PLACE_ID"));
            getTotalFareDetailsOfTicket6.setTotalNumberOfAdults(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket6.setTotalNumberOfChild("0");
            getTotalFareDetailsOfTicket6.setTotalSeats(String.valueOf(jsonArray.length()));
            getTotalFareDetailsOfTicket6.setUserName("GFGPS");
            getTotalFareDetailsOfTicket6.setWSRefNo(Constants.WSREFNo);
            new TotalFareDetailsOfTicketAsync().execute();
        }
    }

    /**
     * Background SOAP call that prices the blocked seats. The dialog is shown first and the call
     * runs off the main thread. The outcome reaches onPostExecute through the two fare flags and
     * fareDetailsObject.
     */
    private class TotalFareDetailsOfTicketAsync extends AsyncTask<Void, Void, Void> {

        String USER = "YOUR_SERVICE_USER", PASSWORD = "YOUR_SERVICE_PASSWORD";

        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";

        final String METHOD_NAME = "GetTotalFareDetailsOfTicket";

        final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";

        /**
         * The answer body. It is set only when the server replies with a SoapObject, and
         * onPostExecute passes it to parseFareDetails.
         */
        SoapObject fareDetailsObject;

        /**
         * Runs on the main thread before doInBackground, which is why the dialog can be created
         * and shown here.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(TAG, "onPreExecute");
            // show the progress dialog here
            pdFareDetails = new ProgressDialog(Payment.this);
            pdFareDetails.setMessage("Please wait...");
            pdFareDetails.setCancelable(false);
            pdFareDetails.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Without a network the call is skipped. netConnectionFareDetails stays false, and
            // onPostExecute turns that into the connection message.
            if (Utils.getInstance().isInternetAvailable(Payment.this)) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // arg0 carries the model matching the seat count. arg1 is sent as written: the
                // letter "O" for one seat, and the digit "0" for two to six seats.
                if (jsonArray.length() == 1) {
                    request.addProperty("arg0", getTotalFareDetailsOfTicket1);
                    request.addProperty("arg1", "O");
                }
                if (jsonArray.length() == 2) {
                    request.addProperty("arg0", getTotalFareDetailsOfTicket2);
                    request.addProperty("arg1", "0");
                }
                if (jsonArray.length() == 3) {
                    request.addProperty("arg0", getTotalFareDetailsOfTicket3);
                    request.addProperty("arg1", "0");
                }
                if (jsonArray.length() == 4) {
                    request.addProperty("arg0", getTotalFareDetailsOfTicket4);
                    request.addProperty("arg1", "0");
                }
                if (jsonArray.length() == 5) {
                    request.addProperty("arg0", getTotalFareDetailsOfTicket5);
                    request.addProperty("arg1", "0");
                }
                if (jsonArray.length() == 6) {
                    request.addProperty("arg0", getTotalFareDetailsOfTicket6);
                    request.addProperty("arg1", "0");
                }
                // A SOAP 1.1 envelope for a non-.NET service. implicitTypes leaves out xsi:type
                // attributes and setAddAdornments(false) leaves out id and root attributes, so the
                // request carries plain elements.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);
                // addMapping ties the namespace and element name to the
                // GetTotalFareDetailsOfTicket class for ksoap2 serialisation.
                envelope.addMapping("com.gsrtc.prws.service.bo.services", "GetTotalFareDetailsOfTicket", new GetTotalFareDetailsOfTicket().getClass());
                HttpTransportSE httpTransport = new HttpTransportSE(URL);
                try {
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    // HTTP Basic authentication: the header value is "Basic " followed by the
                    // Base64 encoding of USER, a colon and PASSWORD.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    httpTransport.call(SOAP_ACTION, envelope, headerList);
                    // A SoapFault counts as no data, so onPostExecute shows the retry message
                    // instead of parsing.
                    if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault sf = (SoapFault) envelope.bodyIn;
                        try {
                            noDataFareDetails = true;
                            sf.getMessage();
                            Log.e(TAG, "soapFault :1 " + sf.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        // getResponse returns the first child of the body, which is the fare
                        // object itself.
                        fareDetailsObject = (SoapObject) envelope.getResponse();
                        Log.e(TAG, "soap result :total fare " + fareDetailsObject.toString());
                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapObject so = (SoapObject) envelope.bodyIn;
                        Log.e(TAG, "soap result :3 " + so.toString());
                    }
                } catch (Exception e) {
                    // Any transport or parse error is logged and marked as no data. The connection
                    // flag is still set to true after the try, so the message shown is the retry
                    // one, not the network one.
                    Log.e("current date", "Exception: " + e);
                    noDataFareDetails = true;
                }
                netConnectionFareDetails = true;
            } else {
                netConnectionFareDetails = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed first, so it closes on every outcome.
            pdFareDetails.dismiss();
            if (!netConnectionFareDetails) {
                Toast msg = Toast.makeText(Payment.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
            } else if (noDataFareDetails) {
                Toast msg = Toast.makeText(Payment.this, "Seat blocking not successful., please try again,", Toast.LENGTH_LONG);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
            } else {
                // Parsing runs here on the main thread because parseFareDetails writes to views.
                parseFareDetails(fareDetailsObject);
            }
        }
    }

    /**
     * Reads the fare fields from the answer and fills the journey labels. It then either shows and
     * stores the onward fare or, on a TwoWay trip's second pass, stores the return fare and the
     * combined total. Each fee defaults to "NA" when its property is absent, and the onward lines
     * show those strings as received.
     */
    private void parseFareDetails(SoapObject response) {
        String basicFare = "NA", reservationFee = "NA", tollFee = "NA", serviceFee = "NA", discounts = "NA", totalFare = "NA", journeyDate = "NA", bridgeFee = "NA", entryFee = "NA", infraStructureFee = "NA", otherLevies = "NA";
        if (response.hasProperty("discounts")) {
            discounts = response.getProperty("discounts").toString();
        }
        if (response.hasProperty("reservationFee")) {
            reservationFee = response.getProperty("reservationFee").toString();
        }
        if (response.hasProperty("serviceFee")) {
            serviceFee = response.getProperty("serviceFee").toString();
        }
        if (response.hasProperty("journeyDate")) {
            journeyDate = response.getProperty("journeyDate").toString();
        }
        if (response.hasProperty("tollFee")) {
            tollFee = response.getProperty("tollFee").toString();
        }
        if (response.hasProperty("totalFare")) {
            totalFare = response.getProperty("totalFare").toString();
        }
        if (response.hasProperty("basicFare")) {
            basicFare = response.getProperty("basicFare").toString();
        }
        if (response.hasProperty("bridgeFee")) {
            bridgeFee = response.getProperty("bridgeFee").toString();
        }
        if (response.hasProperty("entryFee")) {
            entryFee = response.getProperty("entryFee").toString();
        }
        if (response.hasProperty("infraStructureFee")) {
            infraStructureFee = response.getProperty("infraStructureFee").toString();
        }
        if (response.hasProperty("otherLevies")) {
            otherLevies = response.getProperty("otherLevies").toString();
        }

        // The labels for both legs are refilled from preferences on each pass. They do not depend
        // on jsonArray, which holds only the return seats by the second pass.
        fromTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_NAME", ""));
        fromTxt_retunrn.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_NAME_ROUND_TRIP", ""));
        toTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_NAME", ""));
        toTxt_retunrn.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_NAME_ROUND_TRIP", ""));
        departureDateTime.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("JORNEY_DATE", "") + " " + MySharedPreferences.getInstance(this, "GSRTC").getString("DEPARTURE_TIME", ""));
        departureDateTime_retunrn.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("JOURNEY_DATE_ROUND_TRIP", "") + " " + MySharedPreferences.getInstance(this, "GSRTC").getString("DEPARTURE_TIME_ROUND_TRIP", ""));
        busTypeTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_DESC", ""));
        busTypeTxt_retunrn.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("CLASS_DESC_ROUND_TRIP", ""));
        // Utils.getJsonArrayToString turns the stored seat array into the label text.
        selectedSeatNumTxt.setText(Utils.getJsonArrayToString(MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_SEATS_NUMBER", "")));
        selectedSeatNumTxt_retunrn.setText(Utils.getJsonArrayToString(MySharedPreferences.getInstance(this, "GSRTC").getString("SELECTED_SEATS_NUMBER_ROUND_TRIP", "")));

        // The bridge fee is shown as a number even on the onward lines. A missing value, "NA",
        // becomes 0.0 through feeValue, so the line reads "` 0.0".
        double bridgefee_d = feeValue(bridgeFee);

        // the onward fare lines; a round trip's second answer is the return leg's, shown in the return lines below
        if (intcheck == 0) {
            // The onward lines are written only on the first pass. On the second pass they keep
            // the onward values while the return lines below are filled.
            basicFareTxt.setText("` " + basicFare);
            reservationFeeTxt.setText("` " + reservationFee);
            tollFeeTxt.setText("` " + tollFee);
            serviceTaxTxt.setText("` " + serviceFee);
            discountTxt.setText("` " + discounts);
            totalFareTxt.setText("` " + totalFare);
            bridgeFeeTxt.setText("` " + bridgefee_d);
            entryFeeTxt.setText("` " + entryFee);
            infraStructureFeeTxt.setText("` " + infraStructureFee);
            otherLeviesTxt.setText("` " + otherLevies);
            // The grand total view gets the bare total, without the backtick prefix.
            totAmountTxt.setText("" + totalFare);
        }

        System.out.println("==========MM_Fare_Detail=====");
        System.out.println("MM_basicFare=" + basicFare);
        System.out.println("MM_reservationFee=" + reservationFee);
        System.out.println("MM_tollFee=" + tollFee);
        System.out.println("MM_serviceFee=" + serviceFee);
        System.out.println("MM_discounts=" + discounts);
        System.out.println("MM_totalFare=" + totalFare);
        System.out.println("MM_bridgeFee=" + bridgeFee);
        System.out.println("MM_entryFee=" + entryFee);
        System.out.println("MM_infraStructureFee=" + infraStructureFee);
        System.out.println("MM_otherLevies=" + otherLevies);

        // On a round trip, the first pass (intcheck 0) saves the onward fare, switches to the
        // return leg and starts the return block chain, and the second pass builds the combined
        // total. A one-way trip only saves the fare.
        if (MySharedPreferences.getInstance(this, "GSRTC").getString("CHECKTRIP", "").equalsIgnoreCase("TwoWay")) {
            if (intcheck == 0) {
                MySharedPreferences instance = MySharedPreferences.getInstance(this, "GSRTC");
                instance.putString("BASIC_FARE", basicFare);
                instance.putString("RESERVATION_FEE", reservationFee);
                instance.putString("TOLL_FEE", tollFee);
                instance.putString("SERVIVE_FEE", serviceFee);
                instance.putString("DISCOUNT", discounts);
                instance.putString("totalFare", totalFare);
                instance.putString("BRIDGE_FEE", bridgeFee);
                instance.putString("ENTRY_FEE", entryFee);
                instance.putString("INFRA_STRUCTURE_FEE", infraStructureFee);
                instance.putString("OTHER_LEVIES", otherLevies);
                instance.commit();
                // intcheck must be set before parseJson_ReturnJourney is called. leg() reads it
                // when the return fare request is built, and this method reads it when that answer
                // comes back.
                intcheck = 1;
                parseJson_ReturnJourney();
            } else {
                // The onward total saved on the first pass is read back here. Unlike the fees,
                // this value, basicFare and totalFare go through Double.parseDouble directly, so
                // "NA" or an empty value throws NumberFormatException, which this method does not
                // catch.
                double totalFarehre = Double.parseDouble(MySharedPreferences.getInstance(Payment.this, "GSRTC").getString("totalFare", ""));
                double basicFareDb = Double.parseDouble(basicFare);
                double reservationFeeDb = feeValue(reservationFee);
                double tollFeeDb = feeValue(tollFee);
                double serviceFeeDb = feeValue(serviceFee);
                double discountsDb = feeValue(discounts);
                double totalFareDb = Double.parseDouble(totalFare);
                double bridgeFeeDb = feeValue(bridgeFee);
                double entryFeeDb = feeValue(entryFee);
                double infraStructureFeeDb = feeValue(infraStructureFee);
                double otherLeviesDb = feeValue(otherLevies);

                // Example: an onward totalFare of "250.0" and a return totalFare of "230.0" give
                // 480.0. That is stored as "480.0" in ALL_TOTAL_FARE and shown in totAmountTxt,
                // and insertPaymentDetails later sends this sum because intcheck is now 1.
                double total = totalFarehre + Double.parseDouble(totalFare);

                MySharedPreferences instance = MySharedPreferences.getInstance(this, "GSRTC");
                // Return values are stored as the string of the parsed double, so an "NA" fee is
                // stored as "0.0" and a whole value like "20" as "20.0".
                instance.putString("BASIC_FARE_RETURN", "" + basicFareDb);
                instance.putString("RESERVATION_FEE_RETURN", "" + reservationFeeDb);
                instance.putString("TOLL_FEE_RETURN", "" + tollFeeDb);
                instance.putString("SERVIVE_FEE_RETURN", "" + serviceFeeDb);
                instance.putString("DISCOUNT_RETURN", "" + discountsDb);
                instance.putString("TOTAL_FARE_RETURN", "" + totalFareDb);
                instance.putString("BRIDGE_FEE_RETURN", "" + bridgeFeeDb);
                instance.putString("ENTRY_FEE_RETURN", "" + entryFeeDb);
                instance.putString("INFRA_STRUCTURE_FEE_RETURN", "" + infraStructureFeeDb);
                instance.putString("OTHER_LEVIES_RETURN", "" + otherLeviesDb);
                instance.putString("ALL_TOTAL_FARE", "" + total);
                instance.commit();

                basicFareTxt_return.setText("` " + basicFareDb);
                reservationFeeTxt_return.setText("` " + reservationFeeDb);
                tollFeeTxt_return.setText("` " + tollFeeDb);
                serviceTaxTxt_return.setText("` " + serviceFeeDb);
                discountTxt_return.setText("` " + discountsDb);
                totalFareTxt_return.setText("` " + totalFareDb);
                bridgeFeeTxt_return.setText("` " + bridgeFeeDb);
                entryFeeTxt_return.setText("` " + entryFeeDb);
                infraStructureFeeTxt_return.setText("` " + infraStructureFeeDb);
                otherLeviesTxt_return.setText("` " + otherLeviesDb);
                // The grand total view is overwritten with the sum of both legs.
                totAmountTxt.setText("" + total);

            }
        } else {
            // The one-way branch stores the same keys as the onward pass of a round trip, as raw
            // strings, "NA" included.
            MySharedPreferences instance = MySharedPreferences.getInstance(this, "GSRTC");
            instance.putString("BASIC_FARE", basicFare);
            instance.putString("RESERVATION_FEE", reservationFee);
            instance.putString("TOLL_FEE", tollFee);
            instance.putString("SERVIVE_FEE", serviceFee);
            instance.putString("DISCOUNT", discounts);
            instance.putString("totalFare", totalFare);
            instance.putString("BRIDGE_FEE", bridgeFee);
            instance.putString("ENTRY_FEE", entryFee);
            instance.putString("INFRA_STRUCTURE_FEE", infraStructureFee);
            instance.putString("OTHER_LEVIES", otherLevies);
            instance.commit();
        }
    }

    // a fee the fare service leaves out of its answer counts as none
    private static double feeValue(String fee) {
        // Any text that is not a number, such as the "NA" default, gives 0.
        try {
            return Double.parseDouble(fee);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Posts the MakePaymentAdvance request through NetworkManager with this activity as listener.
     * The reply comes back to onSuccess or onError under that API name. The transaction id and
     * amount are read from preferences and trimmed.
     */
    private void insertPaymentDetails(String paymentMethod, String paymentGateway, String custId, String phoneNum) {
        // Without a network, only a toast is shown and nothing is sent.
        if (Utils.getInstance().isInternetAvailable(this)) {
            // a round trip (intcheck 1) pays both legs' fares, added up in ALL_TOTAL_FARE
            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/Bus_MobileAPI/api/busapi/")
                    .setApi("MakePaymentAdvance")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USER_NAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .addParam("CustomerId", custId)
                    .addParam("CMobileNo", phoneNum)
                    .addParam("TransactionId", MySharedPreferences.getInstance(this, "GSRTC").getString("TRANSACTION_ID", "").trim())
                    .addParam("ReqTxnAmount", MySharedPreferences.getInstance(this, "GSRTC").getString(intcheck == 1 ? "ALL_TOTAL_FARE" : "TOTAL_SEAT_SELECTED_FARE", "").trim())
                    .addParam("PaymentMethod", paymentMethod)
                    .addParam("PaymentGateway", paymentGateway)
                    .build();
            // The call returns at once, and the reply arrives later through the NetworkListener
            // methods.
            NetworkManager.getInstance().addToRequestQueue(request, this, this);
        } else {
            Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Background SOAP call that holds the chosen seats. flag separates a normal answer from a
     * fault: true passes the answer to parseObject, false sends the user back to seat selection. A
     * thrown error closes this screen.
     */
    private class AddBlockSeatAsync extends AsyncTask<Void, Void, Void> {

        String USER = "YOUR_SERVICE_USER", PASSWORD = "YOUR_SERVICE_PASSWORD";
        /**
         * flag starts false, so a body that is neither a fault nor an object also leads back to
         * seat selection.
         */
        boolean flag = false;
        String seatBlockStn;
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";

        final String METHOD_NAME = "AddBlockSeats";

        final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";

        SoapObject addBlockObject;

        /**
         * Shows a non-cancelable dialog on the main thread before the call starts.
         */
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // show the progress dialog here
            pdAddBlockSeat = new ProgressDialog(Payment.this);
            pdAddBlockSeat.setMessage("Please wait...");
            pdAddBlockSeat.setCancelable(false);
            pdAddBlockSeat.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            if (Utils.getInstance().isInternetAvailable(Payment.this)) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Only arg0 is sent: the model matching the current seat count. At this point
                // jsonArray holds the onward or the return array, depending on which parse method
                // ran last.
                if (jsonArray.length() == 1) {
                    request.addProperty("arg0", addBlockSeats1);
                }
                if (jsonArray.length() == 2) {
                    request.addProperty("arg0", addBlockSeats2);
                }
                if (jsonArray.length() == 3) {
                    request.addProperty("arg0", addBlockSeats3);
                }
                if (jsonArray.length() == 4) {
                    request.addProperty("arg0", addBlockSeats4);
                }
                if (jsonArray.length() == 5) {
                    request.addProperty("arg0", addBlockSeats5);
                }
                if (jsonArray.length() == 6) {
                    request.addProperty("arg0", addBlockSeats6);
                }
                // The envelope settings match those of the fare task: SOAP 1.1, no type attributes
                // and no id or root adornments.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);
                // As in the fare task, the mapping names the single-seat model class.
                envelope.addMapping("com.gsrtc.prws.service.bo.services", "AddBlockSeats", new AddBlockSeats().getClass());
                HttpTransportSE httpTransport = new HttpTransportSE(URL);
                try {
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    // The same Basic authentication header as the fare task, built from this
                    // task's USER and PASSWORD.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    httpTransport.call(SOAP_ACTION, envelope, headerList);
                    if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault sf = (SoapFault) envelope.bodyIn;
                        try {
                            flag = false;
                            seatBlockStn = sf.getMessage();
                            Log.e(TAG, "soapFault :1 " + sf.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        // A SoapObject body marks success. getResponse then takes the first child,
                        // which parseObject walks by index.
                        flag = true;
                        addBlockObject = (SoapObject) envelope.getResponse();
                        Log.e(TAG, "soap result :21 payment" + addBlockObject.toString());
                    }
                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    // A thrown call sets no-data. A SoapFault does not; it only leaves flag false.
                    noDataAddBlockSeat = true;
                }
                // Set even after an error, so the error path is told apart from the no-network
                // path by noDataAddBlockSeat.
                netConnectionAddBlockSeat = true;
            } else {
                netConnectionAddBlockSeat = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
            pdAddBlockSeat.dismiss();
            // The outcomes are checked in this order. No network shows the connection message and
            // keeps the screen. An error shows the retry message and finishes the activity.
            // Otherwise a normal answer goes to parseObject and a fault to goToSeatSelection.
            if (!netConnectionAddBlockSeat) {
                Toast msg = Toast.makeText(Payment.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
            } else if (noDataAddBlockSeat) {
                Toast msg = Toast.makeText(Payment.this, "Seat blocking not successful., please try again,", Toast.LENGTH_LONG);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
                finish();
            } else {
                if (flag) {
                    parseObject(addBlockObject);
                } else {
                    goToSeatSelection();
                }
            }
        }
    }

    @Override
    public void onSuccess(String apiName, String response) {
        switch (apiName) {
            case "MakePaymentAdvance":
                try {
                    if (TextUtils.isEmpty(response)) {
                        Toast.makeText(Payment.this, "Server not responding.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                     System.out.println("MM_Response Payment-->"+ response+ "api : " + apiName);
                    // The comparison includes the quote marks, so it matches only when the whole
                    // body is that JSON string.
                    if (TextUtils.equals("\"0203\"", response)) {
                        Toast.makeText(Payment.this, "Authentication failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.equals("\"0500\"", response)) {
                        Toast.makeText(Payment.this, "Error occurred", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // This local jsonArray hides the seat array field of the same name; the
                        // field is left untouched.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String status = jsonObject.getString("Status");
                            System.out.println("MM_Status="+status);
                            // For payu, the reference number is stored in the static
                            // strOBCREFENCENO before the gateway page opens.
                            if (TextUtils.equals(paymentType, "payu") && TextUtils.equals(status, "success")) {
                                String str_OBCREFENCENO = jsonObject.getString("OBReferenceNo");
                                strOBCREFENCENO = str_OBCREFENCENO.toString();
                                System.out.println("MM_OBReferenceNo="+ str_OBCREFENCENO);
                                str_OBCREFENCENO.equalsIgnoreCase("");
                            }
                            // PayU and BillDesk are both paid on the gateway page; paid, the journey is on My Itinerary
                            if (TextUtils.equals(status, "success")) {
                                // Each success entry opens the web view with its FinalURL and with
                                // BookingList as the screen to show next. An array with two
                                // success entries would start the web view twice.
                                paymentResponce = jsonObject.getString("FinalURL");
                                startActivity(new Intent(Payment.this, CurrentBankWebViewActivityNew.class)
                                        .putExtra(CurrentBankWebViewActivityNew.URL, paymentResponce)
                                        .putExtra(CurrentBankWebViewActivityNew.NEXT, BookingList.class));
                            }
                        }
                    } catch (Exception e) {
                        // A body that is not a JSON array, or an entry without Status, is only
                        // printed; the user sees no message.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                     e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String apiName, String message) {
        switch (apiName) {
            case "MakePaymentAdvance":
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(Payment.this, message, Toast.LENGTH_SHORT).show();
                    Log.e("Error-->", message);
                }
                break;
        }
    }
}
