/*
 * Fetches fare details for a trip from a web service and reports them through BustTrackListioner.
 * executeList posts FromLocId, ToLocId and TripID as form fields on a Volley queue shared by every
 * instance. It shows a non-cancelable progress dialog until a response or error arrives. The reply
 * is an XML string element wrapping a JSON array; its text is cut out, checked with
 * AppUtill.isJSONValid, and each object becomes a BusFareInfo holding whichever fare fields are
 * present. A non-empty result goes to onLoadBusTrackList and failures go to onLoadFail; with no
 * connectivity only a toast is shown.
 */
package com.telvolor.myapplication.adapter;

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
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.ApiParrent;
import com.telvolor.myapplication.api.been.BusFareInfo;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBusFareDetailApi extends ApiParrent {

    private ProgressDialog progressDialog;
    /**
     * Static and shared by all instances; executeList clears it each time just before a request is
     * queued.
     */
    public static ArrayList<String> arr_arrivedtime = new ArrayList<>();

    private Activity activity;
    /**
     * Static queue built lazily from the application context on first use, so every instance sends
     * through one queue that is not tied to an Activity.
     */
    private static RequestQueue sQueue;

    public GetBusFareDetailApi(Activity a) {
        this.activity = a;
        // One dialog per instance, reused by every executeList call on it.
        progressDialog = new ProgressDialog(a);
        // On API 18 and below the dialog window's background is made transparent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
    }

    public void executeList( final String strTripid, final String strFromSID, final String strToSID, final BustTrackListioner bustTrackListioner) {
        if (Utils.getInstance().isInternetAvailable(activity)) {
            final String URL = "http://203.0.113.20/GSRTCMobile/TransistService.asmx/GetTripFareDetails";
            if (sQueue == null) {
                sQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            RequestQueue queue = sQueue;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Volley delivers this on the main thread, so the dialog and listener can be
                    // touched directly.
                    Log.d("Response", response);
                    progressDialog.cancel();
                    if (response != null) {
                        StringBuffer ss = new StringBuffer(response);
                        // Cuts out the text between the opening string tag and the first closing
                        // tag. i is where the opening tag starts, ii is its length (36
                        // characters), and iii is where the closing tag starts. With the tag at
                        // index 40 the JSON starts at 76, and a closing tag at 120 gives
                        // substring(76, 120).
                        int i = ss.indexOf("<string xmlns=\"http://tempuri.org/\">");
                        int ii = "<string xmlns=\"http://tempuri.org/\">".length();
                        int iii = ss.indexOf("</string>");
                        // Fails when the opening tag is absent or the closing tag starts before
                        // the content would begin. This also covers a missing closing tag, since
                        // indexOf then returns -1.
                        if (i < 0 || iii < i + ii) {
                            bustTrackListioner.onLoadFail();
                            return;
                        }
                        String strResponse = ss.substring(i + ii, iii);
                        try {
                            System.out.println("SSS_Response=" + strResponse);
                            // Text rejected by isJSONValid, an empty array, or any exception while
                            // reading objects all end in onLoadFail; only a non-empty array
                            // reaches onLoadBusTrackList.
                            if (AppUtill.isJSONValid(strResponse)) {
                                // If the text is a JSON object rather than an array, this
                                // constructor throws and the catch reports onLoadFail.
                                JSONArray jsonArray = new JSONArray(strResponse);
                                if (jsonArray.length() != 0) {
                                    ArrayList<BusFareInfo> listArrBusFareInfos = new ArrayList<>();
                                    for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i1);
                                        BusFareInfo busFareInfo = new BusFareInfo();
                                        // Each key is copied only if present, so a missing key
                                        // leaves that setter uncalled; getString coerces numeric
                                        // values to their string form.
                                        if (jsonObject.has("AdultBaseFare"))
                                            busFareInfo.setAdultBaceFare(jsonObject.getString("AdultBaseFare"));
                                        if (jsonObject.has("AdultTollFare"))
                                            busFareInfo.setAdultTollFare(jsonObject.getString("AdultTollFare"));
                                        if (jsonObject.has("AdultHRFare"))
                                            busFareInfo.setAdultHRFare(jsonObject.getString("AdultHRFare"));
                                        if (jsonObject.has("AdultInsurance"))
                                            busFareInfo.setAdultInsurance(jsonObject.getString("AdultInsurance"));
                                        if (jsonObject.has("AdultTotalFare"))
                                            busFareInfo.setAdultTotalFare(jsonObject.getString("AdultTotalFare"));
                                        if (jsonObject.has("ChildBaseFare"))
                                            busFareInfo.setChildBaseFare(jsonObject.getString("ChildBaseFare"));
                                        if (jsonObject.has("ChildTollFare"))
                                            busFareInfo.setChildTollFare(jsonObject.getString("ChildTollFare"));
                                        if (jsonObject.has("ChildHRFare"))
                                            busFareInfo.setChildHRFare(jsonObject.getString("ChildHRFare"));
                                        if (jsonObject.has("ChildInsurance"))
                                            busFareInfo.setChildInsurance(jsonObject.getString("ChildInsurance"));
                                        if (jsonObject.has("ChildTotalFare"))
                                            busFareInfo.setChildTotalFare(jsonObject.getString("ChildTotalFare"));
                                        if (jsonObject.has("isCurrentBooking"))
                                            busFareInfo.setIsCurrentBooking(jsonObject.getString("isCurrentBooking"));
                                        if (jsonObject.has("TripSourceStationID"))
                                            busFareInfo.setIsTripSouceStationId(jsonObject.getString("TripSourceStationID"));
                                        if (jsonObject.has("TripDestinationStationID"))
                                            busFareInfo.setIsisTripDestinationStationId(jsonObject.getString("TripDestinationStationID"));
                                        if (jsonObject.has("ArrivalTimeAtBoarding"))
                                            busFareInfo.setIsArrivalTimeAtBoaring(jsonObject.getString("ArrivalTimeAtBoarding"));
                                        if (jsonObject.has("AdultServiceTax"))
                                            busFareInfo.setAdultServiceTax(jsonObject.getString("AdultServiceTax"));
                                        if (jsonObject.has("ChildServiceTax"))
                                            busFareInfo.setChildServiceTax(jsonObject.getString("ChildServiceTax"));
                                        if (jsonObject.has("AdultReservationFee"))
                                            busFareInfo.setAdultReservationFee(jsonObject.getString("AdultReservationFee"));
                                        if (jsonObject.has("ChildReservationFee"))
                                            busFareInfo.setChildReservationFee(jsonObject.getString("ChildReservationFee"));
                                        if (jsonObject.has("AdultDiscount"))
                                            busFareInfo.setAdultDiscount(jsonObject.getString("AdultDiscount"));
                                        if (jsonObject.has("ChildDiscount"))
                                            busFareInfo.setChildDiscount(jsonObject.getString("ChildDiscount"));
                                        listArrBusFareInfos.add(busFareInfo);
                                    }
                                    // The listener gets one BusFareInfo per array element, in
                                    // array order.
                                    bustTrackListioner.onLoadBusTrackList(listArrBusFareInfos);
                                } else {
                                    bustTrackListioner.onLoadFail();
                                }
                            } else {
                                bustTrackListioner.onLoadFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            bustTrackListioner.onLoadFail();
                        }
                    }
                }
            },
                    new Response.ErrorListener() {
                        // Network errors, timeouts and non-2xx statuses arrive here; the dialog is
                        // closed and failure reported.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("ERROR", "error => " + error.toString());
                            progressDialog.cancel();
                            bustTrackListioner.onLoadFail();
                        }
                    }
            ) {

                // Volley calls this when sending and encodes the map as the form body of the POST,
                // using the ids captured from executeList's arguments.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    params.put("FromLocId", strFromSID);
                    params.put("ToLocId", strToSID);
                    params.put("TripID", strTripid);
                    System.out.println("M_FromLocId=" + strFromSID + ",ToLocId=" + strToSID + ",TripID=" + strTripid);
                    return params;
                }

            };
            setRequestTimeOut(strReq);
            // The dialog is shown before the request is queued, and both callbacks cancel it when
            // the request finishes.
            progressDialog.show();
            arr_arrivedtime.clear();
            queue.add(strReq);
        } else {
            // Offline calls get only this toast; neither listener method runs and no dialog is
            // shown.
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback contract for executeList: onLoadBusTrackList receives a non-empty list, while
     * onLoadFail covers a reply without the wrapper, invalid or empty JSON, parse errors and
     * Volley errors.
     */
    public interface BustTrackListioner {
        public void onLoadBusTrackList(ArrayList<BusFareInfo> arrayList);

        public void onLoadFail();
    }

}
