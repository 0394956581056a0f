/*
 * Looks up stations matching a name through a POST to the station list endpoint and hands the
 * parsed StationInfo list to a StationListListioner. The CallType given at construction is passed
 * back with every callback, so one listener can serve both the FROM and TO lookups. As in the trip
 * list call, each request gets its own Volley queue, which is stopped when the reply or error
 * arrives, and the JSON array is cut out of the XML string wrapper. No progress dialog is shown,
 * and an empty array, non-JSON text, a parse error and a network error all become onFail.
 */
package com.telvolor.myapplication.api;

import android.app.Activity;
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
import com.telvolor.myapplication.api.been.StationInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStationList extends ApiParrent {

    private Activity activity;

    /**
     * It is not used to build the request and is only echoed back to the listener, so the caller
     * can tell which field the result belongs to.
     */
    private CallType callType;

    public GetStationList(Activity activity, CallType callType) {
        this.activity = activity;
        this.callType = callType;
    }

    /**
     * Returns at once, and the outcome arrives later on the listener; StationName is sent as the
     * only form parameter.
     */
    public void executeAnounnceList(final String StationName, final StationListListioner stationListListioner) {

        // When offline, only a toast appears and neither listener method is called.
        if (Utils.getInstance().isInternetAvailable(activity)) {

            final RequestQueue queue = Volley.newRequestQueue(activity);

            StringRequest RegisterRequest = new StringRequest(Request.Method.POST,

                    "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetStationList",


                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            // The per-call queue is stopped as soon as its single reply arrives.
                            queue.stop();

                            Log.d("Response", response);

                            // A null response leads to no listener call at all.
                            if (response != null) {

                                StringBuffer xmlString = new StringBuffer(
                                        response);

                                // If either tag is missing, indexOf returns -1 and substring
                                // throws, which the catch turns into onFail.
                                try {

                                // keep only the JSON text inside the SOAP <string> element
                                xmlString = new StringBuffer(xmlString.substring(xmlString
                                        .indexOf("<string xmlns=\"http://tempuri.org/\">")
                                        + "<string xmlns=\"http://tempuri.org/\">".length(), xmlString
                                        .indexOf("</string>")));


                                    // Unlike the trip list call, non-JSON inner text is treated as
                                    // a failure, not passed on as a message.
                                    if (AppUtill.isJSONValid(xmlString.toString())) {

                                        final JSONArray array = new JSONArray(xmlString.toString());

                                        if (array.length() != 0) {

                                            ArrayList<StationInfo> locationInfos = new ArrayList<>();

                                            for (int i = 0; i < array.length(); i++) {

                                                final JSONObject object = array.getJSONObject(i);

                                                StationInfo stationInfo = new StationInfo();

                                                if (object.has("StationId")) {
                                                    // getInt throws for a value that cannot be read as a
                                                    // number, and that fails the whole list through the
                                                    // catch.
                                                    stationInfo.setStationId(object.getInt("StationId"));
                                                }

                                                // When the saved language matches the fixed label,
                                                // only StationNameGuj is used. If that key is absent
                                                // the name stays unset, with no fall back to
                                                // StationName.
                                                if (MySharedPreferences.getInstance(activity, "GSRTC").getString("LANGUAGETYPE", "").equalsIgnoreCase("ગુજરાતી")) {
                                                    if (object.has("StationNameGuj")) {
                                                        stationInfo.setStationName(object.getString("StationNameGuj"));
                                                    }
                                                } else {
                                                    if (object.has("StationName")) {
                                                        stationInfo.setStationName(object.getString("StationName"));

                                                    }
                                                }


                                                if (object.has("CityName")) {
                                                    stationInfo.setCityName(object.getString("CityName"));
                                                }

                                                // Every element becomes an entry, even one with none
                                                // of the expected keys.
                                                locationInfos.add(stationInfo);
                                            }

                                            // The full list is delivered in one call, together
                                            // with the CallType from construction.
                                            stationListListioner.onLoadStationList(locationInfos,callType);
                                        } else {
                                            stationListListioner.onFail(callType);
                                        }
                                    } else {
                                        stationListListioner.onFail(callType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    stationListListioner.onFail(callType);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    queue.stop();

                    Log.d("ERROR", "error => " + error.toString());

                    stationListListioner.onFail(callType);


                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // A new map is built from the captured StationName each time Volley asks for
                    // the parameters.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("StationName", StationName);
                    return params;
                }

            };

            setRequestTimeOut(RegisterRequest);

            queue.add(RegisterRequest);

        } else {
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }

    }

    public interface StationListListioner {
        void onLoadStationList(ArrayList<StationInfo> stationInfos,CallType callType);

        void onFail(CallType callType);
    }

    /**
     * FROM and TO label which station field started the lookup, and the value comes back unchanged
     * in each callback.
     */
    public enum CallType {
        FROM,
        TO


    }
}
