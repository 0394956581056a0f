/*
 * Lets the user choose a fare range, a departure-hour range and a bus class, and returns them to
 * the caller as string extras with RESULT_OK. onCreate reads the fare bounds from the GSRTC
 * preferences and sets up two MultiSliders whose listeners copy thumb values into TextViews. It
 * also fills the class spinner from the BusList items passed under "details". The Apply handler
 * reads those TextViews and the spinner, not the sliders, so the labels hold the returned values.
 * GetBusTypeList is an AsyncTask that fetches class-of-service records over SOAP and hands them to
 * parseJson, which rebuilds the same two lists and the spinner adapter.
 */
package com.telvolor.myapplication.activites;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.BusList;
import com.telvolor.myapplication.model.BusType;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import io.apptik.widget.MultiSlider;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Filter extends BaseActivity {
    private Button btn_filter_apply;
    private TextView txt_rupee1,txt_rupee2;
    MultiSlider multiSlider1;
    MultiSlider multiSlider2;
    Spinner busTypeSpinner;
    Button btnResetFilter;
    ProgressDialog pdFilter;
    /**
     * Shared between the background and UI-thread steps of GetBusTypeList. netConnectionFilter
     * records whether a network was available, and noDataFilter records whether the SOAP call
     * threw.
     */
    Boolean netConnectionFilter= false,noDataFilter= false;
    String TAG="Response";

    /**
     * Parallel lists. busTypeList holds the full BusType records and busTypeNameList holds the
     * spinner labels; once filled, both start with an "All" entry.
     */
    ArrayList<BusType> busTypeList=new ArrayList<>();
    ArrayList<String> busTypeNameList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_filter, contentFrameLayout);
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar_filter);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) toolbar.findViewById(R.id.txt_toolbar_filter_title);
            btnResetFilter = (Button) toolbar.findViewById(R.id.btnResetFilter);
            // The reset button is hidden, so its click handler below runs only if something makes
            // the button visible again.
            btnResetFilter.setVisibility(View.GONE);
            ImageView btn_open_drawer = (ImageView) toolbar.findViewById(R.id.btn_open_drawer);
            txt_toolbar_title.setText("Filter");
            btn_open_drawer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDrawer();
                        }
                    }
            );
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        txt_rupee1=(TextView)findViewById(R.id.txt_rupee_symbol2);
        txt_rupee2=(TextView)findViewById(R.id.txt_rupee_symbol1);
        busTypeSpinner = findViewById(R.id.busTypeSpinner); //spinner for Bus Type

        // Both rupee labels use the font bundled in assets, and the one-character text set next is
        // drawn with that font.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/indian_rupees_symbol.ttf");
        txt_rupee1.setTypeface(font);
        txt_rupee2.setTypeface(font);
        txt_rupee1.setText("`");
        txt_rupee2.setText("`");

        btn_filter_apply=(Button) findViewById(R.id.btn_filter_apply);
        multiSlider1 = findViewById(R.id.range_slider1);//rangeslider for price

        //get Seat Max and min fare value
        String min_seat_fare=MySharedPreferences.getInstance(this, "GSRTC").getString("MIN_SEAT_FARE", "");
        String max_seat_fare=  MySharedPreferences.getInstance(this, "GSRTC").getString("MAX_SEAT_FARE","");

        // Both preferences must hold integer strings. A missing key gives the empty default, and
        // Integer.parseInt then throws NumberFormatException, which stops onCreate.
        int min_value=Integer.parseInt(min_seat_fare);
        int max_value=Integer.parseInt(max_seat_fare);

        // The labels below are filled from the thumbs only after both bounds are applied, so they
        // show the starting values before any drag.
        multiSlider1.setMin(min_value);
        multiSlider1.setMax(max_value);

        final TextView min1 = findViewById(R.id.min);
        final TextView max1 = findViewById(R.id.max);
        min1.setText(String.valueOf(multiSlider1.getThumb(0).getValue()));
        max1.setText(String.valueOf(multiSlider1.getThumb(1).getValue()));

        multiSlider1.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                // Thumb 0 drives the lower label, and any other index drives the upper one.
                if (thumbIndex == 0) {
                    min1.setText(String.valueOf(value));
                } else {
                    max1.setText(String.valueOf(value));
                }
            }
        });


        multiSlider2 = findViewById(R.id.range_slider2);//rangeslider for time
        // Hours run from 0 to 24. Only the upper label is filled here, so the lower label keeps
        // its layout text until thumb 0 moves.
        multiSlider2.setMax(24);
        multiSlider2.setMin(0);

        final TextView am = findViewById(R.id.am);
        final TextView pm = findViewById(R.id.pm);
        pm.setText(String.valueOf(multiSlider2.getThumb(1).getValue()));
        multiSlider2.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                if (thumbIndex == 0) {
                    // Pads single-digit hours to two characters: 7 shows as "07", while 12 and 24
                    // show unchanged.
                    if(checkTen(value)){
                        am.setText("0"+String.valueOf(value));
                    }
                    else {
                        am.setText(String.valueOf(value));
                    }
                } else {
                    if(checkTen(value)){
                        pm.setText("0"+String.valueOf(value));
                    }
                    else {
                        pm.setText(String.valueOf(value));
                    }
                }
            }
        });



        //Set Apply Filter Button Click event
        btn_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result reuses the launching Intent, so it carries the original extras, such
                // as "details", along with the five filter values added here.
                Intent intent_getBack = getIntent();
                String price_value=min1.getText().toString().trim();
                intent_getBack.putExtra("priceMinValue",price_value);
                String price_value1=max1.getText().toString().trim();
                intent_getBack.putExtra("priceMaxValue",price_value1);
                // String.valueOf turns a null selection, as from an empty spinner, into the text
                // "null" instead of throwing.
                String setBusStand=String.valueOf(busTypeSpinner.getSelectedItem());
                intent_getBack.putExtra("busType",setBusStand);

                // Time and price values are taken from the label texts, so a padded hour like "07"
                // is returned exactly as shown.
                String time_value1=am.getText().toString().trim();
                intent_getBack.putExtra("timeMinValue",time_value1);

                String time_value2=pm.getText().toString().trim();
                intent_getBack.putExtra("timeMaxValue",time_value2);

                setResult(RESULT_OK, intent_getBack);
                finish();
            }
        });

        //setOnclick on Reset Button
        btnResetFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Filter.this,"Reset clicked.", Toast.LENGTH_SHORT).show();
            }
        });

        //Bus Type value
        Intent intent = getIntent();
        // Unchecked cast, so the caller must put an ArrayList of BusList under "details". When
        // that extra is absent or empty, the spinner gets no adapter.
        ArrayList<BusList> busDetailsList = (ArrayList<BusList>) intent.getSerializableExtra("details");
        if (busDetailsList != null && busDetailsList.size() > 0) {
            if (busTypeList.size() > 0) {
                busTypeList.clear();
            }
            if (busTypeNameList.size() > 0) {
                busTypeNameList.clear();
            }
            // "All" is added first so that it stays at position 0 and is the default selection.
            BusType allBusType = new BusType("All", "All", "All");
            busTypeList.add(allBusType);
            busTypeNameList.add("All");
            for (int i = 0; i < busDetailsList.size(); i++) {
                String classLayoutID = busDetailsList.get(i).getClassLayoutID();
                String classDes = busDetailsList.get(i).getClassName();
                String classID = busDetailsList.get(i).getClassID();
                BusType busType = new BusType(classLayoutID, classDes, classID);
                busTypeList.add(busType);
                busTypeNameList.add(classDes);
            }
            // LinkedHashSet drops repeated class names but keeps the order in which they were
            // first seen. For names [All, AC, Sleeper, AC], the spinner shows [All, AC, Sleeper].
            HashSet<String> hashSet=new LinkedHashSet<String>();
            hashSet.addAll(busTypeNameList);
            busTypeNameList.clear();
            busTypeNameList.addAll(hashSet);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, busTypeNameList);

            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
            busTypeSpinner.setAdapter(spinnerArrayAdapter);
        }
    }

    /**
     * True for 0 through 9, because integer division by 10 gives 0 there. Values of 10 and above
     * give at least 1.
     */
    private boolean checkTen(int a){
        return (a/10)==0;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume so the keyboard stays hidden when the user returns to this
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }
        return true;
    }

    //method:GetBusTypeList Execute
    private class GetBusTypeList extends AsyncTask<Void, Void, Void> {
        final String USER = "YOUR_USERNAME";
        final String PASSWORD = "YOUR_PASSWORD";
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAllActiveClassOfServices";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        /**
         * Raw SOAP response. It is written in doInBackground and passed to parseJson in
         * onPostExecute only when the network flag is set and no exception occurred.
         */
        Vector vectoResult;
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            pdFilter=new ProgressDialog(Filter.this);
            pdFilter.setMessage("Please wait...");
            pdFilter.setCancelable(false);
            pdFilter.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            boolean isAvailable = Utils.getInstance().isInternetAvailable(Filter.this);
            if (isAvailable) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Uses a SOAP 1.1 envelope with dotNet disabled for request serialization.
                envelope.dotNet = false;
                HttpTransportSE transportSE = new HttpTransportSE(URL);
                try {
                    envelope.setOutputSoapObject(request);
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    // HTTP Basic authentication: the header value is "Basic " followed by the
                    // Base64 encoding of USER, a colon and PASSWORD.
                    headerList.add(new HeaderProperty("Authorization", "Basic "
                            + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    transportSE.call(SOAP_ACTION, envelope, headerList);
                    // The response is cast to Vector. Any exception in this block, including a
                    // failed cast, is caught below and sets noDataFilter.
                    vectoResult = (Vector) envelope.getResponse();
                } catch (Exception exception) {
                    Log.e(TAG, "Exception: " + exception);
                    noDataFilter = true;
                }
                // Set to true even after an exception, because this flag only records that a
                // network was present; a failed call is reported through noDataFilter.
                netConnectionFilter = true;
            } else {
                netConnectionFilter = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
            pdFilter.dismiss();
            // Order matters here: a missing network is reported before a failed call, and
            // parseJson runs only when both checks pass.
            if (!netConnectionFilter) {
                Toast toast = Toast.makeText(Filter.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (noDataFilter) {
                Toast toast = Toast.makeText(Filter.this, "Problem to get bus type, please try again,", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                parseJson(vectoResult);
            }
        }
    }

    /**
     * Rebuilds busTypeList and busTypeNameList from the SOAP records and installs a new spinner
     * adapter. Because it touches views, it must run on the UI thread, as onPostExecute does.
     */
    private void parseJson(Vector vectoResult) {
        if (busTypeList.size() > 0) {
            busTypeList.clear();
        }
        if (busTypeNameList.size() > 0) {
            busTypeNameList.clear();
        }
        // An empty vector leaves only the "All" entry in the spinner.
        int size = vectoResult.size();
        Log.i(TAG, "size : " + size + "..." + vectoResult.toString());

        BusType allBusType = new BusType("All", "All", "All");
        busTypeList.add(allBusType);
        busTypeNameList.add("All");
        for (int i = 0; i < size; i++) {
            // Each element is cast to SoapObject and read for its classCode, classDescription and
            // classID properties. The description becomes the spinner label.
            SoapObject bus_detail = (SoapObject) vectoResult.get(i);
            String classCode = bus_detail.getProperty("classCode").toString();
            String classDescription = bus_detail.getProperty("classDescription").toString();
            String classID = bus_detail.getProperty("classID").toString();
            BusType busType = new BusType(classCode, classDescription, classID);
            busTypeList.add(busType);
            busTypeNameList.add(classDescription);
            Log.i(TAG, "Soap object : " + i + "..." + bus_detail + "  anyType : " + classCode);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, busTypeNameList);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        busTypeSpinner.setAdapter(spinnerArrayAdapter);

    }
}
