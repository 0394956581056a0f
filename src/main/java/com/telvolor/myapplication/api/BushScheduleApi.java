/*
 * Requests the weekly schedule for one route and station and turns each JSON entry into a
 * BusScheduleInfo with a trip start time and one integer per weekday. executeBusScheduleApi builds
 * two form parameters, shows the loading dialog, applies the ApiParrent timeout and posts on a new
 * Volley queue. The success and error callbacks cancel the dialog, stop that queue and report to
 * the BushScheduleListioner. This dialog keeps the default cancelable setting.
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
import com.telvolor.myapplication.api.been.BusScheduleInfo;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BushScheduleApi extends ApiParrent {
    private Activity activity;

    private ProgressDialog progressDialog;

    public BushScheduleApi(Activity activity) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The message is a fixed literal here, not a string resource.
        this.progressDialog.setMessage("Loading");
    }

    public void executeBusScheduleApi(final String stopId, final String busNo, final BushScheduleListioner bushScheduleListioner) {

        // When offline only a toast appears; no dialog is shown and the listener is not called.
        if (Utils.getInstance().isInternetAvailable(activity)) {
                // This map is captured by the getParams override below, which Volley reads to
                // build the form-encoded POST body. stopId is sent as RouteId and busNo as
                // StationID.
                final Map<String,String > parms=new HashMap<String,String>();
                parms.put("RouteId",stopId);
                parms.put("StationID",  busNo);
                System.out.println("M_RouteId="+stopId +",StationID=" +busNo);
            AppUtill.showLog("paramiter.toString()==> "+parms.toString());
            // A new queue for each call, stopped again in whichever callback runs.
            final RequestQueue MyRequestQueue = Volley.newRequestQueue(activity);
            //Creating a string request
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetBusScheduleForRoute", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //This code is executed if the server responds, whether or not the response contains data.
                    //The String 'response' contains the server's response.
                    Log.d("Response", response);
                    // The dialog is cancelled and the queue stopped before parsing, so both happen
                    // even when parsing throws.
                    progressDialog.cancel();
                    MyRequestQueue.stop();
                    // When response is null, neither listener method is called.
                    if (response != null) {
                        StringBuffer rese = new StringBuffer(response);
                        try {
                        // These index lookups sit inside the try, so a missing wrapper tag, which
                        // makes substring throw, ends in onLoadFail. Example: a reply with no tags
                        // gives end = -1 and start equal to the tag length minus one, so substring
                        // throws.
                        int start = rese.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length();
                        int end = rese.indexOf("</string>");
                        String data = rese.substring(start, end);

                            // Invalid JSON and an empty array both report onLoadFail.
                            if (AppUtill.isJSONValid(data)) {
                                JSONArray scheduleArray = new JSONArray(data);
                                if (scheduleArray.length() != 0) {

                                    ArrayList<BusScheduleInfo> busInfos = new ArrayList<>();
                                    for (int i = 0; i < scheduleArray.length(); i++) {
                                        JSONObject jsonObject = scheduleArray.getJSONObject(i);
                                        BusScheduleInfo scheduleInfo = new BusScheduleInfo();
                                        // An absent key leaves the bean's default. A weekday value
                                        // that is not an integer makes getInt throw and fails the
                                        // whole list. The JSON keys map to the setters as named,
                                        // such as Wednesday to setWednusday.
                                        if(jsonObject.has("TripStartTime"))
                                            scheduleInfo.setTripStartTime(jsonObject.getString("TripStartTime"));
                                        if(jsonObject.has("Monday"))
                                            scheduleInfo.setMonday(jsonObject.getInt("Monday"));
                                        if(jsonObject.has("Tuesday"))
                                            scheduleInfo.setTuesday(jsonObject.getInt("Tuesday"));
                                        if(jsonObject.has("Wednesday"))
                                            scheduleInfo.setWednusday(jsonObject.getInt("Wednesday"));
                                        if(jsonObject.has("Thursday"))
                                            scheduleInfo.setThurshday(jsonObject.getInt("Thursday"));
                                        if(jsonObject.has("Friday"))
                                            scheduleInfo.setFriday(jsonObject.getInt("Friday"));
                                        if(jsonObject.has("Saturday"))
                                            scheduleInfo.setSaturday(jsonObject.getInt("Saturday"));
                                        if(jsonObject.has("Sunday"))
                                            scheduleInfo.setSundy(jsonObject.getInt("Sunday"));

                                        // Entries are added in array order, so the list keeps the
                                        // server's order.
                                        busInfos.add(scheduleInfo);
                                    }


                                    // Called only with a non-empty list.
                                    bushScheduleListioner.onLoadBusSchedule(busInfos);
                                } else {
                                    bushScheduleListioner.onLoadFail();
                                }
                            } else {
                                bushScheduleListioner.onLoadFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            bushScheduleListioner.onLoadFail();
                        }

                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ERROR","error => "+error.toString());
                    progressDialog.cancel();
                    MyRequestQueue.stop();
                    bushScheduleListioner.onLoadFail();
                }
            }) {
                // Volley calls this when it builds the request body; it returns the two captured
                // parameters.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    return  parms;
                }

            };
            progressDialog.show();
            setRequestTimeOut(MyStringRequest);
            //Adding the string request to the queue
            MyRequestQueue.add(MyStringRequest);
        } else {
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Once the connectivity check passes, an error or a non-null response leads to exactly one of
     * these calls.
     */
    public interface BushScheduleListioner {
        public void onLoadBusSchedule(ArrayList<BusScheduleInfo> busScheduleInfos);

        public void onLoadFail();
    }
}
