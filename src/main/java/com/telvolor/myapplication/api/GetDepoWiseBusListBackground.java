/*
 * Fetches one page of buses for a depot location and schedule date from the transit web service
 * and turns the reply into BusTripInfo objects. executeNearByLocation checks connectivity, builds
 * four form parameters and posts them through a Volley queue that is created once and shared. The
 * response listener cuts the JSON out of the reply's XML string element, parses it as an array and
 * copies each present key into a BusTripInfo. A non-empty list goes to onLoadBusTrip and non-JSON
 * text goes to onNoBusFound with the raw text. An empty array, any exception or a network error
 * goes to onLoadFail.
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
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the Activity that is used for the connectivity check, the language preference lookup, the
 * toast and the queue's application context.
 */
public class GetDepoWiseBusListBackground extends ApiParrent {
     private Activity activity;
     /**
      * Static and created on first use, so every instance of this class posts through one queue;
      * it is built from the application context, so the queue does not hold the Activity.
      */
     private static RequestQueue sharedQueue;
     public GetDepoWiseBusListBackground(Activity activity)
     {
         this.activity=activity;
         int apiVersion = android.os.Build.VERSION.SDK_INT;
     }

    /**
     * Returns at once, and the result arrives later through the listener. The four values are sent
     * exactly as given, so the caller formats ScheduleDate, PageSize and PageNumber.
     */
    public void executeNearByLocation(String M_LocationId,String PageSize,String PageNumber,String ScheduleDate, final GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioner) {
        if (Utils.getInstance().isInternetAvailable(activity)) {
            final HashMap<String, String> paramiter = new HashMap<String, String>();
            paramiter.put("LocationId", M_LocationId);
            paramiter.put("ScheduleDate",ScheduleDate);
            paramiter.put("PageSize", PageSize);
            paramiter.put("PageNumber", PageNumber);
            System.out.println("M_LocationId=" + M_LocationId+",scheduleDate="+ScheduleDate);
            AppUtill.showLog("paramiter.toString()==> " + paramiter.toString());
            if (sharedQueue == null) {
                sharedQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            RequestQueue queue = sharedQueue;
            // Because getParams is overridden below, Volley sends the map as a form-encoded POST
            // body rather than as query parameters.
            StringRequest getRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/Page_GetDepotWiseBusList",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            if (response != null) {
                                try {
                                // the JSON payload is wrapped in an XML <string> element
                                StringBuffer sb = new StringBuffer(response);
                                String strBusList = sb.substring(sb.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length(), sb.indexOf("</string>"));
                                System.out.println("SS_Responce=" + strBusList);
                                    // Text that is not valid JSON is not treated as an error; it
                                    // is passed unchanged to onNoBusFound.
                                    if (AppUtill.isJSONValid(strBusList)) {
                                        JSONArray jsonArray = new JSONArray(strBusList);
                                        System.out.println("MM_ResponseSizes=" + jsonArray.length());
                                        // An empty array [] is reported as a failure rather than
                                        // as an empty list, so onLoadBusTrip always receives at
                                        // least one trip.
                                        if (jsonArray.length() != 0) {
                                            ArrayList<BusTripInfo> busTripList = new ArrayList<>();
                                            for (int index = 0; index < jsonArray.length(); index++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                                BusTripInfo busTripInfo = new BusTripInfo();
                                                // RawId and RouteId both feed the route id, and
                                                // RouteId is checked second. When both keys exist,
                                                // RouteId wins; RawId counts only for rows without
                                                // RouteId. getInt throws on non-numeric text, which
                                                // fails the whole page.
                                                if (jsonObject.has("RawId")) {
                                                    busTripInfo.setRoutId(jsonObject.getInt("RawId"));
                                                }
                                                if (jsonObject.has("RouteId")) {
                                                    busTripInfo.setRoutId(jsonObject.getInt("RouteId"));
                                                }
                                                if (jsonObject.has("RouteName")) {
                                                    // The preference is read again for every row. When
                                                    // it equals the Gujarati label, RouteNameGuj is read
                                                    // without a has check, so a row with RouteName but
                                                    // no RouteNameGuj throws, and the catch turns the
                                                    // whole page into onLoadFail.
                                                    if(MySharedPreferences.getInstance(activity, "GSRTC").getString("LANGUAGETYPE", "").equalsIgnoreCase("ગુજરાતી")) {
                                                        busTripInfo.setRoutName(jsonObject.getString("RouteNameGuj").trim());
                                                    }else {
                                                        busTripInfo.setRoutName(jsonObject.getString("RouteName").trim());
                                                    }
                                                }
                                                if (jsonObject.has("BusNo")) {
                                                    busTripInfo.setBusNo(jsonObject.getString("BusNo").trim());
                                                }
                                                if (jsonObject.has("BusServiceType")) {
                                                    busTripInfo.setServiceType(jsonObject.getString("BusServiceType").trim());
                                                }
                                                if (jsonObject.has("ETATime")) {
                                                    busTripInfo.seteTatTime(jsonObject.getString("ETATime").trim());
                                                }
                                                if (jsonObject.has("Distance")) {
                                                    busTripInfo.setDistance(jsonObject.getString("Distance").trim());
                                                }
                                                if (jsonObject.has("BusRunningStatus")) {
                                                    busTripInfo.setBusRunningStatus(jsonObject.getString("BusRunningStatus").trim());
                                                }
                                                if (jsonObject.has("Fare")) {
                                                    busTripInfo.setFare(jsonObject.getString("Fare").trim());
                                                }
                                                if (jsonObject.has("SchDistance")) {
                                                    busTripInfo.setSchDistance(jsonObject.getString("SchDistance").trim());
                                                }
                                                if (jsonObject.has("SchDuration")) {
                                                    busTripInfo.setSchDuration(jsonObject.getString("SchDuration").trim());
                                                }
                                                if (jsonObject.has("TripId")) {
                                                    busTripInfo.setTripId(jsonObject.getString("TripId").trim());
                                                }
                                                if (jsonObject.has("ArrivalTime")) {
                                                    busTripInfo.setArrivalTime(jsonObject.getString("ArrivalTime").trim());
                                                }
                                                // TripCode, TotalPage and the station, tax, fee and
                                                // discount fields below are stored untrimmed, unlike
                                                // the fields above.
                                                if (jsonObject.has("TripCode")) {
                                                    busTripInfo.setTripCode(jsonObject.getString("TripCode"));
                                                }
                                                if (jsonObject.has("AdultTotalFare")) {
                                                    // A blank value, or a JSON null (which getString
                                                    // returns as the text null, in any case), is stored
                                                    // as "0". For example, " null " trims to "null" and
                                                    // becomes "0", while " 125 " becomes "125".
                                                    if(jsonObject.getString("AdultTotalFare").trim()==null ||jsonObject.getString("AdultTotalFare").trim().equalsIgnoreCase("null") ||jsonObject.getString("AdultTotalFare").trim().equalsIgnoreCase("")){
                                                        busTripInfo.setAdultTotalFare("0");
                                                    }else {
                                                        busTripInfo.setAdultTotalFare(jsonObject.getString("AdultTotalFare").trim());
                                                    }
                                                }
                                                if (jsonObject.has("VehicleId")) {
                                                    busTripInfo.setVehicleId(jsonObject.getString("VehicleId").trim());
                                                }
                                                if (jsonObject.has("TotalPage")) {
                                                    busTripInfo.setTotalPage(jsonObject.getString("TotalPage"));
                                                }
                                                if (jsonObject.has("FromStationGuj")) {
                                                    busTripInfo.setFromStationGuj(jsonObject.getString("FromStationGuj"));
                                                }
                                                if (jsonObject.has("ToStationGuj")) {
                                                    busTripInfo.setToStationGuj(jsonObject.getString("ToStationGuj"));
                                                }
                                                if (jsonObject.has("AdultServiceTax")) {
                                                    busTripInfo.setAdultServiceTax(jsonObject.getString("AdultServiceTax"));
                                                }
                                                if (jsonObject.has("ChildServiceTax")) {
                                                    busTripInfo.setChildServiceTax(jsonObject.getString("ChildServiceTax"));
                                                }
                                                if (jsonObject.has("FromStationName")) {
                                                    busTripInfo.setFromStationName(jsonObject.getString("FromStationName"));
                                                }
                                                if (jsonObject.has("ToStationName")) {
                                                    busTripInfo.setToStationName(jsonObject.getString("ToStationName"));
                                                }
                                                if (jsonObject.has("AdultReservationFee")) {
                                                    busTripInfo.setAdultReservationFee(jsonObject.getString("AdultReservationFee"));
                                                }
                                                if (jsonObject.has("ChildReservationFee")) {
                                                    busTripInfo.setChildReservationFee(jsonObject.getString("ChildReservationFee"));
                                                }
                                                if (jsonObject.has("AdultDiscount")) {
                                                    busTripInfo.setAdultDiscount(jsonObject.getString("AdultDiscount"));
                                                }
                                                if (jsonObject.has("ChildDiscount")) {
                                                    busTripInfo.setChildDiscount(jsonObject.getString("ChildDiscount"));
                                                }
                                                // Every array element adds one BusTripInfo, even
                                                // when none of its keys matched, so the list size
                                                // equals the array length.
                                                busTripList.add(busTripInfo);
                                            }
                                            // For a non-null body, exactly one of onLoadBusTrip,
                                            // onLoadFail or onNoBusFound runs per request.
                                            busTripListioner.onLoadBusTrip(busTripList);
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

                    // Volley routes timeouts, connection failures and non-2xx statuses here, and
                    // all of them reach the caller as the same onLoadFail with no detail.
                    Log.d("ERROR", "error => " + error.toString());
                    busTripListioner.onLoadFail();
                }
            }
            ) {
                // Volley calls this while building the POST body; the captured map supplies
                // LocationId, ScheduleDate, PageSize and PageNumber.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {


                    if (paramiter != null)
                        return paramiter;

                    return super.getParams();
                }

            };
            // The inherited setRequestTimeOut is applied before queueing, because the queue may
            // dispatch the request as soon as it is added.
            setRequestTimeOut(getRequest);
            queue.add(getRequest);
        } else {
            // When offline, only this toast appears and no listener method is called, so a caller
            // waiting on a callback gets none in this case.
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }
}
