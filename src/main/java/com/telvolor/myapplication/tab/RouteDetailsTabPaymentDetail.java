/*
 * Shows the fare breakdown for a journey already chosen on an earlier screen, collects the
 * traveller's mobile number and optional email, and registers the journey with the server before
 * moving on to bank selection. The view is filled from a single `||`-separated string in shared
 * preferences, whose fields are copied into static fields of RouteDetailsNew so that the proceed
 * handler and the fare dialog can read them later. Pressing proceed validates the inputs and calls
 * InsertPaymentDetail, which queues a POST with about thirty fare and trip parameters. onSuccess
 * then parses the returned ticket number, transaction id and validation code, stores them, saves
 * the contact pair in the local database and starts CurrentBookingBankSelectionNew.
 */
package com.telvolor.myapplication.tab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.Constants.RefreshMenuListioner;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.PaymentBridgeActivity;
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.adapter.StopListAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;
import com.telvolor.myapplication.currentbooking.CurrentBookingBankSelectionNew;
import com.telvolor.myapplication.currentbooking.CurrentBookingPaymentDetailNew;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that reads journey data in onCreateView, sends it from the proceed button, and
 * handles the network response through the NetworkListener callbacks below.
 */
public class RouteDetailsTabPaymentDetail extends Fragment implements NetworkListener {
    Context context;
    TextView tvfromstationname, tvtostationname, tvdepaturedatetime, tvtripid, tvbustype, tvbasicfare, tvtollfee,
            tvtotalfareamt,tvroutename,tvtitlecalchildtotal,tvtitlecaladulttotal,
            tvtitlecalchild,tvtitlecaladult;

    TextView tvdiscount, tvreservationfee, tvhrfee, tvinsurance, tvservicetax, tvtotalfare, tvtotalamount;
    Button btnproceed;
    EditText edtemailid, edtmobileno;
    RelativeLayout rlnetbanking, rlcreditcard;
    LinearLayout rlfaredetails,rlfaredetailsss;
    private ListView lsStationList;
    /**
     * Static so that onSuccess, which runs after the click handler has returned, still sees the
     * values the user entered; every instance of this fragment shares them.
     */
    public static String strMobileNo = "", strEmailid = "";
    /**
     * Filled from the InsertJourneyDetails response in onSuccess and also written to shared
     * preferences; being static, they keep their last values across instances.
     */
    public static String strTicketNo = "", strTransactionId = "", strValidationCode = "";
    /**
     * Set either by the refresh listener callback or, when the fragment is shown again, from the
     * BusApiModel singleton.
     */
    private ArrayList<BusTrackInfo> busTrackInfos;
    private final int ROUT_LIST_CLASS = 111;
    String selection1 = "", selection2 = "", selection3 = "", selection4 = "", selection5 = "", selection6 = "", selection7 = "";
    RadioGroup radioGroup;
    SharedPreferences sp;

    LinearLayout linearLayout_footer;
    int[] flags = {
            R.drawable.share_white,
            R.drawable.favoutite_fill_white,
            R.drawable.notification_white,
            R.drawable.feedback_white,
            R.drawable.announcement_white,
            R.drawable.refresh_white
    };

    FrameLayout frmmainln;
    Intent intent, intent_notification, intent1;
    ScrollView scrollView;

    /**
     * Static list shared by all instances; onDestroy removes this fragment from it.
     */
    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    /**
     * Local database helper used by InserttDb to look up, update or insert the email and mobile
     * pair.
     */
    DatabaseHandler databaseH;
    /**
     * Loaded from the bundled rupee-symbol font asset and applied only to the total amount view.
     */
    private Typeface tf;

