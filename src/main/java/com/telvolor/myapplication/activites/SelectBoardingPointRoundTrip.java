/*
 * Shows the list of boarding points for the return leg of a round trip, loaded from a SOAP web
 * service, and saves the user's pick before opening the dropping-point screen. onCreate builds the
 * toolbar, wires the list, and starts BoardingPointAsync. That task sends a request built from the
 * stored service ID and place code, then keeps the reply in boardingPointObj and sets two status
 * flags. onPostExecute turns each reply entry into a BoardingModel in countryList and attaches
 * MyCustomAdapter. Whichever way a row is chosen, the same three round-trip preference keys are
 * written and SelectDroppingPointRoundTrip is started.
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

/**
 * Inflates its own layout into the content_frame that BaseActivity provides, so the drawer and
 * toolbar from the base layout stay around it.
 */
public class SelectBoardingPointRoundTrip extends BaseActivity {

    ListView listView;
    /**
     * Stays null until onPostExecute gets a usable reply, so the list has no adapter if loading
     * fails.
     */
    private MyCustomAdapter dataAdapter = null;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so both run on the UI thread around
     * each load.
     */
    ProgressDialog pdBoardingPoint;
    private int selectedPosition = 0;
    /**
     * Set by doInBackground and read by onPostExecute: true once a connection was available, even
     * if the call then threw.
     */
    Boolean netConnectionBoardingPoint = false;
    /**
     * Set to true only when the SOAP call throws; onPostExecute then shows the retry toast instead
     * of the list.
     */
    Boolean noDataBoardingPoint = false;
    private ListView listView1;

