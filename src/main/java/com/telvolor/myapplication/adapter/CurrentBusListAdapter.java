/*
 * Binds bus trips from a shared list into a row layout, showing route, service type, arrival time,
 * seat count and adult and child fares, with a font loaded from assets for the fare symbols. A
 * nested AsyncTask builds a SOAP 1.1 request with fixed search values, posts it with a Basic
 * Authorization header, and keeps the result as a Vector when the body is a SoapObject. Its flags
 * noDataBusList and netConnectionBusList, written in doInBackground, decide in onPostExecute
 * whether parseBusList runs. The progress dialog opened in onPreExecute is closed there first.
 * parseBusList reads named properties from each SoapObject in that Vector.
 */
package com.telvolor.myapplication.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.model.BusListNew;
import com.telvolor.myapplication.model.GetAvailableServiceDetails;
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

public class CurrentBusListAdapter extends ArrayAdapter
{
    private Context mContext;
    /**
     * Same list object handed to the ArrayAdapter super constructor, so getView reads the rows the
     * adapter counts, and changes made through either reference are seen by both.
     */
    private ArrayList<BusListNew> mList;

    // boolean to know an Exception is found
    boolean noDataBusList = false;
    // boolean to know if network is available
    boolean netConnectionBusList = false;

    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is not cancelable, so it stays up
     * for the whole SOAP call.
     */
    ProgressDialog pdBusList;

    /**
     * Loaded once in the constructor and applied to the fare and symbol views in each getView
     * call, so binding a row never reloads the font file.
     */
    private final Typeface tf;

    public CurrentBusListAdapter(Context context, ArrayList<BusListNew> list)
    {
        // Resource id 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default view creation.
        super(context, 0 , list);
        mContext =  context;
        mList = list;
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/indian_rupees_symbol.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Check if an existing view is being reused, otherwise inflate the view

        if (convertView == null)
        {
            // Inflated only when no recycled row is offered; a reused row keeps its old text until
            // each setText below overwrites it.
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.current_rows_return_bus_schedule, null);
        }

        TextView place = (TextView) convertView.findViewById(R.id.place_textView);
        TextView bus_type_textview = (TextView) convertView.findViewById(R.id.bus_type_textview);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView Rs_textView = (TextView) convertView.findViewById(R.id.Rs_textView);
        TextView sheats_textview = (TextView) convertView.findViewById(R.id.sheats_textview);
        TextView child_text = (TextView) convertView.findViewById(R.id.child_text);

        TextView txt_rupee_symbol1 = (TextView) convertView.findViewById(R.id.txt_rupee_symbol1);
        TextView txt_rupee_symbol2 = (TextView) convertView.findViewById(R.id.txt_rupee_symbol2);

        // Both symbol views and the fare view use tf, so the backtick characters set here and in
        // the fare text are drawn with that asset font rather than the default face.
        txt_rupee_symbol1.setTypeface(tf);
        txt_rupee_symbol1.setText("");

        txt_rupee_symbol2.setTypeface(tf);
        txt_rupee_symbol2.setText("`");

        Rs_textView.setTypeface(tf);

        // Splits the boarding time on the letter T: for a value such as "…T08:30:00", index 1 is
        // "08:30:00". If more T's appear, only the text between the first and second is kept. A
        // value with no T, or ending in T, yields one element, so arrivalParts[1] throws
        // ArrayIndexOutOfBoundsException.
        String [] arrivalParts = mList.get(position).getArrivalTimeAtBoarding().split("T");

        place.setText(mList.get(position).getTripSourceStation()+" to "+mList.get(position).getTripDestinationStation());
        bus_type_textview.setText(mList.get(position).getServiceType());

        time.setText(arrivalParts[1].toString());

        // The adult fare is prefixed with a backtick, which Rs_textView draws in tf.
        Rs_textView.setText("`"+mList.get(position).getAdultTotalFare());
        sheats_textview.setText(mList.get(position).getCapacity()+" Seats");
        child_text.setText(mList.get(position).getChildTotalFare());

