/*
 * Shows the fare breakdown for a chosen trip, collects the passenger's email and mobile number,
 * and posts a journey record to the booking service before moving on to bank selection. onCreate
 * fills the labels from static fields of CurrentBookingBusListing and CurrentBookingRouteDetails
 * and from the "GSRTC" preferences, so those screens must have set them first. The proceed button
 * validates the input, then InsertPaymentDetail queues a POST through NetworkManager with this
 * activity as listener. onSuccess reads the ticket number and transaction id from the reply,
 * stores the contact pair through InserttDb and opens CurrentBookingBankSelection; onError only
 * shows a retry toast.
 */
package com.telvolor.myapplication.currentbooking;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.PaymentBridgeActivity;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentBookingPaymentDetail extends BaseActivity implements NetworkListener {
    TextView tvfromstationname, tvtostationname, tvtripid, tvbustype, tvdepaturedatetime, tvroutename, tvtitlecaladult, tvtitlecalchild, tvtitlecaladulttotal, tvtitlecalchildtotal,
        tvbasicfare, tvtollfee, tvreservationfee, tvhrfee, tvdiscount, tvinsurance, tvservicetax, tvtotalfare, tvtotalamount;
    EditText edtemailid, edtmobileno;
    Button btnproceed;
    DatabaseHandler databaseH;
    /**
     * Font loaded from assets in onCreate and applied only to tvtotalamount.
     */
    private Typeface tf;
    FrameLayout frmmainln;
    RelativeLayout rlcreditcard, rlnetbanking;
    /**
     * Static so that onSuccess, which runs later from the network callback, can read the values
     * the proceed handler captured; being static, they also keep their values beyond this activity
     * instance.
     */
    static String strEmailid = "", strMobileNo = "";
    /**
     * Filled from the InsertJourneyDetails reply and reset to empty before each parse, so a reply
     * with no entries leaves both blank and leads to the retry toast.
     */
    static String strTicketNo = "", strTransactionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One try covers the whole setup. Any exception stops setup at that point and leaves the
        // later listeners unattached; for example, a null strTotalFee reaching toString on the
        // total amount line has this effect.
        try {
            FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.currentpaymentdetails, contentFrameLayout);

            Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);

            // The custom title, drawer button and up arrow are set only when the toolbar became
            // the action bar.
            if (getSupportActionBar() != null) {

                TextView tvtoolbartitle = (TextView) findViewById(R.id.txt_toolbar_title);
                tvtoolbartitle.setText("Payment Details");
                tvtoolbartitle.setPadding(15, 0, 0, 0);

                ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
                btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDrawer();
                    }
                });

                // Tints the back arrow gray before installing it as the up indicator; the tap
                // itself is handled in onOptionsItemSelected.
                Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            frmmainln = (FrameLayout) findViewById(R.id.frmmainln);
            rlcreditcard = (RelativeLayout) findViewById(R.id.rlcreditcard);
            rlnetbanking = (RelativeLayout) findViewById(R.id.rlnetbanking);

            tvtripid = (TextView) findViewById(R.id.tvtripid);
            tvfromstationname = (TextView) findViewById(R.id.tvfromstationname);
            tvtostationname = (TextView) findViewById(R.id.tvtostationname);
            tvdepaturedatetime = (TextView) findViewById(R.id.tvdepaturedatetime);
            tvbustype = (TextView) findViewById(R.id.tvbustype);
            tvbasicfare = (TextView) findViewById(R.id.tvbasicfare);
            tvtollfee = (TextView) findViewById(R.id.tvtollfee);
            tvroutename = (TextView) findViewById(R.id.tvroutename);
            tvtitlecalchildtotal = (TextView) findViewById(R.id.tvtitlecalchildtotal);
            btnproceed = (Button) findViewById(R.id.btnproceed);
            tvtitlecaladult = (TextView) findViewById(R.id.tvtitlecaladult);
            tvtitlecalchild = (TextView) findViewById(R.id.tvtitlecalchild);
            tvtitlecaladulttotal = (TextView) findViewById(R.id.tvtitlecaladulttotal);
            edtemailid = (EditText) findViewById(R.id.edtemailid);
            edtmobileno = (EditText) findViewById(R.id.edtmobileno);
            tvdiscount = (TextView) findViewById(R.id.tvdiscount);
            tvreservationfee = (TextView) findViewById(R.id.tvreservationfee);
            tvhrfee = (TextView) findViewById(R.id.tvhrfee);
            tvinsurance = (TextView) findViewById(R.id.tvinsurance);
            tvservicetax = (TextView) findViewById(R.id.tvservicetax);
            tvtotalfare = (TextView) findViewById(R.id.tvtotalfare);
            tvtotalamount = (TextView) findViewById(R.id.tvtotalamount);

            databaseH = new DatabaseHandler(CurrentBookingPaymentDetail.this);
            tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");

            // Station names come from the FROM and TO preferences and show as empty text when
            // unset.
            tvfromstationname.setText(MySharedPreferences.getInstance(CurrentBookingPaymentDetail.this, "GSRTC").getString("FROM", ""));
            tvtostationname.setText(MySharedPreferences.getInstance(CurrentBookingPaymentDetail.this, "GSRTC").getString("TO", ""));
            tvbustype.setText(CurrentBookingBusListing.strBusType);
            // Builds text such as "A to B" from the bus listing's own station names, which can
            // differ from the preference names above.
            String stroute = CurrentBookingBusListing.strbusFromstation + " to " + CurrentBookingBusListing.strbusToStation;

            tvroutename.setText(stroute);
            tvtripid.setText(CurrentBookingBusListing.strTripCode);

            tvtitlecaladult.setText(CurrentBookingRouteDetails.strtitlwcaladult);
            // Money labels get the R.string.Rs text and a space in front; tvbasicfare is set
            // without that prefix.
            tvtitlecaladulttotal.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strtitlecaladulttotal);
            tvtitlecalchild.setText(CurrentBookingRouteDetails.strtitlecalchild);
            tvtitlecalchildtotal.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strtitlecalchildtotal);
            tvbasicfare.setText(CurrentBookingRouteDetails.strBasicFare);
            tvreservationfee.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strReservationFee);
            tvtollfee.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strTollFee);
            tvservicetax.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strServiceTax);
            tvhrfee.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strHrFee);
            tvdiscount.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strDiscount);
            tvinsurance.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strInsunace);
            tvtotalfare.setText(getResources().getString(R.string.Rs) + " " + CurrentBookingRouteDetails.strTotalFee);
            tvdepaturedatetime.setText(CurrentBookingBusListing.strScheduleTime);
            // The total uses the asset font instead, and the backtick placed before the total is
            // drawn in that font.
            tvtotalamount.setTypeface(tf);
            tvtotalamount.setText("` " + CurrentBookingRouteDetails.strTotalFee.toString());

            // Cursors stay hidden until the user taps a field; the click listeners below turn them
            // back on.
            edtemailid.setCursorVisible(false);
            edtmobileno.setCursorVisible(false);

            // Prefills the contact fields from CURRENTEMAID and CURRENTMOBILENO, leaving them
            // empty when nothing is stored.
            String strCurrentemailId = MySharedPreferences.getInstance(CurrentBookingPaymentDetail.this, "GSRTC").getString("CURRENTEMAID", "");
            String strCurrentmobile = MySharedPreferences.getInstance(CurrentBookingPaymentDetail.this, "GSRTC").getString("CURRENTMOBILENO", "");
            edtemailid.setText(strCurrentemailId.toString());
            edtmobileno.setText(strCurrentmobile);

            // Both payment rows start PaymentBridgeActivity with no extras, so tapping either
            // behaves the same.
            rlcreditcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intt = new Intent(CurrentBookingPaymentDetail.this, PaymentBridgeActivity.class);
                    startActivity(intt);
                }
            });

            rlnetbanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intt = new Intent(CurrentBookingPaymentDetail.this, PaymentBridgeActivity.class);
                    startActivity(intt);
                }
            });

            edtemailid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtemailid.setCursorVisible(true);
                }
            });

            edtmobileno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtmobileno.setCursorVisible(true);
                }
            });

            btnproceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Stored in the static fields so onSuccess and InserttDb later see exactly
                        // what was submitted.
                        strEmailid = edtemailid.getText().toString();
                        strMobileNo = edtmobileno.getText().toString();

                        if (strEmailid.equalsIgnoreCase("")) {
                            ToastMsg("Please enter email id");
                        } else if (strMobileNo.equalsIgnoreCase("")) {
                            ToastMsg("Please enter mobile no");
                        } else {
                            if (CurrentInternetReachability.hasConnection(CurrentBookingPaymentDetail.this)) {
                                // Counts characters only, so "9876543210" passes and
                                // "+919876543210", at 13 characters, is rejected.
                                if (strMobileNo.length() == 10) {
                                    if (isEmailValid(strEmailid)) {
                                        // The FROMID and TOID preferences become the boarding and
                                        // drop-off points of the request.
                                        String strFromId = MySharedPreferences.getInstance(CurrentBookingPaymentDetail.this, "GSRTC").getString("FROMID", "");
                                        String strToId = MySharedPreferences.getInstance(CurrentBookingPaymentDetail.this, "GSRTC").getString("TOID", "");

                                        // Passes fares from both earlier screens plus the captured
                                        // contact values. If either trip station id is null, its
                                        // trim throws and the catch below swallows it with no
                                        // message.
                                        InsertPaymentDetail(CurrentBookingBusListing.strTripCode, CurrentBookingBusListing.strBusType, strFromId, strToId,
                                            CurrentBookingBusListing.strAdultBaseFare, CurrentBookingBusListing.strAdultTollFare,
                                            CurrentBookingBusListing.strAdultHRFare, CurrentBookingBusListing.strAdultInsuance,
                                            CurrentBookingBusListing.strAdultTotalFare, CurrentBookingBusListing.strChildBaseFare,
                                            CurrentBookingBusListing.strChildTollFare, CurrentBookingBusListing.strChildHRFare,
                                            CurrentBookingBusListing.strChildInsuance, CurrentBookingBusListing.strChildFare,
                                            CurrentBookingBusListing.strNoAdult, CurrentBookingBusListing.strNoChild,
                                            CurrentBookingRouteDetails.strAdultTotalFare, CurrentBookingRouteDetails.strChildTotalFare,
                                            CurrentBookingRouteDetails.strTotalFee, strEmailid, strMobileNo,
                                            CurrentBookingBusListing.strScheduleTimePaymet,
                                            CurrentBookingBusListing.strTripSourceStationID.trim(),
                                            CurrentBookingBusListing.strTripDestinationStationID.trim());
                                    } else {
                                        ToastMsg("Invalid email id");
                                    }
                                } else {
                                    ToastMsg("Please enter valid mobile no");
                                }
                            } else {
                                // No connection: a helper shows its own message and nothing is
                                // sent.
                                CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingPaymentDetail.this);
                            }
                        }
                    } catch (Exception e) {
                        // Failures are only printed, so the user gets no feedback.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one POST to the InsertJourneyDetails API, with every fare, count and contact value as
     * a named parameter, and queues it with this activity as listener. The reply comes back
     * through onSuccess or onError under that API name. Connectivity is checked again through
     * Utils; when it reports none, nothing is sent and nothing is shown.
     */
    private void InsertPaymentDetail(String strTripCode, String strServiceType, String strFromId, String strToId,
                                     String strAdultBaseFare, String strAdultTollFare, String strAdultHRFare,
                                     String strAdultInsuance, String strAdultFare, String strChildBaseFare,
                                     String strChildTollFare, String strChildHRFare, String strChildInsuance,
                                     String strChildFare, String strAdultCount, String strChildCount,
                                     String strAdultTotalFare, String strChildTotalFare, String strTotalFare,
                                     String strEmailid, String strMobileNo, String strScheduleTime, String strTripFromStation, String strTripToStation) {
        try {
            if (Utils.getInstance().isInternetAvailable(CurrentBookingPaymentDetail.this)) {
                // The credentials and the user id are constants, identical for every request.
                String strAPIUserName = "API_USER_NAME";
                String strAPIPwd = "API_PASSWORD";
                String strUserId = "1";

                // The schedule time is sent unchanged as JourneyDate.
                String strJourneyDate = strScheduleTime;

                System.out.println("strJourneyDate=" + strJourneyDate);

                NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("InsertJourneyDetails")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", strAPIUserName)
                    .addParam("APIPassword", strAPIPwd)
                    .addParam("TripCode", strTripCode)
                    .addParam("UserId", strUserId)
                    .addParam("JourneyDate", strJourneyDate)
                    .addParam("ServiceType", strServiceType)
                    .addParam("BordingPoint", strFromId)
                    .addParam("DropOffPoint", strToId)
                    .addParam("AdultBaseFare", strAdultBaseFare)
                    .addParam("AdultTollFare", strAdultTollFare)
                    .addParam("AdultHRFare", strAdultHRFare)
                    .addParam("AdultInsurance", strAdultInsuance)
                    .addParam("AdultFare", strAdultFare)
                    .addParam("ChildBaseFare", strChildBaseFare)
                    .addParam("ChildTollFare", strChildTollFare)
                    .addParam("ChildHRFare", strChildHRFare)
                    .addParam("ChildInsurance", strChildInsuance)
                    .addParam("ChildFare", strChildFare)
                    .addParam("NoOfAdult", strAdultCount)
                    .addParam("NoOfChild", strChildCount)
                    .addParam("AdultTotalFare", strAdultTotalFare)
                    .addParam("ChildTotalFare", strChildTotalFare)
                    .addParam("JourneyTotalFare", strTotalFare)
                    .addParam("EmailId", strEmailid)
                    .addParam("MobileNo", strMobileNo)
                    .addParam("TripFromStation", strTripFromStation)
                    .addParam("TripToStation", strTripToStation)
                    .build();
                NetworkManager.getInstance().addToRequestQueue(networkRequest, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every item returns true and none reaches the base class. Home closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * Shows the message as a long Snackbar on frmmainln with white text, not as a Toast. frmmainln
     * must already be bound, so this works only after onCreate has found it.
     */
    public void ToastMsg(String strMsg) {
        Snackbar snackbar = Snackbar.make(frmmainln, strMsg.toString(), Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView tv = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public static boolean isEmailValid(String email) {
        String emailRegex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        // The pattern is compiled again on every call.
        Pattern pat = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE);
        return pat.matcher(email).matches();
    }

    @Override
    public void onSuccess(String apiName, String response) {
        // Only InsertJourneyDetails is handled; replies under any other API name are ignored.
        switch (apiName) {
            case "InsertJourneyDetails":
                try {
                    // A reply that is not JSON is dropped without any message to the user.
                    if (isJSONValid(response.toString())) {
                        System.out.println("==response=" + response);
                        strTicketNo = "";
                        strTransactionId = "";
                        // The reply must be a JSON array. A JSON object passes isJSONValid but
                        // throws here, and the catch then shows "Try Again".
                        JSONArray twitts = new JSONArray(response);
                        // Each element overwrites the previous pair, so the last element wins. An
                        // element missing either key makes getString throw, which ends in the
                        // retry toast.
                        for (int i = 0; i < twitts.length(); i++) {
                            JSONObject obj = twitts.getJSONObject(i);
                            strTicketNo = obj.getString("TicketNo");
                            strTransactionId = obj.getString("TransactionId");
                        }

                        // An empty array leaves both values blank and also ends in "Try Again".
                        if (strTicketNo.equalsIgnoreCase("") || strTransactionId.equalsIgnoreCase("")) {
                            Toast.makeText(CurrentBookingPaymentDetail.this, "Try Again", Toast.LENGTH_SHORT).show();
                        } else {
                            // Saves the trimmed contact pair captured at the proceed click, then
                            // opens bank selection.
                            InserttDb(strEmailid.toString().trim(), strMobileNo.toString().trim());
                            Intent intt = new Intent(CurrentBookingPaymentDetail.this, CurrentBookingBankSelection.class);
                            startActivity(intt);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CurrentBookingPaymentDetail.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onError(String apiName, String errorMsg) {
        // The error text goes only to the console; the user sees a generic retry toast.
        System.out.println("errorMsg=" + errorMsg);
        Toast.makeText(CurrentBookingPaymentDetail.this,"Try Again",Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries to parse as an object, then as an array. "[1,2]" returns true through the array parse,
     * and "hello" fails both and returns false.
     */
    public boolean isJSONValid(String strJSON) {
        try {
            new JSONObject(strJSON);
        } catch (JSONException ex) {
            try {
                new JSONArray(strJSON);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Upserts the contact pair. CheckExistDetails returns a row id, or empty text when no row
     * exists; empty text means insert, and any other id updates that row. Every exception is
     * swallowed silently, including the one raised when the check returns null.
     */
    public void InserttDb(String strEmailid, String strMobileno) {
        try {
            String strEmpid = databaseH.CheckExistDetails(strEmailid, strMobileno);
            if (strEmpid.equalsIgnoreCase("")) {
                databaseH.InsertEmailIdMobileNo(strEmailid, strMobileno);
            } else {
                databaseH.updateEmailMobileNo(strEmailid, strMobileno, strEmpid);
            }
        } catch (Exception e) {
        }
    }
}