    String TAG = "Response";
    /**
     * Filled only in onPostExecute; the item-click listener indexes it by list position, so its
     * order must match the adapter's rows.
     */
    ArrayList<BoardingModel> countryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_select_boarding_point, contentFrameLayout);

        Toolbar myToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            ((TextView) findViewById(R.id.txt_toolbar_title)).setText("Select Boarding Point");
            findViewById(R.id.btn_open_drawer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            // Tints the back arrow so it matches the toolbar theme; SRC_ATOP keeps the arrow's
            // shape and replaces its colour.
            Drawable back = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            back.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listView = findViewById(R.id.listView1);
        checkButtonClick();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the activity's countryList, not the adapter's copy; both hold the
                // same entries in the same order, because the adapter copies this list once.
                BoardingModel country = countryList.get(position);
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC");
                mySharedPreferences.putString("BOARDING_POINT_NAME_ROUND_TRIP", country.getBoardingname());
                mySharedPreferences.putString("BOARDING_POINT_TIME_ROUND_TRIP", country.getTime());
                mySharedPreferences.putString("BOARDING_POINT_ID_ROUND_TRIP", country.getId());
                // The values are committed before the next screen starts, so
                // SelectDroppingPointRoundTrip can read them from the same preference store.
                mySharedPreferences.commit();
                startActivity(new Intent(SelectBoardingPointRoundTrip.this, SelectDroppingPointRoundTrip.class));

            }
        });
        // Loading starts on every onCreate, so a recreated activity fetches the points again.
        new BoardingPointAsync().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on each resume so that the soft keyboard stays hidden when the user comes
        // back to this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen by calling both onBackPressed and finish.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void checkButtonClick() {
    }

    /**
     * Draws each row with a name, a time and a radio button, and binds the same save-and-continue
     * action to the radio button and to the whole row.
     */
    private class MyCustomAdapter extends ArrayAdapter<BoardingModel> {

        /**
         * Shadows the activity's countryList; getView reads from this private copy.
         */
        private ArrayList<BoardingModel> countryList = new ArrayList<>();


        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<BoardingModel> countryList) {
            super(context, textViewResourceId, countryList);
            // Copies the entries, so later changes to the caller's list do not show up in this
            // adapter's rows.
            this.countryList.addAll(countryList);

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            // Views that come back for reuse carry their ViewHolder as a tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

            // Listeners are set again on each bind because a recycled row may now show a different
            // point; each new listener captures this position's model.
            final BoardingModel country = countryList.get(position);
            holder.code.setText(country.getBoardingname());
            holder.txt_time.setText(country.getTime());
            holder.radio_btn_boarding.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC");
                    mySharedPreferences.putString("BOARDING_POINT_NAME_ROUND_TRIP", country.getBoardingname());
                    mySharedPreferences.putString("BOARDING_POINT_TIME_ROUND_TRIP", country.getTime());
                    mySharedPreferences.putString("BOARDING_POINT_ID_ROUND_TRIP", country.getId());
                    mySharedPreferences.commit();
                    startActivity(new Intent(SelectBoardingPointRoundTrip.this, SelectDroppingPointRoundTrip.class));

                }
            });
            // A final copy is needed because holder is reassigned above, so the anonymous listener
            // cannot capture it directly.
            final ViewHolder clickedHolder = holder;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the radio button before saving, so a tap anywhere on the row shows
                    // the row as selected.
                    clickedHolder.radio_btn_boarding.setChecked(true);
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC");
                    mySharedPreferences.putString("BOARDING_POINT_NAME_ROUND_TRIP", country.getBoardingname());
                    mySharedPreferences.putString("BOARDING_POINT_TIME_ROUND_TRIP", country.getTime());
                    mySharedPreferences.putString("BOARDING_POINT_ID_ROUND_TRIP", country.getId());
                    mySharedPreferences.commit();
                    startActivity(new Intent(SelectBoardingPointRoundTrip.this, SelectDroppingPointRoundTrip.class));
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
     * Runs one SOAP request off the UI thread; the outcome is passed to onPostExecute through
     * boardingPointObj and the two activity flags, not through a return value.
     */
    private class BoardingPointAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the response body only when it is a SoapObject; it stays null for a fault, a
         * primitive or a Node reply.
         */
        SoapObject boardingPointObj;
        String USER = "YOUR_SERVICE_USER";
        String PASSWORD = "YOUR_SERVICE_PASSWORD";
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAllServicePickupPointsByServiceID";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";


        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            pdBoardingPoint = new ProgressDialog(SelectBoardingPointRoundTrip.this);
            pdBoardingPoint.setMessage("Please wait...");
            pdBoardingPoint.setCancelable(false);
            pdBoardingPoint.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.i(TAG, "doInBackground");
            // If no connection is found, no request is sent and onPostExecute shows the connection
            // toast.
            if (Utils.getInstance().isInternetAvailable(SelectBoardingPointRoundTrip.this)) {

                SoapObject soapRequest1 = new SoapObject(NAMESPACE, METHOD_NAME);

                GetAllServicePickupPointsByServiceID eng = new GetAllServicePickupPointsByServiceID();
                eng.setCounterCode("GSGPS");
                eng.setFranchiseeUser("0");
                // Both values come from shared preferences with an empty default, so a missing key
                // sends an empty string rather than failing.
                eng.setServiceID(MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                eng.setStartPlaceID(MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC").getString("TO_PLACE_CODE", ""));
                eng.setServiceID(MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC").getString("SERVICE_ID_ROUND_TRIP", ""));
                eng.setStartPlaceID(MySharedPreferences.getInstance(SelectBoardingPointRoundTrip.this, "GSRTC").getString("TO_PLACE_CODE", ""));
                eng.setTotalSeats("1");
                eng.setUserName("GFGPS");

                // The request object is sent as one complex argument, named arg0.
                soapRequest1.addProperty("arg0", eng);
                HttpTransportSE httpTransportSE = null;
                // Uses a SOAP 1.1 envelope without .NET encoding rules; implicitTypes leaves type
                // attributes out of the request.
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = false;
                soapEnvelope.implicitTypes = true;
                soapEnvelope.setAddAdornments(false);
                soapEnvelope.setOutputSoapObject(soapRequest1);

                // Maps the request type to GetAllServicePickupPointsByServiceID so that ksoap2 can
                // serialize it as a complex object.
                soapEnvelope.addMapping(NAMESPACE + ".services", METHOD_NAME,
                        new GetAllServicePickupPointsByServiceID().getClass());

                httpTransportSE = new HttpTransportSE(URL);

                try {
                    List headerList = new ArrayList();
                    // Builds an HTTP Basic Authorization header: the text user:password is
                    // Base64-encoded and prefixed with "Basic ".
                    String creds = USER + ":" + PASSWORD;
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode(creds.getBytes())));
                    httpTransportSE.call(SOAP_ACTION, soapEnvelope, headerList);
                    // Only one branch runs, chosen by the runtime type of the response body, and
                    // only the SoapObject branch keeps the data for display.
                    if (soapEnvelope.bodyIn instanceof Node) {
                        Node nodeResult = (Node) soapEnvelope.getResponse();
                        Log.e(TAG, "soap result :" + 5 + " " + nodeResult.toString());
                    } else if (soapEnvelope.bodyIn instanceof SoapFault) {
                        SoapFault soapFault = (SoapFault) soapEnvelope.bodyIn;
                        try {
                            soapFault.getMessage();
                            Log.e(TAG, "soapFault :" + 1 + " " + soapFault.getMessage());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (soapEnvelope.bodyIn instanceof SoapObject) {
                        boardingPointObj = (SoapObject) soapEnvelope.bodyIn;
                        Log.e(TAG, "soap result :" + 21 + " " + boardingPointObj.toString());

                    } else if (soapEnvelope.bodyIn instanceof SoapPrimitive) {
                        SoapPrimitive soapResult = ((SoapPrimitive) soapEnvelope.bodyIn);
                        Log.e(TAG, "soap result :" + 3 + " " + soapResult.toString());
                    }

                } catch (Exception e) {
                    // Any exception from the call or the parsing is logged and marked as no data;
                    // it is not rethrown.
                    Log.e("current date", "Exception: " + e);
                    noDataBoardingPoint = true;
                }

                // Set after the try block, so a call that threw still counts as connected;
                // onPostExecute then reports a data problem, not a network problem.
                netConnectionBoardingPoint = true;
            } else {
                netConnectionBoardingPoint = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
            // Dismissed before any branch, so the spinner closes whatever the outcome.
            pdBoardingPoint.dismiss();
            // Worked cases: offline gives the connection toast; online with an exception, or with
            // a non-SoapObject reply, gives the retry toast; online with a SoapObject reply fills
            // the list.
            if (!netConnectionBoardingPoint) {
                Toast toast = Toast.makeText(SelectBoardingPointRoundTrip.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // A fault or unexpected response leaves no boarding point object
                if (noDataBoardingPoint || boardingPointObj == null) {
                    Toast toast = Toast.makeText(SelectBoardingPointRoundTrip.this, "Problem to get boarding point., please try again.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Each top-level property of the reply is treated as one pickup point; an
                    // empty reply gives an empty list, not an error.
                    for (int i = 0; i < boardingPointObj.getPropertyCount(); i++) {
                        // Each entry must be a SoapObject with pickupPointName, pickupTime and
                        // pickupPointID properties, or this cast or lookup throws.
                        SoapObject pointObj = (SoapObject) boardingPointObj.getProperty(i);
                        String country = pointObj.getProperty("pickupPointName").toString();
                        String country2 = pointObj.getProperty("pickupTime").toString();
                        String name = pointObj.getProperty("pickupPointName").toString();
                        String time = pointObj.getProperty("pickupTime").toString();
                        String id = pointObj.getProperty("pickupPointID").toString();
                        // Every point starts unselected; the id is kept so that a selection can be
                        // stored as BOARDING_POINT_ID_ROUND_TRIP.
                        BoardingModel countryModel = new BoardingModel(name, time, false, id);
                        countryList.add(countryModel);
                    }

                    // The adapter is built after the loop, so it copies the full list.
                    dataAdapter = new MyCustomAdapter(SelectBoardingPointRoundTrip.this, R.layout.row_select_boarding_point, countryList);
                    // Assign adapter to ListView
                    listView.setAdapter(dataAdapter);


                }
            }
        }
    }
}
