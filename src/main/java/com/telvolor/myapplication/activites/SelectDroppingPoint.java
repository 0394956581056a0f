/*
 * Lists the dropping points for a bus service chosen on an earlier screen, fetched from a SOAP web
 * service, and saves the user's choice in shared preferences before moving on. onCreate inflates
 * the layout into the base activity's content frame, sets up the toolbar and the list click
 * handler, then starts DroppingPointAsync. That task reads the service ID and destination place
 * code from preferences, calls the service off the main thread and keeps the response body.
 * onPostExecute turns each child of that body into a BoardingModel in countryList and installs
 * MyCustomAdapter. Picking a row stores the point's name, time and ID, then opens the round-trip
 * bus listing when the stored trip type is "TwoWay" and passenger details otherwise.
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
import android.widget.ImageView;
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
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Node;

public class SelectDroppingPoint extends BaseActivity {

    /**
     * Created only in onPostExecute after a successful fetch; until then the list has no adapter
     * and stays empty.
     */
    private MyCustomAdapter dataAdapterDropping = null;
    private ListView listView;
    /**
     * A field so that onPreExecute can show it and onPostExecute can dismiss it, both on the UI
     * thread.
     */
    ProgressDialog pdDroppingPoint;
    /**
     * Set by doInBackground to the result of the connectivity check; onPostExecute reads it to
     * choose the no-connection toast.
     */
    Boolean netConnectionDroppingPoint = false;
    /**
     * Set only when the SOAP call throws and never reset, so it stays true for the rest of this
     * activity instance.
     */
    Boolean noDataDroppingPoint = false;
    String TAG = "Response";
    /**
     * Filled by onPostExecute in response order; the ListView click handler indexes it by row
     * position, which lines up with the adapter because the adapter copies this same list.
     */
    ArrayList<BoardingModel> countryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates into the base activity's frame instead of calling setContentView, so the base
        // layout stays around this screen.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_select_dropping_point, contentFrameLayout);

        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        // Title, drawer button and up arrow are only set up when setSupportActionBar produced an
        // action bar.
        if (getSupportActionBar() != null) {
            TextView txt_title = findViewById(R.id.txt_toolbar_title);
            txt_title.setText("Select Dropping Point");

            ImageView btn_back = findViewById(R.id.btn_open_drawer);
            // Despite the local name, a click on this view calls the base activity's openDrawer.
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // Tints the arrow gray before it becomes the home-as-up icon; taps on it arrive in
            // onOptionsItemSelected as android.R.id.home.
            upArrow.setColorFilter(ContextCompat.getColor(SelectDroppingPoint.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listView = findViewById(R.id.listView1);
        // Repeats the store-and-navigate steps of the adapter's own row listeners for clicks that
        // the ListView delivers itself.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BoardingModel country = countryList.get(position);
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                mySharedPreferences.putString("DROPPING_POINT_NAME", country.getBoardingname());
                mySharedPreferences.putString("DROPPING_POINT_TIME", country.getTime());
                mySharedPreferences.putString("DROPPING_POINT_ID", country.getId());
                mySharedPreferences.commit();
                MySharedPreferences mySharedPreferences1 = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                String two_way_trip_checkbox = mySharedPreferences1.getString("CHECKTRIP", "");
                // The comparison ignores case; a missing CHECKTRIP key reads as "" and so leads to
                // PassengerDetails.
                if (two_way_trip_checkbox.equalsIgnoreCase("TwoWay")) {
                    Intent intent = new Intent(SelectDroppingPoint.this, BusListingRoundTrip.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SelectDroppingPoint.this, PassengerDetails.class);
                    startActivity(intent);
                }
            }
        });
        // Started last in onCreate, after listView is assigned, because onPostExecute sets the
        // adapter on it.
        DroppingPointAsync droppingPointAsync = new DroppingPointAsync();
        droppingPointAsync.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen comes back to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handles the up arrow like the back key and then finishes this activity.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Holds its own copy of the rows passed in, so changes to the activity's countryList after
     * construction are not seen by getView.
     */
    private class MyCustomAdapter extends ArrayAdapter<BoardingModel> {

        private ArrayList<BoardingModel> countryList = new ArrayList<>();

        MyCustomAdapter(Context context, int textViewResourceId, ArrayList<BoardingModel> countryList) {
            super(context, textViewResourceId, countryList);
            this.countryList.addAll(countryList);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Log.v("ConvertView", String.valueOf(position));

            ViewHolder holder;

            // Finds the row's child views only on first inflation and keeps them as the view's
            // tag; recycled rows reuse that holder.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the root layout parameters in the row XML are
                // not applied.
                convertView = vi.inflate(R.layout.row_select_boarding_point, null);
                holder = new ViewHolder();
                holder.code = convertView.findViewById(R.id.code);
                holder.txt_time = convertView.findViewById(R.id.txt_time);
                holder.radio_btn_boarding = convertView.findViewById(R.id.checkBox1);
                holder.layout = convertView.findViewById(R.id.linear_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BoardingModel country = countryList.get(position);
            holder.code.setText(country.getBoardingname());

            // Listeners are set again on every bind so that a recycled row captures the current
            // position's country, not the one it was first built for.
            holder.radio_btn_boarding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                    mySharedPreferences.putString("DROPPING_POINT_NAME", country.getBoardingname());
                    mySharedPreferences.putString("DROPPING_POINT_TIME", country.getTime());
                    mySharedPreferences.putString("DROPPING_POINT_ID", country.getId());
                    mySharedPreferences.commit();
                    MySharedPreferences mySharedPreferences1 = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                    String two_way_trip_checkbox = mySharedPreferences1.getString("CHECKTRIP", "");
                    if (two_way_trip_checkbox.equalsIgnoreCase("TwoWay")) {
                        Intent intent = new Intent(SelectDroppingPoint.this, BusListingRoundTrip.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SelectDroppingPoint.this, PassengerDetails.class);
                        startActivity(intent);
                    }
                }
            });

            // An effectively final copy is needed because the anonymous listener below captures
            // the holder.
            final ViewHolder finalHolder = holder;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                    mySharedPreferences.putString("DROPPING_POINT_NAME", country.getBoardingname());
                    mySharedPreferences.putString("DROPPING_POINT_TIME", country.getTime());
                    mySharedPreferences.putString("DROPPING_POINT_ID", country.getId());
                    mySharedPreferences.commit();
                    // Marks the row's radio button before leaving the screen; a tap on the radio
                    // button itself checks it without this step.
                    finalHolder.radio_btn_boarding.setChecked(true);
                    MySharedPreferences mySharedPreferences1 = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                    String two_way_trip_checkbox = mySharedPreferences1.getString("CHECKTRIP", "");
                    if (two_way_trip_checkbox.equalsIgnoreCase("TwoWay")) {
                        Intent intent = new Intent(SelectDroppingPoint.this, BusListingRoundTrip.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SelectDroppingPoint.this, PassengerDetails.class);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView code;
            TextView txt_time;
            RadioButton radio_btn_boarding;
            LinearLayout layout;
        }
    }

    /**
     * Performs the pickup-point request off the main thread and passes the outcome to the UI
     * thread through boardingPointObj and the two activity flags.
     */
    private class DroppingPointAsync extends AsyncTask<Void, Void, Void> {
        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAllServicePickupPointsByServiceID";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        /**
         * Stays null unless the response body is a SoapObject; onPostExecute treats null as a
         * failed fetch.
         */
        SoapObject boardingPointObj;

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // Not cancelable, so it blocks the screen until onPostExecute dismisses it.
            pdDroppingPoint = new ProgressDialog(SelectDroppingPoint.this);
            pdDroppingPoint.setMessage("Please wait...");
            pdDroppingPoint.setCancelable(false);
            pdDroppingPoint.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            // Checked on the background thread; when it fails no request is sent and only the
            // connection flag is cleared.
            boolean result = Utils.getInstance().isInternetAvailable(SelectDroppingPoint.this);
            if (result) {
                // Builds the operation request with one complex argument holding counter, user,
                // service, place and seat values.
                SoapObject soapPostReq = new SoapObject(NAMESPACE, METHOD_NAME);
                GetAllServicePickupPointsByServiceID infantObj = new GetAllServicePickupPointsByServiceID();
                infantObj.setCounterCode("GSGPS");
                infantObj.setFranchiseeUser("0");
                MySharedPreferences mySharedPreferences1 = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                String getServiceID = mySharedPreferences1.getString("SERVICE_ID", "");
                infantObj.setServiceID(getServiceID);
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectDroppingPoint.this, "GSRTC");
                // The destination place code is sent as the start place, so what the service
                // returns for that place is what this screen lists as dropping points.
                String getSelectedToPlaceID = mySharedPreferences.getString("TO_PLACE_CODE", "");
                infantObj.setStartPlaceID(getSelectedToPlaceID);
                infantObj.setTotalSeats("1");
                infantObj.setUserName("GFGPS");
                // Sent under the parameter name arg0 of the operation.
                soapPostReq.addProperty("arg0", infantObj);
                // SOAP 1.1 with implicit types and no adornments writes plain elements, without
                // type attributes or id/href references.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(soapPostReq);
                // Maps the request class to the namespace with the ".services" suffix so ksoap2
                // can serialize it.
                envelope.addMapping(NAMESPACE + ".services", "GetAllServicePickupPointsByServiceID", new GetAllServicePickupPointsByServiceID().getClass());
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://203.0.113.10:8082/biws/buswebservice?wsdl");
                try {
                    List<HeaderProperty> headerList = new ArrayList<>();
                    // Basic authentication: the header value is "Basic " followed by Base64 of the
                    // bytes of user, a colon and password.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
                    // Only the SoapObject branch stores data; a Node, fault or primitive body is
                    // just logged and leaves boardingPointObj null, which onPostExecute reports as
                    // an error.
                    if (envelope.bodyIn instanceof Node) {
                        Node p = (Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + p.toString());
                    } else if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault fault = (SoapFault) envelope.bodyIn;
                        try {
                            fault.getMessage();
                            Log.e(TAG, "soapFault :1 " + fault.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        boardingPointObj = (SoapObject) envelope.bodyIn;
                        Log.e(TAG, "soap result :21 " + boardingPointObj.toString());
                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapPrimitive response = (SoapPrimitive) envelope.bodyIn;
                        Log.e(TAG, "soap result :3 " + response.toString());
                    }
                } catch (Exception ex) {
                    Log.e("current date", "Exception: " + ex);
                    noDataDroppingPoint = true;
                }
                netConnectionDroppingPoint = true;
            } else {
                netConnectionDroppingPoint = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "onPostExecute");
            pdDroppingPoint.dismiss();
            // Three outcomes: no connection, a failed or unusable response, or a response whose
            // children are loaded into the list.
            if (!netConnectionDroppingPoint) {
                Toast toast = Toast.makeText(SelectDroppingPoint.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                if (noDataDroppingPoint || boardingPointObj == null) {
                    Toast toast = Toast.makeText(SelectDroppingPoint.this, "Problem to get boarding point., please try again.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Each top-level property is cast to SoapObject and read for pickupPointName,
                    // pickupTime and pickupPointID; a child of any other type would throw on the
                    // UI thread. For example, a body with three children adds three rows in that
                    // order.
                    for (int i = 0; i < boardingPointObj.getPropertyCount(); i++) {
                        SoapObject droppingPointObj = (SoapObject) boardingPointObj.getProperty(i);
                        String getSourceName = droppingPointObj.getProperty("pickupPointName").toString();
                        String getSourceTime = droppingPointObj.getProperty("pickupTime").toString();
                        String getSourceID = droppingPointObj.getProperty("pickupPointID").toString();
                        BoardingModel country1 = new BoardingModel(getSourceName, getSourceTime, false, getSourceID);
                        countryList.add(country1);
                    }
                    // The local name shadows the adapter's field name but refers to the activity's
                    // list just filled above.
                    ArrayList<BoardingModel> countryList = SelectDroppingPoint.this.countryList;
                    // The adapter copies the list, so the rows shown are fixed at this moment.
                    dataAdapterDropping = new MyCustomAdapter(SelectDroppingPoint.this, R.layout.row_select_boarding_point, countryList);
                    listView.setAdapter(dataAdapterDropping);
                }
            }
        }

    }
}
