/*
 * Fetches the live stop-by-stop tracking list for one bus trip and hands it to a caller-supplied
 * listener. executeList posts the trip id, status and start time with Volley and shows a
 * non-cancelable progress dialog until a reply or an error arrives. The reply is an XML string
 * envelope around a JSON array, and each element becomes a BusTrackInfo with its tracker type and
 * selected flag worked out from its fields. A non-empty array goes to onLoadBusTrackList, while
 * network errors, invalid or empty JSON and parse exceptions go to onLoadFail. The static
 * arr_arrivedtime list is shared by all instances and is refilled on each request.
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
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBusTrackDetailApi extends ApiParrent {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance and every call. executeList clears it just before
     * queueing a request, and the response handler appends each ArrivedTime in array order, so
     * readers see only the latest reply's times.
     */
    public static ArrayList<String> arr_arrivedtime = new ArrayList<String>();
    /**
     * Builds the progress dialog once per instance and reuses it for every request. It is
     * non-cancelable, so it stays up until a listener cancels it. On SDK 18 and below the dialog
     * window background is made transparent.
     */
    public GetBusTrackDetailApi(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        if (Build.VERSION.SDK_INT <= 18)
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
    }

    //Interface to Listioner

    public interface BustTrackListioner {
        void onLoadBusTrackList(ArrayList<BusTrackInfo> busTrackInfos);

        void onLoadFail();
    }

    /**
     * routId is sent as the TripId form field. Nothing happens when the device is offline except a
     * toast, so the listener is called only after a request has been sent.
     */
    public void executeList(final String routId, final String tripStatus, final String tripStartTime, final BustTrackListioner bustTrackListioner) {
        if (Utils.getInstance().isInternetAvailable(activity)) {
            // A new queue is created for each call. Both listeners stop it once their single
            // request has finished.
            final RequestQueue requestQueue = Volley.newRequestQueue(activity);
            StringRequest dataRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetBusTrackerDetails",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            // The dialog and queue are shut down before parsing, so every later
                            // branch, including the exception path, leaves the UI unblocked.
                            progressDialog.cancel();
                            requestQueue.stop();
                            if (response != null) {
                                StringBuffer sbResultWr = new StringBuffer(response);
                                // The JSON payload sits between the opening string tag and the
                                // closing string tag. The start index is moved past the opening
                                // tag's length so the payload begins right after the tag.
                                int indStart = sbResultWr.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length();
                                int indEnd = sbResultWr.indexOf("</string>");
                                // When the end tag comes before the computed start, the payload
                                // becomes an empty string. That ends in onLoadFail either way: it
                                // fails the validity check, or the JSONArray constructor throws
                                // and the outer catch handles it.
                                String finalResponce = indEnd >= indStart ? sbResultWr.substring(indStart, indEnd) : "";
                                System.out.println("MMM_finalResponce=" + finalResponce);
                                try {
                                    if (AppUtill.isJSONValid(finalResponce)) {
                                        JSONArray jsonArray = new JSONArray(finalResponce);
                                        if (jsonArray.length() != 0) {
                                            ArrayList<BusTrackInfo> list = new ArrayList<>();
                                            // Overwritten by each element that carries the field,
                                            // so the last such element in the array decides which
                                            // stop is marked selected.
                                            String LastLocationCovered = "";
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject objBusInfo = jsonArray.getJSONObject(i);
                                                BusTrackInfo info = new BusTrackInfo();
                                                if (objBusInfo.has("LocationName")){

                                                	// When the stored language preference equals the
                                                	// Gujarati label, the Gujarati name field is read
                                                	// instead. getString throws if that field is absent,
                                                	// and the outer catch then fails the whole load
                                                	// rather than skipping one stop.
                                                	if(MySharedPreferences.getInstance(activity,"GSRTC").getString("LANGUAGETYPE", "").equalsIgnoreCase("ગુજરાતી")){

                                                		info.setLocationName(objBusInfo.getString("LocationNameGuj"));

													}else{

                                                        info.setLocationName(objBusInfo.getString("LocationName"));
													}

												}
                                                if (objBusInfo.has("LocationId"))
                                                    info.setLocationID(objBusInfo.getString("LocationId"));

                                                if (objBusInfo.has("LocationLat"))
                                                    info.setLat(objBusInfo.getString("LocationLat"));

                                                if (objBusInfo.has("LocationLong"))
                                                    info.setLongi(objBusInfo.getString("LocationLong"));

                                                if (objBusInfo.has("Distance"))
                                                    info.setDistance(objBusInfo.getString("Distance"));

                                                // The arrival time is stored on the item and also
                                                // appended to the shared static list, so the two
                                                // stay in step for elements that have the field.
                                                if (objBusInfo.has("ArrivedTime")){
                                                    arr_arrivedtime.add(objBusInfo.getString("ArrivedTime"));
                                                    info.setArriveAt(objBusInfo.getString("ArrivedTime"));
												}

                                                if (objBusInfo.has("ETA"))
                                                    info.setEstArriTime(objBusInfo.getString("ETA"));

                                                if (objBusInfo.has("CurrentLocationName"))
                                                    info.setCurrentLocationName(objBusInfo.getString("CurrentLocationName"));

                                                if (objBusInfo.has("CurrentLat"))
                                                    info.setCurrentLat(objBusInfo.getString("CurrentLat"));

                                                if (objBusInfo.has("CurrentLong"))
                                                    info.setCurrentLong(objBusInfo.getString("CurrentLong"));

                                                if (objBusInfo.has("KMTravelled"))
                                                    info.setKmTravled(objBusInfo.getString("KMTravelled"));

                                                if (objBusInfo.has("LastLocationCovered"))
                                                    LastLocationCovered = objBusInfo.getString("LastLocationCovered");

                                                // A non-numeric IsByPass only resets this stop to 0
                                                // and does not abort the list, unlike other parse
                                                // errors, which reach the outer catch.
                                                try {
                                                    if (objBusInfo.has("IsByPass"))
                                                        info.setByPass(objBusInfo.getInt("IsByPass"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    info.setByPass(0);
                                                }


                                                // Bypass wins over everything else. Otherwise a
                                                // missing or blank arrival time means the stop has
                                                // not been reached. For example, IsByPass 0 with
                                                // ArrivedTime "  " gives NOT_REACHED, and IsByPass 0
                                                // with "10:15" gives CURRENT_PLACE.
                                                if (info.getByPass() == 1)
                                                    info.setTrakerType(BusTrackInfo.BusTrakerType.BYPASS);
                                                else if (info.getArriveAt()==null || info.getArriveAt().trim().length()==0)
                                                    info.setTrakerType(BusTrackInfo.BusTrakerType.NOT_REACHED);
                                                else
                                                    info.setTrakerType(BusTrackInfo.BusTrakerType.CURRENT_PLACE);

                                                list.add(info);
                                            }

                                            if (list.size() != 0) {

                                                // Each stop whose name matches LastLocationCovered
                                                // ignoring case is selected and every other stop is
                                                // cleared. Duplicate names can therefore select more
                                                // than one row, and no match selects none.
                                                for (int i = 0; i < list.size(); i++) {

                                                    if (list.get(i).getLocationName().equalsIgnoreCase(LastLocationCovered)) {
                                                        list.get(i).setSelected(true);
                                                    } else {
                                                        list.get(i).setSelected(false);
                                                    }
                                                }
                                            }
                                            bustTrackListioner.onLoadBusTrackList(list);
                                        } else bustTrackListioner.onLoadFail();
                                    } else bustTrackListioner.onLoadFail();


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bustTrackListioner.onLoadFail();
                                }


                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including the timeout set below, ends here. The dialog
                    // and queue are released before the listener is told.
                    Log.d("ERROR", "error => " + error.toString());
                    progressDialog.cancel();
                    requestQueue.stop();
                    bustTrackListioner.onLoadFail();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Volley sends these as a form-encoded POST body.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TripId", routId);
                    params.put("TripStatus", tripStatus);
                    params.put("TripStartTime", tripStartTime);
                    return params;
                }
            };
            // Applies the timeout and retry policy from ApiParrent before the request is queued.
            setRequestTimeOut(dataRequest);

            // Showing the dialog and clearing the shared list before add() means no response can
            // arrive and fill the list before it is emptied.
            progressDialog.show();
            arr_arrivedtime.clear();
            requestQueue.add(dataRequest);
        } else {

            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();

        }
    }


}
