/*
 * Seat-picking screen of a bus booking flow: the user picks seats on a fixed grid of ImageViews,
 * then moves on to the boarding point screen. onCreate binds the grid, hides most row containers
 * and starts SelectYourSeatAsy. That task sends a SOAP GetSeatlayout request built from shared
 * preference values and hands the reply to parseSelectYourSeats, which uses seatVisibility to
 * store each seat number as the tag of one grid cell and marks seats whose status is not "A" as
 * taken. Taps in onClick add or drop seats in selectedSeatArray, up to the saved passenger count,
 * and concatToText redraws the seat label and fare. The Done button saves the selection and fare
 * to preferences only when the count equals the passenger count exactly.
 */
package com.telvolor.myapplication.activites;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.GetFromLoc;
import com.telvolor.myapplication.model.GetLayoutDetailByLayoutID;
import com.telvolor.myapplication.model.GetServiceSeatDetails;
import com.telvolor.myapplication.model.GetWSUser;
import com.telvolor.myapplication.model.SelectSeat;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Node;

public class SelectYourSeats extends BaseActivity implements View.OnClickListener {

    /**
     * Grid cells of the seat map, one ImageView per cell. seatVisibility maps the six columns of
     * layout row index i onto seat(7 + 6i) through seat(12 + 6i), so row index 2, column 3 lands
     * on seat 7 + 12 + 2 = seat21. After parsing, a cell's tag holds the seat number that onClick
     * adds to the selection, so the view name and the seat number usually differ.
     */
    private ImageView seat7;
    private ImageView seat8;
    private ImageView seat10;
    private ImageView seat11;
    private ImageView seat12;
    private ImageView seat13;
    private ImageView seat14;
    private ImageView seat16;
    private ImageView seat17;
    private ImageView seat18;
    private ImageView seat19;
    private ImageView seat20;
    private ImageView seat22;
    private ImageView seat23;
    private ImageView seat24;
    private ImageView seat25;
    private ImageView seat26;
    private ImageView seat28;
    private ImageView seat29;
    private ImageView seat30;
    private ImageView seat31;
    private ImageView seat32;
    private ImageView seat34;
    private ImageView seat35;
    private ImageView seat36;
    private ImageView seat37;
    private ImageView seat38;
    private ImageView seat40;
    private ImageView seat41;
    private ImageView seat42;
    private ImageView seat43;
    private ImageView seat44;
    private ImageView seat46;
    private ImageView seat47;
    private ImageView seat48;
    private ImageView seat49;
    private ImageView seat50;
    private ImageView seat52;
    private ImageView seat53;
    private ImageView seat54;
    private ImageView seat55;
    private ImageView seat56;
    private ImageView seat58;
    private ImageView seat59;
    private ImageView seat60;
    private ImageView seat61;
    private ImageView seat62;
    private ImageView seat63;
    private ImageView seat64;
    private ImageView seat65;
    private ImageView seat66;
    private ImageView seat67;
    private ImageView seat68;
    private ImageView seat69;
    private ImageView seat70;
    private ImageView seat71;
    private ImageView seat72;
    private ImageView seat73;
    private ImageView seat74;
    private ImageView seat75;
    private ImageView seat76;
    private ImageView seat77;
    private ImageView seat78;
    /**
     * seat1 to seat6 are bound in bindSeatsID but never get a tag, a click listener or a
     * visibility change in this class. seat9 to seat57, in steps of six, are the column-3 cells of
     * layout row indexes 0 to 8: seatVisibility tags them, but they get no click listener and
     * onClick has no case for them.
     */
    private ImageView seat1;
    private ImageView seat2;
    private ImageView seat3;
    private ImageView seat4;
    private ImageView seat5;
    private ImageView seat6;
    private ImageView seat9;
    private ImageView seat15;
    private ImageView seat21;
    private ImageView seat27;
    private ImageView seat33;
    private ImageView seat39;
    private ImageView seat45;
    private ImageView seat51;
    private ImageView seat57;

    /**
     * Row containers of the grid. bindSeatsID hides all but rowLayout1. parseSelectYourSeats shows
     * rowLayout2 to rowLayout10 when the layout has 52 entries, and rowCount can show rowLayout2
     * to rowLayout12. This class only ever hides rowLayout13.
     */
    private LinearLayout rowLayout2;
    private LinearLayout rowLayout3;
    private LinearLayout rowLayout5;
    private LinearLayout rowLayout7;
    private LinearLayout rowLayout9;
    private LinearLayout rowLayout11;
    private LinearLayout rowLayout13;
    private LinearLayout rowLayout4;
    private LinearLayout rowLayout6;
    private LinearLayout rowLayout8;
    private LinearLayout rowLayout10;
    private LinearLayout rowLayout12;
    private LinearLayout rowLayout1;

    /**
     * Font loaded from assets in onCreate and applied only to the currency label.
     */
    private Typeface tf;
    private TextView txt_rupee_symbol;
    private RadioButton radio_available;
    /**
     * Shows "Seats: " followed by the comma-joined seat numbers. concatToText rewrites it after
     * every change to the selection.
     */
    TextView selectedSeatNumberTxt;
    TextView totalPriceTxt;
    /**
     * Fare for the current selection, set by concatToText as the seat count times the per-seat
     * fare and saved by the Done button. It is not zeroed when the selection becomes empty, but
     * the Done button refuses an empty selection, so that stale value is never saved.
     */
    Integer adultTotalFare=0;
    private Button btn_done;
    TextView fromToTxt;
    TextView journeyDateTxt;

    /**
     * Outcome flags of SelectYourSeatAsy. They are written in doInBackground and read in
     * onPostExecute, which AsyncTask runs after the background work has finished. netConnection
     * false means the network check failed; noData true means the call threw or returned a SOAP
     * fault.
     */
    Boolean netConnectionSelectSeat =false;
    Boolean noDataSelectSeat =false;
    /**
     * Progress dialog of SelectYourSeatAsy. Each onPreExecute creates a new one and the matching
     * onPostExecute dismisses it.
     */
    ProgressDialog pdSelectSeat;
    String TAG="Response";

    /**
     * Outcome flags and progress dialog for GetServiceSeatDetailsAsync. They are set in its
     * doInBackground and onPreExecute and read in its onPostExecute.
     */
    Boolean netConnectionSeatDetails =false;
    Boolean noDataSeatDetails =false;
    ProgressDialog pdSeatDetails;

    /**
     * Outcome flags and progress dialog for GetMaxSeatRowCount, used in the same way as the pair
     * above.
     */
    Boolean netConnectionGetMaxSeatRowCount =false;
    Boolean noDataGetMaxSeatRowCount =false;
    ProgressDialog pdGetMaxSeatRowCount;

    /**
     * Rows of the parsed layout, one SelectSeat per row in row order. Both parse methods clear it
     * before refilling it, and seatVisibility reads it by list index, so position in this list
     * decides which grid row an entry fills.
     */
    ArrayList<SelectSeat>selectSeatArrayList=new ArrayList<>();

    private String selectedSeatStng = null;
    private String selectedSeatSeperater = ",";
    /**
     * Passenger count and per-seat fare, stored as strings and read once from shared preferences
     * in onCreate. checkList parses noOfPassenger and concatToText parses adultFare, so each must
     * hold a decimal integer. The empty-string default would throw NumberFormatException at the
     * first seat tap.
     */
    private String noOfPassenger = null;
    private String adultFare= null;

