/*
 * Fetches one page of buses for a location and schedule date and converts each JSON entry into a
 * BusTripInfo with route, bus, timing, distance, fare and station fields. executeNearByLocation
 * posts four form parameters on a queue that every instance of this class shares, after showing
 * the dialog and applying the ApiParrent timeout. On success the listener gets a parsed list,
 * onLoadFail for an empty array, or onNoBusFound with the raw text when it is not JSON. The route
 * name language follows a stored preference.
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
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDepoWiseBusList extends ApiParrent {
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * This queue is static and built once from the application context, so it outlives any single
     * Activity. This class never stops it, unlike the per-call queues of the other APIs here.
     */
    private static RequestQueue sRequestQueue;
    public GetDepoWiseBusList(Activity activity) {
        this.activity = activity;
        // This dialog keeps the default cancelable setting. If the user dismisses it, the request
        // still runs and the listener is still called.
        this.progressDialog = new ProgressDialog(activity);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The message comes from the loading string resource.
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
    }
    /**
     * page is sent as PageSize and pageNumber as PageNumber. All four values are posted as the
     * strings given.
     */
    public void executeNearByLocation(String stopId, String page,String pageNumber,String scheduleDate, final GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioner) {
        if (Utils.getInstance().isInternetAvailable(activity)) {
            // Built once per call and captured by getParams below.
            final Map<String,String > paramiter=new HashMap<String,String>();
            paramiter.put("LocationId",stopId);
            paramiter.put("ScheduleDate",  scheduleDate);
            paramiter.put("PageSize",  page);
            paramiter.put("PageNumber",  pageNumber);
            System.out.println("M_LocationId="+stopId +",scheduleDate=" +scheduleDate);
            AppUtill.showLog("paramiter.toString()==> "+paramiter.toString());
            // The queue is created on first use; later calls and later instances reuse it.
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            RequestQueue MyRequestQueue = sRequestQueue;
            //Creating a string request
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/Page_GetDepotWiseBusList", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //This code is executed if the server responds, whether or not the response contains data.
                    //The String 'response' contains the server's response.
                    Log.d("Response", response);
                    // Only the dialog is cancelled; the shared queue keeps running for later
                    // requests.
                    progressDialog.cancel();
                    // When response is null, no listener method is called.
                    if (response != null) {
                        try {
                            StringBuffer rese = new StringBuffer(response);
                            // start points just past the opening wrapper tag and end at the
                            // closing tag. If a tag is missing, substring either throws into the
                            // catch or yields text that fails the JSON check.
                            int start = rese.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length();
                            int end = rese.indexOf("</string>");
                            String data = rese.substring(start, end);
                            System.out.println("SS_Responce="+data);
                            // Text that is not valid JSON goes unchanged to onNoBusFound, while an
                            // empty array goes to onLoadFail.
                            if (AppUtill.isJSONValid(data)) {
                                JSONArray scheduleArray = new JSONArray(data);
                                System.out.println("MM_ResponseSizes="+scheduleArray.length());
                                if (scheduleArray.length() != 0) {
                                    ArrayList<BusTripInfo> busTripInfos = new ArrayList<>();
                                    // Entries are converted in order, so the list matches the
                                    // array order.
                                    for (int i = 0; i < scheduleArray.length(); i++) {
                                        JSONObject jsonObject = scheduleArray.getJSONObject(i);
                                        BusTripInfo tripInfo = new BusTripInfo();
                                        if (jsonObject.has("RawId"))
                                            tripInfo.setRoutId(jsonObject.getInt("RawId"));
                                        if (jsonObject.has("RouteId"))
                                            tripInfo.setRoutId(jsonObject.getInt("RouteId"));
                                        // The language preference is read from shared preferences
                                        // on every entry, with an empty default. If it equals the
                                        // fixed escaped string, ignoring case, RouteNameGuj is
                                        // used, and getString throws when that key is absent,
                                        // which fails the whole page. Otherwise RouteName is used.
                                        // An unset preference therefore gets RouteName.
                                        if (jsonObject.has("RouteName")){
                                            String languageType=MySharedPreferences.getInstance(activity,"GSRTC").getString("LANGUAGETYPE","");
                                            if(languageType.equalsIgnoreCase("\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0")){
                                                tripInfo.setRoutName(jsonObject.getString("RouteNameGuj").trim());
                                            }else {
                                                tripInfo.setRoutName(jsonObject.getString("RouteName").trim());
                                            }

                                        }
                                        if (jsonObject.has("BusNo"))
                                            tripInfo.setBusNo(jsonObject.getString("BusNo").trim());
                                        if (jsonObject.has("BusServiceType"))
                                            tripInfo.setServiceType(jsonObject.getString("BusServiceType").trim());
                                        if (jsonObject.has("ETATime"))
                                            tripInfo.seteTatTime(jsonObject.getString("ETATime").trim());
                                        if (jsonObject.has("Distance"))
                                            tripInfo.setDistance(jsonObject.getString("Distance").trim());
                                        if (jsonObject.has("BusRunningStatus"))
                                            tripInfo.setBusRunningStatus(jsonObject.getString("BusRunningStatus").trim());
                                        if (jsonObject.has("Fare"))
                                            tripInfo.setFare(jsonObject.getString("Fare").trim());
                                        if (jsonObject.has("SchDistance"))
                                            tripInfo.setSchDistance(jsonObject.getString("SchDistance").trim());
                                        if (jsonObject.has("SchDuration"))
                                            tripInfo.setSchDuration(jsonObject.getString("SchDuration").trim());
                                        if (jsonObject.has("TripId"))
                                            tripInfo.setTripId(jsonObject.getString("TripId").trim());
                                        if (jsonObject.has("ArrivalTime"))
                                            tripInfo.setArrivalTime(jsonObject.getString("ArrivalTime").trim());
                                        // Most string fields are trimmed. TripCode, TotalPage, the
                                        // station names, service taxes, reservation fees and
                                        // discounts are stored exactly as received.
                                        if (jsonObject.has("TripCode"))
                                            tripInfo.setTripCode(jsonObject.getString("TripCode"));
                                        if (jsonObject.has("AdultTotalFare")){
                                            // After trimming, an empty value or the text null in
                                            // any letter case is stored as "0"; any other value is
                                            // kept trimmed. Example: " NULL " becomes "0" and "
                                            // 125.50 " becomes "125.50".
                                            if(jsonObject.getString("AdultTotalFare").trim()!=null && !jsonObject.getString("AdultTotalFare").trim().equalsIgnoreCase("null") && !jsonObject.getString("AdultTotalFare").trim().equalsIgnoreCase(""))
                                                tripInfo.setAdultTotalFare(jsonObject.getString("AdultTotalFare").trim());
                                            else
                                                tripInfo.setAdultTotalFare("0");
                                        }
                                        if (jsonObject.has("VehicleId"))
                                            tripInfo.setVehicleId(jsonObject.getString("VehicleId").trim());
                                        // TotalPage is copied onto every entry in the page.
                                        if (jsonObject.has("TotalPage"))
                                            tripInfo.setTotalPage(jsonObject.getString("TotalPage"));
                                        if (jsonObject.has("FromStationGuj"))
                                            tripInfo.setFromStationGuj(jsonObject.getString("FromStationGuj"));
                                        if (jsonObject.has("ToStationGuj"))
                                            tripInfo.setToStationGuj(jsonObject.getString("ToStationGuj"));
                                        if (jsonObject.has("AdultServiceTax"))
                                            tripInfo.setAdultServiceTax(jsonObject.getString("AdultServiceTax"));
                                        if (jsonObject.has("ChildServiceTax"))
                                            tripInfo.setChildServiceTax(jsonObject.getString("ChildServiceTax"));
                                        if (jsonObject.has("FromStationName"))
                                            tripInfo.setFromStationName(jsonObject.getString("FromStationName"));
                                        if (jsonObject.has("ToStationName"))
                                            tripInfo.setToStationName(jsonObject.getString("ToStationName"));
                                        if(jsonObject.has("AdultReservationFee"))
                                            tripInfo.setAdultReservationFee(jsonObject.getString("AdultReservationFee"));
                                        if(jsonObject.has("ChildReservationFee"))
                                            tripInfo.setChildReservationFee(jsonObject.getString("ChildReservationFee"));

                                        if(jsonObject.has("AdultDiscount"))
                                            tripInfo.setAdultDiscount(jsonObject.getString("AdultDiscount"));
                                        if(jsonObject.has("ChildDiscount"))
                                            tripInfo.setChildDiscount(jsonObject.getString("ChildDiscount"));
                                        busTripInfos.add(tripInfo);

                                    }
                                    // Called only with at least one entry.
                                    busTripListioner.onLoadBusTrip(busTripInfos);
                                } else {
                                    busTripListioner.onLoadFail();
                                }
                            } else {
                               // The raw unwrapped text is handed over unchanged.
                               busTripListioner.onNoBusFound(data);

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
                    Log.d("ERROR","error => "+error.toString());
                    progressDialog.cancel();
                    // A timeout after the single 60-second attempt also lands here.
                    busTripListioner.onLoadFail();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Returns the four parameters captured above as the POST form body.
                    if(paramiter!=null)
                    return  paramiter;
                    else
                        return super.getParams();
                }
            };
            progressDialog.show();
            setRequestTimeOut(MyStringRequest);
            //Adding the string request to the queue
            MyRequestQueue.add(MyStringRequest);
        } else {
            // When offline only a toast appears: no dialog, no request and no listener call.
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }
}
