/*
 * Fetches the return service's dropping points with a SOAP call on a background thread, lists
 * them, and records the one the user taps. onCreate wires the list and starts DroppingPointAsync.
 * doInBackground only sets the two status flags and boardingPointObj, and onPostExecute reads them
 * on the UI thread to choose one of three outcomes: no connection, no data, or a filled list. The
 * row listener and the adapter resolve a position through lists in the same order, so both pick
 * the same point. SERVICE_ID_ROUND_TRIP and FROM_PLACE_CODE must already be in the GSRTC
 * preferences before this screen opens.
 */
package com.telvolor.myapplication.activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.BoardingModel;
import com.telvolor.myapplication.model.GetAllServicePickupPointsByServiceID;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Dropping point of the return leg: the return service's points from the onward origin, stored
 * under the _ROUND_TRIP keys. Both legs are then chosen, so it goes on to PassengerDetails.
 */
public class SelectDroppingPointRoundTrip extends BaseActivity {

    /**
     * Gets its adapter only in onPostExecute, once points have arrived; until then it has no rows
     * to tap.
     */
    private ListView listView;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the screen
     * is blocked for the whole call.
     */
    ProgressDialog pdDroppingPoint;
    /**
     * Set by doInBackground to true whenever the network was available, even if the call then
     * failed; onPostExecute checks it first to choose the no-connection toast.
     */
    Boolean netConnectionDroppingPoint = false;
    /**
     * Set only when the SOAP call throws; a SOAP fault leaves it false and is caught instead by
     * boardingPointObj staying null.
     */
    Boolean noDataDroppingPoint = false;
    String TAG = "Response";
    /**
     * Points in server order, appended once in onPostExecute; list positions index into it, so it
     * must not change after the adapter is set.
     */
    ArrayList<BoardingModel> countryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base screen supplies content_frame; this layout is inflated into it, so the toolbar
        // and list ids below resolve only after this call.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_select_dropping_point_round_trip, contentFrameLayout);

        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            TextView txt_title = findViewById(R.id.txt_toolbar_title);
            txt_title.setText("Select Dropping Point");

