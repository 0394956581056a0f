/*
 * Fetches the boarding (pickup) points of the chosen bus service from a SOAP web service, lists
 * them, and saves the one the user picks before opening SelectDroppingPoint. onCreate places this
 * screen's layout inside the base activity's frame, sets up the toolbar and starts
 * BoardingPointAsync. That task reads the service id and start place code from the "GSRTC"
 * preferences, calls the service off the main thread and keeps the response. Back on the main
 * thread it turns every child of the response into a BoardingModel for MyCustomAdapter. The status
 * flags and the progress dialog are activity fields shared by the task's background and UI steps.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SelectBoardingPoint extends BaseActivity {

    /**
     * Stays null until a fetch succeeds; it is created in onPostExecute.
     */
    private MyCustomAdapter dataAdapter = null;
    private ListView listView1;
    private int selectedPosition = 0;
    /**
     * Rows built from the response, in response order; the list item click looks items up here by
     * position, so this order must match the adapter's.
     */
    ArrayList<BoardingModel> countryList = new ArrayList<>();
    ListView listView;
    /**
     * netConnectionBoardingPoint only means the internet check passed, not that the call worked;
     * noDataBoardingPoint is set only when the SOAP call throws. Both are written in
     * doInBackground and read in onPostExecute.
     */
    Boolean netConnectionBoardingPoint = false, noDataBoardingPoint = false;
    String TAG = "Response";
    /**
     * Shown in onPreExecute and dismissed in onPostExecute whatever the outcome.
     */
    ProgressDialog pdBoardingPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into content_frame instead of replacing the content view, so the
        // base layout around it, including the toolbar looked up next, stays in place.
        FrameLayout contentframe = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_select_boarding_point, contentframe);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            ((TextView) findViewById(R.id.txt_toolbar_title)).setText("Select Boarding Point");
            ((ImageView) findViewById(R.id.btn_open_drawer)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });
            // SRC_ATOP keeps the arrow's shape but paints it in the graycloud colour.
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        listView = (ListView) findViewById(R.id.listView1);
        checkButtonClick();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes countryList, which holds the same items in the same order
                // as the adapter.
                BoardingModel country = (BoardingModel) countryList.get(position);

                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectBoardingPoint.this, "GSRTC");
                mySharedPreferences.putString("BOARDING_POINT_NAME", country.getBoardingname());
                mySharedPreferences.putString("BOARDING_POINT_TIME", country.getTime());
                mySharedPreferences.putString("BOARDING_POINT_ID", country.getId());
                // The three values are committed before SelectDroppingPoint is started.
                mySharedPreferences.commit();

                startActivity(new Intent(SelectBoardingPoint.this, SelectDroppingPoint.class));
            }
        });
        // The list stays empty until the task's onPostExecute sets the adapter.
        new BoardingPointAsync().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden every time this screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Runs the fetch; the response is stored in boardingPointObj only when the body is a
     * SoapObject, and it stays null on any other outcome.
     */
    private class BoardingPointAsync extends AsyncTask<Void, Void, Void> {
        SoapObject boardingPointObj;
        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";
        /**
         * Used both for the request element and, with ".services" appended, for the type mapping
         * below.
         */
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAllServicePickupPointsByServiceID";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            pdBoardingPoint = new ProgressDialog(SelectBoardingPoint.this);
            pdBoardingPoint.setMessage("Please wait...");
            // The user cannot dismiss the dialog while the request runs.
            pdBoardingPoint.setCancelable(false);
            pdBoardingPoint.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");

            // With no connection, no request is built and the flag stays false, which leads to the
            // connection toast.
            if (Utils.getInstance().isInternetAvailable(SelectBoardingPoint.this)) {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                GetAllServicePickupPointsByServiceID services = new GetAllServicePickupPointsByServiceID();
                services.setCounterCode("GSGPS");
                services.setFranchiseeUser("0");

                // Missing SERVICE_ID or FROM_PLACE_CODE values fall back to an empty string and
                // are sent as they are.
                services.setServiceID(MySharedPreferences.getInstance(SelectBoardingPoint.this, "GSRTC").getString("SERVICE_ID", ""));
                services.setStartPlaceID(MySharedPreferences.getInstance(SelectBoardingPoint.this, "GSRTC").getString("FROM_PLACE_CODE", ""));
                services.setTotalSeats("1");
                services.setUserName("GFGPS");

                // The whole request object goes out as the single argument arg0.
                request.addProperty("arg0", services);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                // implicitTypes leaves xsi:type attributes off the serialized elements, and dotNet
                // false keeps ksoap2's non-.NET encoding.
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);
                // Registers the request class under this namespace and name so ksoap2 can
                // serialize the arg0 object.
                envelope.addMapping(NAMESPACE + ".services", METHOD_NAME, new GetAllServicePickupPointsByServiceID().getClass());
                HttpTransportSE httpTransport = new HttpTransportSE(URL);
                try {
                    List headerList = new ArrayList();
                    // HTTP Basic authentication: the header value is "Basic " plus the Base64
                    // encoding of "user:password".
                    headerList.add(new org.ksoap2.HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    httpTransport.call(SOAP_ACTION, envelope, headerList);
                    // Only the SoapObject branch keeps a result; a fault, Node or primitive body
                    // is just logged, leaves boardingPointObj null and ends in the retry toast.
                    if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault s = (SoapFault) envelope.bodyIn;


                        try {
                            s.getMessage();
                            Log.e(TAG, "soapFault :1 " + s.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof org.kxml2.kdom.Node) {
                        org.kxml2.kdom.Node result = (org.kxml2.kdom.Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + result.toString());
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        SoapObject firstSO = (SoapObject) envelope.bodyIn;
                        boardingPointObj = firstSO;
                        Log.e(TAG, "soap result :21 " + firstSO.toString());
                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapPrimitive result = (SoapPrimitive) envelope.bodyIn;
                        Log.e(TAG, "soap result :3 " + result.toString());
                    }

                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    // Any exception from the call marks the fetch as failed, but the connection
                    // flag below is still set to true, so the retry toast is shown rather than the
                    // connection toast.
                    noDataBoardingPoint = true;
                }

                netConnectionBoardingPoint = true;
            } else {
                netConnectionBoardingPoint = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
            pdBoardingPoint.dismiss();

            // Connectivity is checked first, then data. Example: the device is online but the call
            // throws, so net is true and noData is true, which gives the "Problem to get boarding
            // point" toast.
            if (!netConnectionBoardingPoint) {
                Toast toast = Toast.makeText(SelectBoardingPoint.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (noDataBoardingPoint || boardingPointObj == null) {
                Toast toast = Toast.makeText(SelectBoardingPoint.this, "Problem to get boarding point., please try again.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {

                // Each child of the response is read as a SoapObject with pickupPointName,
                // pickupTime and pickupPointID. Example: a response with three children yields
                // three rows in that order.
                for (int i = 0; i < boardingPointObj.getPropertyCount(); i++) {
                    SoapObject pointObj = (SoapObject) boardingPointObj.getProperty(i);
                    String pickupPointName = pointObj.getProperty("pickupPointName").toString();
                    String pickupTime = pointObj.getProperty("pickupTime").toString();
                    String pickupPointId = pointObj.getProperty("pickupPointID").toString();
                    // Every row starts unselected.
                    BoardingModel country = new BoardingModel(pickupPointName, pickupTime,
                            false,pickupPointId);
                    countryList.add(country);
                }
                // The row layout passed here is also the one getView inflates itself.
                dataAdapter = new MyCustomAdapter(SelectBoardingPoint.this,
                        R.layout.row_select_boarding_point, countryList);
                listView.setAdapter(dataAdapter);
            }
        }

    }

    private void checkButtonClick() {

    }

    private class MyCustomAdapter extends ArrayAdapter<BoardingModel> {

        /**
         * The constructor copies the given items into this list and getView reads rows from it,
         * while the ArrayAdapter superclass keeps the list it was given; both hold the same items
         * at creation.
         */
        private ArrayList<BoardingModel> countryList = new ArrayList<>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<BoardingModel> countryList) {
            super(context, textViewResourceId, countryList);
            this.countryList.addAll(countryList);
        }

        /**
         * Caches a row's views so findViewById runs only when a row is first inflated.
         */
        private class ViewHolder {
            TextView code,txt_time;
            RadioButton radio_btn_boarding;
            LinearLayout layout;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));

            // A null convertView means a fresh row must be inflated and its holder stored as the
            // tag; otherwise a recycled row reuses its holder. Listeners are set again on every
            // call, so a recycled row acts on its new item.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.row_select_boarding_point, null);

                holder = new ViewHolder();
                holder.code = (TextView) convertView.findViewById(R.id.code);
                holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
                holder.radio_btn_boarding = (RadioButton) convertView.findViewById(R.id.checkBox1);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BoardingModel country = (BoardingModel) countryList.get(position);

            holder.code.setText(country.getBoardingname());

            holder.txt_time.setText(country.getTime());

            // Tapping the radio button saves the same three keys as the list item click and opens
            // SelectDroppingPoint.
            holder.radio_btn_boarding.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectBoardingPoint.this, "GSRTC");
                    mySharedPreferences.putString("BOARDING_POINT_NAME", country.getBoardingname());
                    mySharedPreferences.putString("BOARDING_POINT_TIME", country.getTime());
                    mySharedPreferences.putString("BOARDING_POINT_ID", country.getId());
                    mySharedPreferences.commit();

                    startActivity(new Intent(SelectBoardingPoint.this,SelectDroppingPoint.class));
                }
            });
            // A final copy is needed so the anonymous listener can capture the holder.
            final ViewHolder finalHolder = holder;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Marks the radio button checked before saving and moving on, so the tapped
                    // row shows as chosen.
                    finalHolder.radio_btn_boarding.setChecked(true);
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(SelectBoardingPoint.this, "GSRTC");
                    mySharedPreferences.putString("BOARDING_POINT_NAME", country.getBoardingname());
                    mySharedPreferences.putString("BOARDING_POINT_TIME", country.getTime());
                    mySharedPreferences.putString("BOARDING_POINT_ID", country.getId());
                    mySharedPreferences.commit();

                    startActivity(new Intent(SelectBoardingPoint.this, SelectDroppingPoint.class));
                }
            });

            return convertView;

        }

    }

    /**
     * The home (up arrow) item goes back and finishes this screen; any other item is passed to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            // app icon in action bar clicked; goto parent activity.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
