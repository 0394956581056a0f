/*
 * Looks up stations near a given latitude and longitude by posting them, with a device identifier,
 * to the nearby-depot endpoint, and hands the parsed list to a caller-supplied listener. Each
 * instance prepares its own progress dialog, while all instances share one static Volley queue
 * made lazily from the application context. executeNearByLocation shows the dialog and queues the
 * request, and Volley then calls one of the two callbacks, each of which cancels the dialog before
 * reporting. A non-null reply has its XML wrapper stripped, is parsed as a JSON array and becomes
 * NearByStationInfo objects.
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
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.NearByStationInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearByDepoListApi extends ApiParrent {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Static so every instance and every call reuses one queue; it is built from the application
     * context rather than from the activity passed in.
     */
    private static RequestQueue queue;

    public NearByDepoListApi(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        // On API level 18 and below the dialog window gets a transparent background; newer levels
        // keep the default.
        if (Build.VERSION.SDK_INT <= 18)
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
    }

    public void executeNearByLocation(String ss_lat, String ss_longi, String IMEINo , final NearByLocationListioner nearByLocationListioner) {
        // With no connection nothing is queued, no dialog shows and the listener is not called at
        // all; the user only sees a toast.
        if (Utils.getInstance().isInternetAvailable(activity)) {
            final HashMap<String, String> paramiter = new HashMap<>();
            paramiter.put("Lattitude", ss_lat);
            paramiter.put("Longitude", ss_longi);
            paramiter.put("IMEINo",IMEINo);
            // The three spare columns go out as empty strings, so the form body carries all six
            // keys on every call.
            paramiter.put("column1", "");
            paramiter.put("column2", "");
            paramiter.put("column3", "");
            System.out.println("ss_lat="+ss_lat+",longi="+ss_longi+"IMEINo="+IMEINo);

            AppUtill.showLog("paramiter.toString()==> " + paramiter.toString());
            if (queue == null) queue = Volley.newRequestQueue(activity.getApplicationContext());
            // Volley delivers both callbacks on the main thread, so they can cancel the dialog and
            // call the listener directly.
            StringRequest sr = new StringRequest(Request.Method.POST, WebUrl.NEAR_BY_DEMO_LIST, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    progressDialog.cancel();
                    // A null reply only cancels the dialog; neither listener method runs.
                    if (response != null) {
                        // The JSON payload is wrapped in an XML <string> element
                        try {
                            StringBuffer xmlString = new StringBuffer(response);
                            // indexOf finds the opening tag and adding its 36-character length
                            // moves past it; with the tag at index 39 the JSON starts at 75. If
                            // the tag is absent, indexOf gives -1 and the slice starts at 35; if
                            // the closing tag is absent, lastIndex is -1, substring throws and the
                            // catch reports onLoadFail.
                            int firstIndex = xmlString.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length();
                            int lastIndex = xmlString.indexOf("</string>");
                            response = xmlString.substring(firstIndex, lastIndex);
                            System.out.println("MM_Response="+response);
                            if (AppUtill.isJSONValid(response)) {
                                JSONArray jsonArray = new JSONArray(response);
                                System.out.println("MM_ResponseSize="+jsonArray.length());
                                // An empty array is treated as failure, so onLoadNearByList never
                                // receives an empty list.
                                if(jsonArray.length() != 0){
                                    ArrayList<NearByStationInfo> nearByStationInfos = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        NearByStationInfo nearByStationInfo = new NearByStationInfo();
                                        // Each field is copied only when its key is present; an
                                        // absent key leaves that field of the new object unset.
                                        if (jsonObject.has("StationId")) {
                                            nearByStationInfo.setStationId(jsonObject.getInt("StationId"));
                                        }
                                        if (jsonObject.has("StationName")) {

                                            // When the stored language preference equals the fixed
                                            // escaped string, ignoring case, the name comes from
                                            // StationNameGuj instead. Only the presence of
                                            // StationName is checked, so an object without
                                            // StationNameGuj throws here and the whole reply ends
                                            // in onLoadFail.
                                            if(MySharedPreferences.getInstance(activity,"GSRTC").getString("LANGUAGETYPE","").equalsIgnoreCase("\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0"))
                                            {
                                                nearByStationInfo.setStationName(jsonObject.getString("StationNameGuj"));
                                            }else
                                            {
                                                nearByStationInfo.setStationName(jsonObject.getString("StationName"));
                                            }
                                        }
                                        if (jsonObject.has("Center_Lat")) {
                                            nearByStationInfo.setCurrLat(jsonObject.getString("Center_Lat"));
                                        }
                                        if (jsonObject.has("Center_Lon")) {
                                            nearByStationInfo.setCurrLong(jsonObject.getString("Center_Lon"));
                                        }
                                        if (jsonObject.has("Distance")) {
                                            nearByStationInfo.setDistance(jsonObject.getString("Distance"));
                                        }

                                        nearByStationInfos.add(nearByStationInfo);
                                    }

                                    // The listener gets the list once, after every element has
                                    // parsed; an exception partway through reports failure and no
                                    // partial list.
                                    nearByLocationListioner.onLoadNearByList(nearByStationInfos);
                                }else {
                                    nearByLocationListioner.onLoadFail();
                                }
                            } else {
                                nearByLocationListioner.onLoadFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // One catch covers the substring, JSON and missing-key errors alike,
                            // all reported the same way.
                            nearByLocationListioner.onLoadFail();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("ERROR", "error => " + volleyError.toString());
                    progressDialog.cancel();
                    // Reached on a network error, a timeout or an HTTP error status.
                    nearByLocationListioner.onLoadFail();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams to build the form-encoded POST body from this map.
                    if (paramiter != null) return paramiter;
                    else return super.getParams();
                }
            };
            // Shown before queuing so it stays up until one of the callbacks cancels it.
            progressDialog.show();
            setRequestTimeOut(sr);
            queue.add(sr);
        } else {
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * onLoadFail carries no reason, so a network error, an unreadable reply and an empty list all
     * reach the caller the same way.
     */
    public interface NearByLocationListioner {
        public void onLoadNearByList(ArrayList<NearByStationInfo> nearByStationInfos);

        public void onLoadFail();
    }
}
