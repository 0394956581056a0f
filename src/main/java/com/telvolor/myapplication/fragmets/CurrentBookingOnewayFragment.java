/*
 * Collects a one-way trip search: a source and a destination picked in a separate activity, a
 * journey date limited by a date picker, and a passenger count. It then stores the choice in
 * shared preferences and opens the bus listing screen. Place IDs live in static fields.
 * onActivityResult writes them and the floating button swaps them, so they stay paired with the
 * names shown in the two text fields. onCreateView must build the date dialog and formatter before
 * any click handler runs. Helpers also record recent places in the local database, copy that
 * database to external storage, send a SOAP availability query and extract one XML element.
 */
package com.telvolor.myapplication.fragmets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.telvolor.myapplication.CurrentDemo;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.currentbooking.CurrentBookingBusListing;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.model.CurrentPlacesPojo;
import com.telvolor.myapplication.model.CurrentRecentPlacesPojo;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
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
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CurrentBookingOnewayFragment extends Fragment {
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView numberText;
    private EditText edt_from, edt_to, edt_date;
    private Button serchBusButton;
    private CheckBox checkBox;
    private FloatingActionButton fab_one;
    private LinearLayout ll_date;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Starts at zero; only the two arrow listeners change it, and displayPersons shows it.
     */
    private int persons = 0;
    /**
     * Static, so these IDs are shared by every instance of the fragment and outlive view
     * recreation; they start empty and are set only by picker results or the swap button.
     */
    static String strFromPlaceID = "";
    static String strToPlaceID = "";
    static String strRediantFromPlaceID = "";
    static String strRediantToPlaceID = "";
    /**
     * Created in onCreateView; InsertRecordDB and both background tasks use it, so they must not
     * run before that.
     */
    DatabaseHandler databaseH;
    /**
     * Filled with the stored recent places when the view is created, then cleared and reused by
     * InsertRecordDB as a one-item scratch list.
     */
    ArrayList<CurrentRecentPlacesPojo> recentlyplaceLists = new ArrayList<CurrentRecentPlacesPojo>();
    public static ArrayList<CurrentPlacesPojo> placeLists = new ArrayList<CurrentPlacesPojo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one_way_current, container, false);
        try {
            edt_from = (EditText) view.findViewById(R.id.edt_from);
            edt_to = (EditText) view.findViewById(R.id.edt_to);
            leftArrow = (ImageView) view.findViewById(R.id.left_arrow);
            numberText = (TextView) view.findViewById(R.id.number_text);
            rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
            checkBox = (CheckBox) view.findViewById(R.id.single_lady_checkBox);
            serchBusButton = (Button) view.findViewById(R.id.search_bus_button);
            fab_one = (FloatingActionButton) view.findViewById(R.id.fab_one);
            ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
            edt_date = (EditText) view.findViewById(R.id.edt_date);
            // Must run before the setMinDate and setMaxDate calls below, which use the dialog it
            // creates.
            setDateTimeField();
            edt_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fromDatePickerDialog.show();
                }
            });

            databaseH = new DatabaseHandler(getActivity());
            recentlyplaceLists.addAll(databaseH.getAllRecentlyPlaces());
            // "kk" is a 1–24 hour clock; both times below are parsed onto the same base day, so
            // only the time of day is compared.
            SimpleDateFormat sdf = new SimpleDateFormat("kk:mm");//24 Hours
            String currentTime = sdf.format(new Date());
            System.out.println("currentTime=" + currentTime);
            Calendar now = Calendar.getInstance();
            Date date1 = sdf.parse("23:31");
            // Before 23:31 the last pickable moment is about one hour ahead, so at 10:00 only
            // today can be chosen; from 23:31 on it is 24 hours ahead, so tomorrow becomes
            // pickable. Both branches set the same formatter.
            if (date1.after(sdf.parse(currentTime))) {
                dateFormatter = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
                // One second before now, so today is the earliest selectable day.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000 + 3600000); //After 1 hour
            } else {
                dateFormatter = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()-1000+86400000); //After 24 hours
            }


            // Shows today in the same pattern that ConvertDateTimeFormat reads back when
            // searching.
            edt_date.setText(dateFormatter.format(new Date()));

        } catch (Exception e) {
            // Any failure above is only printed; the inflated view is returned either way.
            System.out.println("========alex======");
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both calls only attach arrow listeners; the count changes on later clicks.
        addPersonsInBus();
        removePersonsInBus();

        edt_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CurrentInternetReachability.hasConnection(getActivity())) {
                    // Request code 1 marks the source pick and 2 the destination pick;
                    // onActivityResult uses the code to decide which field and ID pair to fill.
                    Intent fromintent = new Intent(getActivity(), CurrentDemo.class);
                    startActivityForResult(fromintent, 1);
                } else {
                    CurrentInternetReachability.showToestMessageNoInterNetConnection(getActivity());
                }
            }
        });

        edt_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CurrentInternetReachability.hasConnection(getActivity())) {
                    Intent tointent = new Intent(getActivity(), CurrentDemo.class);
                    startActivityForResult(tointent, 2);

                } else {
                    CurrentInternetReachability.showToestMessageNoInterNetConnection(getActivity());
                }
            }
        });
        serchBusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (CurrentInternetReachability.hasConnection(getActivity())) {

                        // Checks run in this order: connection, non-empty fields, neither field
                        // still reading "Select" in any letter case, then different place IDs.
                        // Each failure shows its own message and stops the search.
                        if (validate()) {
                            String M_Source1 = edt_from.getText().toString().trim().toString();
                            String M_Destination1 = edt_to.getText().toString().trim().toString();
                            if (!M_Source1.equalsIgnoreCase("Select") && !M_Destination1.equalsIgnoreCase("Select")) {
                                String strDate = edt_date.getText().toString();
                                // Yields an empty string if the text does not match the expected
                                // pattern, and that empty value is stored as it is.
                                String newDate = ConvertDateTimeFormat(strDate);
                                // Compared by the stored IDs, not by the visible names, ignoring
                                // case.
                                if (!strFromPlaceID.equalsIgnoreCase(strToPlaceID)) {
                                    String strRecentlySearch = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("RECENTLYLIST", "");
                                    System.out.println("strRecentlySearch=" + strRecentlySearch);

                                    // All seven keys are written and committed before the listing
                                    // activity is started.
                                    MySharedPreferences preferences = MySharedPreferences
                                            .getInstance(getActivity(), "GSRTC");
                                    preferences.putString("FROM", edt_from.getText().toString().trim());
                                    preferences.putString("FROMID", "" + strFromPlaceID);
                                    preferences.putString("TO", edt_to.getText().toString().trim());
                                    preferences.putString("TOID", "" + strToPlaceID);
                                    preferences.putString("CURRENTDATETIME", newDate.toString());
                                    preferences.putString("REDIANTFROMID", strRediantFromPlaceID.toString());
                                    preferences.putString("REDIANTTOID", strRediantToPlaceID.toString());
                                    preferences.commit();

                                    Intent searchintent = new Intent(getActivity(), CurrentBookingBusListing.class);
                                    startActivity(searchintent);


                                } else {
                                    Toast.makeText(getActivity(), "Source  and destination can not be same", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), "please select station", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        CurrentInternetReachability.showToestMessageNoInterNetConnection(getActivity());
                    }
                } catch (Exception ex) {
                    // Any exception inside the handler only shows a toast and prints a stack
                    // trace.
                    Toast.makeText(getActivity(), "Excetion=OneWayFragment", Toast.LENGTH_SHORT)
                            .show();
                    ex.printStackTrace();
                }
            }
        });

        fab_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swap runs only when both fields are non-empty; names and both ID pairs are
                // exchanged together, so each name keeps its own IDs.
                if (validate()) {
                    String from = edt_from.getText().toString().trim();
                    String to = edt_to.getText().toString().trim();
                    edt_from.setText(to);
                    edt_to.setText(from);
                    String temp;
                    temp = strFromPlaceID;
                    strFromPlaceID = strToPlaceID;
                    strToPlaceID = temp;
                    temp = strRediantFromPlaceID;
                    strRediantFromPlaceID = strRediantToPlaceID;
                    strRediantToPlaceID = temp;
                }
            }
        });
    }

    /**
     * Records a source and a destination in the recent-places table. When CheckLimit reports five
     * or more rows, rows whose IDs come from CheckMinDaTimeOne are overwritten synchronously on
     * the caller's thread. Otherwise each place is updated under the ID CheckExist finds, or
     * inserted as a new row, through background tasks. An empty ID skips the write in the first
     * branch and leads to an insert in the second. Exceptions are printed and swallowed.
     */
    public void InsertRecordDB(String strSource, String strDest) {
        try {
            Calendar calendar = Calendar.getInstance();
            if (databaseH.CheckLimit() >= 5) {
                // Source
                String strFromRID = "";
                strFromRID = databaseH.CheckMinDaTimeOne();
                System.out.println("strFromRID=" + strFromRID);
                if (!strFromRID.equalsIgnoreCase("")) {
                    databaseH.updateplaceList(strFromRID, "", strSource, "" + calendar.getTimeInMillis());
                }
                // Destination
                String strToRID = "";
                strToRID = databaseH.CheckMinDaTimeOne();
                System.out.println("strToRID=" + strToRID);
                if (!strToRID.equalsIgnoreCase("")) {
                    // One millisecond after the source's time, so the two rows written by one call
                    // never share a time value.
                    long M_mill = calendar.getTimeInMillis() + 1;
                    databaseH.updateplaceList(strToRID, "", strDest, "" + M_mill);
                    System.out.println("M_strFromRID=" + strFromRID + ",strToRID=" + strToRID +
                            ",Miili=" + calendar.getTimeInMillis());
                }
            } else {
                // Source
                String strFromRID = "";
                strFromRID = databaseH.CheckExist(strSource);
                if (!strFromRID.equalsIgnoreCase("")) {
                    new UpdateDataToDB(strFromRID, "", strSource, "" + calendar.getTimeInMillis()).execute();
                } else {
                    recentlyplaceLists.clear();
                    System.out.println("===M_Elsee=");
                    CurrentRecentPlacesPojo forCast = new CurrentRecentPlacesPojo("1", strSource.toString(), "", ""
                            , "" + calendar.getTimeInMillis());
                    recentlyplaceLists.add(forCast);
                    // The task gets a copy because recentlyplaceLists is cleared again for the
                    // destination below while this task may still be running on another thread.
                    InsertDataToDB ob = new InsertDataToDB(new ArrayList<CurrentRecentPlacesPojo>(recentlyplaceLists));
                    ob.execute();
                }
                // Destination
                String strToRID = "";
                strToRID = databaseH.CheckExist(strDest);
                System.out.println("M_strToRID=" + strToRID);
                if (!strToRID.equalsIgnoreCase("")) {
                    long M_mill = calendar.getTimeInMillis() + 1;
                    new UpdateDataToDB(strToRID, "", strDest, "" + M_mill).execute();
                } else {
                    System.out.println("===M_Elsee=");
                    recentlyplaceLists.clear();
                    long M_mill = calendar.getTimeInMillis() + 1;
                    CurrentRecentPlacesPojo forCast = new CurrentRecentPlacesPojo("1", strDest.toString(), M_mill + "", ""
                            , "" + "1");
                    recentlyplaceLists.add(forCast);
                    InsertDataToDB ob = new InsertDataToDB(new ArrayList<CurrentRecentPlacesPojo>(recentlyplaceLists));
                    ob.execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries its four arguments in fields so the update runs off the main thread; nothing is
     * reported back when it finishes.
     */
    private class UpdateDataToDB extends AsyncTask<Void, Void, Void> {
        String strRID = "", strDat = "", strSName = "", strSMilli = "";

        public UpdateDataToDB(String strRID, String strDat, String strSName, String strSMilli) {
            this.strRID = strRID;
            this.strDat = strDat;
            this.strSName = strSName;
            this.strSMilli = strSMilli;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            databaseH.updateplaceList(strRID, strDat, strSName, strSMilli);
            return null;
        }
    }

    /**
     * Inserts each place of the given list in order on a background thread; an empty list writes
     * nothing.
     */
    private class InsertDataToDB extends AsyncTask<Void, Void, Void> {
        ArrayList<CurrentRecentPlacesPojo> placesPojoArrayList;

        public InsertDataToDB(ArrayList<CurrentRecentPlacesPojo> placesPojoArrayList) {
            this.placesPojoArrayList = placesPojoArrayList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < placesPojoArrayList.size(); i++) {
                databaseH.recentplaceList(placesPojoArrayList.get(i));
            }
            return null;
        }
    }

    public void Backup() {
        // copies the app database file to external storage
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        // Storage must be mounted and writable; otherwise nothing is copied, and a toast appears
        // only in the not-mounted case.
        if (isSDPresent) {
            try {
                System.out.println("=======Backup=============");
                File sd = Environment.getExternalStorageDirectory();
                File data = Environment.getDataDirectory();
                if (sd.canWrite()) {
                    // The path is the DB_PATH string resource formatted with the package name,
                    // followed by DB_NAME, resolved under the data directory.
                    String currentDBPath = String.format(getActivity().getString(R.string.DB_PATH), getActivity().getPackageName()) + getActivity().getString(R.string.DB_NAME);
                    File currentDB = new File(data, currentDBPath);
                    // Fixed name at the root of external storage, so each backup replaces the
                    // previous copy.
                    File backupDB = new File(sd, "gsrtcdetails.sqlite");
                    Toast.makeText(getActivity(), "" + currentDB, Toast.LENGTH_SHORT).show();
                    // If the database file is missing, nothing is copied and only the path toast
                    // above is shown.
                    if (currentDB.exists()) {
                        FileChannel src = new FileInputStream(currentDB).getChannel();
                        FileChannel dst = new FileOutputStream(backupDB).getChannel();
                        // Copies the whole file in one channel transfer starting at position zero.
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                        System.out.println("=======Stores=============");
                        Toast.makeText(getActivity(), "Your Backup Successfully Save", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "Sorry Your Memory card is not available ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a day, full month name, year and weekday text into digits as year-month-day, with
     * two-digit month and day. Text that does not match the pattern gives the empty string instead
     * of an exception.
     */
    public String ConvertDateTimeFormat(String serverDateTime) {
        String str_serverTimeFormat = "";
        try {
            // the input is written by dateFormatter, which uses Locale.US
            DateFormat readFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
            DateFormat writeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = null;
            try {
                date = readFormat.parse(serverDateTime);
                str_serverTimeFormat = writeFormat.format(date).toString();
            } catch (ParseException e) {

                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_serverTimeFormat;
    }


    /**
     * Only checks that each field has non-blank text; the source is checked first, and only the
     * first empty field gets the error and the focus.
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
        }
        return true;
    }

    public void addPersonsInBus() {
        // Each tap raises the count by one, with no upper limit.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add person
                persons = persons + 1;
                // display persons
                displayPersons(persons);
            }
        });
    }

    public void removePersonsInBus() {
        // Decrements only while the count is above one, so this button never takes it below one;
        // at the starting zero it does nothing.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove person
                if (persons > 1) {
                    persons = persons - 1;
                    // display persons
                    displayPersons(persons);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code from onViewCreated picks the target: 1 fills the source name and its
        // two IDs, 2 the destination. Extras are read only on RESULT_OK, so a canceled pick keeps
        // the previous values.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("resultPlaceName");
                strFromPlaceID = data.getStringExtra("resultPlaceId");
                strRediantFromPlaceID = data.getStringExtra("resultrediantPlaceId");
                edt_from.setText(result);
                System.out.println("strFromPlaceID=" + strFromPlaceID);
                System.out.println("strRediantFromPlaceID=" + strRediantFromPlaceID);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("resultPlaceName");
                strToPlaceID = data.getStringExtra("resultPlaceId");
                strRediantToPlaceID = data.getStringExtra("resultrediantPlaceId");
                edt_to.setText(result);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Tag-->", "Cancel");
            }
        }
    }

    /**
     * Sends a GetAvailableServiceDetails SOAP 1.1 request whose attribute values are all fixed,
     * authenticates with an HTTP Basic header and logs the SearchResult part of the response.
     * Network, parse and cast failures are caught and logged, and nothing is returned to the
     * caller.
     */
    private void sendHeader() {
        String NAMESPACE = "com.gsrtc.prws.service.bo";
        String SOAP_ACTION = "";
        String METHOD_NAME = "GetAvailableServiceDetails";
        String URLS = "http://203.0.113.10:8082/biws/buswebservice?wsdl";


        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Each value is wrapped in slashes before it is added as an attribute.
        request.addAttribute("counterCode", "/" + "GSGPS" + "/");
        request.addAttribute("endPlaceID", "/" + "110" + "/");
        request.addAttribute("journeyDate", "/" + "01/12/2016" + "/");
        request.addAttribute("journeyFromTime", "/" + "00:00" + "/");
        request.addAttribute("journeyToTime", "/" + "23:59" + "/");
        request.addAttribute("serviceClass", "/" + "0" + "/");
        request.addAttribute("startPlaceID", "/" + "1" + "/");
        request.addAttribute("totMales", "/" + "1" + "/");
        request.addAttribute("userID", "/" + "2790" + "/");
        request.addAttribute("userName", "/" + "GFGPS");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        Log.e("envelop ", "http://www.w3.org/2001/XMLSchema");
        // Uses plain SOAP serialization rather than the .NET style of ksoap2.
        envelope.dotNet = false;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URLS);

        try {
            envelope.setOutputSoapObject(request);
            String wsdl_user = "YOUR_WSDL_USER";
            String wsdl_pass = "YOUR_WSDL_PASSWORD";
            String userCredentials = wsdl_user + ":" + wsdl_pass;
            // HTTP Basic form: the "user:password" text Base64-encoded after the "Basic " prefix.
            byte[] data = userCredentials.getBytes();
            String basicAuth = "Basic " + Base64.encode(data);
            List<HeaderProperty> lst = new ArrayList<HeaderProperty>();
            lst.add(new HeaderProperty("Authorization", basicAuth));
            androidHttpTransport.call(SOAP_ACTION, envelope, lst);
            // The response is cast to a Vector, and its toString form is the text searched for the
            // SearchResult tag.
            Vector<String> resultString = (Vector<String>) envelope
                    .getResponse();
            String res = parseXMLForTag(resultString.toString(),
                    "SearchResult");
            Log.e("Log", "resultString: " + res);
            Log.e("Log", "resultString: " + resultString.toString());

        } catch (Exception e) {
            Log.e("Log", "Exception: " + e);

        }
    }


    /**
     * Returns the content of the first element named tag as a string. Nested tags are rebuilt
     * without their attributes, and text is copied as the parser delivers it, so entities come
     * back unescaped. Example: for "<a><SearchResult><x>1</x></SearchResult></a>" and tag
     * "SearchResult", the result is "<x>1</x>". An empty matching element gives "". It returns
     * null when no matching end tag is met, when the input cannot be parsed, or when the factory
     * fails.
     */
    public static String parseXMLForTag(String xmlString, String tag) {
        XmlPullParserFactory pullParserFactory;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(new StringReader(xmlString));

            // Set at the matching start tag and never cleared, because the method returns at the
            // matching end tag.
            boolean isMatchingTag = false;

            StringBuilder sb = new StringBuilder();

            // loop through all the events returned from the parser
            for (int parserEvent = parser.getEventType(); parserEvent != XmlPullParser.END_DOCUMENT; parserEvent = parser
                    .next()) {
                switch (parserEvent) {
                    // check if the current event is a start tag
                    case XmlPullParser.START_TAG: {
                        // check the name of the start tag currently found
                        String startTagName = parser.getName();
                        if (startTagName.equals(tag)) {
                            isMatchingTag = true;
                        } else if (isMatchingTag) {
                            sb.append("<" + startTagName + ">");
                        }
                        break;
                    }

                    case XmlPullParser.TEXT: {
                        if (isMatchingTag) {
                            sb.append(parser.getText());
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // check the name of the end tag currently found
                        String endTagName = parser.getName();
                        if (endTagName.equals(tag)) {
                            // The first end tag with this name ends the search, even if an element
                            // of the same name was nested inside.
                            return sb.toString();
                        } else if (isMatchingTag) {
                            sb.append("</" + endTagName + ">");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /**
     * Shows the count as plain digits.
     */
    public void displayPersons(int persons) {
        numberText.setText(String.valueOf(persons));
    }

    /**
     * Builds the date dialog opened on today. A chosen day keeps the current time of day and is
     * shown with dateFormatter, which onCreateView sets right after this call, before any pick can
     * happen.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // Resets the earliest day to today each time a date is chosen.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                edt_date.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
}