            findViewById(R.id.btn_open_drawer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            // SRC_ATOP keeps the arrow's shape and replaces its colour with graycloud; the tinted
            // arrow then becomes the up indicator.
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(SelectDroppingPointRoundTrip.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listView = findViewById(R.id.listView1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index, which matches countryList because the adapter was
                // built from that list in the same order.
                selectDroppingPoint(countryList.get(position));
            }
        });
        // Starts the fetch immediately; the list stays empty until onPostExecute runs.
        new DroppingPointAsync().execute();
    }

    /**
     * The row listener, the radio button and the row layout all end here. It writes name, time and
     * id in one commit, then opens PassengerDetails without finishing, so back returns to this
     * list.
     */
    private void selectDroppingPoint(BoardingModel country) {
        MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectDroppingPointRoundTrip.this, "GSRTC");
        mySharedPreferences.putString("DROPPING_POINT_NAME_ROUND_TRIP", country.getBoardingname());
        mySharedPreferences.putString("DROPPING_POINT_TIME_ROUND_TRIP", country.getTime());
        mySharedPreferences.putString("DROPPING_POINT_ID_ROUND_TRIP", country.getId());
        mySharedPreferences.commit();
        startActivity(new Intent(SelectDroppingPointRoundTrip.this, PassengerDetails.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back: onBackPressed, then finish, and the item is reported as
        // handled; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rows use row_select_boarding_point and show only the point's name; a tap on the radio button
     * or anywhere on the row's layout selects that row's point.
     */
    private class MyCustomAdapter extends ArrayAdapter<BoardingModel> {

        /**
         * Its own list, filled once in the constructor from the list passed in; getView reads
         * positions from it.
         */
        private ArrayList<BoardingModel> countryList = new ArrayList<>();

        MyCustomAdapter(Context context, int textViewResourceId, ArrayList<BoardingModel> countryList) {
            super(context, textViewResourceId, countryList);
            this.countryList.addAll(countryList);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;

            // Inflates a new row only when there is no view to recycle, and keeps its three child
            // views in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.row_select_boarding_point, null);
                holder = new ViewHolder();
                holder.code = convertView.findViewById(R.id.code);
                holder.radio_btn_boarding = convertView.findViewById(R.id.checkBox1);
                holder.layout = convertView.findViewById(R.id.linear_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Text and listeners are set again on every call because a recycled row may have shown
            // another point.
            final BoardingModel country = countryList.get(position);
            holder.code.setText(country.getBoardingname());

            holder.radio_btn_boarding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDroppingPoint(country);
                }
            });

            // A final copy lets the anonymous listener reach this row's holder.
            final ViewHolder finalHolder = holder;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the radio button first so the row shows as chosen while the next
                    // screen opens.
                    finalHolder.radio_btn_boarding.setChecked(true);
                    selectDroppingPoint(country);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView code;
            RadioButton radio_btn_boarding;
            LinearLayout layout;
        }
    }

    /**
     * Runs once per onCreate. Results reach onPostExecute through the activity's flags and
     * boardingPointObj; the task's return value is always null.
     */
    private class DroppingPointAsync extends AsyncTask<Void, Void, Void> {
        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAllServicePickupPointsByServiceID";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        /**
         * The response body when it is a SoapObject; it stays null on a fault or an exception.
         */
        SoapObject boardingPointObj;

        @Override
        protected void onPreExecute() {
            pdDroppingPoint = new ProgressDialog(SelectDroppingPointRoundTrip.this);
            pdDroppingPoint.setMessage("Please wait...");
            pdDroppingPoint.setCancelable(false);
            pdDroppingPoint.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Without network, no request is made and only the connection flag is cleared.
            if (Utils.getInstance().isInternetAvailable(SelectDroppingPointRoundTrip.this)) {
                // The request asks for the points of the return service for one seat, starting
                // from the onward leg's origin.
                SoapObject soapPostReq = new SoapObject(NAMESPACE, METHOD_NAME);
                GetAllServicePickupPointsByServiceID infantObj = new GetAllServicePickupPointsByServiceID();
                infantObj.setCounterCode("GSGPS");
                infantObj.setFranchiseeUser("0");
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectDroppingPointRoundTrip.this, "GSRTC");
                infantObj.setServiceID(mySharedPreferences.getString("SERVICE_ID_ROUND_TRIP", ""));
                // The return leg ends where the onward leg started.
                infantObj.setStartPlaceID(mySharedPreferences.getString("FROM_PLACE_CODE", ""));
                infantObj.setTotalSeats("1");
                infantObj.setUserName("GFGPS");
                soapPostReq.addProperty("arg0", infantObj);
                // SOAP 1.1 envelope in non-.NET style, with implicit types and no adornments, so
                // elements go out without xsi:type attributes or id attributes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(soapPostReq);
                // Maps the request class to its type in the .services namespace so ksoap2 can
                // serialise infantObj as arg0.
                envelope.addMapping(NAMESPACE + ".services", METHOD_NAME, GetAllServicePickupPointsByServiceID.class);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                try {
                    List<HeaderProperty> headerList = new ArrayList<>();
                    // Basic authentication: USER and PASSWORD joined by a colon, Base64-encoded
                    // and sent in the Authorization header with the call.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
                    // A fault is only logged; boardingPointObj stays null, which onPostExecute
                    // reports as a dropping-point problem.
                    if (envelope.bodyIn instanceof SoapFault) {
                        Log.e(TAG, "soapFault : " + ((SoapFault) envelope.bodyIn).getMessage());
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        boardingPointObj = (SoapObject) envelope.bodyIn;
                        Log.e(TAG, "soap result : " + boardingPointObj.toString());
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Exception: " + ex);
                    noDataDroppingPoint = true;
                }
                // Set after the try, so a failed call still counts as connected and is reported as
                // a data problem, not a network one.
                netConnectionDroppingPoint = true;
            } else {
                netConnectionDroppingPoint = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Dismissed first, so each of the three outcomes leaves the screen usable.
            pdDroppingPoint.dismiss();
            if (!netConnectionDroppingPoint) {
                Toast toast = Toast.makeText(SelectDroppingPointRoundTrip.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (noDataDroppingPoint || boardingPointObj == null) {
                Toast toast = Toast.makeText(SelectDroppingPointRoundTrip.this, "Problem to get dropping point., please try again.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Each child of the body is one point; its pickupPointName, pickupTime and
                // pickupPointID become a BoardingModel with its flag set to false.
                for (int i = 0; i < boardingPointObj.getPropertyCount(); i++) {
                    SoapObject pointObj = (SoapObject) boardingPointObj.getProperty(i);
                    String getSourceName = pointObj.getProperty("pickupPointName").toString();
                    String getSourceTime = pointObj.getProperty("pickupTime").toString();
                    String getSourceID = pointObj.getProperty("pickupPointID").toString();
                    countryList.add(new BoardingModel(getSourceName, getSourceTime, false, getSourceID));
                }
                // The adapter is set only here, after the loop, so a body with no children gives
                // an empty list and no message.
                listView.setAdapter(new MyCustomAdapter(SelectDroppingPointRoundTrip.this, R.layout.row_select_boarding_point, countryList));
            }
        }
    }
}