    /**
     * Inflates the payment layout, binds the views, unpacks the stored journey string into
     * RouteDetailsNew, fills in the fare labels and wires the click handlers. Any exception thrown
     * here, such as a missing or short journey string, is not caught and reaches the caller.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.currentpaymentdetailstab, container, false);
        sp = getActivity().getSharedPreferences(Constants.Prefrence, getActivity().MODE_PRIVATE);
        frmmainln = (FrameLayout) view.findViewById(R.id.frmmainln);
        rlcreditcard = (RelativeLayout) view.findViewById(R.id.rlcreditcard);
        rlnetbanking = (RelativeLayout) view.findViewById(R.id.rlnetbanking);
        rlfaredetails = (LinearLayout) view.findViewById(R.id.rlfaredetails);
        rlfaredetailsss = (LinearLayout) view.findViewById(R.id.rlfaredetailsss);
        tvtripid = (TextView) view.findViewById(R.id.tvtripid);
        tvfromstationname = (TextView) view.findViewById(R.id.tvfromstationname);
        tvtostationname = (TextView) view.findViewById(R.id.tvtostationname);
        tvdepaturedatetime = (TextView) view.findViewById(R.id.tvdepaturedatetime);
        tvbustype = (TextView) view.findViewById(R.id.tvbustype);
        tvbasicfare = (TextView) view.findViewById(R.id.tvbasicfare);
        tvtollfee = (TextView) view.findViewById(R.id.tvtollfee);
        tvtotalfareamt = (TextView) view.findViewById(R.id.tvtotalfareamt);
        tvroutename = (TextView) view.findViewById(R.id.tvroutename);
        tvtitlecalchildtotal = (TextView) view.findViewById(R.id.tvtitlecalchildtotal);
        btnproceed = (Button) view.findViewById(R.id.btnproceed);
        tvtitlecaladult = (TextView) view.findViewById(R.id.tvtitlecaladult);
        tvtitlecalchild = (TextView) view.findViewById(R.id.tvtitlecalchild);
        tvtitlecaladulttotal = (TextView) view.findViewById(R.id.tvtitlecaladulttotal);
        edtemailid = (EditText) view.findViewById(R.id.edtemailid);
        edtmobileno = (EditText) view.findViewById(R.id.edtmobileno);
        tvdiscount = (TextView) view.findViewById(R.id.tvdiscount);
        tvreservationfee = (TextView) view.findViewById(R.id.tvreservationfee);
        tvhrfee = (TextView) view.findViewById(R.id.tvhrfee);
        tvinsurance = (TextView) view.findViewById(R.id.tvinsurance);
        tvservicetax = (TextView) view.findViewById(R.id.tvservicetax);
        tvtotalfare = (TextView) view.findViewById(R.id.tvtotalfare);
        tvtotalamount = (TextView) view.findViewById(R.id.tvtotalamount);
        databaseH = new DatabaseHandler(getActivity());

        tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/indian_rupees_symbol.ttf");
        tvfromstationname.setText(MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("FROM", "").toString());
        tvtostationname.setText(MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("TO", "").toString());
        String strTempAlldata = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("TEMPALLJOURNEYDATA", "").toString();
        // The stored value must hold at least 38 fields joined by `||` (two literal pipes, escaped
        // because split takes a regex). With fewer fields, the indexing below throws
        // ArrayIndexOutOfBoundsException. An empty preference gives a one-element array, so index
        // 1 already fails.
        String[] strTempAlldataSplitArrayList = strTempAlldata.split("\\|\\|");
        // Each field index is a fixed position in the stored string; the order must match whatever
        // wrote TEMPALLJOURNEYDATA, or fares end up in the wrong fields.
        RouteDetailsNew.strRouteName = strTempAlldataSplitArrayList[0];
        RouteDetailsNew.strTripCode = strTempAlldataSplitArrayList[1];
        RouteDetailsNew.strTripID = strTempAlldataSplitArrayList[2];
        RouteDetailsNew.strBusType = strTempAlldataSplitArrayList[3];
        RouteDetailsNew.strScheduleTime = strTempAlldataSplitArrayList[4];
        RouteDetailsNew.strtitlwcaladult = strTempAlldataSplitArrayList[5];
        RouteDetailsNew.strtitlecaladulttotal = strTempAlldataSplitArrayList[6];
        RouteDetailsNew.strtitlecalchild = strTempAlldataSplitArrayList[7];
        RouteDetailsNew.strtitlecalchildtotal = strTempAlldataSplitArrayList[8];
        RouteDetailsNew.strTotalFee = strTempAlldataSplitArrayList[9];
        RouteDetailsNew.strReservationFee = strTempAlldataSplitArrayList[10];
        RouteDetailsNew.strTollfee = strTempAlldataSplitArrayList[11];
        RouteDetailsNew.strServiceTax = strTempAlldataSplitArrayList[12];
        RouteDetailsNew.strAdultHRFare = strTempAlldataSplitArrayList[13];
        RouteDetailsNew.strDiscount = strTempAlldataSplitArrayList[14];
        RouteDetailsNew.strAdultInsuance = strTempAlldataSplitArrayList[15];
        RouteDetailsNew.strAdultBaseFare = strTempAlldataSplitArrayList[16];
        RouteDetailsNew.strAdultTollFare = strTempAlldataSplitArrayList[17];
        RouteDetailsNew.strAdultTotalFare = strTempAlldataSplitArrayList[18];
        RouteDetailsNew.strChildBaseFare = strTempAlldataSplitArrayList[19];
        RouteDetailsNew.strChildTollFare = strTempAlldataSplitArrayList[20];
        RouteDetailsNew.strChildHRFare = strTempAlldataSplitArrayList[21];
        RouteDetailsNew.strChildInsuance = strTempAlldataSplitArrayList[22];
        RouteDetailsNew.strChildFare = strTempAlldataSplitArrayList[23];
        RouteDetailsNew.strNoAdult = strTempAlldataSplitArrayList[24];
        RouteDetailsNew.strNoChild = strTempAlldataSplitArrayList[25];
        RouteDetailsNew.strScheduleTimePaymet = strTempAlldataSplitArrayList[26];

        // Indices 27 to 30 are the station, vehicle and route ids, which are later sent as
        // TripFromStation, TripToStation, VehicleId and RouteId.
        RouteDetailsNew.strTripSourceStationID = strTempAlldataSplitArrayList[27];
        RouteDetailsNew.strTripDestinationStationID = strTempAlldataSplitArrayList[28];
        RouteDetailsNew.strVehicleID = strTempAlldataSplitArrayList[29];
        RouteDetailsNew.strRouteID = strTempAlldataSplitArrayList[30];

        // Indices 31 to 37 carry the per-passenger service tax, reservation fee and discount
        // splits; only the adult values and the total service tax are shown.
        RouteDetailsNew.strAdultServiceTax = strTempAlldataSplitArrayList[31];
        RouteDetailsNew.strChildServiceTax = strTempAlldataSplitArrayList[32];
        RouteDetailsNew.strTotalServiceTax = strTempAlldataSplitArrayList[33];
        RouteDetailsNew.strAdultReservationFee = strTempAlldataSplitArrayList[34];
        RouteDetailsNew.strChildReservationFee = strTempAlldataSplitArrayList[35];

        RouteDetailsNew.strAdultDiscount = strTempAlldataSplitArrayList[36];
        RouteDetailsNew.strChildDiscount = strTempAlldataSplitArrayList[37];

        tvroutename.setText(RouteDetailsNew.strRouteName);
        // The trip code is shown when present; an empty code falls back to the numeric trip id, so
        // the label is never left blank just because the code is missing.
        if (RouteDetailsNew.strTripCode.equalsIgnoreCase("")) {
            tvtripid.setText(RouteDetailsNew.strTripID);
        } else {
            tvtripid.setText(RouteDetailsNew.strTripCode);
        }

        tvbustype.setText(RouteDetailsNew.strBusType);
        tvdepaturedatetime.setText(RouteDetailsNew.strScheduleTime);

        tvtitlecaladult.setText(RouteDetailsNew.strtitlwcaladult);
        // Amounts are displayed as the Rs resource string, a space, then the raw stored text, with
        // no numeric formatting; for example "120.50" shows as-is.
        tvtitlecaladulttotal.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strtitlecaladulttotal);
        tvtitlecalchild.setText(RouteDetailsNew.strtitlecalchild);
        tvtitlecalchildtotal.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strtitlecalchildtotal);

        // Only the summary line is converted to a number: parseFloat on "245.75" gives 245.75f,
        // and the int cast truncates it to 245. A non-numeric total throws NumberFormatException
        // here.
        float totalfareamt = Float.parseFloat(RouteDetailsNew.strTotalFee);
        int totalfarw = (int) totalfareamt;
        tvtotalfareamt.setText(getResources().getString(R.string.totalfare) + " " + getResources().getString(R.string.Rs) + " " + totalfarw);
        tvreservationfee.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultReservationFee);
        tvtollfee.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultTollFare);
        tvservicetax.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strTotalServiceTax);
        tvhrfee.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultHRFare);
        tvdiscount.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultDiscount);
        tvinsurance.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultInsuance);
        tvtotalfare.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strTotalFee);
        tvtotalamount.setTypeface(tf);
        // Uses the custom font set just above; the remaining views show the plain stored total
        // after the Rs string.
        tvtotalamount.setText("` " + RouteDetailsNew.strTotalFee.toString());
        // The cursors stay hidden until the user taps a field; the click listeners below turn them
        // back on.
        edtemailid.setCursorVisible(false);
        edtmobileno.setCursorVisible(false);

        String strshedEmaiklId = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("CURRENTEMAID", "");
        // Pre-fills the mobile number saved under CURRENTMOBILENO; if nothing was saved, the field
        // starts empty.
        final String strshedMobileNo = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("CURRENTMOBILENO", "");


        System.out.println("strshedMobileNo=" + strshedMobileNo);
        edtmobileno.setText(strshedMobileNo);

        // The credit card row and the net banking row both start the same PaymentBridgeActivity,
        // with no extras to tell them apart.
        rlcreditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaymentBridgeActivity.class);
                startActivity(intent);
            }
        });
        rlnetbanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaymentBridgeActivity.class);
                startActivity(intent);
            }
        });
        edtemailid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtemailid.setCursorVisible(true);
            }
        });
        edtmobileno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtmobileno.setCursorVisible(true);
            }
        });

        // Tapping the fare summary opens the itemised fare dialog built in CustomDialog.
        rlfaredetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog();
            }
        });

        // Validation order: the mobile number must be non-empty, then a connection must be
        // present, then the number must be exactly 10 characters, then any email given must match
        // isEmailValid. Only when all pass is the journey sent; any exception inside is printed
        // and swallowed.
        btnproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The input is stored in the static fields so that onSuccess can save the same
                    // pair to the database after the server replies.
                    strEmailid = edtemailid.getText().toString();
                    strMobileNo = edtmobileno.getText().toString();


                    if (strMobileNo.equalsIgnoreCase("")) {
                        ToastMsg("Please enter mobile no");
                    } else {
                        if (CurrentInternetReachability.hasConnection(getActivity())) {
                            // Only the length is checked, not the characters: "98765" (5 chars) is
                            // rejected, while any 10-character text is accepted.
                            if (strMobileNo.length() == 10) {
                                boolean bln = true;
                                // The email is optional. When it is non-empty, a failed regex
                                // match shows a message and stops the request through bln.
                                if (!strEmailid.equalsIgnoreCase("")) {
                                    if (!isEmailValid(strEmailid)) {
                                        ToastMsg("Invalid email id");
                                        bln = false;
                                    }
                                } else {
                                    // An empty email is sent as the literal text "null", and the
                                    // same text is later passed to InserttDb.
                                    strEmailid = "null";
                                    bln = true;
                                }
                                if (bln) {
                                    // The boarding and drop-off ids come from preferences, not
                                    // from the journey string, and are sent as BordingPoint and
                                    // DropOffPoint.
                                    String strFromID = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("FROMID", "");
                                    String strToID = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("TOID", "");
                                    String UserID = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("USER_ID", "");
                                    // This overwrites the shared static trip code, so once proceed
                                    // has been pressed RouteDetailsNew.strTripCode is "null"
                                    // rather than empty for any later reader.
                                    if (RouteDetailsNew.strTripCode.equalsIgnoreCase("")) {
                                        RouteDetailsNew.strTripCode = "null";
                                    }
                                    // A missing user id is sent as "0".
                                    if (UserID == null || UserID.equalsIgnoreCase("")) {
                                        UserID = "0";
                                    }

                                    // Arguments are positional and must stay in the order of
                                    // InsertPaymentDetail's parameters; they are all strings, so a
                                    // swap still compiles but sends values under the wrong names.
                                    InsertPaymentDetail(UserID.trim().toString(),
                                            RouteDetailsNew.strTripCode,
                                            RouteDetailsNew.strBusType,
                                            strFromID,
                                            strToID,
                                            RouteDetailsNew.strAdultBaseFare,
                                            RouteDetailsNew.strAdultTollFare,
                                            RouteDetailsNew.strAdultHRFare,
                                            RouteDetailsNew.strAdultInsuance,
                                            RouteDetailsNew.strAdultTotalFare,
                                            RouteDetailsNew.strChildBaseFare,
                                            RouteDetailsNew.strChildTollFare,
                                            RouteDetailsNew.strChildHRFare,
                                            RouteDetailsNew.strChildInsuance,
                                            RouteDetailsNew.strChildFare,
                                            RouteDetailsNew.strNoAdult,
                                            RouteDetailsNew.strNoChild,
                                            RouteDetailsNew.strtitlecaladulttotal, ///adult total fare
                                            RouteDetailsNew.strtitlecalchildtotal,///child total fare
                                            RouteDetailsNew.strTotalFee, // total fare
                                            strEmailid,
                                            strMobileNo,
                                            RouteDetailsNew.strScheduleTimePaymet,
                                            RouteDetailsNew.strTripSourceStationID,
                                            RouteDetailsNew.strTripDestinationStationID,
                                            RouteDetailsNew.strVehicleID,
                                            RouteDetailsNew.strTripID,
                                            RouteDetailsNew.strRouteID,
                                            RouteDetailsNew.strAdultServiceTax,
                                            RouteDetailsNew.strChildServiceTax);


                                }
                            } else {
                                ToastMsg("Please enter valid mobile no");
                            }
                        } else {
                            CurrentInternetReachability.showToestMessageNoInterNetConnection(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Builds the InsertJourneyDetails POST and queues it. Each argument becomes a form parameter
     * under a fixed server-side name, and the values are passed through unchanged.
     */
    private void InsertPaymentDetail(String strUserID, String strTripCode, String BusType, String strFromID, String strToID
            , String strAdultBaseFare, String strAdultTollFare, String strAdultHRFare, String strAdultInsuance,
                                     String strAdultTotalFare, String strChildBaseFare, String strChildTollFare,
                                     String strChildHRFare, String strChildInsuance, String strChildFare,
                                     String strNoAdult, String strNoChild, String M_AdultTotalFare,
                                     String strChildTotalFare, String strTotalFee, String strEmailid, String strMobileNo,
                                     String strScheduleTime, String strTripSourceStationID, String strTripDestinationStationID,
                                     String strVehicleID, String strTripID, String strRouteID, String strAdultServiceTax, String strChildServiceTax) {
        try {
            System.out.println("M_AdultTotalFare=" + M_AdultTotalFare);
            System.out.println("M_strChildTotalFare=" + strChildTotalFare);
            // A second connectivity check through Utils; when it reports no connection, the method
            // returns without any message.
            if (Utils.getInstance().isInternetAvailable(getActivity())) {

                System.out.println("strTripCode=" + strTripCode);
                // The builder takes the base URL and API name separately; the parameter names on
                // the right must match the server's field names exactly.
                NetworkRequest request = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("InsertJourneyDetails")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "API_USER_NAME")
                        .addParam("APIPassword", "API_PASSWORD")
                        .addParam("TripCode", strTripCode)
                        .addParam("UserId", strUserID)
                        .addParam("JourneyDate", strScheduleTime)
                        .addParam("ServiceType", BusType)
                        .addParam("BordingPoint", strFromID)
                        .addParam("DropOffPoint", strToID)
                        .addParam("AdultBaseFare", strAdultBaseFare)
                        .addParam("AdultTollFare", strAdultTollFare)
                        .addParam("AdultHRFare", strAdultHRFare)
                        .addParam("AdultInsurance", strAdultInsuance)
                        .addParam("AdultFare", strAdultTotalFare)
                        .addParam("ChildBaseFare", strChildBaseFare)
                        .addParam("ChildTollFare", strChildTollFare)
                        .addParam("ChildHRFare", strChildHRFare)
                        .addParam("ChildInsurance", strChildInsuance)
                        .addParam("ChildFare", strChildFare)
                        .addParam("NoOfAdult", strNoAdult)
                        .addParam("NoOfChild", strNoChild)
                        .addParam("AdultTotalFare", M_AdultTotalFare)
                        .addParam("ChildTotalFare", strChildTotalFare)
                        .addParam("JourneyTotalFare", strTotalFee)
                        .addParam("EmailId", strEmailid)
                        .addParam("MobileNo", strMobileNo)
                        .addParam("TripFromStation", strTripSourceStationID)
                        .addParam("TripToStation", strTripDestinationStationID)
                        .addParam("VehicleId", strVehicleID)
                        .addParam("TripId", strTripID)
                        .addParam("RouteId", strRouteID)
                        .addParam("AdultServiceTax", strAdultServiceTax)
                        .addParam("ChildServiceTax", strChildServiceTax)


                        .build();
                // The host activity is cast to CurrentBookingPaymentDetailNew and passed as the
                // listener for this request. Hosting this fragment in any other activity throws
                // ClassCastException, which the catch below turns into a toast.
                CurrentBookingPaymentDetailNew currentBookingPaymentDetailNew = ((CurrentBookingPaymentDetailNew) getActivity());
                NetworkManager.getInstance().addToRequestQueue(request, currentBookingPaymentDetailNew, getActivity());
            }
        } catch (Exception e) {
            // Any failure while building or queueing the request shows the generic "try again"
            // toast.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback holder: only onLoadBusPlaceList does any work; it caches the list in the
     * BusApiModel singleton and binds it to the stop list.
     */
    private RefreshMenuListioner refreshMenuListioner = new RefreshMenuListioner() {
        @Override
        public void onRefresh() {

        }

        // When the list is non-null, it is stored in BusApiModel so that onHiddenChanged can
        // restore it later, then shown as a single-choice list.
        @Override
        public void onLoadBusPlaceList(ArrayList<BusTrackInfo> busTrackInfos) {
            RouteDetailsTabPaymentDetail.this.busTrackInfos = busTrackInfos;
            if (RouteDetailsTabPaymentDetail.this.busTrackInfos != null) {
                BusApiModel.getInstatnce().setBusTrackInfos(RouteDetailsTabPaymentDetail.this.busTrackInfos);
                lsStationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lsStationList.setAdapter(new StopListAdapter(getActivity(), RouteDetailsTabPaymentDetail.this.busTrackInfos));
            }
        }

        @Override
        public void onLoadRoutPoint(ArrayList<RoutPointInfo> routPointInfos) {

        }
    };

    /**
     * When the fragment becomes visible again, the list cached in BusApiModel is rebound to the
     * stop list. This is skipped if either the list or the ListView is null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            busTrackInfos = BusApiModel.getInstatnce().getBusTrackInfos();
            if (RouteDetailsTabPaymentDetail.this.busTrackInfos != null && lsStationList != null) {
                BusApiModel.getInstatnce().setBusTrackInfos(RouteDetailsTabPaymentDetail.this.busTrackInfos);
                lsStationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lsStationList.setAdapter(new StopListAdapter(getActivity(), RouteDetailsTabPaymentDetail.this.busTrackInfos));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /**
     * Handles only the InsertJourneyDetails reply. The response must be a JSON array of objects
     * with TicketNo, TransactionId and ValidationCode. A JSON object passes isJSONValid but then
     * fails new JSONArray, and the catch shows the generic toast.
     */
    @Override
    public void onSuccess(String api, String response) {
        switch (api) {
            case "InsertJourneyDetails":
                try {
                    if (isJSONValid(response.toString())) {
                        System.out.println("==response=" + response);
                        JSONArray json_routelist = new JSONArray(response);
                        // Each element overwrites the same static fields and preference keys, so
                        // with several elements the last one wins. With an empty array, the fields
                        // keep whatever values they held before.
                        for (int i = 0; i < json_routelist.length(); i++) {
                            JSONObject jsonObject = json_routelist.getJSONObject(i);
                            strTicketNo = jsonObject.getString("TicketNo");
                            strTransactionId = jsonObject.getString("TransactionId");
                            strValidationCode = jsonObject.getString("ValidationCode");

                            // The three values are committed once per element under TRNID,
                            // TICKETNO and VELIDATIONCODE.
                            MySharedPreferences preferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                            preferences.putString("TRNID", strTransactionId);
                            preferences.putString("TICKETNO", strTicketNo);
                            preferences.putString("VELIDATIONCODE", strValidationCode);
                            preferences.commit();
                        }
                        // Continues only when a ticket number is present; an empty TicketNo leaves
                        // the user on this screen with no message.
                        if (!strTicketNo.equalsIgnoreCase("") && !strTicketNo.equalsIgnoreCase("")) {
                            // Uses the contact pair captured in the proceed handler; an email left
                            // blank arrives here as "null".
                            InserttDb(strEmailid.toString().trim(), strMobileNo.toString().trim());
                            MySharedPreferences preferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                            // RANDOMNO is reset to "0" before the bank selection screen starts.
                            preferences.putString("RANDOMNO", "0");
                            preferences.commit();
                            Intent intent = new Intent(getActivity(), CurrentBookingBankSelectionNew.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Every API error shows the same nearbyroutes string resource, whatever the api name or error
     * text.
     */
    @Override
    public void onError(String api, String error) {
        Toast.makeText(getActivity(), "" + getResources().getString(R.string.nearbyroutes), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true if the text parses either as a JSON object or as a JSON array. For example,
     * "[{}]" fails as an object but passes as an array, while "abc" fails both and returns false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Upserts the contact pair: CheckExistDetails returns a non-empty key when a matching row
     * exists, and that key is used to update it; an empty result inserts a new row. Exceptions are
     * silently ignored.
     */
    public void InserttDb(String strEmailid, String strMobileno) {
        try {
            String result = databaseH.CheckExistDetails(strEmailid, strMobileno);
            if (!result.equalsIgnoreCase("")) {
                databaseH.updateEmailMobileNo(strEmailid, strMobileno, result);
            } else {
                databaseH.InsertEmailIdMobileNo(strEmailid, strMobileno);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Opens a centred, full-width dialog with the itemised fare taken from the static
     * RouteDetailsNew fields; its button simply dismisses it.
     */
    public void CustomDialog() {
        try {

            final Dialog dialog = new Dialog(getActivity());

            // The no-title feature must be requested before setContentView, or the window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialogfaredetails);
            Window window = dialog.getWindow();
            // Width fills the screen, and the height wraps the layout's content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            // Dim Background
            WindowManager.LayoutParams wlp = window.getAttributes();
            // 0.7 darkens the content behind the dialog to 70 percent dim.
            wlp.dimAmount = 0.7f;
            // This assignment replaces all existing window flags with only FLAG_DIM_BEHIND, rather
            // than adding it to them.
            wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wlp);

            // These locals shadow the fragment's fields of the same names, so the lookups below
            // fill the dialog's views, not the main layout's.
            TextView tvtollfee, tvtitlecaladult, tvtitlecaladulttotal, tvhrfee, tvtitlecalchild, tvtitlecalchildtotal, tvinsurance, tvdiscount, tvreservationfee, tvservicetax, tvtotalfare;


            tvtollfee = (TextView) dialog.findViewById(R.id.tvtollfee);
            tvtitlecaladult = (TextView) dialog.findViewById(R.id.tvtitlecaladult);
            tvtitlecaladulttotal = (TextView) dialog.findViewById(R.id.tvtitlecaladulttotal);
            tvhrfee = (TextView) dialog.findViewById(R.id.tvhrfee);

            tvtitlecalchild = (TextView) dialog.findViewById(R.id.tvtitlecalchild);
            tvtitlecalchildtotal = (TextView) dialog.findViewById(R.id.tvtitlecalchildtotal);
            tvinsurance = (TextView) dialog.findViewById(R.id.tvinsurance);

            tvdiscount = (TextView) dialog.findViewById(R.id.tvdiscount);

            tvreservationfee = (TextView) dialog.findViewById(R.id.tvreservationfee);
            tvservicetax = (TextView) dialog.findViewById(R.id.tvservicetax);

            tvtotalfare = (TextView) dialog.findViewById(R.id.tvtotalfare);

            // Shows the same adult-side fees and totals as the main view, read from the same
            // static fields.
            tvtollfee.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultTollFare);
            tvtitlecaladult.setText(RouteDetailsNew.strtitlwcaladult);
            tvtitlecaladulttotal.setText(getResources().getString(R.string.Rs) + RouteDetailsNew.strtitlecaladulttotal);
            tvhrfee.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultHRFare);

            tvtitlecalchild.setText(RouteDetailsNew.strtitlecalchild);
            tvtitlecalchildtotal.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strtitlecalchildtotal);

            tvdiscount.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultDiscount);
            tvinsurance.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultInsuance);

            tvtotalfare.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strTotalFee);
            tvreservationfee.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strAdultReservationFee);
            tvservicetax.setText(getResources().getString(R.string.Rs) + " " + RouteDetailsNew.strTotalServiceTax);

            // The only way out provided here besides back or an outside touch; it closes the
            // dialog without any other effect.
            Button btnnext = (Button) dialog.findViewById(R.id.btnnext);
            btnnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the message as a long Snackbar anchored to the root frame layout, with its text
     * recoloured white.
     */
    public void ToastMsg(String strMessage) {
        Snackbar snackbar = Snackbar.make(frmmainln, strMessage.toString(), Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // The Snackbar's text view is looked up by id so that its colour can be changed before
        // show.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }


    /**
     * Checks an email with a case-insensitive regex and returns true only when the whole string
     * matches.
     */
    public static boolean isEmailValid(String email) {
        boolean isValid = false;
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;
        // CASE_INSENSITIVE lets [A-Z] also accept lowercase endings such as "com".
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