    /**
     * Seat numbers picked by the user, in tap order, taken from the tags of the grid cells. Its
     * size never exceeds the parsed passenger count, because every add in onClick is guarded by
     * checkList.
     */
    ArrayList<String> selectedSeatArray =new ArrayList<>();
    ArrayList<Integer>adultFareArray= new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first. content_frame is looked up right after it, so the base
        // activity's layout has to be in place already; this screen's layout is then inflated into
        // that frame instead of being set as the content view.
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout =  findViewById(R.id.content_frame);
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_select_your_seats, contentFrameLayout);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        // The grid views are bound and the extra rows hidden before the layout request starts,
        // because parseSelectYourSeats and seatVisibility write to these fields when the request
        // completes.
        bindSeatsID();

        // The title, drawer button and tinted back arrow are set up only when setSupportActionBar
        // has produced an action bar.
        if (getSupportActionBar() != null) {
            TextView txt_title_name = findViewById(R.id.txt_toolbar_title);
            txt_title_name.setText("Select Your Seats");
            ImageView btnDrawerOpen = findViewById(R.id.btn_open_drawer);
            btnDrawerOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openDrawer comes from BaseActivity. This listener only forwards the tap to
                    // it.
                    openDrawer();
                }
            });
            // SRC_ATOP draws the grey colour only where the arrow drawable is opaque, so the arrow
            // keeps its shape and takes the new colour.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            // Showing the home-as-up indicator makes the arrow send android.R.id.home, which
            // onOptionsItemSelected handles.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The request starts before the text views below are bound. That order works because
        // onPostExecute is posted to the main thread and so cannot run until onCreate has
        // returned.
        new SelectYourSeatAsy().execute();

        txt_rupee_symbol = (TextView) findViewById(R.id.txt_rupee_symbol);
        radio_available = (RadioButton) findViewById(R.id.radio_available);
        // The label holds a single backtick character, drawn in the font loaded from assets rather
        // than in the default typeface.
        tf = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        txt_rupee_symbol.setTypeface(tf);
        txt_rupee_symbol.setText("`");

        // These views are bound after the request has started. No click or concatToText call can
        // reach them before onCreate returns, since both run later on the main thread.
        selectedSeatNumberTxt=(TextView)findViewById(R.id.selectedSeatNumberTxt);
        totalPriceTxt=(TextView)findViewById(R.id.totalPriceTxt);
        btn_done=(Button)findViewById(R.id.btn_done);
        fromToTxt=(TextView)findViewById(R.id.fromToTxt);
        journeyDateTxt=(TextView)findViewById(R.id.journeyDateTxt);

        // Read once here. checkList, concatToText and the over-limit toast all use these cached
        // strings, while the Done button reads NO_OF_PASSENGERS from preferences again on every
        // press.
        noOfPassenger = MySharedPreferences.getInstance(this, "GSRTC").getString("NO_OF_PASSENGERS", "");
        adultFare = MySharedPreferences.getInstance(this, "GSRTC").getString("ADULT_PER_SEAT_FARE", "");

        Log.i("","noOfPassenger : "+noOfPassenger +" adultFare : "+adultFare);

        // The heading joins the saved from and to place names. If both keys are absent, only " to
        // " is shown.
        fromToTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("FROM_PLACE_NAME", "") +
                " to "+MySharedPreferences.getInstance(this, "GSRTC").getString("TO_PLACE_NAME", ""));
        journeyDateTxt.setText(MySharedPreferences.getInstance(this, "GSRTC").getString("BOOKING_START_DATE", ""));

        // Done goes ahead only when the selection is non-empty and its size equals the saved
        // passenger count. With a count of 3, picking 3 seats proceeds, while picking 1 shows "2
        // seat(s) remaining to select".
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedSeatArray.size()>0){
                    // size() is an int, so the Integer from valueOf is unboxed and compared as a
                    // number, not as a reference. An empty or non-numeric preference throws
                    // NumberFormatException.
                    if(selectedSeatArray.size()== Integer.valueOf(MySharedPreferences.getInstance(SelectYourSeats.this, "GSRTC").getString("NO_OF_PASSENGERS", ""))){
                        MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectYourSeats.this, "GSRTC");
                        Gson gsonGetSelectedFromlocation = new Gson();
                        // Gson writes the list as a JSON array of strings, for example
                        // ["14","15"], stored under SELECTED_SEATS_NUMBER. The fare goes under
                        // TOTAL_SEAT_SELECTED_FARE as its decimal string.
                        String jsonGetSelectedFromlocation = gsonGetSelectedFromlocation.toJson(selectedSeatArray);
                        mySharedPreferences.putString("SELECTED_SEATS_NUMBER",jsonGetSelectedFromlocation);
                        mySharedPreferences.putString("TOTAL_SEAT_SELECTED_FARE",String.valueOf(adultTotalFare));
                        mySharedPreferences.commit();
                        // The next screen opens on top of this one. This activity is not finished,
                        // so going back returns to the seats already picked.
                        startActivity(new Intent(SelectYourSeats.this,SelectBoardingPoint.class));

                    }else {
                        // With fewer seats picked than passengers, restSize gives the shortfall as
                        // text for the toast.
                        String rest=restSize(selectedSeatArray.size(),MySharedPreferences.getInstance(SelectYourSeats.this, "GSRTC").getString("NO_OF_PASSENGERS", ""));
                        Toast.makeText(SelectYourSeats.this, "" + rest+" seat(s) remaining to select", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(SelectYourSeats.this, "Please select your seat(s).", Toast.LENGTH_SHORT).show();
                }


            }
        });



    }

    /**
     * Returns how many more seats are needed, as a decimal string, or an empty string when
     * localSize is not below the parsed serverSize. For example, localSize 1 and serverSize "3"
     * give "2". serverSize must parse as an int, or valueOf throws NumberFormatException.
     */
    private String restSize(int localSize,String serverSize){
        String rest="";
        if(localSize<Integer.valueOf(serverSize)){
            rest=""+(Integer.valueOf(serverSize)-localSize);
        }
        return rest;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the soft keyboard stays hidden whenever this screen returns to
        // the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Binds every row container and seat cell from the inflated layout. It must run after the
     * inflate in onCreate; before that, findViewById cannot find these ids.
     */
    private void bindSeatsID() {
        rowLayout1=(LinearLayout)findViewById(R.id.rowLayout1);
        rowLayout2=(LinearLayout)findViewById(R.id.rowLayout2);
        rowLayout3=(LinearLayout)findViewById(R.id.rowLayout3);
        rowLayout4=(LinearLayout)findViewById(R.id.rowLayout4);
        rowLayout5=(LinearLayout)findViewById(R.id.rowLayout5);
        rowLayout6=(LinearLayout)findViewById(R.id.rowLayout6);
        rowLayout7=(LinearLayout)findViewById(R.id.rowLayout7);
        rowLayout8=(LinearLayout)findViewById(R.id.rowLayout8);
        rowLayout9=(LinearLayout)findViewById(R.id.rowLayout9);
        rowLayout10=(LinearLayout)findViewById(R.id.rowLayout10);
        rowLayout11=(LinearLayout)findViewById(R.id.rowLayout11);
        rowLayout12=(LinearLayout)findViewById(R.id.rowLayout12);
        rowLayout13=(LinearLayout)findViewById(R.id.rowLayout13);


        // Until a layout arrives, only the first row container stays visible. parseSelectYourSeats
        // or rowCount reveal more rows later.
        rowLayout2.setVisibility(View.GONE);
        rowLayout3.setVisibility(View.GONE);
        rowLayout4.setVisibility(View.GONE);
        rowLayout5.setVisibility(View.GONE);
        rowLayout6.setVisibility(View.GONE);
        rowLayout7.setVisibility(View.GONE);
        rowLayout8.setVisibility(View.GONE);
        rowLayout9.setVisibility(View.GONE);
        rowLayout10.setVisibility(View.GONE);
        rowLayout11.setVisibility(View.GONE);
        rowLayout12.setVisibility(View.GONE);
        rowLayout13.setVisibility(View.GONE);

        seat1=(ImageView) findViewById(R.id.seat1);
        seat2=(ImageView) findViewById(R.id.seat2);
        seat3=(ImageView) findViewById(R.id.seat3);
        seat4=(ImageView) findViewById(R.id.seat4);
        seat5=(ImageView) findViewById(R.id.seat5);
        seat6=(ImageView) findViewById(R.id.seat6);

        seat7 =(ImageView) findViewById(R.id.seat7);
        seat8 =(ImageView) findViewById(R.id.seat8);
        seat9 =(ImageView) findViewById(R.id.seat9);
        seat10 =(ImageView) findViewById(R.id.seat10);
        seat11 =(ImageView) findViewById(R.id.seat11);
        seat12 =(ImageView) findViewById(R.id.seat12);
        seat13 =(ImageView) findViewById(R.id.seat13);
        seat14 =(ImageView) findViewById(R.id.seat14);
        seat15 =(ImageView) findViewById(R.id.seat15);
        seat16 =(ImageView) findViewById(R.id.seat16);
        seat17 =(ImageView) findViewById(R.id.seat17);
        seat18 =(ImageView) findViewById(R.id.seat18);
        seat19 =(ImageView) findViewById(R.id.seat19);
        seat20 =(ImageView) findViewById(R.id.seat20);
        seat21 =(ImageView) findViewById(R.id.seat21);
        seat22 =(ImageView) findViewById(R.id.seat22);
        seat23 =(ImageView) findViewById(R.id.seat23);
        seat24 =(ImageView) findViewById(R.id.seat24);
        seat25 =(ImageView) findViewById(R.id.seat25);
        seat26 =(ImageView) findViewById(R.id.seat26);
        seat27 =(ImageView) findViewById(R.id.seat27);
        seat28 =(ImageView) findViewById(R.id.seat28);
        seat29 =(ImageView) findViewById(R.id.seat29);
        seat30 =(ImageView) findViewById(R.id.seat30);
        seat31 =(ImageView) findViewById(R.id.seat31);
        seat32 =(ImageView) findViewById(R.id.seat32);
        seat33 =(ImageView) findViewById(R.id.seat33);
        seat34 =(ImageView) findViewById(R.id.seat34);
        seat35 =(ImageView) findViewById(R.id.seat35);
        seat36 =(ImageView) findViewById(R.id.seat36);
        seat37 =(ImageView) findViewById(R.id.seat37);
        seat38 =(ImageView) findViewById(R.id.seat38);
        seat39 =(ImageView) findViewById(R.id.seat39);
        seat40 =(ImageView) findViewById(R.id.seat40);
        seat41 =(ImageView) findViewById(R.id.seat41);
        seat42 =(ImageView) findViewById(R.id.seat42);
        seat43 =(ImageView) findViewById(R.id.seat43);
        seat44 =(ImageView) findViewById(R.id.seat44);
        seat45 =(ImageView) findViewById(R.id.seat45);
        seat46 =(ImageView) findViewById(R.id.seat46);
        seat47 =(ImageView) findViewById(R.id.seat47);
        seat48 =(ImageView) findViewById(R.id.seat48);
        seat49 =(ImageView) findViewById(R.id.seat49);
        seat50 =(ImageView) findViewById(R.id.seat50);
        seat51 =(ImageView) findViewById(R.id.seat51);
        seat52 =(ImageView) findViewById(R.id.seat52);
        seat53 =(ImageView) findViewById(R.id.seat53);
        seat54 =(ImageView) findViewById(R.id.seat54);
        seat55 =(ImageView) findViewById(R.id.seat55);
        seat56 =(ImageView) findViewById(R.id.seat56);
        seat57 =(ImageView) findViewById(R.id.seat57);
        seat58 =(ImageView) findViewById(R.id.seat58);
        seat59 =(ImageView) findViewById(R.id.seat59);
        seat60 =(ImageView) findViewById(R.id.seat60);
        seat61 =(ImageView) findViewById(R.id.seat61);
        seat62 =(ImageView) findViewById(R.id.seat62);
        seat63 =(ImageView) findViewById(R.id.seat63);
        seat64 =(ImageView) findViewById(R.id.seat64);
        seat65 =(ImageView) findViewById(R.id.seat65);
        seat66 =(ImageView) findViewById(R.id.seat66);
        seat67 =(ImageView) findViewById(R.id.seat67);
        seat68 =(ImageView) findViewById(R.id.seat68);
        seat69 =(ImageView) findViewById(R.id.seat69);
        seat70 =(ImageView) findViewById(R.id.seat70);
        seat71 =(ImageView) findViewById(R.id.seat71);
        seat72 =(ImageView) findViewById(R.id.seat72);
        seat73 =(ImageView) findViewById(R.id.seat73);
        seat74 =(ImageView) findViewById(R.id.seat74);
        seat75 =(ImageView) findViewById(R.id.seat75);
        seat76 =(ImageView) findViewById(R.id.seat76);
        seat77 =(ImageView) findViewById(R.id.seat77);
        seat78 =(ImageView) findViewById(R.id.seat78);

        // Only the selectable cells get this activity as their click listener. seat1 to seat6 and
        // the column-3 cells of the first nine layout rows get none, so taps on them never reach
        // onClick.
        seat7.setOnClickListener(this);
        seat8.setOnClickListener(this);
        seat10.setOnClickListener(this);
        seat11.setOnClickListener(this);
        seat12.setOnClickListener(this);
        seat13.setOnClickListener(this);
        seat14.setOnClickListener(this);
        seat16.setOnClickListener(this);
        seat17.setOnClickListener(this);
        seat18.setOnClickListener(this);
        seat19.setOnClickListener(this);
        seat20.setOnClickListener(this);
        seat22.setOnClickListener(this);
        seat23.setOnClickListener(this);
        seat24.setOnClickListener(this);
        seat25.setOnClickListener(this);
        seat26.setOnClickListener(this);
        seat28.setOnClickListener(this);
        seat29.setOnClickListener(this);
        seat30.setOnClickListener(this);
        seat31.setOnClickListener(this);
        seat32.setOnClickListener(this);
        seat34.setOnClickListener(this);
        seat35.setOnClickListener(this);
        seat36.setOnClickListener(this);
        seat37.setOnClickListener(this);
        seat38.setOnClickListener(this);
        seat40.setOnClickListener(this);
        seat41.setOnClickListener(this);
        seat42.setOnClickListener(this);
        seat43.setOnClickListener(this);
        seat44.setOnClickListener(this);
        seat46.setOnClickListener(this);
        seat47.setOnClickListener(this);
        seat48.setOnClickListener(this);
        seat49.setOnClickListener(this);
        seat50.setOnClickListener(this);
        seat52.setOnClickListener(this);
        seat53.setOnClickListener(this);
        seat54.setOnClickListener(this);
        seat55.setOnClickListener(this);
        seat56.setOnClickListener(this);
        seat58.setOnClickListener(this);
        seat59.setOnClickListener(this);
        seat60.setOnClickListener(this);
        seat61.setOnClickListener(this);
        seat62.setOnClickListener(this);
        seat63.setOnClickListener(this);
        seat64.setOnClickListener(this);
        seat65.setOnClickListener(this);
        seat66.setOnClickListener(this);
        seat67.setOnClickListener(this);
        seat68.setOnClickListener(this);
        seat69.setOnClickListener(this);
        seat70.setOnClickListener(this);
        seat71.setOnClickListener(this);
        seat72.setOnClickListener(this);
        seat73.setOnClickListener(this);
        seat74.setOnClickListener(this);
        seat75.setOnClickListener(this);
        seat76.setOnClickListener(this);
        seat77.setOnClickListener(this);
        seat78.setOnClickListener(this);


    }

    /**
     * Per-seat selection state used by onClick. true means the seat is not picked, so the next tap
     * tries to add it; false means it is picked, so the next tap tries to release it. Parsing a
     * layout never resets these flags.
     */
    private boolean is_seat7 = true;
    private boolean is_seat8 = true;
    private boolean is_seat10 = true;
    private boolean is_seat11 = true;
    private boolean is_seat12 = true;
    private boolean is_seat13 = true;
    private boolean is_seat14 = true;
    private boolean is_seat16 = true;
    private boolean is_seat17 = true;
    private boolean is_seat18 = true;
    private boolean is_seat19 = true;
    private boolean is_seat20 = true;
    private boolean is_seat22 = true;
    private boolean is_seat23 = true;
    private boolean is_seat24 = true;
    private boolean is_seat25 = true;
    private boolean is_seat26 = true;
    private boolean is_seat28 = true;
    private boolean is_seat29 = true;
    private boolean is_seat30 = true;
    private boolean is_seat31 = true;
    private boolean is_seat32 = true;
    private boolean is_seat34 = true;
    private boolean is_seat35 = true;
    private boolean is_seat36 = true;
    private boolean is_seat37 = true;
    private boolean is_seat38 = true;
    private boolean is_seat40 = true;
    private boolean is_seat41 = true;
    private boolean is_seat42 = true;
    private boolean is_seat43 = true;
    private boolean is_seat44 = true;
    private boolean is_seat46 = true;
    private boolean is_seat47 = true;
    private boolean is_seat48 = true;
    private boolean is_seat49 = true;
    private boolean is_seat50 = true;
    private boolean is_seat52 = true;
    private boolean is_seat53 = true;
    private boolean is_seat54 = true;
    private boolean is_seat55 = true;
    private boolean is_seat56 = true;
    private boolean is_seat58 = true;
    private boolean is_seat59 = true;
    private boolean is_seat60 = true;
    private boolean is_seat61 = true;
    private boolean is_seat62 = true;
    private boolean is_seat63 = true;
    private boolean is_seat64 = true;
    private boolean is_seat65 = true;
    private boolean is_seat66 = true;
    private boolean is_seat67 = true;
    private boolean is_seat68 = true;
    private boolean is_seat69 = true;
    private boolean is_seat70 = true;
    private boolean is_seat71 = true;
    private boolean is_seat72 = true;
    private boolean is_seat73 = true;
    private boolean is_seat74 = true;
    private boolean is_seat75 = true;
    private boolean is_seat76 = true;
    private boolean is_seat77 = true;
    private boolean is_seat78 = true;


    /**
     * Every case follows one pattern, keyed by view id. If the seat's flag says unpicked,
     * checkList decides whether one more seat fits; if it does, the icon changes, the flag flips
     * and the tag string is appended. If the seat is picked, it is released only when its tag is
     * still in selectedSeatArray. Each successful path ends in concatToText, so the label and fare
     * always match the list. Ids with no case fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // seat7 shows column 1 of layout row index 0. Its tag is the getCol1SeatNo value of
            // the first SelectSeat in selectSeatArrayList.
            case R.id.seat7:
                if(is_seat7){
                    // With noOfPassenger "2" and two seats already in the list, checkList returns
                    // false and only the toast appears. The icon, the flag and the list stay
                    // unchanged, so a later tap after a release can still pick this seat.
                    if(checkList()){
                        seat7.setImageResource(R.drawable.icon_sheet_select);
                        is_seat7=false;
                        // The stored value is the tag that seatVisibility set from the parsed
                        // layout, so it is the layout's seat number, not the number in the view's
                        // name.
                        selectedSeatArray.add(seat7.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    // removeFromList only checks membership. ArrayList.remove(Object) then drops
                    // the first string equal to the tag, comparing with equals rather than by
                    // reference.
                    if(removeFromList(seat7.getTag().toString())){
                        seat7.setImageResource(R.drawable.icon_sheet_available);
                        is_seat7=true;
                        selectedSeatArray.remove(seat7.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat8 shows column 2 of layout row index 0. If that column holds "0", the cell is
            // INVISIBLE, and an invisible view receives no taps, so this case cannot run for it.
            case R.id.seat8:
                if(is_seat8){
                    if(checkList()){
                        is_seat8=false;
                        seat8.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat8.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat8.getTag().toString())){
                        is_seat8=true;
                        seat8.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat8.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat10 shows column 4 of layout row index 0. Column 3 of that row is seat9, which
            // has no listener and no case here.
            case R.id.seat10:
                if(is_seat10){
                    if(checkList()){
                        is_seat10=false;
                        seat10.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat10.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat10.getTag().toString())){
                        is_seat10=true;
                        seat10.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat10.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat11 shows column 5 of layout row index 0. It adds the icon_sheet_select image on
            // a successful pick and restores icon_sheet_available on release.
            case R.id.seat11:
                if(is_seat11){
                    if(checkList()){
                        is_seat11=false;
                        seat11.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat11.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat11.getTag().toString())){
                        is_seat11=true;
                        seat11.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat11.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat12 shows column 6, the last cell of layout row index 0.
            case R.id.seat12:
                if(is_seat12){
                    if(checkList()){
                        is_seat12=false;
                        seat12.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat12.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat12.getTag().toString())){
                        is_seat12=true;
                        seat12.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat12.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat13 starts layout row index 1, the second SelectSeat in the list (7 + 6 × 1 =
            // 13). In the 52-entry path, that index holds row 2 of the response.
            case R.id.seat13:
                if(is_seat13){
                    if(checkList()){
                        is_seat13=false;
                        seat13.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat13.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat13.getTag().toString())){
                        is_seat13=true;
                        seat13.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat13.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat14 shows column 2 of layout row index 1. If the parsed status for its seat
            // number is not "A", parseSelectYourSeats removes its listener, so this case never
            // runs for it.
            case R.id.seat14:
                if(is_seat14){
                    if(checkList()){
                        is_seat14=false;
                        seat14.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat14.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat14.getTag().toString())){
                        is_seat14=true;
                        seat14.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat14.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat16 shows column 4 of layout row index 1. seat15, its column 3, is not clickable.
            case R.id.seat16:
                if(is_seat16){
                    if(checkList()){
                        is_seat16=false;
                        seat16.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat16.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat16.getTag().toString())){
                        is_seat16=true;
                        seat16.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat16.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat17 shows column 5 of layout row index 1.
            case R.id.seat17:
                if(is_seat17){
                    if(checkList()){
                        is_seat17=false;
                        seat17.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat17.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat17.getTag().toString())){
                        is_seat17=true;
                        seat17.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat17.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat18 shows column 6 of layout row index 1.
            case R.id.seat18:
                if(is_seat18){
                    if(checkList()){
                        is_seat18=false;
                        seat18.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat18.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat18.getTag().toString())){
                        is_seat18=true;
                        seat18.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat18.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat19 starts layout row index 2 (7 + 6 × 2 = 19).
            case R.id.seat19:
                if(is_seat19){
                    if(checkList()){
                        is_seat19=false;
                        seat19.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat19.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat19.getTag().toString())){
                        is_seat19=true;
                        seat19.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat19.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat20 shows column 2 of layout row index 2.
            case R.id.seat20:
                if(is_seat20){
                    if(checkList()){
                        is_seat20=false;
                        seat20.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat20.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat20.getTag().toString())){
                        is_seat20=true;
                        seat20.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat20.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat22 shows column 4 of layout row index 2. seat21, its column 3, has no case.
            case R.id.seat22:
                if(is_seat22){
                    if(checkList()){
                        is_seat22=false;
                        seat22.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat22.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat22.getTag().toString())){
                        is_seat22=true;
                        seat22.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat22.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat23 shows column 5 of layout row index 2. Here the icon changes before the flag,
            // which has no effect on the result because both happen before concatToText.
            case R.id.seat23:
                if(is_seat23){
                    if(checkList()){
                        seat23.setImageResource(R.drawable.icon_sheet_select);
                        is_seat23=false;
                        selectedSeatArray.add(seat23.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat23.getTag().toString())){
                        seat23.setImageResource(R.drawable.icon_sheet_available);
                        is_seat23=true;
                        selectedSeatArray.remove(seat23.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat24 shows column 6 of layout row index 2.
            case R.id.seat24:
                if(is_seat24){
                    if(checkList()){
                        is_seat24=false;
                        seat24.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat24.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat24.getTag().toString())){
                        is_seat24=true;
                        seat24.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat24.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat25 starts layout row index 3 (7 + 18 = 25).
            case R.id.seat25:
                if(is_seat25){
                    if(checkList()){
                        is_seat25=false;
                        seat25.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat25.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat25.getTag().toString())){
                        is_seat25=true;
                        seat25.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat25.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat26 shows column 2 of layout row index 3.
            case R.id.seat26:
                if(is_seat26){
                    if(checkList()){
                        is_seat26=false;
                        seat26.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat26.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat26.getTag().toString())){
                        is_seat26=true;
                        seat26.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat26.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat28 shows column 4 of layout row index 3. seat27, its column 3, has no case.
            case R.id.seat28:
                if(is_seat28){
                    if(checkList()){
                        is_seat28=false;
                        seat28.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat28.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat28.getTag().toString())){
                        is_seat28=true;
                        seat28.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat28.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat29 shows column 5 of layout row index 3.
            case R.id.seat29:
                if(is_seat29){
                    if(checkList()){
                        is_seat29=false;
                        seat29.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat29.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat29.getTag().toString())){
                        is_seat29=true;
                        seat29.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat29.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat30 shows column 6 of layout row index 3.
            case R.id.seat30:
                if(is_seat30){
                    if(checkList()){
                        is_seat30=false;
                        seat30.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat30.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat30.getTag().toString())){
                        is_seat30=true;
                        seat30.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat30.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat31 starts layout row index 4 (7 + 24 = 31).
            case R.id.seat31:
                if(is_seat31){
                    if(checkList()){
                        is_seat31=false;
                        seat31.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat31.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat31.getTag().toString())){
                        is_seat31=true;
                        seat31.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat31.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat32 shows column 2 of layout row index 4.
            case R.id.seat32:
                if(is_seat32){
                    if(checkList()){
                        is_seat32=false;
                        seat32.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat32.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat32.getTag().toString())){
                        is_seat32=true;
                        seat32.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat32.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat34 shows column 4 of layout row index 4. seat33, its column 3, has no case.
            case R.id.seat34:
                if(is_seat34){
                    if(checkList()){
                        is_seat34=false;
                        seat34.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat34.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat34.getTag().toString())){
                        is_seat34=true;
                        seat34.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat34.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat35 shows column 5 of layout row index 4.
            case R.id.seat35:
                if(is_seat35){
                    if(checkList()){
                        is_seat35=false;
                        seat35.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat35.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat35.getTag().toString())){
                        is_seat35=true;
                        seat35.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat35.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat36 shows column 6 of layout row index 4.
            case R.id.seat36:
                if(is_seat36){
                    if(checkList()){
                        is_seat36=false;
                        seat36.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat36.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat36.getTag().toString())){
                        is_seat36=true;
                        seat36.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat36.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat37 starts layout row index 5 (7 + 30 = 37).
            case R.id.seat37:
                if(is_seat37){
                    if(checkList()){
                        is_seat37=false;
                        seat37.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat37.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat37.getTag().toString())){
                        is_seat37=true;
                        seat37.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat37.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat38 shows column 2 of layout row index 5.
            case R.id.seat38:
                if(is_seat38){
                    if(checkList()){
                        is_seat38=false;
                        seat38.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat38.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat38.getTag().toString())){
                        is_seat38=true;
                        seat38.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat38.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat40 shows column 4 of layout row index 5. seat39, its column 3, has no case.
            case R.id.seat40:
                if(is_seat40){
                    if(checkList()){
                        is_seat40=false;
                        seat40.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat40.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat40.getTag().toString())){
                        is_seat40=true;
                        seat40.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat40.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat41 shows column 5 of layout row index 5.
            case R.id.seat41:
                if(is_seat41){
                    if(checkList()){
                        is_seat41=false;
                        seat41.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat41.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat41.getTag().toString())){
                        is_seat41=true;
                        seat41.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat41.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat42 shows column 6 of layout row index 5.
            case R.id.seat42:
                if(is_seat42){
                    if(checkList()){
                        is_seat42=false;
                        seat42.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat42.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat42.getTag().toString())){
                        is_seat42=true;
                        seat42.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat42.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat43 starts layout row index 6 (7 + 36 = 43).
            case R.id.seat43:
                if(is_seat43){
                    if(checkList()){
                        is_seat43=false;
                        seat43.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat43.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat43.getTag().toString())){
                        is_seat43=true;
                        seat43.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat43.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat44 shows column 2 of layout row index 6.
            case R.id.seat44:
                if(is_seat44){
                    if(checkList()){
                        is_seat44=false;
                        seat44.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat44.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat44.getTag().toString())){
                        is_seat44=true;
                        seat44.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat44.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat46 shows column 4 of layout row index 6. seat45, its column 3, has no case.
            case R.id.seat46:
                if(is_seat46){
                    if(checkList()){
                        is_seat46=false;
                        seat46.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat46.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat46.getTag().toString())){
                        is_seat46=true;
                        seat46.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat46.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat47 shows column 5 of layout row index 6.
            case R.id.seat47:
                if(is_seat47){
                    if(checkList()){
                        is_seat47=false;
                        seat47.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat47.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat47.getTag().toString())){
                        is_seat47=true;
                        seat47.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat47.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat48 shows column 6 of layout row index 6.
            case R.id.seat48:
                if(is_seat48){
                    if(checkList()){
                        is_seat48=false;
                        seat48.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat48.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat48.getTag().toString())){
                        is_seat48=true;
                        seat48.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat48.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat49 starts layout row index 7 (7 + 42 = 49).
            case R.id.seat49:
                if(is_seat49){
                    if(checkList()){
                        is_seat49=false;
                        seat49.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat49.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat49.getTag().toString())){
                        is_seat49=true;
                        seat49.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat49.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat50 shows column 2 of layout row index 7.
            case R.id.seat50:
                if(is_seat50){
                    if(checkList()){
                        is_seat50=false;
                        seat50.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat50.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat50.getTag().toString())){
                        is_seat50=true;
                        seat50.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat50.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat52 shows column 4 of layout row index 7. seat51, its column 3, has no case.
            case R.id.seat52:
                if(is_seat52){
                    if(checkList()){
                        is_seat52=false;
                        seat52.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat52.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat52.getTag().toString())){
                        is_seat52=true;
                        seat52.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat52.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat53 shows column 5 of layout row index 7.
            case R.id.seat53:
                if(is_seat53){
                    if(checkList()){
                        is_seat53=false;
                        seat53.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat53.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat53.getTag().toString())){
                        is_seat53=true;
                        seat53.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat53.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat54 shows column 6 of layout row index 7.
            case R.id.seat54:
                if(is_seat54){
                    if(checkList()){
                        is_seat54=false;
                        seat54.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat54.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat54.getTag().toString())){
                        is_seat54=true;
                        seat54.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat54.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat55 starts layout row index 8 (7 + 48 = 55).
            case R.id.seat55:
                if(is_seat55){
                    if(checkList()){
                        is_seat55=false;
                        seat55.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat55.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat55.getTag().toString())){
                        is_seat55=true;
                        seat55.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat55.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat56 shows column 2 of layout row index 8.
            case R.id.seat56:
                if(is_seat56){
                    if(checkList()){
                        is_seat56=false;
                        seat56.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat56.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat56.getTag().toString())){
                        is_seat56=true;
                        seat56.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat56.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat58 shows column 4 of layout row index 8. seat57, its column 3, has no case.
            case R.id.seat58:
                if(is_seat58){
                    if(checkList()){
                        is_seat58=false;
                        seat58.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat58.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat58.getTag().toString())){
                        is_seat58=true;
                        seat58.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat58.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat59 shows column 5 of layout row index 8.
            case R.id.seat59:
                if(is_seat59){
                    if(checkList()){
                        is_seat59=false;
                        seat59.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat59.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat59.getTag().toString())){
                        is_seat59=true;
                        seat59.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat59.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat60 shows column 6 of layout row index 8.
            case R.id.seat60:
                if(is_seat60){
                    if(checkList()){
                        is_seat60=false;
                        seat60.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat60.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat60.getTag().toString())){
                        is_seat60=true;
                        seat60.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat60.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat61 starts layout row index 9 (7 + 54 = 61). From this row on, all six cells have
            // a listener and a case.
            case R.id.seat61:
                if(is_seat61){
                    if(checkList()){
                        is_seat61=false;
                        seat61.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat61.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat61.getTag().toString())){
                        is_seat61=true;
                        seat61.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat61.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat62 shows column 2 of layout row index 9.
            case R.id.seat62:
                if(is_seat62){
                    if(checkList()){
                        is_seat62=false;
                        seat62.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat62.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat62.getTag().toString())){
                        is_seat62=true;
                        seat62.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat62.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat63 shows column 3 of layout row index 9. Unlike the column-3 cells seat9 to
            // seat57, it is selectable.
            case R.id.seat63:
                if(is_seat63){
                    if(checkList()){
                        is_seat63=false;
                        seat63.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat63.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat63.getTag().toString())){
                        is_seat63=true;
                        seat63.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat63.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat64 shows column 4 of layout row index 9.
            case R.id.seat64:
                if(is_seat64){
                    if(checkList()){
                        is_seat64=false;
                        seat64.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat64.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat64.getTag().toString())){
                        is_seat64=true;
                        seat64.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat64.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat65 shows column 5 of layout row index 9.
            case R.id.seat65:
                if(is_seat65){
                    if(checkList()){
                        is_seat65=false;
                        seat65.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat65.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat65.getTag().toString())){
                        is_seat65=true;
                        seat65.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat65.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat66 shows column 6 of layout row index 9.
            case R.id.seat66:
                if(is_seat66){
                    if(checkList()){
                        is_seat66=false;
                        seat66.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat66.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat66.getTag().toString())){
                        is_seat66=true;
                        seat66.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat66.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat67 starts layout row index 10 (7 + 60 = 67).
            case R.id.seat67:
                if(is_seat67){
                    if(checkList()){
                        is_seat67=false;
                        seat67.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat67.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat67.getTag().toString())){
                        is_seat67=true;
                        seat67.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat67.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat68 shows column 2 of layout row index 10.
            case R.id.seat68:
                if(is_seat68){
                    if(checkList()){
                        is_seat68=false;
                        seat68.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat68.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat68.getTag().toString())){
                        is_seat68=true;
                        seat68.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat68.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat69 shows column 3 of layout row index 10 and is selectable.
            case R.id.seat69:
                if(is_seat69){
                    if(checkList()){
                        is_seat69=false;
                        seat69.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat69.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat69.getTag().toString())){
                        is_seat69=true;
                        seat69.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat69.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat70 shows column 4 of layout row index 10.
            case R.id.seat70:
                if(is_seat70){
                    if(checkList()){
                        is_seat70=false;
                        seat70.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat70.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat70.getTag().toString())){
                        is_seat70=true;
                        seat70.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat70.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat71 shows column 5 of layout row index 10.
            case R.id.seat71:
                if(is_seat71){
                    if(checkList()){
                        is_seat71=false;
                        seat71.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat71.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat71.getTag().toString())){
                        is_seat71=true;
                        seat71.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat71.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat72 shows column 6 of layout row index 10.
            case R.id.seat72:
                if(is_seat72){
                    if(checkList()){
                        is_seat72=false;
                        seat72.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat72.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat72.getTag().toString())){
                        is_seat72=true;
                        seat72.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat72.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat73 starts layout row index 11, the last row that seatVisibility reads (7 + 66 =
            // 73).
            case R.id.seat73:
                if(is_seat73){
                    if(checkList()){
                        is_seat73=false;
                        seat73.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat73.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat73.getTag().toString())){
                        is_seat73=true;
                        seat73.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat73.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat74 shows column 2 of layout row index 11.
            case R.id.seat74:
                if(is_seat74){
                    if(checkList()){
                        is_seat74=false;
                        seat74.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat74.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat74.getTag().toString())){
                        is_seat74=true;
                        seat74.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat74.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat75 shows column 3 of layout row index 11 and is selectable.
            case R.id.seat75:
                if(is_seat75){
                    if(checkList()){
                        is_seat75=false;
                        seat75.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat75.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat75.getTag().toString())){
                        is_seat75=true;
                        seat75.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat75.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat76 shows column 4 of layout row index 11.
            case R.id.seat76:
                if(is_seat76){
                    if(checkList()){
                        is_seat76=false;
                        seat76.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat76.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat76.getTag().toString())){
                        is_seat76=true;
                        seat76.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat76.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat77 shows column 5 of layout row index 11.
            case R.id.seat77:
                if(is_seat77){
                    if(checkList()){
                        is_seat77=false;
                        seat77.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat77.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat77.getTag().toString())){
                        is_seat77=true;
                        seat77.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat77.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
            // seat78 is the last cell of the grid, column 6 of layout row index 11. Layout rows
            // after index 11 have no cells.
            case R.id.seat78:
                if(is_seat78){
                    if(checkList()){
                        is_seat78=false;
                        seat78.setImageResource(R.drawable.icon_sheet_select);
                        selectedSeatArray.add(seat78.getTag().toString());
                        concatToText(selectedSeatArray);
                    }else {
                        Toast.makeText(this, "You cant select more than "+noOfPassenger+" seat(s)", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    if(removeFromList(seat78.getTag().toString())){
                        is_seat78=true;
                        seat78.setImageResource(R.drawable.icon_sheet_available);
                        selectedSeatArray.remove(seat78.getTag().toString());
                        concatToText(selectedSeatArray);
                    }
                }
                break;
        }
    }

    /**
     * True while fewer seats are picked than the parsed noOfPassenger. With "3", adds are allowed
     * at sizes 0, 1 and 2, so the list stops at 3. Integer.parseInt throws on an empty or
     * non-numeric count.
     */
    private boolean checkList(){
        return ((selectedSeatArray.size()<Integer.parseInt(noOfPassenger))? true : false);
    }

    /**
     * Only reports whether item is in the selection, comparing strings with equals. The caller
     * does the removal.
     */
    private boolean removeFromList(String item){
        return selectedSeatArray.contains(item);
    }

    /**
     * Rebuilds the seat label and the fare from the whole list on every call, rather than
     * adjusting by one seat, so adding and releasing give consistent totals. The parameter shadows
     * the field of the same name; every call site here passes that same field.
     */
    private void concatToText(ArrayList<String> selectedSeatArray){
        if(selectedSeatArray.size()>0){
            // The saved trip type picks the branch, ignoring case. For any other value, including
            // the empty default, neither branch runs, and the label, total and adultTotalFare keep
            // their earlier values.
            String checkTrip = MySharedPreferences.getInstance(this, "GSRTC").getString("CHECKTRIP", "");
            if(checkTrip.equalsIgnoreCase("OneWay")){
                String news="";
                int priceSum=0;
                // Each seat adds one whole per-seat fare, so the total is size × fare. For
                // example, seats "14" and "15" at fare "350" build "14,15," and a total of 700.
                // adultFare is parsed once per seat and must be a decimal integer.
                for (String obj:selectedSeatArray){
                    news+=obj+",";
                    priceSum+=Integer.valueOf(adultFare);
                }
                // substring drops the trailing separator. The list is non-empty in this branch, so
                // news always ends with a comma to remove.
                selectedSeatNumberTxt.setText("Seats: "+news.substring(0,news.length()-1));
                totalPriceTxt.setText(""+priceSum);
                adultTotalFare=priceSum;

            }else if(checkTrip.equalsIgnoreCase("TwoWay")){
                // Same computation as the OneWay branch, step for step: comma-joined numbers and
                // size × per-seat fare.
                String news="";
                int priceSum=0;
                for (String obj:selectedSeatArray){
                    news+=obj+",";
                    priceSum+=Integer.valueOf(adultFare);
                }
                selectedSeatNumberTxt.setText("Seats: "+news.substring(0,news.length()-1));
                totalPriceTxt.setText(""+priceSum);
                // this leg only: PassengerDetails adds the return leg's seats once
                adultTotalFare=priceSum;
            }


        }else {
            // With nothing picked, the label and total are reset, but adultTotalFare keeps its
            // last value, which the Done button never saves because it refuses an empty list.
            selectedSeatNumberTxt.setText("Seats: ");
            totalPriceTxt.setText("0");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow calls onBackPressed and then finish, and returns true to mark
        // the item as handled. Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a two-button error dialog from dialog_bus_listing with the given header and message.
     * The button listeners need the created dialog to dismiss it, so create is called before they
     * are attached.
     */
    public void showAlertDialogFail(String header, String message) {
        AlertDialog.Builder getAlertDialog = new AlertDialog.Builder(SelectYourSeats.this);
        LayoutInflater inflater = getLayoutInflater();
        View viewdialog = inflater.inflate(R.layout.dialog_bus_listing, null);

        getAlertDialog.setView(viewdialog);
        Button try_again_btn = (Button) viewdialog.findViewById(R.id.ok_try_again_btn);
        Button cancel_btn = (Button) viewdialog.findViewById(R.id.cancelBtn);
        TextView fail_message_txt = (TextView) viewdialog.findViewById(R.id.txt_fail_message);
        TextView dialogHeaderTxt = (TextView)viewdialog.findViewById(R.id.dialogHeaderTxt);

        fail_message_txt.setText(message);
        dialogHeaderTxt.setText(header);

        final android.app.AlertDialog alertDialog = getAlertDialog.create();

        // Retry dismisses the dialog and starts a new SelectYourSeatAsy, because an AsyncTask
        // instance can execute only once.
        try_again_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                new SelectYourSeatAsy().execute();
            }
        });
        // Cancel closes both the dialog and this screen.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Reads the GetSeatlayout reply on the main thread. A null reply only shows a toast. Otherwise
     * the property at index 7 is cast to SoapObject as the list of seat entries, and only when it
     * has exactly 52 entries is it rebuilt into rows for seatVisibility. Any other count leaves
     * the grid as bindSeatsID set it. conductorSeatNo must be present and numeric, or parseInt
     * throws.
     */
    private void parseSelectYourSeats(SoapObject result) {
        // Emptied first, so rows from an earlier parse never mix with this one.
        if(selectSeatArrayList.size()>0){
            selectSeatArrayList.clear();
        }
        if(result==null){
            Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
        }else {
            int count = result.getPropertyCount();
                    SoapObject ipm = (SoapObject) result.getProperty(7);
                    int intConductorSeatNo =  Integer.parseInt(result.getProperty("conductorSeatNo").toString());
                System.out.println("intConductorSeatNo : "+intConductorSeatNo);

            System.out.println("strSeatDetail : "+ipm);
            System.out.println("strSeatDetail Size : "+ipm.getPropertyCount());

            // In the 52-entry case, rowLayout2 to rowLayout10 are shown and the column-3 cells of
            // layout rows 0 to 7 are hidden. seatVisibility then resets each of those cells from
            // the parsed rows, so they stay hidden only for rows the reply does not reach or where
            // column 3 is "0".
            if(ipm.getPropertyCount()==52){
                rowLayout2.setVisibility(View.VISIBLE);
                rowLayout3.setVisibility(View.VISIBLE);
                rowLayout4.setVisibility(View.VISIBLE);
                rowLayout5.setVisibility(View.VISIBLE);
                rowLayout6.setVisibility(View.VISIBLE);
                rowLayout7.setVisibility(View.VISIBLE);
                rowLayout8.setVisibility(View.VISIBLE);
                rowLayout9.setVisibility(View.VISIBLE);
                rowLayout10.setVisibility(View.VISIBLE);

                seat9.setVisibility(View.INVISIBLE);
                seat15.setVisibility(View.INVISIBLE);
                seat21.setVisibility(View.INVISIBLE);
                seat27.setVisibility(View.INVISIBLE);
                seat33.setVisibility(View.INVISIBLE);
                seat39.setVisibility(View.INVISIBLE);
                seat45.setVisibility(View.INVISIBLE);
                seat51.setVisibility(View.INVISIBLE);
                // seat57 is made visible here, but if the reply has a ninth row, seatVisibility
                // resets it from that row's column 3.
                seat57.setVisibility(View.VISIBLE);

                // each entry is one seat: its number goes to its column of its row ("0" = no seat), one
                // SelectSeat per row as seatVisibility reads them; seats not available are shown taken
                ArrayList<String[]> rows = new ArrayList<>();
                // Seats whose status is anything other than "A" are collected here and marked only
                // after seatVisibility runs, because findViewWithTag can find a cell only once its
                // tag holds that seat number.
                ArrayList<String> takenSeats = new ArrayList<>();
                for (int i=0;i<ipm.getPropertyCount();i++){
                    SoapObject em = (SoapObject) ipm.getProperty(i);
                    String strSeatNo = em.getProperty("seatNo").toString();
                    String strRow = em.getProperty("row").toString();
                    String strSeatStatus = em.getProperty("seatStatus").toString();

                    // row and column are 1-based in the reply. rows is padded with all-"0" arrays
                    // up to the needed index, so entries may arrive in any order. For example, row
                    // "3", column "2", seatNo "14" grows rows to three arrays and sets rows[2][1]
                    // = "14". A row below 1 or a column outside 1 to 6 throws an index exception.
                    int row = Integer.parseInt(strRow) - 1;
                    while (rows.size() <= row) {
                        rows.add(new String[]{"0", "0", "0", "0", "0", "0"});
                    }
                    rows.get(row)[Integer.parseInt(em.getProperty("column").toString()) - 1] = strSeatNo;
                    if (!TextUtils.equals(strSeatStatus, "A")) {
                        takenSeats.add(strSeatNo);
                    }
                }
                // Each padded row becomes a SelectSeat with an empty layout id and status and
                // rowNumber i + 1, so a row's list index is its reply row minus one.
                for (int i=0;i<rows.size();i++){
                    String[] row = rows.get(i);
                    SelectSeat selectSeat = new SelectSeat(row[0],row[1],row[2],row[3],row[4],row[5],"",String.valueOf(i+1),"");
                    selectSeatArrayList.add(selectSeat);
                }
                System.out.println("selectSeatArrayList : "+selectSeatArrayList);
                seatVisibility(selectSeatArrayList);
                // Each taken seat gets the icon_sheet_selected image and loses its click listener,
                // so onClick never runs for it and it can never enter selectedSeatArray.
                for (String seatNo : takenSeats) {
                    ImageView seat = (ImageView) findViewById(R.id.content_frame).findViewWithTag(seatNo);
                    seat.setImageResource(R.drawable.icon_sheet_selected);
                    seat.setOnClickListener(null);
                }


                }

        }
    }

    /**
     * Alternative parser for a Vector of row objects that already carry six column seat numbers
     * plus layoutID, rowNumber and status. The vector's order, not rowNumber, decides which grid
     * row each entry fills, since seatVisibility reads by list index. Unlike parseSelectYourSeats,
     * it marks no seat as taken and changes no row visibility.
     */
    private void parseSelectYourSeat(Vector vector) {
        if(selectSeatArrayList.size()>0){
            selectSeatArrayList.clear();
        }
        if(vector==null){
            Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
        }else {

            for (int i = 0; i < vector.size(); i++) {

                // Each element is cast to SoapObject and must have all nine named properties;
                // getProperty on an absent name leaves nothing to call toString on.
                SoapObject uia = (SoapObject) vector.get(i);
                String strCoL1=uia.getProperty("col1SeatNo").toString();
                String strCoL2=uia.getProperty("col2SeatNo").toString();
                String strCoL3=uia.getProperty("col3SeatNo").toString();
                String strCoL4=uia.getProperty("col4SeatNo").toString();
                String strCoL5=uia.getProperty("col5SeatNo").toString();
                String strCoL6=uia.getProperty("col6SeatNo").toString();
                String strLayoutID=uia.getProperty("layoutID").toString();
                String strRowNumber=uia.getProperty("rowNumber").toString();
                String strStatus=uia.getProperty("status").toString();

                SelectSeat selectSeat = new SelectSeat(strCoL1,strCoL2,strCoL3,strCoL4,strCoL5,strCoL6,strLayoutID,strRowNumber,strStatus);
                selectSeatArrayList.add(selectSeat);

            }

            System.out.println("selectSeatArrayList : "+selectSeatArrayList);
            seatVisibility(selectSeatArrayList);

        }
    }

    /**
     * Applies up to twelve layout rows to the grid: list index i drives cells seat(7 + 6i) to
     * seat(12 + 6i), one per column. A value of "0" makes the cell INVISIBLE, which keeps its
     * space so the columns stay aligned. Any other value makes it VISIBLE and stores the string as
     * its tag. Entries after index 11 are ignored, and cells of rows the list does not reach keep
     * their earlier state and tag.
     */
    private void seatVisibility(ArrayList<SelectSeat> selectSeatArrayList) {

        // The one-if-per-index loop handles list indexes 0 to min(size, 12) − 1 in order. An empty
        // list changes nothing.
        for (int i=0;i<selectSeatArrayList.size();i++){
            // Index 0 fills seat7 to seat12. seat9, its column 3, gets a tag but has no click
            // listener.
            if(i==0){
                SelectSeat selectSeat =selectSeatArrayList.get(0);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat7.setVisibility(View.INVISIBLE);
                }else {
                    seat7.setVisibility(View.VISIBLE);
                    seat7.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat8.setVisibility(View.INVISIBLE);
                }else {
                    seat8.setVisibility(View.VISIBLE);
                    seat8.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat9.setVisibility(View.INVISIBLE);
                }else {
                    seat9.setVisibility(View.VISIBLE);
                    seat9.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat10.setVisibility(View.INVISIBLE);
                }else {
                    seat10.setVisibility(View.VISIBLE);
                    seat10.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat11.setVisibility(View.INVISIBLE);
                }else {
                    seat11.setVisibility(View.VISIBLE);
                    seat11.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat12.setVisibility(View.INVISIBLE);
                }else {
                    seat12.setVisibility(View.VISIBLE);
                    seat12.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 1 fills seat13 to seat18.
            if(i==1){
                SelectSeat selectSeat =selectSeatArrayList.get(1);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat13.setVisibility(View.INVISIBLE);
                }else {
                    seat13.setVisibility(View.VISIBLE);
                    seat13.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat14.setVisibility(View.INVISIBLE);
                }else {
                    seat14.setVisibility(View.VISIBLE);
                    seat14.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat15.setVisibility(View.INVISIBLE);
                }else {
                    seat15.setVisibility(View.VISIBLE);
                    seat15.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat16.setVisibility(View.INVISIBLE);
                }else {
                    seat16.setVisibility(View.VISIBLE);
                    seat16.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat17.setVisibility(View.INVISIBLE);
                }else {
                    seat17.setVisibility(View.VISIBLE);
                    seat17.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat18.setVisibility(View.INVISIBLE);
                }else {
                    seat18.setVisibility(View.VISIBLE);
                    seat18.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 2 fills seat19 to seat24. A column 4 value of "20" would tag seat22 with "20",
            // so a cell's tag and its view name need not match.
            if(i==2){
                SelectSeat selectSeat =selectSeatArrayList.get(2);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat19.setVisibility(View.INVISIBLE);
                }else {
                    seat19.setVisibility(View.VISIBLE);
                    seat19.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat20.setVisibility(View.INVISIBLE);
                }else {
                    seat20.setVisibility(View.VISIBLE);
                    seat20.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat21.setVisibility(View.INVISIBLE);
                }else {
                    seat21.setVisibility(View.VISIBLE);
                    seat21.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat22.setVisibility(View.INVISIBLE);
                }else {
                    seat22.setVisibility(View.VISIBLE);
                    seat22.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat23.setVisibility(View.INVISIBLE);
                }else {
                    seat23.setVisibility(View.VISIBLE);
                    seat23.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat24.setVisibility(View.INVISIBLE);
                }else {
                    seat24.setVisibility(View.VISIBLE);
                    seat24.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 3 fills seat25 to seat30.
            if(i==3){
                SelectSeat selectSeat =selectSeatArrayList.get(3);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat25.setVisibility(View.INVISIBLE);
                }else {
                    seat25.setVisibility(View.VISIBLE);
                    seat25.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat26.setVisibility(View.INVISIBLE);
                }else {
                    seat26.setVisibility(View.VISIBLE);
                    seat26.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat27.setVisibility(View.INVISIBLE);
                }else {
                    seat27.setVisibility(View.VISIBLE);
                    seat27.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat28.setVisibility(View.INVISIBLE);
                }else {
                    seat28.setVisibility(View.VISIBLE);
                    seat28.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat29.setVisibility(View.INVISIBLE);
                }else {
                    seat29.setVisibility(View.VISIBLE);
                    seat29.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat30.setVisibility(View.INVISIBLE);
                }else {
                    seat30.setVisibility(View.VISIBLE);
                    seat30.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 4 fills seat31 to seat36.
            if(i==4){
                SelectSeat selectSeat =selectSeatArrayList.get(4);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat31.setVisibility(View.INVISIBLE);
                }else {
                    seat31.setVisibility(View.VISIBLE);
                    seat31.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat32.setVisibility(View.INVISIBLE);
                }else {
                    seat32.setVisibility(View.VISIBLE);
                    seat32.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat33.setVisibility(View.INVISIBLE);
                }else {
                    seat33.setVisibility(View.VISIBLE);
                    seat33.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat34.setVisibility(View.INVISIBLE);
                }else {
                    seat34.setVisibility(View.VISIBLE);
                    seat34.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat35.setVisibility(View.INVISIBLE);
                }else {
                    seat35.setVisibility(View.VISIBLE);
                    seat35.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat36.setVisibility(View.INVISIBLE);
                }else {
                    seat36.setVisibility(View.VISIBLE);
                    seat36.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 5 fills seat37 to seat42.
            if(i==5){
                SelectSeat selectSeat =selectSeatArrayList.get(5);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat37.setVisibility(View.INVISIBLE);
                }else {
                    seat37.setVisibility(View.VISIBLE);
                    seat37.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat38.setVisibility(View.INVISIBLE);
                }else {
                    seat38.setVisibility(View.VISIBLE);
                    seat38.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat39.setVisibility(View.INVISIBLE);
                }else {
                    seat39.setVisibility(View.VISIBLE);
                    seat39.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat40.setVisibility(View.INVISIBLE);
                }else {
                    seat40.setVisibility(View.VISIBLE);
                    seat40.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat41.setVisibility(View.INVISIBLE);
                }else {
                    seat41.setVisibility(View.VISIBLE);
                    seat41.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat42.setVisibility(View.INVISIBLE);
                }else {
                    seat42.setVisibility(View.VISIBLE);
                    seat42.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 6 fills seat43 to seat48.
            if(i==6){
                SelectSeat selectSeat =selectSeatArrayList.get(6);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat43.setVisibility(View.INVISIBLE);
                }else {
                    seat43.setVisibility(View.VISIBLE);
                    seat43.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat44.setVisibility(View.INVISIBLE);
                }else {
                    seat44.setVisibility(View.VISIBLE);
                    seat44.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat45.setVisibility(View.INVISIBLE);
                }else {
                    seat45.setVisibility(View.VISIBLE);
                    seat45.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat46.setVisibility(View.INVISIBLE);
                }else {
                    seat46.setVisibility(View.VISIBLE);
                    seat46.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat47.setVisibility(View.INVISIBLE);
                }else {
                    seat47.setVisibility(View.VISIBLE);
                    seat47.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat48.setVisibility(View.INVISIBLE);
                }else {
                    seat48.setVisibility(View.VISIBLE);
                    seat48.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 7 fills seat49 to seat54. seat51 is the last column-3 cell that the 52-entry
            // path hides beforehand.
            if(i==7){
                SelectSeat selectSeat =selectSeatArrayList.get(7);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat49.setVisibility(View.INVISIBLE);
                }else {
                    seat49.setVisibility(View.VISIBLE);
                    seat49.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat50.setVisibility(View.INVISIBLE);
                }else {
                    seat50.setVisibility(View.VISIBLE);
                    seat50.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat51.setVisibility(View.INVISIBLE);
                }else {
                    seat51.setVisibility(View.VISIBLE);
                    seat51.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat52.setVisibility(View.INVISIBLE);
                }else {
                    seat52.setVisibility(View.VISIBLE);
                    seat52.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat53.setVisibility(View.INVISIBLE);
                }else {
                    seat53.setVisibility(View.VISIBLE);
                    seat53.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat54.setVisibility(View.INVISIBLE);
                }else {
                    seat54.setVisibility(View.VISIBLE);
                    seat54.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 8 fills seat55 to seat60. Its column 3 decides seat57's visibility, replacing
            // what the 52-entry path set.
            if(i==8){
                SelectSeat selectSeat =selectSeatArrayList.get(8);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat55.setVisibility(View.INVISIBLE);
                }else {
                    seat55.setVisibility(View.VISIBLE);
                    seat55.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat56.setVisibility(View.INVISIBLE);
                }else {
                    seat56.setVisibility(View.VISIBLE);
                    seat56.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat57.setVisibility(View.INVISIBLE);
                }else {
                    seat57.setVisibility(View.VISIBLE);
                    seat57.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat58.setVisibility(View.INVISIBLE);
                }else {
                    seat58.setVisibility(View.VISIBLE);
                    seat58.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat59.setVisibility(View.INVISIBLE);
                }else {
                    seat59.setVisibility(View.VISIBLE);
                    seat59.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat60.setVisibility(View.INVISIBLE);
                }else {
                    seat60.setVisibility(View.VISIBLE);
                    seat60.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 9 fills seat61 to seat66. Every cell from this row on is selectable.
            if(i==9){
                SelectSeat selectSeat =selectSeatArrayList.get(9);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat61.setVisibility(View.INVISIBLE);
                }else {
                    seat61.setVisibility(View.VISIBLE);
                    seat61.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat62.setVisibility(View.INVISIBLE);
                }else {
                    seat62.setVisibility(View.VISIBLE);
                    seat62.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat63.setVisibility(View.INVISIBLE);
                }else {
                    seat63.setVisibility(View.VISIBLE);
                    seat63.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat64.setVisibility(View.INVISIBLE);
                }else {
                    seat64.setVisibility(View.VISIBLE);
                    seat64.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat65.setVisibility(View.INVISIBLE);
                }else {
                    seat65.setVisibility(View.VISIBLE);
                    seat65.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat66.setVisibility(View.INVISIBLE);
                }else {
                    seat66.setVisibility(View.VISIBLE);
                    seat66.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 10 fills seat67 to seat72.
            if(i==10){
                SelectSeat selectSeat =selectSeatArrayList.get(10);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat67.setVisibility(View.INVISIBLE);
                }else {
                    seat67.setVisibility(View.VISIBLE);
                    seat67.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat68.setVisibility(View.INVISIBLE);
                }else {
                    seat68.setVisibility(View.VISIBLE);
                    seat68.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat69.setVisibility(View.INVISIBLE);
                }else {
                    seat69.setVisibility(View.VISIBLE);
                    seat69.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat70.setVisibility(View.INVISIBLE);
                }else {
                    seat70.setVisibility(View.VISIBLE);
                    seat70.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat71.setVisibility(View.INVISIBLE);
                }else {
                    seat71.setVisibility(View.VISIBLE);
                    seat71.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat72.setVisibility(View.INVISIBLE);
                }else {
                    seat72.setVisibility(View.VISIBLE);
                    seat72.setTag(selectSeat.getCol6SeatNo());
                }
            }
            // Index 11 fills seat73 to seat78, the last row the grid can show.
            if(i==11){
                SelectSeat selectSeat =selectSeatArrayList.get(11);
                if(TextUtils.equals(selectSeat.getCol1SeatNo(),"0")){
                    seat73.setVisibility(View.INVISIBLE);
                }else {
                    seat73.setVisibility(View.VISIBLE);
                    seat73.setTag(selectSeat.getCol1SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol2SeatNo(),"0")){
                    seat74.setVisibility(View.INVISIBLE);
                }else {
                    seat74.setVisibility(View.VISIBLE);
                    seat74.setTag(selectSeat.getCol2SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol3SeatNo(),"0")){
                    seat75.setVisibility(View.INVISIBLE);
                }else {
                    seat75.setVisibility(View.VISIBLE);
                    seat75.setTag(selectSeat.getCol3SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol4SeatNo(),"0")){
                    seat76.setVisibility(View.INVISIBLE);
                }else {
                    seat76.setVisibility(View.VISIBLE);
                    seat76.setTag(selectSeat.getCol4SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol5SeatNo(),"0")){
                    seat77.setVisibility(View.INVISIBLE);
                }else {
                    seat77.setVisibility(View.VISIBLE);
                    seat77.setTag(selectSeat.getCol5SeatNo());
                }
                if(TextUtils.equals(selectSeat.getCol6SeatNo(),"0")){
                    seat78.setVisibility(View.INVISIBLE);
                }else {
                    seat78.setVisibility(View.VISIBLE);
                    seat78.setTag(selectSeat.getCol6SeatNo());
                }
            }
        }

    }

    /**
     * Shows one row container per layout row beyond the first, then starts SelectYourSeatAsy, so
     * the rows are in place before the seat layout arrives. "4" runs i = 0, 1, 2 and shows
     * rowLayout2 to rowLayout4. "1" or less shows none. Values above 12 still stop at rowLayout12,
     * since no branch exists for i above 10. A non-numeric count throws NumberFormatException.
     */
    private void rowCount(String seatCount) {
        int rows = Integer.valueOf(seatCount);
        for (int i=0;i<rows-1;i++){
            if(i==0){
                rowLayout2.setVisibility(View.VISIBLE);
            }if(i==1){
                rowLayout3.setVisibility(View.VISIBLE);
            }if(i==2){
                rowLayout4.setVisibility(View.VISIBLE);
            }if(i==3){
                rowLayout5.setVisibility(View.VISIBLE);
            }if(i==4){
                rowLayout6.setVisibility(View.VISIBLE);
            }if(i==5){
                rowLayout7.setVisibility(View.VISIBLE);
            }if(i==6){
                rowLayout8.setVisibility(View.VISIBLE);
            }if(i==7){
                rowLayout9.setVisibility(View.VISIBLE);
            }if(i==8){
                rowLayout10.setVisibility(View.VISIBLE);
            }if(i==9){
                rowLayout11.setVisibility(View.VISIBLE);
            }if(i==10){
                rowLayout12.setVisibility(View.VISIBLE);
            }

        }
        new SelectYourSeatAsy().execute();

    }

    /**
     * Background call of GetSeatlayout. onPreExecute blocks the screen with a dialog,
     * doInBackground builds and sends the request and keeps the reply body in response, and
     * onPostExecute, on the main thread, chooses between the connectivity dialog, the error dialog
     * and parseSelectYourSeats.
     */
    private class SelectYourSeatAsy extends AsyncTask<Void, Void, Void> {
        /**
         * Namespace, endpoint and basic-auth credentials for this call. SOAP_ACTION is passed to
         * transport.call as an empty string.
         */
        final String NAMESPACE = "com.busindia.webservices";
        final String SOAP_ACTION = "";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        final String METHOD_NAME = "GetSeatlayout";
        String USER ="API_USER";
        String PASSWORD ="API_PASSWORD";
        /**
         * Reply body, assigned only in the SoapObject branch. Each task instance starts with it
         * null, so any other outcome hands null to parseSelectYourSeats, which then shows "Record
         * not found".
         */
        SoapObject response;
        Vector seatCountVector;

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // clear the outcome of an earlier attempt
            noDataSelectSeat = false;
            // The dialog goes into the activity field so onPostExecute can dismiss it.
            // setCancelable(false) stops the back key from closing it while the call runs.
            pdSelectSeat = new ProgressDialog(SelectYourSeats.this);
            pdSelectSeat.setMessage("Please wait...");
            pdSelectSeat.setCancelable(false);
            pdSelectSeat.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            // Network is checked first. Without it, no request is built and
            // netConnectionSelectSeat stays false, which onPostExecute turns into the connectivity
            // dialog.
            if (Utils.getInstance().isInternetAvailable(SelectYourSeats.this)) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Every request value comes from shared preferences. An absent key becomes an
                // empty string and is sent as one.
                String fromPlaceName=  MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("FROM_PLACE_NAME", "");
                String fromPlaceId= MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("FROM_PLACE_ID", "");
                String fromPlaceCode= MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("FROM_PLACE_CODE", "");
                String toPlaceName = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("TO_PLACE_NAME", "");
                String toPlaceId = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("TO_PLACE_ID", "");
                String toPlaceCode = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("TO_PLACE_CODE", "");
                String classID = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("CLASS_ID", "");
                String classLayoutID = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("CLASS_LAYOUT_ID", "");
                String serviceID = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("SERVICE_ID", "");
                String stuID = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("STU_ID", "");
                String totalPassengers = MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("NO_OF_PASSENGERS", "");
                String bookigDate =MySharedPreferences.getInstance(SelectYourSeats.this,"GSRTC").getString("BOOKING_START_DATE", "");
                // The saved booking date is passed through Utils.parseDateToMMddyyyy before it
                // goes into the request.
                String journeyDate= Utils.parseDateToMMddyyyy(bookigDate);
                System.out.println("Selected Date : "+journeyDate);

                // GetFromLoc is used for both ends of the trip, each carrying the code, id and
                // name of its place.
                GetFromLoc getFromLoc = new GetFromLoc();
                getFromLoc.setPlaceCode(fromPlaceCode);
                getFromLoc.setPlaceID(fromPlaceId);
                getFromLoc.setPlaceName(fromPlaceName);

                GetFromLoc getToLoc = new GetFromLoc();
                getToLoc.setPlaceCode(toPlaceCode);
                getToLoc.setPlaceID(toPlaceId);
                getToLoc.setPlaceName(toPlaceName);

                // Service account sent inside the request body, separate from the HTTP basic-auth
                // header added below.
                GetWSUser getWSUser = new GetWSUser();
                getWSUser.setPassword("WS_PASSWORD");
                getWSUser.setUserID("440");
                getWSUser.setUserName("apiclient@busservice.example");
                getWSUser.setUserType("101");

                // The constructor already receives both places and the user, and the setters set
                // them again. The remaining setters add class, layout, date, service, stu id and
                // passenger count, each turned into a String with "" +.
                GetLayoutDetailByLayoutID getLayoutDetailByLayoutID = new GetLayoutDetailByLayoutID(getFromLoc,getToLoc,getWSUser);
                getLayoutDetailByLayoutID.setGetFromLoc(getFromLoc);
                getLayoutDetailByLayoutID.setGetToLoc(getToLoc);
                getLayoutDetailByLayoutID.setClassID(""+classID);
                getLayoutDetailByLayoutID.setClassLayoutID(""+classLayoutID);
                getLayoutDetailByLayoutID.setJourneyDate(""+journeyDate);
                getLayoutDetailByLayoutID.setServiceID(""+serviceID);
                getLayoutDetailByLayoutID.setStuID(""+stuID);
                getLayoutDetailByLayoutID.setTotalPassengers(""+totalPassengers);
                getLayoutDetailByLayoutID.setGetWSUser(getWSUser);

                // The whole request object is sent as the single argument arg0.
                request.addProperty("arg0", getLayoutDetailByLayoutID);
                // SOAP 1.1 envelope. implicitTypes true leaves out xsi:type attributes and
                // setAddAdornments(false) leaves out id and root attributes in the written
                // request.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);

                // addMapping registers the request class under that namespace and name, so the
                // serializer writes it as a complex type.
                envelope.addMapping("com.gsrtc.prws.service.bo.services", "GetSeatlayout",
                        new GetLayoutDetailByLayoutID(getFromLoc,getToLoc,getWSUser).getClass());

                HttpTransportSE transport = new HttpTransportSE(URL);
                try {
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    // The header value is "Basic " plus Base64 of "user:password". getBytes() is
                    // called without a charset, so the platform default encoding is used.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    transport.call(SOAP_ACTION, envelope,headerList);

                    // The body is classified by type. A SOAP fault sets noDataSelectSeat, so
                    // onPostExecute shows the error dialog instead of parsing.
                    if (envelope.bodyIn instanceof Node) {
                        Node generalResult = (Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + generalResult.toString());

                    } else if (envelope.bodyIn instanceof SoapFault) {
                        // The fault message is only logged. err is not passed on, and the error
                        // dialog shows fixed text.
                        SoapFault fault = (SoapFault) envelope.bodyIn;
                        noDataSelectSeat = true;
                        String err = null;
                        try {
                            err = fault.getMessage();
                            Log.e(TAG, "soapFault :1 " + fault.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        Object result = envelope.getResponse();
                        Log.e(TAG, "soap response : " + result);
                        // getResponse returns the body's single child when there is exactly one.
                        // The cast needs that child to be a SoapObject; anything else throws and
                        // is caught below as a failure.
                        response = (SoapObject) envelope.getResponse();
                        System.out.println("MM_Lengh : " + response.getPropertyCount());

                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapObject generalResult = (SoapObject) envelope.bodyIn;

                        Log.e(TAG, "soap result :3 " + generalResult.toString());
                    }


                } catch (Exception e) {
                    // Any exception during the call or the casts counts as no data. The log tag
                    // here differs from TAG.
                    Log.e("current date", "Exception: " + e);
                    noDataSelectSeat = true;

                }
                // Set to true after any attempt that passed the network check, whatever its
                // result. A failure is carried by noDataSelectSeat instead.
                netConnectionSelectSeat = true;

            } else {
                netConnectionSelectSeat = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
            // The dialog is dismissed in every outcome. A network failure is reported before a
            // data failure, and both dialogs offer a retry through showAlertDialogFail.
            pdSelectSeat.dismiss();
            if(!netConnectionSelectSeat){
                showAlertDialogFail("Internet Connectivity",getResources().getString(R.string.check_internet_connection));
            }else if(noDataSelectSeat){
                showAlertDialogFail("Error Occured", "It may be due to slow internet or something went worng,Please try again");
            }else {
                parseSelectYourSeats(response);

            }
        }
    }

    /**
     * Asks GetMaximumLayoutRowCountByLayoutID for a row count. On success it passes the count's
     * text to rowCount, which shows that many row containers and then starts the seat layout
     * request. Failures only show a toast, with no retry.
     */
    private class GetMaxSeatRowCount extends AsyncTask<Void, Void, Void> {
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        final String METHOD_NAME = "GetMaximumLayoutRowCountByLayoutID";
        String USER ="API_USER";
        String PASSWORD ="API_PASSWORD";
        /**
         * The reply is stored as a primitive, whose toString gives the text that rowCount parses.
         */
        SoapPrimitive seatRowCountVector;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(TAG, "onPreExecute");
            pdGetMaxSeatRowCount = new ProgressDialog(SelectYourSeats.this);
            pdGetMaxSeatRowCount.setMessage("Please wait...");
            pdGetMaxSeatRowCount.setCancelable(false);
            pdGetMaxSeatRowCount.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            if (Utils.getInstance().isInternetAvailable(SelectYourSeats.this)) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


                request.addProperty("arg0", "6");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(URL);
                try {
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    transport.call(SOAP_ACTION, envelope,headerList);

                    if (envelope.bodyIn instanceof Node) {
                        Node generalResult = (Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + generalResult.toString());

                    } else if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault fault = (SoapFault) envelope.bodyIn;
                        String err = null;
                        try {
                            err = fault.getMessage();
                            Log.e(TAG, "soapFault :1 " + fault.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                         // The count is expected as a primitive child of the body. Casting
                         // getResponse to SoapPrimitive throws for any other type, which lands in
                         // the catch below.
                         seatRowCountVector =(SoapPrimitive)envelope.getResponse();
                        Log.e(TAG, "soap result :21: " + seatRowCountVector.toString());

                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapObject generalResult = (SoapObject) envelope.bodyIn;

                        Log.e(TAG, "soap result :3 " + generalResult.toString());
                    }


                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    noDataGetMaxSeatRowCount = true;

                }
                // As in SelectYourSeatAsy, reaching this line only means the network check passed.
                netConnectionGetMaxSeatRowCount = true;

            } else {
                netConnectionGetMaxSeatRowCount = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Network failure and data failure each end in a centred long toast. On success, the
            // primitive's text goes to rowCount and must parse as an int.
            pdGetMaxSeatRowCount.dismiss();
            if(!netConnectionGetMaxSeatRowCount){
                Toast toast = Toast.makeText(SelectYourSeats.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if (noDataGetMaxSeatRowCount){
                Toast toast = Toast.makeText(SelectYourSeats.this, "Problem to get max row count, please try again,", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else {
                rowCount(seatRowCountVector.toString());

            }
        }
    }

    /**
     * Sends GetServiceSeatDetails with fixed request values and only logs the Vector it gets back.
     * The user sees a centred toast for no network, failure or success, and nothing else on screen
     * changes.
     */
    private class GetServiceSeatDetailsAsync extends AsyncTask<Void, Void, Void> {
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        final String METHOD_NAME = "GetServiceSeatDetails";
        String USER ="API_USER";
        String PASSWORD ="API_PASSWORD";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(TAG, "onPreExecute");
            pdSeatDetails = new ProgressDialog(SelectYourSeats.this);
            pdSeatDetails.setMessage("Please wait...");
            pdSeatDetails.setCancelable(false);
            pdSeatDetails.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            if (Utils.getInstance().isInternetAvailable(SelectYourSeats.this)) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


               // The request fields are literal values here, not read from preferences as in the
               // layout request.
               GetServiceSeatDetails getServiceSeatDetails = new GetServiceSeatDetails();
                getServiceSeatDetails.setCounterCode("GSGPS");
                getServiceSeatDetails.setEndPlaceID("1099");
                getServiceSeatDetails.setJourneyDate("26/11/2016");
                getServiceSeatDetails.setLayoutID("606");
                getServiceSeatDetails.setServiceID("4083");
                getServiceSeatDetails.setUserName("SAMPLEUSER");

                request.addProperty("arg0", getServiceSeatDetails);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);

                 // The request class is mapped under NAMESPACE + ".services", so it serializes as
                 // a complex type.
                 envelope.addMapping(NAMESPACE + ".services", "GetServiceSeatDetails", new GetServiceSeatDetails().getClass());

                HttpTransportSE transport = new HttpTransportSE(URL);
                try {
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    transport.call(SOAP_ACTION, envelope,headerList);

                    if (envelope.bodyIn instanceof Node) {
                        Node generalResult = (Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + generalResult.toString());

                    } else if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault fault = (SoapFault) envelope.bodyIn;
                        String err = null;
                        try {
                            err = fault.getMessage();
                            Log.e(TAG, "soapFault :1 " + fault.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        // The reply is only logged. Nothing stores it for onPostExecute.
                        Vector seatRowCountVector =(Vector)envelope.getResponse();
                        Log.e(TAG, "soap result :21: " + seatRowCountVector.toString());

                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapObject generalResult = (SoapObject) envelope.bodyIn;

                        Log.e(TAG, "soap result :3 " + generalResult.toString());
                    }


                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    noDataSeatDetails = true;

                }
                netConnectionSeatDetails = true;

            } else {
                netConnectionSeatDetails = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Same outcome order as the other tasks: dismiss the dialog, then report a network
            // failure, then a data failure, then success.
            pdSeatDetails.dismiss();
            if(!netConnectionSeatDetails){
                Toast toast = Toast.makeText(SelectYourSeats.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if (noDataSeatDetails){
                Toast toast = Toast.makeText(SelectYourSeats.this, "Problem to get max row count, please try again,", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else {
                Toast toast = Toast.makeText(SelectYourSeats.this, "Successful to get seat details.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        }
    }

    /**
     * Any exception while building or reading the envelope is printed, and null is returned
     * instead of the exception propagating.
     */
    public SoapObject createSoapObjectFromSoapObjectString(String soapObjectString) {
        SoapObject objectResult = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObjectString);
            objectResult = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return objectResult;
    }
}