        return convertView;
    }

    // Asynchronous method GetBusList
    private class GetBusList extends AsyncTask<Void, Void, Void>
    {

        /**
         * USER and PASSWORD are joined as "USER:PASSWORD" and Base64-encoded for the Authorization
         * header in doInBackground.
         */
        String TAG = "Response";
        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";

        /**
         * NAMESPACE and METHOD_NAME name the request element; SOAP_ACTION is sent empty with the
         * call.
         */
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";

        final String METHOD_NAME = "GetAvailableServiceDetails";
        /**
         * Endpoint handed to HttpTransportSE in doInBackground.
         */
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";

        /**
         * Set only when the response body is a SoapObject and the cast succeeds; otherwise it
         * stays null. If no exception occurred, onPostExecute then passes null to parseBusList,
         * which shows "Record not found".
         */
        Vector busListArray;

        @Override
        protected void onPreExecute()
        {
            Log.i("Current date", "onPreExecute");
            // Runs on the UI thread before doInBackground; the dialog covers the screen until
            // onPostExecute dismisses it.
            pdBusList = new ProgressDialog(mContext);
            pdBusList.setMessage("Please wait...");
            pdBusList.setCancelable(false);
            pdBusList.show();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            Log.i("Current date", "doInBackground");
            // Connectivity is checked first; when offline no request is built and
            // netConnectionBusList is set false, so onPostExecute skips parsing.
            if (Utils.getInstance().isInternetAvailable(mContext))
            {

                // The request element carries one property, arg0, holding the search parameters
                // set below.
                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

                GetAvailableServiceDetails getAvailableServiceDetails = new GetAvailableServiceDetails();

                getAvailableServiceDetails.setCounterCode("GSGPS");
                getAvailableServiceDetails.setEndPlaceID("110");
                getAvailableServiceDetails.setJourneyDate("14/12/2016");
                getAvailableServiceDetails.setJourneyFromTime("00:00");
                getAvailableServiceDetails.setJourneyToTime("23:59");
                getAvailableServiceDetails.setServiceClass("0");
                getAvailableServiceDetails.setStartPlaceID("1");
                getAvailableServiceDetails.setTotMales("1");
                getAvailableServiceDetails.setUserID("2790");
                getAvailableServiceDetails.setUserName("GFGPS");
                getAvailableServiceDetails.setTotFemales("0");
                soapObject.addProperty("arg0", getAvailableServiceDetails);

                // Create envelope
                int version = SoapEnvelope.VER11;
                // SOAP 1.1 envelope for a non-.NET service: implicitTypes stops ksoap2 from
                // writing xsi:type attributes, and setAddAdornments(false) leaves out the id and
                // root attributes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(version);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(soapObject);

                // Maps the services namespace and element name to GetAvailableServiceDetails so
                // ksoap2 knows which class that type corresponds to.
                envelope.addMapping("com.gsrtc.prws.service.bo.services", "GetAvailableServiceDetails", new GetAvailableServiceDetails().getClass());

                // Create HTTP call object
                final HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                try
                {
                    // In case of using basic authentication
                    // - for using basic authentication we add a header property and send it with envelope
                    List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();

                    // The header value is "Basic " plus the Base64 of USER:PASSWORD, with the
                    // bytes taken in the platform default charset.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));
                    // Blocking HTTP POST on the background thread; the parsed reply is left in
                    // envelope.bodyIn, which the branches below inspect by type.
                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);

                    // Only the SoapObject branch keeps data; Node, SoapFault and SoapPrimitive
                    // bodies are just logged and leave busListArray null.
                    if (envelope.bodyIn instanceof Node) {
                        Node node = (Node) envelope.bodyIn;
                        Log.e(TAG, "soap result :5 " + node.toString());
                    }

                    else if (envelope.bodyIn instanceof SoapFault)
                    {
                        SoapFault soapFault = (SoapFault) envelope.bodyIn;

                        try
                        {
                            soapFault.getMessage();
                            Log.e(TAG, "soapFault :1 " + soapFault.getMessage());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    else if (envelope.bodyIn instanceof SoapObject)
                    {

                        // getResponse gives null when the body has no properties, the lone
                        // property when it has one, and a Vector only when it has several. A
                        // single-result reply therefore makes this cast throw and ends in the
                        // catch below.
                        busListArray = (Vector) envelope.getResponse();
                        Log.e(TAG, "soap result :21 " + busListArray);
                    }

                    else if (envelope.bodyIn instanceof SoapPrimitive)
                    {
                        SoapPrimitive soapObject1 = (SoapPrimitive) envelope.bodyIn;
                        Log.e(TAG, "soap result :3 " + soapObject1.toString());
                    }

                }
                catch (Exception e)
                {
                    // Any failure in the call or the cast sets noDataBusList, so onPostExecute
                    // skips parseBusList; netConnectionBusList is still set true after this block.
                    Log.e("current date", "Exception: " + e);
                    noDataBusList = true;
                }
                // Network was available, the call was attempted
                netConnectionBusList = true;
            }
            else
            {
                // No internet connectivity
                netConnectionBusList = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            Log.i("current date", "onPostExecute");
            Toast.makeText(mContext, "Comp", Toast.LENGTH_SHORT).show();

            // Dismissed before the flags are checked so the dialog closes on every path, including
            // offline and failed calls.
            pdBusList.dismiss();

            // parseBusList runs only when the device was online and doInBackground caught no
            // exception.
            if (netConnectionBusList)
            {
                if (!noDataBusList)
                {
                    parseBusList(busListArray);
                }
            }
        }

    }

    /**
     * Runs on the UI thread from onPostExecute. A null Vector only shows a toast. Otherwise,
     * getProperty throws a RuntimeException for any listed name an element lacks, and nothing here
     * catches it.
     */
    private void parseBusList(Vector busListArray)
    {
        if (busListArray == null)
        {
            Toast.makeText(mContext, "Record not found", Toast.LENGTH_SHORT).show();
        }
        else
        {
            for (int i = 0; i < busListArray.size(); i++)
            {
                // Throws ClassCastException if an element is a SoapPrimitive or any other
                // non-SoapObject type.
                SoapObject soapObject = (SoapObject) busListArray.get(i);

                String adultFare = soapObject.getProperty("adultFare").toString();
                String advanceOrCurrentBooking = soapObject.getProperty("advanceOrCurrentBooking").toString();
                String arrivalDate = soapObject.getProperty("arrivalDate").toString();
                String arrivalTime = soapObject.getProperty("arrivalTime").toString();
                String childFare = soapObject.getProperty("childFare").toString();
                String classID = soapObject.getProperty("classID").toString();
                String corpCode = soapObject.getProperty("corpCode").toString();
                String departureTime = soapObject.getProperty("departureTime").toString();
                String destination = soapObject.getProperty("destination").toString();
                String distance = soapObject.getProperty("distance").toString();
                String endPlaceID = soapObject.getProperty("endPlaceID").toString();
                String journeyDate = soapObject.getProperty("journeyDate").toString();
                String journeyHours = soapObject.getProperty("journeyHours").toString();
                String noOfSeats = soapObject.getProperty("noOfSeats").toString();
                String origin = soapObject.getProperty("origin").toString();
                String routeNo = soapObject.getProperty("routeNo").toString();
                String serviceClass = soapObject.getProperty("serviceClass").toString();
                String serviceID = soapObject.getProperty("serviceID").toString();
                String startPlaceID = soapObject.getProperty("startPlaceID").toString();
                String startPoint = soapObject.getProperty("startPoint").toString();
                String stopBookingTime = soapObject.getProperty("stopBookingTime").toString();
                String tripCode = soapObject.getProperty("tripCode").toString();
                String viaPlaces = soapObject.getProperty("viaPlaces").toString();
            }
        }
    }

    // Returns the largest of the given values
    private double findMax(double... values)
    {
        // Starting at negative infinity means a call with no values returns
        // Double.NEGATIVE_INFINITY, and NaN inputs never pass the greater-than test, so they are
        // skipped. For (3, 7, 5), max goes from -inf to 3, then to 7, and stays 7.
        double max = Double.NEGATIVE_INFINITY;
        for (double value : values)
        {
            if (value > max)
            {
                max = value;
            }
        }
        return max;
    }
}
