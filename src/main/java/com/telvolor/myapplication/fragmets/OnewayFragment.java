/*
 * Builds a one-way bus search form: origin and destination come back from a place-picker activity,
 * the travel date from a date dialog, and a passenger count from 1 to 6. Creating the view starts
 * two background SOAP calls, GetCurrentDate and GetMaxValidDate. The first fills the date field
 * and startDate; the second sets endDate and calls getDayCount, which limits the date picker to
 * that range. Each choice is written to the "GSRTC" preferences store, and the search button
 * writes route, passenger count and trip type there before it opens BusListing.
 */
package com.telvolor.myapplication.fragmets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Demo;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.BusListing;
import com.telvolor.myapplication.model.PlacesPojo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OnewayFragment extends Fragment {

    private EditText edt_from, edt_to;
    private ImageView leftArrow, rightArrow;
    private TextView numberText;
    /**
     * Passenger count shown in numberText; the arrow listeners keep it between 1 and 6.
     */
    private int persons = 1;
    private CheckBox checkBox;
    private Button serchBusButton;
    private FloatingActionButton fab_one;
    private LinearLayout ll_date;
    private EditText edt_date;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    ProgressDialog pdMaxValidDate;
    /**
     * Kept so onDestroyView can cancel both date requests.
     */
    AsyncTask currentDateTask, maxValidDateTask;
    String startDate , endDate;
    Date startBookingDate, lastBookingDate;
    public static ArrayList<PlacesPojo> placeLists = new ArrayList<PlacesPojo>();
    /**
     * Outcome flags written on the background thread and read in onPostExecute; the tasks set them
     * but never clear them back to false.
     */
    Boolean netConnectionCurrentDate = false;
    Boolean noDataCurrentDate = false;
    Boolean netConnectionMaxValidDate = false;
    Boolean noDataMaxValidDate = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one_way, container, false);

        edt_from = (EditText) rootView.findViewById(R.id.edt_from);
        edt_to = (EditText) rootView.findViewById(R.id.edt_to);
        leftArrow = (ImageView) rootView.findViewById(R.id.left_arrow);
        numberText = (TextView) rootView.findViewById(R.id.number_text);
        rightArrow = (ImageView) rootView.findViewById(R.id.right_arrow);
        checkBox = (CheckBox) rootView.findViewById(R.id.single_lady_checkBox);
        serchBusButton = (Button) rootView.findViewById(R.id.search_bus_button);
        fab_one = (FloatingActionButton) rootView.findViewById(R.id.fab_one);
        ll_date = (LinearLayout) rootView.findViewById(R.id.ll_date);
        edt_date = (EditText) rootView.findViewById(R.id.edt_date);

        // Creates fromDatePickerDialog before the click listener that shows it can fire; its date
        // callback reads dateFormatter, which is assigned a few lines later but before any user
        // tap.
        setDateTimeField();

        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        dateFormatter = new SimpleDateFormat("dd MMMM yyyy, EEEE",Locale.US);

        // Writes "No" for SINGLE_LADY each time the view is inflated, so a value left from an
        // earlier visit is overwritten.
        MySharedPreferences prefs_BOOKING_END_DATE =MySharedPreferences.getInstance(getActivity(), "GSRTC");
        prefs_BOOKING_END_DATE.putString("SINGLE_LADY", "No");
        prefs_BOOKING_END_DATE.commit();

        getCurrentDate();

        // AsyncTask.execute runs tasks one after another on the default serial executor, so the
        // current-date work normally finishes before this one starts, and startDate is usually set
        // by the time getDayCount reads it.
        maxValidDateTask = new GetMaxValidDate().execute();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // date requests still running would answer a screen that is gone
        currentDateTask.cancel(true);
        maxValidDateTask.cancel(true);
        // The progress dialog is created in GetMaxValidDate.onPreExecute, which has already run
        // because execute was called in onCreateView.
        pdMaxValidDate.dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached here rather than in onCreateView; the views they use were looked
        // up there.
        addPersonsInBus();
        removePersonsInBus();

        edt_from.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Request code 1 marks a source pick and 2 a destination pick; onActivityResult
                // uses the code to decide which field and which preference keys get the answer.
                Intent intent = new Intent(getActivity(), Demo.class);
                startActivityForResult(intent, 1);

            }
        });

        edt_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Demo.class);
                startActivityForResult(intent, 2);

            }
        });

        serchBusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both place fields must be non-empty; validate shows the error and stops the
                // search otherwise.
                if (validate()) {
                    // With the single-lady box checked the stored passenger count is forced to
                    // "1", whatever numberText shows, because the arrows are disabled but persons
                    // is not reset.
                    if (checkBox.isChecked()) {
                        MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                        prefs.putString("FROM", edt_from.getText().toString().trim());
                        prefs.putString("TO", edt_to.getText().toString().trim());
                        prefs.putString("FROM_PLACE_NAME", edt_from.getText().toString().trim());
                        prefs.putString("TO_PLACE_NAME", edt_to.getText().toString().trim());
                        prefs.putString("NO_OF_PASSENGERS", "1");
                        prefs.commit();
                    } else {
                        MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                        prefs.putString("FROM", edt_from.getText().toString().trim());
                        prefs.putString("TO", edt_to.getText().toString().trim());
                        prefs.putString("FROM_PLACE_NAME", edt_from.getText().toString().trim());
                        prefs.putString("TO_PLACE_NAME", edt_to.getText().toString().trim());
                        prefs.putString("NO_OF_PASSENGERS", numberText.getText().toString());
                        prefs.commit();
                    }

                    // CHECKTRIP tells the listing screen this is a one-way search; it is committed
                    // before the activity starts.
                    MySharedPreferences prefs_check_trip = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    prefs_check_trip.putString("CHECKTRIP", "OneWay");
                    prefs_check_trip.commit();

                    Intent intent = new Intent(getActivity(), BusListing.class);
                    startActivity(intent);
                }
            }
        });

        fab_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swapping requires both places to be filled; only the field texts are swapped
                // here, and AppUtill.swapFromAndToPlaces is given the activity for the stored
                // side.
                if (validate()) {
                    String fromPlace = edt_from.getText().toString().trim();
                    String toPlace = edt_to.getText().toString().trim();
                    edt_from.setText(toPlace);
                    edt_to.setText(fromPlace);
                    AppUtill.swapFromAndToPlaces(getActivity());
                }
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling the box stores "Yes" and freezes the passenger arrows; clearing it
                // stores "No" and re-enables them.
                if (checkBox.isChecked()) {
                    MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    prefs.putString("SINGLE_LADY", "Yes");
                    prefs.commit();

                    leftArrow.setEnabled(false);
                    rightArrow.setEnabled(false);

                } else {
                    MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    prefs.putString("SINGLE_LADY", "No");
                    prefs.commit();

                    leftArrow.setEnabled(true);
                    rightArrow.setEnabled(true);
                }
            }
        });

    }

    /**
     * Checks the source first, so with both fields empty only the source field gets the error and
     * the focus.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edt_from.getText().toString().trim())) {
            edt_from.setError("Select Source");
            edt_from.requestFocus();
            return false;
        } else {
            if (TextUtils.isEmpty(edt_to.getText().toString().trim())) {
                edt_to.setError("Select Destination");
                edt_to.requestFocus();
                return false;
            } else {
                return true;
            }
        }
    }

    public void addPersonsInBus() {
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound of 6: at 6 a tap on the right arrow changes nothing and the label is
                // not redrawn.
                if (persons < 6) {
                    persons = persons + 1;
                    displayPersons(persons);
                }
            }
        });
    }

    public void removePersonsInBus() {
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound of 1: at 1 a tap on the left arrow does nothing.
                if (persons > 1) {
                    persons = persons - 1;
                    displayPersons(persons);
                }
            }
        });
    }

    public void displayPersons(int number) {
        numberText.setText(String.valueOf(number));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK carries the three extras; a cancelled pick only logs and leaves the field
        // and stored values as they were.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {

                String resultPlaceName = data.getStringExtra("resultPlaceName");
                String resultPlaceId = data.getStringExtra("resultPlaceId");
                String resultPlaceCode = data.getStringExtra("resultPlaceCode");
                System.out.println("MM_From_PlaceName : " + resultPlaceName);
                System.out.println("MM_From_PlaceId : " + resultPlaceId);
                System.out.println("MM_From_PlaceCode : " + resultPlaceCode);

                // Name, id and code are stored together for the source; the search button later
                // rewrites FROM_PLACE_NAME from the field text, which matches unless the places
                // were swapped.
                MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                prefs.putString("FROM_PLACE_NAME", resultPlaceName);
                prefs.putString("FROM_PLACE_ID", resultPlaceId);
                prefs.putString("FROM_PLACE_CODE", resultPlaceCode);
                prefs.commit();

                System.out.println("MM_FROM_PLACE_CODE=" + resultPlaceCode);
                edt_from.setText(resultPlaceName);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }

        // Same handling as the source branch, writing the TO_ keys and the destination field.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String resultPlaceName = data.getStringExtra("resultPlaceName");
                String resultPlaceId = data.getStringExtra("resultPlaceId");
                String resultPlaceCode = data.getStringExtra("resultPlaceCode");
                System.out.println("MM_To_PlaceName : " + resultPlaceName);
                System.out.println("MM_To_PlaceId : " + resultPlaceId);
                System.out.println("MM_To_PlaceCode : " + resultPlaceCode);

                MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                prefs.putString("TO_PLACE_NAME", resultPlaceName);
                prefs.putString("TO_PLACE_ID", resultPlaceId);
                prefs.putString("TO_PLACE_CODE", resultPlaceCode);
                prefs.commit();

                edt_to.setText(resultPlaceName);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }
    }

    /**
     * Dialog opens on today's device date; picking a date writes it to edt_date and to
     * BOOKING_START_DATE in the same display format the server date uses.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                // After a pick, the lower bound becomes one second before the current moment,
                // replacing the start date that getDayCount may have set; the upper bound from
                // getDayCount is left as it was.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                edt_date.setText(dateFormatter.format(newDate.getTime()));

                MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                prefs.putString("BOOKING_START_DATE", edt_date.getText().toString().trim());
                prefs.commit();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void getCurrentDate(){

        GetCurrentDate getCurrentDate = new GetCurrentDate();
        currentDateTask = getCurrentDate.execute();
    }

    /**
     * Turns the two display strings back into Date objects and uses them as the picker's minimum
     * and maximum.
     */
    private void getDayCount() {
        try {
            Date d1 = new Date(startDate);
            Date d2 = new Date(endDate);
            // Milliseconds between the two dates divided by 86,400,000 (24·60·60·1000) give whole
            // days; for a gap of 30 days that is 2,592,000,000 / 86,400,000 = 30.
            long diff = d2.getTime() - d1.getTime();
            long diffDays = diff / (24 * 60 * 60 * 1000);
            fromDatePickerDialog.getDatePicker().setMinDate(d1.getTime());
            fromDatePickerDialog.getDatePicker().setMaxDate(d2.getTime());
        }catch (IllegalArgumentException e){
            Toast.makeText(getActivity(), "max day of booking not available,Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fallback when the server date cannot be fetched: the device clock supplies both the shown
     * date and BOOKING_START_DATE.
     */
    private void getTodayDate(){
        Date c = Calendar.getInstance().getTime();

        edt_date.setText(dateFormatter.format(c));

        MySharedPreferences prefs = MySharedPreferences.getInstance(getActivity(), "GSRTC");
        prefs.putString("BOOKING_START_DATE", dateFormatter.format(c));
        prefs.commit();
    }

    /**
     * Fetches the server's current date with an empty SOAP request; the result becomes the default
     * travel date and the lower bound used by getDayCount.
     */
    private class GetCurrentDate extends AsyncTask<Void, Void, Void> {
        SoapPrimitive resultString;
        Vector vectoResult;

        final String NAMESPACE = "com.busindia.webservices";
        final String URL =  "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        String USER = "YOUR_SERVICE_USER";
        String PASSWORD = "YOUR_SERVICE_PASSWORD";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetCurrentDate";
        @Override
        protected void onPreExecute() {
            Log.i("Current date", "onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("Current date", "doInBackground");
            // Without a connection no request is sent and netConnectionCurrentDate stays false,
            // which onPostExecute reports before anything else.
            if (Utils.getInstance().isInternetAvailable(getActivity())) {
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = false;
                HttpTransportSE transport = new HttpTransportSE(URL);
                try {
                    soapEnvelope.setOutputSoapObject(Request);
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    // HTTP Basic authorization: "Basic " followed by Base64 of user and password
                    // joined with a colon.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));

                    transport.call(SOAP_ACTION, soapEnvelope, headerList);
                    // The reply must be a single primitive value; any other shape throws
                    // ClassCastException, which the catch below turns into noDataCurrentDate.
                    resultString = (SoapPrimitive) soapEnvelope.getResponse();
                    System.out.println("resultString : " + resultString);

                }
                catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    noDataCurrentDate = true;
                }
                // Set true even when the call failed, so the connection flag only means a request
                // was attempted and noDataCurrentDate tells failure apart.
                netConnectionCurrentDate = true;
            }
            else{
                netConnectionCurrentDate = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i("current date", "onPostExecute");
            // A missing connection is reported ahead of a failed call; only a successful call
            // reaches the parsing branch.
            if(!netConnectionCurrentDate){
                Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(noDataCurrentDate){
                // On a failed call the date falls back to the device clock through getTodayDate.
                Toast toast = Toast.makeText(getActivity(),"Problem to get current date., please try again,", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getTodayDate();
            }
            else{
                // The server answers as two-digit day/month/year; the output pattern rewrites it
                // as day, full month name, four-digit year and weekday in US English, the same
                // form dateFormatter uses.
                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yy");
                try {
                    startBookingDate = input.parse(resultString.toString());

                    SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy, EEEE",Locale.US);
                    edt_date.setText(output.format(startBookingDate));

                    MySharedPreferences prefs =MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    prefs.putString("BOOKING_START_DATE", output.format(startBookingDate));
                    prefs.commit();

                    // startDate keeps the display form, and getDayCount parses it again from
                    // there.
                    startDate = output.format(startBookingDate);

                } catch (ParseException e) {
                    // If the reply is not in dd/MM/yy form the raw text is shown as is, nothing is
                    // stored, and startDate stays unset.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"Problem to change date format.", Toast.LENGTH_SHORT).show();
                    edt_date.setText(resultString.toString());
                }
            }
        }
    }

    /**
     * Fetches the last date open for advance booking and, on success, bounds the date picker
     * through getDayCount.
     */
    private class GetMaxValidDate extends AsyncTask<Void, Void, Void> {
        SoapPrimitive getMaxValidDate;

        final String NAMESPACE = "com.busindia.webservices";
        final String URL =  "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        String USER = "YOUR_SERVICE_USER";
        String PASSWORD = "YOUR_SERVICE_PASSWORD";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetMaxValidDateForAdvResvBooking";
        @Override
        protected void onPreExecute() {
            Log.i("Current date", "onPreExecute");

            // A non-cancelable wait dialog covers the screen until onPostExecute or onDestroyView
            // dismisses it.
            pdMaxValidDate = new ProgressDialog(getActivity());
            pdMaxValidDate.setMessage("Please wait...");
            pdMaxValidDate.setCancelable(false);
            pdMaxValidDate.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("Current date", "doInBackground");
            if (Utils.getInstance().isInternetAvailable(getActivity())) {
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = false;
                HttpTransportSE transport = new HttpTransportSE(URL);
                try {

                    soapEnvelope.setOutputSoapObject(Request);
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    transport.call(SOAP_ACTION, soapEnvelope, headerList);
                    // As with the current date, a non-primitive reply or any transport error ends
                    // in the catch and sets noDataMaxValidDate.
                    getMaxValidDate = (SoapPrimitive) soapEnvelope.getResponse();
                    Log.e("...", "array lenth : " + getMaxValidDate.toString());

                }
                catch (Exception e) {

                    Log.e("current date", "Exception: " + e);
                    noDataMaxValidDate = true;
                }
                netConnectionMaxValidDate = true;
            }
            else{
                netConnectionMaxValidDate = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i("current date", "onPostExecute");
            // The dialog is dismissed first, so it is closed on every path, failure included.
            pdMaxValidDate.dismiss();
            if(!netConnectionMaxValidDate){
                Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else if(noDataMaxValidDate){
                Toast toast = Toast.makeText(getActivity(),"Problem to get max valid booking date., please try again,", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else{

                // This service answers in ISO form, year-month-day, unlike the current-date
                // service's dd/MM/yy.
                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    lastBookingDate = input.parse(getMaxValidDate.toString());

                    SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy, EEEE",Locale.US);
                    Log.i("","Start date is 1: "+output.format(lastBookingDate));

                    // endDate is stored in display form so getDayCount can treat it the same way
                    // as startDate.
                    endDate = output.format(lastBookingDate);
                    getDayCount();


                } catch (ParseException e) {
                    // A reply in another format only prints the stack trace: endDate stays unset
                    // and the picker keeps its earlier bounds.
                    e.printStackTrace();
                }
            }
        }
    }
}
