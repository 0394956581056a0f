/*
 * Collects a round-trip bus search: source and destination come back from a place-picking activity
 * started for result, depart and return dates come from one shared DatePickerDialog, and a
 * passenger count runs from 1 to 6. Search validates the fields, writes the journey into the
 * preferences store from MySharedPreferences.getInstance, then opens BusListing. onCreateView
 * starts two SOAP AsyncTasks. GetCurrentDate fills the depart date and date1, and GetMaxValidDate
 * bounds the picker through getDayCount. getDayCount also reads startDate, which only a successful
 * GetCurrentDate sets. date1 is the depart date that every return-date pick is checked against.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Demo;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.BusListing;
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

public class RoundTripFragment extends Fragment {

    private EditText edt_from, edt_to;
    private EditText departDate, returnDate;
    private CheckBox checkBox;
    private ImageView leftArrow, rightArrow;
    private TextView numberText;
    /**
     * Kept between 1 and 6 by the arrow listeners. It is shown in numberText and saved as
     * NO_OF_PASSENGERS unless the single-lady box is ticked.
     */
    private int persons = 1;
    private Button serchBusButton;
    private FloatingActionButton fab_two;

    /**
     * Pattern of two-digit day, full month name, four-digit year, comma and full weekday name in
     * US English. Every date shown in the two date fields and stored as BOOKING_START_DATE uses
     * this form.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    // true while the date picker is choosing the return date, false for the depart date
    private boolean flag = false;
    /**
     * Created in GetMaxValidDate.onPreExecute. It is dismissed in that task's onPostExecute and
     * again in onDestroyView.
     */
    ProgressDialog pdMaxValidDate;
    AsyncTask currentDateTask, maxValidDateTask;
    /**
     * startBookingDate is the date returned by GetCurrentDate, and lastBookingDate is the date
     * returned by GetMaxValidDate.
     */
    Date startBookingDate, lastBookingDate;
    /**
     * Calendar of the most recent picker choice, or of the current time after GetCurrentDate
     * succeeds.
     */
    Calendar newDate;
    /**
     * The two booking bounds as text in the dateFormatter pattern. getDayCount turns them back
     * into Dates with the Date(String) constructor.
     */
    String startDate, endDate;
    /**
     * date1 is the depart date and date2 the candidate return date. Both come from formatting and
     * then parsing with the date-only pattern, which sets their time of day to midnight, so
     * compareTo works day by day.
     */
    Date date1, date2;
    /**
     * Written in doInBackground and read in onPostExecute. noData is set only when the SOAP call
     * throws.
     */
    Boolean netConnectionCurrentDate = false, noDataCurrentDate = false;
    Boolean netConnectionMaxValidDate = false, noDataMaxValidDate = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_round_trip, container, false);
        edt_from = view.findViewById(R.id.from_editText);
        edt_to = view.findViewById(R.id.to_editText);
        departDate = view.findViewById(R.id.calender_editText);
        returnDate = view.findViewById(R.id.calender_editText_return_date);
        leftArrow = view.findViewById(R.id.left_arrow);
        numberText = view.findViewById(R.id.number_text);
        rightArrow = view.findViewById(R.id.right_arrow);
        checkBox = view.findViewById(R.id.single_lady_checkBox);
        serchBusButton = view.findViewById(R.id.search_bus_button);
        fab_two = view.findViewById(R.id.fab_two);
        // Must run before the setMinDate call below, because it creates fromDatePickerDialog.
        // dateFormatter is assigned next and is only used once a date is picked, so this order is
        // enough.
        setDateTimeField();
        dateFormatter = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        // Lower bound one second before now, so today's date can still be picked.
        fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        // Resets SINGLE_LADY to "No" each time the view is built, matching the checkbox, which
        // starts unticked.
        MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
        journeysharedPreferences.putString("SINGLE_LADY", "No");
        journeysharedPreferences.commit();


        departDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the next onDateSet to the depart-date branch.
                flag = false;
                fromDatePickerDialog.show();
            }
        });

        returnDate.setEnabled(true);

        returnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the next onDateSet to the return-date branch, which checks the pick
                // against date1.
                flag = true;
                fromDatePickerDialog.show();
            }
        });

        getCurrentDate();

        // Both tasks use AsyncTask's default serial executor, so GetCurrentDate finishes its
        // background work before this one starts. Its onPostExecute, which sets startDate for
        // getDayCount, is therefore posted first.
        maxValidDateTask = new GetMaxValidDate().execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // date requests still running would answer a screen that is gone
        currentDateTask.cancel(true);
        maxValidDateTask.cancel(true);
        // Closes the progress dialog so it does not stay on screen after the view is gone.
        pdMaxValidDate.dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the right and left arrows. Those listeners change persons and refresh numberText.
        addPersonsInBus();
        removePersonsInBus();

        edt_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Demo.class);
                // Request code 3 is matched in onActivityResult and fills the source place.
                startActivityForResult(intent, 3);
            }
        });

        edt_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Demo.class);
                // Request code 4 is matched in onActivityResult and fills the destination place.
                startActivityForResult(intent, 4);
            }
        });

        serchBusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {

                    // When ticked, the arrows are disabled, so the passenger count is written as a
                    // fixed "1" instead of numberText.
                    if (checkBox.isChecked()) {
                        MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                        journeysharedPreferences.putString("FROM", edt_from.getText().toString().trim());
                        journeysharedPreferences.putString("TO", edt_to.getText().toString().trim());
                        // The place names are overwritten with the field text. The place IDs and
                        // codes are written only by onActivityResult.
                        journeysharedPreferences.putString("FROM_PLACE_NAME", edt_from.getText().toString().trim());
                        journeysharedPreferences.putString("TO_PLACE_NAME", edt_to.getText().toString().trim());
                        // The return leg is stored reversed: it runs from the destination back to
                        // the source.
                        journeysharedPreferences.putString("FROM_PLACE_NAME_RETURN", edt_to.getText().toString().trim());
                        journeysharedPreferences.putString("TO_PLACE_NAME_RETURN", edt_from.getText().toString().trim());
                        journeysharedPreferences.putString("RETURNDATE", returnDate.getText().toString().trim());
                        journeysharedPreferences.putString("NO_OF_PASSENGERS", "1");
                        journeysharedPreferences.commit();
                    } else {
                        MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                        journeysharedPreferences.putString("FROM", edt_from.getText().toString().trim());
                        journeysharedPreferences.putString("TO", edt_to.getText().toString().trim());
                        journeysharedPreferences.putString("FROM_PLACE_NAME", edt_from.getText().toString().trim());
                        journeysharedPreferences.putString("TO_PLACE_NAME", edt_to.getText().toString().trim());
                        journeysharedPreferences.putString("FROM_PLACE_NAME_RETURN", edt_to.getText().toString().trim());
                        journeysharedPreferences.putString("TO_PLACE_NAME_RETURN", edt_from.getText().toString().trim());
                        journeysharedPreferences.putString("NO_OF_PASSENGERS", numberText.getText().toString());
                        journeysharedPreferences.putString("RETURNDATE", returnDate.getText().toString());
                        journeysharedPreferences.commit();
                    }

                    // Written after either branch, so a round trip is always marked "TwoWay"
                    // before BusListing opens.
                    MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    journeysharedPreferences.putString("CHECKTRIP", "TwoWay");
                    journeysharedPreferences.commit();

                    Intent intentBusLiting = new Intent(getActivity(), BusListing.class);
                    startActivity(intentBusLiting);
                }
            }
        });

        fab_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap runs only when validate passes, so both places and both dates must
                // already be filled.
                if (validate()) {
                    String temp = edt_from.getText().toString().trim();
                    String temp2 = edt_to.getText().toString().trim();

                    edt_from.setText(temp2);
                    edt_to.setText(temp);
                    // Called after the two fields have swapped their text.
                    AppUtill.swapFromAndToPlaces(getActivity());
                }
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking stores "Yes" and locks the passenger arrows. numberText keeps its value,
                // but the search branch saves "1" regardless.
                if (checkBox.isChecked()) {
                    MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    journeysharedPreferences.putString("SINGLE_LADY", "Yes");
                    journeysharedPreferences.commit();

                    leftArrow.setEnabled(false);
                    rightArrow.setEnabled(false);
                } else {
                    MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    journeysharedPreferences.putString("SINGLE_LADY", "No");
                    journeysharedPreferences.commit();

                    leftArrow.setEnabled(true);
                    rightArrow.setEnabled(true);
                }
            }
        });
    }

    /**
     * Checks source, destination, depart date and return date in that order. It stops at the first
     * empty or blank field, sets its error, focuses it and returns false.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edt_from.getText().toString().trim())) {
            edt_from.setError("Select Source");
            edt_from.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(edt_to.getText().toString().trim())) {
            edt_to.setError("Select Destination");
            edt_to.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(departDate.getText().toString().trim())) {
            departDate.setError("Select Depart Date");
            departDate.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(returnDate.getText().toString().trim())) {
            returnDate.setError("Select Return Date");
            returnDate.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    public void addPersonsInBus() {
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper cap of 6. For example, at 6 a tap leaves persons and the display
                // unchanged.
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
                // Lower floor of 1. For example, at 2 a tap gives 1, and a further tap does
                // nothing.
                if (persons > 1) {
                    persons = persons - 1;
                    displayPersons(persons);
                }
            }
        });
    }

    public void displayPersons(int i) {
        numberText.setText(String.valueOf(i));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The extras are read only on RESULT_OK, because a cancelled activity may return no
        // Intent. Request code 3 stores the FROM_* keys.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                String resultPlaceName = data.getStringExtra("resultPlaceName");
                String resultPlaceId = data.getStringExtra("resultPlaceId");
                String resultPlaceCode = data.getStringExtra("resultPlaceCode");
                MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                journeysharedPreferences.putString("FROM_PLACE_NAME", resultPlaceName);
                journeysharedPreferences.putString("FROM_PLACE_ID", resultPlaceId);
                journeysharedPreferences.putString("FROM_PLACE_CODE", resultPlaceCode);
                journeysharedPreferences.commit();
                edt_from.setText(resultPlaceName);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }

        // Request code 4 stores the TO_* keys and fills the destination field.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                String resultPlaceName = data.getStringExtra("resultPlaceName");
                String resultPlaceId = data.getStringExtra("resultPlaceId");
                String resultPlaceCode = data.getStringExtra("resultPlaceCode");
                MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                journeysharedPreferences.putString("TO_PLACE_NAME", resultPlaceName);
                journeysharedPreferences.putString("TO_PLACE_ID", resultPlaceId);
                journeysharedPreferences.putString("TO_PLACE_CODE", resultPlaceCode);
                journeysharedPreferences.commit();
                edt_to.setText(resultPlaceName);

            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }
    }

    /**
     * Builds the single picker shared by both date fields. It opens on today's date, and flag
     * decides what each pick updates.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        // Same pattern and locale as dateFormatter. Formatting with one and parsing with the other
        // keeps only the calendar day.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);

        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                // Every pick sets the lower bound back to one second before now. This replaces any
                // minimum that getDayCount set earlier.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                try {
                    // Return-date mode. date1 must already hold the depart date. A later day is
                    // accepted, and an earlier or equal day only shows a toast, leaving returnDate
                    // as it was.
                    if (flag) {
                        date2 = simpleDateFormat.parse(dateFormatter.format(newDate.getTime()));
                        System.out.println("date2 : " + simpleDateFormat.format(date2));
                        // Example: with depart day D, picking D-1 gives a positive compareTo and
                        // is rejected, picking D gives 0, and picking D+1 gives a negative value
                        // and is written to returnDate.
                        if (date1.compareTo(date2) > 0) {
                            System.out.println("date2 : Date1 is after Date2");
                            Toast.makeText(getActivity(), "Enter correct return date.", Toast.LENGTH_SHORT).show();
                        } else if (date1.compareTo(date2) < 0) {
                            System.out.println("date2 : Date1 is before Date2");
                            returnDate.setText(dateFormatter.format(newDate.getTime()));
                        } else if (date1.compareTo(date2) == 0) {
                            Toast.makeText(getActivity(), "Return date and depart date Same.", Toast.LENGTH_SHORT).show();
                            System.out.println("date2 : Date1 is equal to Date2");
                        }
                    } else {
                        System.out.println("date2 : ElseeeeEEEEE");
                        // Depart-date mode. The field text, BOOKING_START_DATE and date1 all
                        // change together, so later return picks compare against the new depart
                        // day.
                        returnDate.setEnabled(true);
                        departDate.setText(dateFormatter.format(newDate.getTime()));
                        // the onward search reads the depart date from BOOKING_START_DATE
                        MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                        journeysharedPreferences.putString("BOOKING_START_DATE", dateFormatter.format(newDate.getTime()));
                        journeysharedPreferences.commit();
                        date1 = simpleDateFormat.parse(dateFormatter.format(newDate.getTime()));
                        System.out.println("date1 : " + simpleDateFormat.format(date1));
                        // a return date no longer after the depart date is to be picked again
                        if (returnDate.length() > 0 && date1.compareTo(simpleDateFormat.parse(returnDate.getText().toString())) >= 0) {
                            returnDate.setText("");
                        }
                    }
                } catch (Exception e) {
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Keeps the running task in currentDateTask so onDestroyView can cancel it.
     */
    private void getCurrentDate() {
        GetCurrentDate getCurrentDateTask = new GetCurrentDate();
        currentDateTask = getCurrentDateTask.execute();
    }

    /**
     * Applies the booking window to the picker: startDate becomes the minimum and endDate the
     * maximum. If Date(String) cannot parse either one, it throws IllegalArgumentException, the
     * toast is shown, and the bounds stay as they were.
     */
    private void getDayCount() {
        try {
            Date dateBefore = new Date(startDate);
            Date dateAfter = new Date(endDate);

            long difference = dateAfter.getTime() - dateBefore.getTime();
            long daysBetween = (difference / (1000 * 60 * 60 * 24));

            fromDatePickerDialog.getDatePicker().setMinDate(dateBefore.getTime());
            fromDatePickerDialog.getDatePicker().setMaxDate(dateAfter.getTime());

        } catch (IllegalArgumentException e) {
            Toast.makeText(getActivity(), "max day of booking not available,Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fallback used when the server date request fails. It uses the device's current day for the
     * depart field, date1 and BOOKING_START_DATE, but leaves startDate unset.
     */
    private void getTodayDate() {

        Date startSystemDate = Calendar.getInstance().getTime();
        departDate.setText(dateFormatter.format(startSystemDate));
        try {
            // Formatting then parsing removes the time of day, so date1 is midnight of today.
            date1 = dateFormatter.parse(dateFormatter.format(startSystemDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
        journeysharedPreferences.putString("BOOKING_START_DATE", dateFormatter.format(startSystemDate));
        journeysharedPreferences.commit();
    }


    /**
     * Asks the web service for its current date on a background thread. In onPostExecute it uses
     * that date as the depart date and the lower booking bound, or falls back to the device date.
     */
    private class GetCurrentDate extends AsyncTask<Void, Void, Void> {
        SoapPrimitive resultString;
        Vector vectoResult;
        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";

        String NAMESPACE = "com.gsrtc.prws.service.bo";
        String SOAP_ACTION = "";
        String METHOD_NAME = "GetCurrentDate";
        String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";

        @Override
        protected void onPreExecute() {
            Log.i("Current date", "onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("Current date", "doInBackground");
            // Without a connection no request is sent, and onPostExecute shows the
            // check-connection toast.
            boolean isConnected = Utils.getInstance().isInternetAvailable(getActivity());
            if (isConnected) {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // Plain SOAP 1.1 serialization, without the .NET-specific encoding ksoap2 uses
                // when dotNet is true.
                envelope.dotNet = false;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);


                try {
                    envelope.setOutputSoapObject(request);

                    List headerList = new ArrayList();
                    // Basic authentication: USER and PASSWORD joined with a colon and
                    // Base64-encoded into the Authorization header.
                    headerList.add(new HeaderProperty("Authorization",
                            "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
                    // The response must be a single primitive. Any other shape fails the cast,
                    // lands in the catch and sets noDataCurrentDate.
                    resultString = (SoapPrimitive) envelope.getResponse();
                    System.out.println("resultString : " + resultString);
                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    noDataCurrentDate = true;
                }
                // Set true even after an exception, so onPostExecute can tell a missing network
                // apart from a failed call through noDataCurrentDate.
                netConnectionCurrentDate = true;
            } else {
                netConnectionCurrentDate = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("current date", "onPostExecute");
            // Checked in order: no network first, then a failed call that falls back to
            // getTodayDate, then a successful response.
            if (!netConnectionCurrentDate) {
                Toast customtoast = Toast.makeText(getActivity(), getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                customtoast.setGravity(Gravity.CENTER, 0, 0);
                customtoast.show();
            } else if (noDataCurrentDate) {
                Toast customtoast = Toast.makeText(getActivity(), "Problem to get current date., please try again,", Toast.LENGTH_LONG);
                customtoast.setGravity(Gravity.CENTER, 0, 0);
                customtoast.show();
                getTodayDate();
            } else {
                // The server date is expected as day/month/two-digit year. SimpleDateFormat places
                // a two-digit year within 80 years before and 20 years after the present.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
                try {
                    startBookingDate = simpleDateFormat.parse(resultString.toString());
                    final SimpleDateFormat dateFormatter2 = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
                    newDate = Calendar.getInstance();
                    // date1 comes from the device clock, not from startBookingDate. Return-date
                    // checks therefore compare against today's device date until a depart date is
                    // picked.
                    date1 = dateFormatter2.parse(dateFormatter.format(newDate.getTime()));
                    departDate.setText(dateFormatter2.format(startBookingDate));
                    MySharedPreferences journeysharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                    journeysharedPreferences.putString("BOOKING_START_DATE", dateFormatter2.format(startBookingDate));
                    journeysharedPreferences.commit();
                    // Lower bound that getDayCount later applies to the picker.
                    startDate = (dateFormatter2.format(startBookingDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Problem to change date format.", Toast.LENGTH_SHORT).show();
                    // When the response cannot be parsed, the raw server text is shown in the
                    // depart field as it is.
                    departDate.setText(resultString.toString());
                }
            }
        }
    }

    /**
     * Asks the web service for the last day that can be booked in advance. A blocking progress
     * dialog is shown while it runs, and the picker's upper bound is set from the result.
     */
    private class GetMaxValidDate extends AsyncTask<Void, Void, Void> {
        SoapPrimitive getMaxValidDate;
        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";

        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetMaxValidDateForAdvResvBooking";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";

        @Override
        protected void onPreExecute() {
            Log.i("Current date", "onPreExecute");
            // Not cancelable, so the user cannot leave the dialog until onPostExecute dismisses
            // it.
            pdMaxValidDate = new ProgressDialog(getActivity());
            pdMaxValidDate.setMessage("Please wait...");
            pdMaxValidDate.setCancelable(false);
            pdMaxValidDate.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("Current date", "doInBackground");
            boolean isConnected = Utils.getInstance().isInternetAvailable(getActivity());
            if (isConnected) {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = false;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);


                try {
                    envelope.setOutputSoapObject(request);

                    List headerList = new ArrayList();
                    headerList.add(new HeaderProperty("Authorization",
                            "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
                    getMaxValidDate = (SoapPrimitive) envelope.getResponse();
                    Log.e("...", "array lenth : " + getMaxValidDate.toString());
                } catch (Exception e) {
                    Log.e("current date", "Exception: " + e);
                    noDataMaxValidDate = true;
                }
                // As in GetCurrentDate, network availability and call failure are tracked
                // separately.
                netConnectionMaxValidDate = true;
            } else {
                netConnectionMaxValidDate = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("current date", "onPostExecute");
            // Dismissed before any branch, so the dialog closes on success, on failure and with no
            // network.
            pdMaxValidDate.dismiss();
            if (!netConnectionMaxValidDate) {
                Toast customtoast = Toast.makeText(getActivity(), getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                customtoast.setGravity(Gravity.CENTER, 0, 0);
                customtoast.show();
            } else if (noDataMaxValidDate) {
                Toast customtoast = Toast.makeText(getActivity(), "Problem to get max valid booking date., please try again,", Toast.LENGTH_LONG);
                customtoast.setGravity(Gravity.CENTER, 0, 0);
                customtoast.show();
            } else {
                // The maximum date arrives in year-month-day form, unlike the day/month/year form
                // of the current-date call.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    lastBookingDate = simpleDateFormat.parse(getMaxValidDate.toString());
                    final SimpleDateFormat dateStart2 = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
                    Log.i("", "Start date is 1: " + dateStart2.format(lastBookingDate));
                    // Converted to the display pattern because getDayCount parses endDate and
                    // startDate the same way.
                    endDate = (dateStart2.format(lastBookingDate));
                    getDayCount();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
