/*
 * Asks the transit service for ETA values of one trip code at a location on a schedule date and
 * returns them as BusETAInfo objects through BusGETETAListioner. executeAnounnceList posts three
 * form fields through a static Volley queue that is created once and shared. The reply's JSON
 * array, cut out of its XML string element, becomes one BusETAInfo per element. Non-JSON text goes
 * to onNoBusFound; an empty array, an exception or a network error goes to onLoadFail. When
 * offline it sends nothing and shows no message, and no callback runs.
 */
package com.telvolor.myapplication.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.api.been.BusETAInfo;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetETATimeApi extends ApiParrent {
    private Context context;
    private TripListType tripListType;
    /**
     * Static and lazily built from the application context, so all instances of this class share
     * one queue.
     */
    private static RequestQueue sharedQueue;
    public enum TripListType{
        BUS_LIST,SCHEDULE_LIST
    }


    public GetETATimeApi(Context context, TripListType tripListType)
    {
        this.context=context;
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        this.tripListType=tripListType;
    }

    public void executeAnounnceList(String M_LocationId, String ScheduleDate,String TripCode, final BusGETETAListioner busTripListioner) {
        if (Utils.getInstance().isInternetAvailable(context)) {
            final HashMap<String, String> paramiter = new HashMap<String, String>();
            paramiter.put("LocationId", M_LocationId);
            paramiter.put("ScheduleDate", ScheduleDate);
            paramiter.put("TripCode",TripCode);
            System.out.println("M_LocationId=" + M_LocationId+",ScheduleDate="+ScheduleDate+",TripCode=TripCode");
            if (sharedQueue == null) {
                sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            RequestQueue queue = sharedQueue;

            StringRequest getRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetETATime",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            if (response != null) {
                                try {
                                // the JSON payload is wrapped in an XML <string> element
                                StringBuffer sb = new StringBuffer(response);
                                // Keeps only the text between the opening tag and the first
                                // closing tag; a reply without the closing tag makes substring
                                // throw, which ends in onLoadFail.
                                String strBusList = sb.substring(sb.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length(), sb.indexOf("</string>"));
                                System.out.println("hh_response=" + strBusList);
                                    if (AppUtill.isJSONValid(strBusList)) {
                                        JSONArray jsonArray = new JSONArray(strBusList);
                                        // An empty array counts as a failure, so onLoadBusTrip
                                        // receives at least one entry.
                                        if (jsonArray.length() != 0) {
                                            ArrayList<BusETAInfo> busETAInfoArrayList = new ArrayList<>();
                                            for (int index = 0; index < jsonArray.length(); index++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                                BusETAInfo busETAInfo = new BusETAInfo();
                                                if (jsonObject.has("ETATime")) {
                                                    // Only ETATime is read. An element without that key
                                                    // still adds a BusETAInfo with no ETA set, so the
                                                    // list length always matches the array length.
                                                    busETAInfo.setETATime(jsonObject.getString("ETATime").toString());
                                                }
                                                busETAInfoArrayList.add(busETAInfo);
                                            }
                                            busTripListioner.onLoadBusTrip(busETAInfoArrayList);
                                        } else {
                                            busTripListioner.onLoadFail();
                                        }
                                    } else {
                                        busTripListioner.onNoBusFound(strBusList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    busTripListioner.onLoadFail();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Timeouts, connection errors and error statuses all collapse into onLoadFail.
                    Log.d("ERROR", "error => " + error.toString());
                    busTripListioner.onLoadFail();
                }
            }
            ) {
                // Volley takes this map as the form-encoded POST body, carrying LocationId,
                // ScheduleDate and TripCode.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {


                    if (paramiter != null)
                        return paramiter;

                    return super.getParams();
                }


            };

            setRequestTimeOut(getRequest);
            queue.add(getRequest);
        }
    }


    /**
     * onLoadBusTrip gets a non-empty list, onNoBusFound gets the unwrapped text when it is not
     * JSON, and onLoadFail covers every other reply or error.
     */
    public interface BusGETETAListioner{
        void onLoadBusTrip(ArrayList<BusETAInfo> busTripList);

        void onLoadFail();

        void onNoBusFound(String message);
    }
}
