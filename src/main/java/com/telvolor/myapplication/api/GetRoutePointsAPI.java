/*
 * Loads the points of one route (serial number and coordinates) from the transit service while a
 * blocking progress dialog is shown. The constructor prepares a dialog that the user cannot
 * cancel. executeList shows it, posts RouteId through a static shared Volley queue, and both
 * listeners cancel the dialog before reporting. Each element of the JSON array, cut out of the
 * reply's XML string element, becomes a RoutPointInfo. Empty, non-JSON or unparseable replies and
 * network errors all end in onLoadFail. When offline, only a toast appears and the dialog is never
 * shown.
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
import com.telvolor.myapplication.api.been.RoutPointInfo;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRoutePointsAPI extends ApiParrent {
     private Activity activity;
     /**
      * Belongs to this instance. Because setCancelable(false) stops the user from dismissing it,
      * every path after show() has to cancel it in code.
      */
     private ProgressDialog progressDialog;
     private static RequestQueue sharedQueue;
    public GetRoutePointsAPI(Activity activity)
    {
        this.activity=activity;
        progressDialog = new ProgressDialog(activity);
        // On API 18 and below, the dialog window background is made transparent; newer versions
        // keep the default background.
        if (Build.VERSION.SDK_INT <= 18) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
       progressDialog.setMessage(activity.getResources().getString(R.string.loading));
       progressDialog.setCancelable(false);

    }
    /**
     * routId is final because the anonymous getParams reads it when Volley builds the body, after
     * this method has already returned.
     */
    public void executeList(final String routId, final RoutPointListioner bustTrackListioner){
        if(Utils.getInstance().isInternetAvailable(activity)) {
            if (sharedQueue == null) {
                sharedQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            RequestQueue queue = sharedQueue;
            StringRequest getRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetRoutePoints",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);
                            // The dialog is cancelled before the null check and before parsing, so
                            // it closes even when the body is null or parsing throws.
                            progressDialog.cancel();
                            if (response != null) {
                                // the JSON payload is wrapped in an XML <string> element
                                try {
                                    StringBuffer sb = new StringBuffer(response);
                                    String strRouteList = sb.substring(sb.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length(), sb.indexOf("</string>"));
                                    // Unlike the bus-list calls, non-JSON text here gives a plain
                                    // onLoadFail; the text is not passed on.
                                    if (AppUtill.isJSONValid(strRouteList)) {
                                        JSONArray jsonArray = new JSONArray(strRouteList);
                                        if (jsonArray.length() != 0) {
                                            ArrayList<RoutPointInfo> routPointsList = new ArrayList<>();
                                            for (int index = 0; index < jsonArray.length(); index++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(index);

                                                RoutPointInfo bustInfo = new RoutPointInfo();

                                                // getInt throws on non-numeric text, and that
                                                // exception fails the whole list through the outer
                                                // catch.
                                                if (jsonObject.has("SrNo")) {
                                                    bustInfo.setSrNo(jsonObject.getInt("SrNo"));
                                                }
                                                if (jsonObject.has("Lattitude")) {
                                                    // A bad coordinate affects only its own point.
                                                    // getDouble also parses numeric strings, and
                                                    // anything else falls back to 0.0 instead of failing
                                                    // the list. For example, "Lattitude":"abc" gives 0.0
                                                    // while the point's Longitude stays as sent.
                                                    try {
                                                        bustInfo.setLatituted(jsonObject.getDouble("Lattitude"));
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        bustInfo.setLatituted(0.0);
                                                    }

                                                }
                                                if (jsonObject.has("Longitude")) {
                                                    try {
                                                        bustInfo.setLongitude(jsonObject.getDouble("Longitude"));
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        bustInfo.setLongitude(0.0);
                                                    }

                                                }

                                                // Points keep the order of the server's array; SrNo
                                                // is stored but is not used for sorting here.
                                                routPointsList.add(bustInfo);
                                            }
                                            bustTrackListioner.onLoadRoutPointList(routPointsList);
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
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ERROR", "error => " + error.toString());
                    progressDialog.cancel();
                    bustTrackListioner.onLoadFail();
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {


                    // A new map is built on every call and carries only RouteId in the POST body.
                    Map<String, String> parms = new HashMap<String, String>();
                    parms.put("RouteId", routId);

                    return parms;
                }


            };

            // The dialog is shown before the request is queued, so it is already visible when any
            // listener cancels it.
            progressDialog.show();
            setRequestTimeOut(getRequest);
            queue.add(getRequest);
        } else {
            // No listener method runs when offline, so the caller gets neither a list nor
            // onLoadFail.
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }
    public interface RoutPointListioner{
         void onLoadRoutPointList(ArrayList<RoutPointInfo> bustInfoArrayList);
         void onLoadFail();
    }
}
