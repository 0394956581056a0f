/*
 * Shows a bus trip's payment summary, checks the user's contact details and links to five route
 * tabs. onCreate fills the header and fare rows from the BusApiModel trip singleton, the stored
 * FROM and TO names, and the static strings of RouteDetailsNew, then wires the click handlers. A
 * TabLayout and a ViewPager are kept in step both ways: picking a tab moves the pager and sets the
 * header's visibility, and swiping a page selects the matching tab. The favourite tab opens a
 * dialog that saves the trip through BusTripIO. A successful InsertJourneyDetails response stores
 * the ticket data in the GSRTC preferences and opens bank selection.
 */
package com.telvolor.myapplication.currentbooking;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.telvolor.myapplication.Constants.RefreshMenuModel;
import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.PaymentBridgeActivity;
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.adapter.PagerPaymnentDetail;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.tab.RouteDetailsFavouriteTab3;
import com.telvolor.myapplication.tab.RouteDetailsMapTab2;
import com.telvolor.myapplication.tab.RouteDetailsScheduleTab3;
import com.telvolor.myapplication.tab.RouteDetailsTab1;
import com.telvolor.myapplication.tab.RouteDetailsTabPaymentDetail;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentBookingPaymentDetailNew extends BaseActivity implements NetworkListener,TabLayout.OnTabSelectedListener
{
    TextView tvfromstationname,tvtostationname,tvdepaturedatetime,routedetails_city;
    TextView textBusNo, txtServiceType,tvbustype,textView_running, txtDistance, txtTravelTime, txtAdultTripFare,txtChildTripFare,tvroutename,
            tvtitlecalchildtotal,tvtitlecaladulttotal,tvdiscount,tvreservationfee,tvtotalamount,tvtitlecaladult,tvtitlecalchild,tvhrfee,tvinsurance,tvservicetax,tvtotalfare,tvtripid,tvtollfee;
    EditText edtemailid,edtmobileno;
    Button btnproceed;
    RelativeLayout rlcreditcard, rlnetbanking,rlfaredetails;
    /**
     * Local database helper created in onCreate; InserttDb uses it to look up, update or insert
     * email and mobile pairs.
     */
    DatabaseHandler databaseH;
    /**
     * Font loaded from assets in onCreate; only tvtotalamount uses it.
     */
    private Typeface tf;
    /**
     * Static, so every instance shares these values and they outlive the activity. The proceed
     * button sets the email and mobile, and onSuccess sets the ticket number, journey id and
     * validation code from the last array element it reads.
     */
    static String strEmailid ="", strMobileNo="",strTicketNo="",strJourneyId = "",strValidationCode="";
    FrameLayout frmmainln;
    /**
     * Favourite dialog built by showSettingsAlert. It is a field so the OK button's listener can
     * cancel it. CustomDialog uses its own local dialog instead.
     */
    Dialog dialog;
    /**
     * Header strip that is hidden while the booking tab (index 2) shows and visible for every
     * other tab.
     */
    LinearLayout lnheader;
    /**
     * The tab strip and the pager are kept in step: onTabSelected moves the pager, and the pager's
     * page listener selects tabs.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Builds the screen inside the base activity's frame. Everything runs in one try block, so any
     * exception, such as a fare string that is not a number, skips every later step (click
     * listeners, tabs) and only shows a short toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Inflates this screen's layout into the base activity's content_frame instead of
            // replacing the whole content view.
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.currentpaymentdetailsnew, frameLayout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                TextView toolBarTextTextview = ((TextView) findViewById(R.id.txt_toolbar_title));
                toolBarTextTextview.setText(getResources().getString(R.string.paymentdetail));
                toolBarTextTextview.setPadding(15, 0, 0, 0);
                ImageView btnMenu = (ImageView) findViewById(R.id.btn_open_drawer);
                btnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDrawer();
                    }
                });
                // The back arrow is tinted gray before it becomes the up indicator; pressing it
                // reaches onOptionsItemSelected with android.R.id.home.
                final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            frmmainln = (FrameLayout) findViewById(R.id.frmmainln);
            rlcreditcard = (RelativeLayout) findViewById(R.id.rlcreditcard);
            rlnetbanking = (RelativeLayout) findViewById(R.id.rlnetbanking);
            rlfaredetails = (RelativeLayout) findViewById(R.id.rlfaredetails);
            lnheader = (LinearLayout) findViewById(R.id.lnheader);
            tvtripid = (TextView) findViewById(R.id.tvtripid);
            tvfromstationname = (TextView) findViewById(R.id.tvfromstationname);
            tvtostationname = (TextView) findViewById(R.id.tvtostationname);
            tvdepaturedatetime = (TextView) findViewById(R.id.tvdepaturedatetime);
            tvbustype = (TextView) findViewById(R.id.tvbustype);
            tvtollfee = (TextView) findViewById(R.id.tvtollfee);
            routedetails_city = (TextView) findViewById(R.id.routedetails_city);
            textBusNo = (TextView) findViewById(R.id.textBusNo);
            txtServiceType = (TextView) findViewById(R.id.txtServiceType);
            textView_running = (TextView) findViewById(R.id.textView_running);
            txtDistance = (TextView) findViewById(R.id.txtDistance);
            txtTravelTime = (TextView) findViewById(R.id.txtTravelTime);
            txtAdultTripFare = (TextView) findViewById(R.id.txtTripFare);
            txtChildTripFare = (TextView) findViewById(R.id.txtChildTripFare);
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
            databaseH = new DatabaseHandler(this);
            tf = Typeface.createFromAsset(getAssets(),
                    "fonts/indian_rupees_symbol.ttf");

            // The BusApiModel singleton must already hold the selected trip's info when this
            // activity starts; a null trip info throws here and ends setup.
            routedetails_city.setText(BusApiModel.getInstatnce().getTripInfo().getRoutName());
            textBusNo.setText(BusApiModel.getInstatnce().getTripInfo().getBusNo());
            txtServiceType.setText(BusApiModel.getInstatnce().getTripInfo().getServiceType());
            textView_running.setText(BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus());
            txtDistance.setText(BusApiModel.getInstatnce().getTripInfo().getDistance());
            txtTravelTime.setText(BusApiModel.getInstatnce().getTripInfo().getSchDuration());

            // Station names come from the GSRTC preferences, with an empty default. Route, trip
            // code, bus type and time come from static fields of RouteDetailsNew, so those must be
            // set before this screen opens.
            tvfromstationname.setText(MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC").getString("FROM", "").toString());
            tvtostationname.setText(MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC").getString("TO", "").toString());
            tvroutename.setText(RouteDetailsNew.strRouteName);
            tvtripid.setText(RouteDetailsNew.strTripCode);
            tvbustype.setText(RouteDetailsNew.strBusType);
            tvdepaturedatetime.setText(RouteDetailsNew.strScheduleTime);

             tvtitlecaladult.setText( RouteDetailsNew.strtitlwcaladult);
            tvtitlecaladulttotal.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strtitlecaladulttotal);
             tvtitlecalchild.setText(RouteDetailsNew.strtitlecalchild);
             tvtitlecalchildtotal.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strtitlecalchildtotal);

            // Shows N/A when the adult total fare string equals "0". Otherwise both fares are
            // trimmed, parsed as floats and cut to whole numbers: "125.75" and "63.4" show as
            // "125/" and "63". A value such as "0.0" takes the second branch and shows "0/".
            if (!(BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().toString() != null && !BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().toString().equalsIgnoreCase("0")))
            {
                txtAdultTripFare.setText("N/A");
                txtChildTripFare.setText("");
            } else {
                String adultTotalFare = BusApiModel.getInstatnce().getTripInfo().getAdultTotalFare().trim().toString();
                String childTotalFare = BusApiModel.getInstatnce().getTripInfo().geChildTotalFare().trim().toString();
                float adultFare = Float.parseFloat(adultTotalFare);
                float childFare = Float.parseFloat(childTotalFare);
                txtAdultTripFare.setText(((int) adultFare) + "/");
                txtChildTripFare.setText(""+((int) childFare));
            }
           // Each fee row puts the R.string.Rs text and a space before the matching
           // RouteDetailsNew static. CustomDialog repeats the same mapping for its popup.
           tvreservationfee.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strReservationFee);
            tvtollfee.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strTollfee);

             tvservicetax.setText(getResources().getString(R.string.Rs)+" "+ RouteDetailsNew.strServiceTax);
             tvhrfee.setText(getResources().getString(R.string.Rs)+" "+ RouteDetailsNew.strAdultHRFare);

               tvdiscount.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strDiscount);
             tvinsurance.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strAdultInsuance);
             tvtotalfare.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strTotalFee);

            // the rupee symbol font renders "`" as the rupee sign
            tvtotalamount.setTypeface(tf);
            tvtotalamount.setText("` "+RouteDetailsNew.strTotalFee.toString());
            // Cursors stay hidden until the user taps a field; the click listeners below turn them
            // back on.
            edtemailid.setCursorVisible(false);
            edtmobileno.setCursorVisible(false);
            String CURRENTEMAID = MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC").getString("CURRENTEMAID", "");
            String CURRENTMOBILENO = MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC").getString("CURRENTMOBILENO", "");

            // Prefills the mobile field from the saved CURRENTMOBILENO value, which is empty if
            // none was stored.
            edtmobileno.setText(CURRENTMOBILENO);

            // The credit card and net banking rows both start PaymentBridgeActivity with no
            // extras, so both choices lead to the same screen.
            rlcreditcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CurrentBookingPaymentDetailNew.this, PaymentBridgeActivity.class);
                    startActivity(intent);
                }
            });
            rlnetbanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(CurrentBookingPaymentDetailNew.this, PaymentBridgeActivity.class);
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


            // Tapping the fare area opens CustomDialog, a popup with the full fare breakdown.
            rlfaredetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomDialog();
                }
            });

            // Checks run in this order: empty mobile, then connectivity, then length, then the
            // optional email. Each failure shows one message and stops. The catch only logs, so
            // the user sees nothing if an unexpected error occurs.
            btnproceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {

                        strEmailid = edtemailid.getText().toString();
                        strMobileNo = edtmobileno.getText().toString();

                        if(strMobileNo.equalsIgnoreCase(""))
                        {
                            ToastMsg("Please enter mobile no");
                        }else if (CurrentInternetReachability.hasConnection(CurrentBookingPaymentDetailNew.this)) {

                            // Only the length is tested, so any ten characters pass, digits or
                            // not.
                            if(strMobileNo.length()==10) {
                                boolean value = true;
                                if (!strEmailid.equalsIgnoreCase("")) {
                                    if (!isEmailValid(strEmailid)) {
                                        value = false;
                                        ToastMsg("Invalid email id");
                                    }
                                } else {
                                    // An empty email is replaced by the literal text "null", and
                                    // that text is what stays in strEmailid.
                                    strEmailid = "null";
                                }
                                if (value) {
                                    String strFromId = MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC").getString("FROMID", "");
                                    String strToId = MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC").getString("TOID", "");
                                }
                            }else
                            {
                                ToastMsg("Please enter valid mobile no");
                            }

                        }
                        else {
                            CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentBookingPaymentDetailNew.this );
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });
            // Five tabs are added in a fixed order. Their indices 0 to 4 are the positions
            // onTabSelected switches on, so any reordering here must be matched there.
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);

            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabstation)).setIcon(R.drawable.selector_station));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabmap)).setIcon(R.drawable.selector_map));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabbooknow)).setIcon(R.drawable.selector_tickets));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabfavorite)).setIcon(R.drawable.selector_favourit));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tabschedule)).setIcon(R.drawable.selector_schedult));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = (ViewPager) findViewById(R.id.pager);
            // The adapter is given the tab count, five, so pages and tabs line up one to one.
            PagerPaymnentDetail adapter = new PagerPaymnentDetail(getSupportFragmentManager(), tabLayout.getTabCount());


            viewPager.setAdapter(adapter);
            tabLayout.setOnTabSelectedListener(this);

            // The listener is set after the tabs are added, so TabLayout's automatic selection of
            // the first added tab never reaches onTabSelected. Selecting index 2 here does reach
            // it, which moves the pager to the booking page and hides the header.
            TabLayout.Tab tab1 = tabLayout.getTabAt(2);
            tab1.select();

            // Swiping selects the matching tab, which runs onTabSelected. With onTabSelected
            // moving the pager, this keeps both views in step in either direction.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    TabLayout.Tab tab1 = tabLayout.getTabAt(position);
                    tab1.select();

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e)
        {
            // A failure anywhere above is logged and shown as a generic toast. The screen stays
            // open with whatever was set up before the failure.
            e.printStackTrace();
            Toast.makeText(CurrentBookingPaymentDetailNew.this,"Temporary some technical problem please try again",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Home finishes this activity. Every other item also returns true, so it is reported as
     * handled and nothing more happens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }
    /**
     * Shows msg as a long Snackbar anchored on frmmainln, with white text. frmmainln must already
     * have been found in onCreate. The proceed button's validation messages use it.
     */
    public void ToastMsg(String msg)
    {
        Snackbar snackbar = Snackbar
                .make(frmmainln, msg.toString(), Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Moves the pager to the chosen tab at once, then posts the per-tab work to the tab layout's
     * message queue so it runs after the current selection pass. The header is hidden for index 2
     * and shown for the others.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        viewPager.setCurrentItem(tab.getPosition());
        final int position=tab.getPosition();
        Log.i("card","Tablayout pos: "+position);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (position == 0) {
                    lnheader.setVisibility(View.VISIBLE);

                    RouteDetailsTab1 disback = new RouteDetailsTab1();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
                if (position == 1) {

                    lnheader.setVisibility(View.VISIBLE);
                    RouteDetailsMapTab2 mapOfFragment = new RouteDetailsMapTab2();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                        // The map tab also asks RefreshMenuModel to load route points, passing an
                        // empty list.
                        RefreshMenuModel.getInstance().performroutPointLoad(new ArrayList<>());
                    }

                }
                if (position == 2) {
                    lnheader.setVisibility(View.GONE);
                    RouteDetailsTabPaymentDetail bookingDetailsFragment = new RouteDetailsTabPaymentDetail();

                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }

                if (position == 3) {

                    lnheader.setVisibility(View.VISIBLE);
                    RouteDetailsFavouriteTab3 fav = new RouteDetailsFavouriteTab3();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                        // The favourite tab does not stay selected for long: init opens the
                        // favourite dialog, and its OK button sends the pager back to page 0.
                        init();
                    }
                }
                if (position == 4) {
                    lnheader.setVisibility(View.VISIBLE);
                    RouteDetailsScheduleTab3 sched = new RouteDetailsScheduleTab3();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            }
        });
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Entry point for the favourite action; it only calls showSettingsAlert.
     */
    public void init() {

        showSettingsAlert();

    }
    /**
     * Shows a transparent, untitled popup, then checks whether the current trip is already saved.
     * A result of -1 means not found, so the trip is written through BusTripIO and the layout's
     * default text stays. Any other index only changes the text to say the route is already a
     * favourite. The dialog is shown before the lookup, so its text can change while it is
     * visible.
     */
    public void showSettingsAlert() {

        dialog = new Dialog(CurrentBookingPaymentDetailNew.this);

        //to remove title bar from popup
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //to set background for popup
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        //to set layout of popup
        dialog.setContentView(R.layout.dialog_favourite);

        //to show popup
        dialog.show();

        int index = BusTripIO.getInstance(CurrentBookingPaymentDetailNew.this).getAllreadyAvailable(BusApiModel.getInstatnce().getTripInfo());

        TextView mLogoutBtn = (TextView) dialog
                .findViewById(R.id.dialog_textview);
        if (index != -1) {
            mLogoutBtn.setText("This route is already in your favourite list");
        } else {
            BusTripIO.getInstance(CurrentBookingPaymentDetailNew.this)
                    .writeBusTripInfo(BusApiModel.getInstatnce().getTripInfo());
        }

        Button dialog_btnok = (Button) dialog.findViewById(R.id.dialog_btnok);

        // OK cancels the dialog and returns the pager to page 0, which selects the first tab
        // through onPageSelected.
        dialog_btnok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                dialog.cancel();
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

    }

    public static boolean isEmailValid(String email)
    {
        String APP_EMAIL_VALIDATION = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(APP_EMAIL_VALIDATION, Pattern.CASE_INSENSITIVE);
        Matcher mather = pattern.matcher(email);
        return mather.matches();
    }


    /**
     * Handles only the InsertJourneyDetails request and ignores other ids. The response must be a
     * JSON array: a JSON object passes isJSONValid but then fails at new JSONArray, and the error
     * is only logged.
     */
    @Override
    public void onSuccess(String requestId, String response) {
        switch (requestId) {

            case "InsertJourneyDetails":
                try {
                    if (isJSONValid(response.toString())) {
                        System.out.println("==SS_response=" + response);
                        JSONArray jsonArray = new JSONArray(response);
                        strTicketNo = "";
                        // Each element overwrites the three static fields, so with several
                        // elements the last one wins. TICKETNO and VELIDATIONCODE are saved to
                        // preferences on every pass. A missing key throws, which stops the loop
                        // and skips navigation, but values saved from earlier elements remain.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            strTicketNo = jsonObject.getString("TicketNo");
                            strJourneyId = jsonObject.getString("JourneyId");
                            strValidationCode = jsonObject.getString("ValidationCode");

                            MySharedPreferences editor1 = MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC");
                            editor1.putString("TICKETNO", "" + strTicketNo);
                            editor1.putString("VELIDATIONCODE", "" + strValidationCode);
                            editor1.commit();


                        }

                        // Navigation depends only on the ticket number being non-empty. It is
                        // cleared before the loop, so an empty array here leaves it empty.
                        if (strTicketNo.equalsIgnoreCase("") && strTicketNo.equalsIgnoreCase("")) {
                        } else {
                            // RANDOMNO is reset to "0" in the GSRTC preferences before bank
                            // selection opens.
                            MySharedPreferences editor = MySharedPreferences.getInstance(CurrentBookingPaymentDetailNew.this, "GSRTC");
                            editor.putString("RANDOMNO", "0");
                            editor.commit();


                            startActivity(new Intent(CurrentBookingPaymentDetailNew.this, CurrentBookingBankSelectionNew.class));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    /**
     * Every request failure, whatever its id, is printed and shown as a generic Try Again toast.
     */
    @Override
    public void onError(String requestId, String error) {

        System.out.println("errorMsg=" + error);
        Toast.makeText(CurrentBookingPaymentDetailNew.this, "Try Again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true if the text parses as either a JSON object or a JSON array, trying the object
     * first. For example "[]" fails as an object, then passes as an array; "abc" fails both and
     * returns false.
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
     * Saves an email and mobile pair in the local database. CheckExistDetails gives a row id: a
     * non-empty id updates that row, and an empty one inserts a new row. Every exception is
     * swallowed, so a failure shows no message.
     */
    public void InserttDb(String emaid,String mobile)
    {
        try
        {
            String strID = databaseH.CheckExistDetails(emaid,mobile);
            if(!(strID.equalsIgnoreCase("")))
            {
                databaseH.updateEmailMobileNo(emaid, mobile,strID);

            }else
            {
                databaseH.InsertEmailIdMobileNo(emaid, mobile);
            }

        }catch (Exception e)
        {
        }
    }

    /**
     * Builds a full-width, centered popup with the fare breakdown, using the same RouteDetailsNew
     * values as the main screen. The views here are locals found in the dialog's layout. They
     * shadow the activity fields of the same names, so the screen's own rows are not touched.
     */
    public void CustomDialog()

    {
        // This local dialog shadows the dialog field, so the favourite dialog reference is left as
        // it was.
        Dialog dialog = new Dialog(CurrentBookingPaymentDetailNew.this);

        //to remove title bar from popup
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //to set layout of popup
        dialog.setContentView(R.layout.customdialogfaredetails);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone. The 0.7
        // dim amount darkens the screen behind the popup.
        lp.dimAmount=0.7f;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;



        dialog.getWindow().setAttributes(lp);


        TextView tvtollfee = (TextView) dialog.findViewById(R.id.tvtollfee);
        TextView tvtitlecaladult = (TextView) dialog.findViewById(R.id.tvtitlecaladult);
        TextView tvtitlecaladulttotal = (TextView) dialog.findViewById(R.id.tvtitlecaladulttotal);
        TextView tvhrfee= (TextView) dialog.findViewById(R.id.tvhrfee);
        TextView tvtitlecalchild = (TextView) dialog.findViewById(R.id.tvtitlecalchild);
        TextView tvtitlecalchildtotal = (TextView) dialog.findViewById(R.id.tvtitlecalchildtotal);
        TextView tvinsurance= (TextView) dialog.findViewById(R.id.tvinsurance);
        TextView tvdiscount = (TextView) dialog.findViewById(R.id.tvdiscount);
        TextView tvreservationfee = (TextView) dialog.findViewById(R.id.tvreservationfee);
        TextView tvservicetax= (TextView) dialog.findViewById(R.id.tvservicetax);
        TextView tvtotalfare = (TextView) dialog.findViewById(R.id.tvtotalfare);

        tvtollfee.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strTollfee);
        tvtitlecaladult.setText( RouteDetailsNew.strtitlwcaladult);
        tvtitlecaladulttotal.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strtitlecaladulttotal);
        tvhrfee.setText(getResources().getString(R.string.Rs)+" "+ RouteDetailsNew.strAdultHRFare);
        tvtitlecalchild.setText(RouteDetailsNew.strtitlecalchild);
        tvtitlecalchildtotal.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strtitlecalchildtotal);
        tvdiscount.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strDiscount);
        tvinsurance.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strAdultInsuance);
        tvtotalfare.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strTotalFee);
        tvreservationfee.setText(getResources().getString(R.string.Rs)+" "+RouteDetailsNew.strReservationFee);
        tvservicetax.setText(getResources().getString(R.string.Rs)+" "+ RouteDetailsNew.strServiceTax);


        // The layout's btnnext button closes the popup; nothing else happens when it is dismissed.
        Button dialog_btnok = (Button) dialog.findViewById(R.id.btnnext);

        dialog_btnok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
