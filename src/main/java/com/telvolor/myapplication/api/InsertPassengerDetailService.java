/*
 * Submits an advance journey booking built from values saved in the "GSRTC" shared preferences,
 * then reports the ticket number, transaction id and validation code from the reply.
 * executePassengerDetailsApi depends on the trip, fare and passenger keys having been stored
 * earlier, and any missing key is sent as an empty string. Child fields are fixed at zero, so only
 * adult fares and counts come from storage. A Volley POST on a per-call queue carries the form
 * parameters, and a progress dialog covers the round trip. The reply is read directly as a JSON
 * array, without the XML unwrapping the other calls use, and each element triggers its own success
 * callback.
 */
package com.telvolor.myapplication.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsertPassengerDetailService extends ApiParrent {
    private Activity activity;
    /**
     * setCancelable is never called, so unlike the trip list dialog this one keeps the platform
     * default.
     */
    private ProgressDialog progressDialog;

    public InsertPassengerDetailService(Activity activity) {
        this.activity = activity;

        progressDialog = new ProgressDialog(activity);

        // On SDK 18 and lower the dialog window gets a transparent background.
        if (Build.VERSION.SDK_INT <= 18) {
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }

        progressDialog.setMessage("Loading");
    }

    /**
     * Returns at once, and the listener may be called several times: once per ticket element, or
     * once on failure.
     */
    public void executePassengerDetailsApi(final PassengerDetailsListener bushScheduleListioner) {

        // When offline, only a toast appears and the listener is not called.
        if (Utils.getInstance().isInternetAvailable(activity)) {
            final HashMap paramiter = new HashMap();
            paramiter.put("APIUserName", "YOUR_API_USER_NAME");
            paramiter.put("APIPassword", "YOUR_API_PASSWORD");
            // Every stored value is read with an empty-string default, so a missing preference is
            // sent as an empty field rather than stopping the request.
            paramiter.put("TripCode", MySharedPreferences.getInstance(activity, "GSRTC").getString("SELECTED_TRIP_CODE", ""));
            paramiter.put("UserId", "YOUR_USER_ID");
            paramiter.put("JourneyDate", MySharedPreferences.getInstance(activity, "GSRTC").getString("JORNEY_DATE", ""));
            paramiter.put("ServiceType",MySharedPreferences.getInstance(activity, "GSRTC").getString("SERVICE_ID", ""));
            // BordingPoint and TripFromStation both take FROM_PLACE_ID, and DropOffPoint and
            // TripToStation below both take TO_PLACE_ID.
            paramiter.put("BordingPoint",MySharedPreferences.getInstance(activity, "GSRTC").getString("FROM_PLACE_ID", ""));
            paramiter.put("DropOffPoint",MySharedPreferences.getInstance(activity, "GSRTC").getString("TO_PLACE_ID", ""));
            paramiter.put("TripFromStation",MySharedPreferences.getInstance(activity, "GSRTC").getString("FROM_PLACE_ID", ""));
            paramiter.put("TripToStation",MySharedPreferences.getInstance(activity, "GSRTC").getString("TO_PLACE_ID", ""));
            // AdultBaseFare and AdultFare both come from ADULT_PER_SEAT_FARE, while the HR and
            // insurance parts are sent as zero.
            paramiter.put("AdultBaseFare", MySharedPreferences.getInstance(activity, "GSRTC").getString("ADULT_PER_SEAT_FARE", ""));
            paramiter.put("AdultTollFare", MySharedPreferences.getInstance(activity, "GSRTC").getString("TOLL_FEE", ""));
            paramiter.put("AdultHRFare", "0");
            paramiter.put("AdultInsurance", "0");
            paramiter.put("AdultFare",MySharedPreferences.getInstance(activity, "GSRTC").getString("ADULT_PER_SEAT_FARE", ""));
            // All child amounts are zero and NoOfChild is "0" just below, so the booking is
            // adult-only.
            paramiter.put("ChildBaseFare", "0");
            paramiter.put("ChildTollFare", "0");
            paramiter.put("ChildHRFare", "0");
            paramiter.put("ChildInsurance", "0");
            paramiter.put("ChildFare", "0");

            // NoOfAdult comes from NO_OF_PASSENGERS, so every stored passenger counts as an adult.
            paramiter.put("NoOfAdult", MySharedPreferences.getInstance(activity, "GSRTC").getString("NO_OF_PASSENGERS",""));
            paramiter.put("NoOfChild","0");
            // AdultTotalFare and JourneyTotalFare get the same TOTAL_SEAT_SELECTED_FARE string.
            // This matches because ChildTotalFare is "0": for a stored total of 200, both fields
            // carry 200.
            paramiter.put("AdultTotalFare", MySharedPreferences.getInstance(activity, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE",""));
            paramiter.put("ChildTotalFare","0");
            paramiter.put("JourneyTotalFare", MySharedPreferences.getInstance(activity, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE",""));
            paramiter.put("EmailId", MySharedPreferences.getInstance(activity, "GSRTC").getString("PASSENGER_EMAIL_ID",""));
            paramiter.put("MobileNo", MySharedPreferences.getInstance(activity, "GSRTC").getString("PASSENGER_PHONE_NUMBER",""));
            // The stored passenger details string is passed through unchanged as a single form
            // value.
            paramiter.put("JourneyPeople", MySharedPreferences.getInstance(activity, "GSRTC").getString("PASSENGER_DETAILS_FINAL", ""));
            paramiter.put("FromStationName", MySharedPreferences.getInstance(activity, "GSRTC").getString("FROM_PLACE_NAME", ""));
            paramiter.put("ToStationName", MySharedPreferences.getInstance(activity, "GSRTC").getString("TO_PLACE_NAME",""));



            // the API password stays out of the log
            HashMap logParamiter = new HashMap(paramiter);
            // Removing the key from the copy keeps it in paramiter, which is still sent with the
            // request.
            logParamiter.remove("APIPassword");
            AppUtill.showLog("paramiter.toString()==> " + logParamiter.toString());
            final RequestQueue queue = Volley.newRequestQueue(activity);

            StringRequest RegisterRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/InsertAdvanceJourneyDetails?",

                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.d("Response passenger"," Details : " + response);
                            queue.stop();

                            // The dialog is cancelled before parsing, so it closes even if parsing
                            // throws.
                            progressDialog.cancel();

                            // A null response produces no listener call.
                            if (response != null) {
                                try {
                                    // The body is parsed as JSON directly, with no XML wrapper
                                    // removed first.
                                    if (AppUtill.isJSONValid(response)) {
                                        JSONArray jsonArray = new JSONArray(response);
                                        // One callback is made per element. An empty array passes
                                        // the check but produces no callback at all.
                                        for(int i = 0;i<jsonArray.length();i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            // getString throws when a key is missing, and that
                                            // goes to the catch as "Response Error". Elements
                                            // earlier in the array will already have been reported
                                            // as successes.
                                            String ticketNo = jsonObject.getString("TicketNo");
                                            String transactionId = jsonObject.getString("TransactionId");
                                            String ValidationCode = jsonObject.getString("ValidationCode");

                                            bushScheduleListioner.onUpLoadPassengerDetals(ticketNo,transactionId,ValidationCode);

                                        }
                                    } else {
                                        // A body that is not valid JSON is reported with the fixed
                                        // text "Json Parsing Error".
                                        bushScheduleListioner.onLoadFail("Json Parsing Error");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bushScheduleListioner.onLoadFail("Response Error");
                                }

                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ERROR", "error => " + error.toString());
                    queue.stop();
                    progressDialog.cancel();
                    // On a network or HTTP error, the Volley error's text is passed on as the
                    // failure message.
                    bushScheduleListioner.onLoadFail(error.toString());


                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Returns the full parameter map, including the password, as the form body of
                    // the POST.
                    if (paramiter != null) {
                        return paramiter;
                    }
                    return super.getParams();
                }

            };
            // The dialog is shown before the request is queued, so it covers the whole round trip.
            progressDialog.show();
            setRequestTimeOut(RegisterRequest);

            queue.add(RegisterRequest);

        } else {
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Success gives one ticket's three identifiers, and failure gives a text describing which
     * stage failed.
     */
    public interface PassengerDetailsListener {
        void onUpLoadPassengerDetals(String ticketNo,String transactionId,String ValidationCode);

        void onLoadFail(String errorText);
    }
}
