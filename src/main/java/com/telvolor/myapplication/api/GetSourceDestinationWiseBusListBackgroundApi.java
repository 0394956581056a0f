/*
 * Fetches one page of bus trips or schedules between two locations with no progress dialog, so the
 * screen stays usable while the request runs. The constructor fixes which endpoint the instance
 * targets. executeAnounnceList posts the form fields through a Volley queue shared by every
 * instance of this class. Its response listener takes the text inside the XML string element,
 * converts the JSON array into BusTripInfo objects and reports the result through this class's own
 * BusTripListioner. With no connection it shows a toast and makes no callback.
 */
package com.telvolor.myapplication.api;

import android.app.Activity;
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
import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its nested BusTripListioner and TripListType are separate types from the same-named ones in
 * GetSourceDestinationWiseBusListApi, so callers must pass this class's versions.
 */
public class GetSourceDestinationWiseBusListBackgroundApi extends ApiParrent {
    private Activity activity;
    private TripListType tripListType;
    /**
     * Static and built from the application context on first use; every instance of this class
     * shares it, apart from the queue held by GetSourceDestinationWiseBusListApi.
     */
    private static RequestQueue sQueue;

    /**
     * Only stores the arguments; no request is sent and no UI is created until
     * executeAnounnceList.
     */
    public GetSourceDestinationWiseBusListBackgroundApi(Activity activity, TripListType tripListType) {
        this.activity = activity;

        int sdkVersion = Build.VERSION.SDK_INT;


        this.tripListType = tripListType;
    }

    /**
     * Sends one page request and returns at once; the outcome arrives later on busTripListioner.
     * Each argument is sent unchanged as a form field, pageno picks the page and the page size
     * always comes from Constants.PAGESIZE.
     */
    public void executeAnounnceList(final String M_FromLocid,
                                    final String ToLocId,
                                    final String BusServiceTypeId,
                                    final String ScheduleDate,
                                    final String JourneyTime,
                                    final String pageno, final BusTripListioner busTripListioner
                                    ) {
        // Without a connection only a toast is shown: no request is queued and no listener method
        // runs, so a caller waiting for a callback gets none.
        if (Utils.getInstance().isInternetAvailable(activity)) {
            // Becomes the POST form body through getParams below; its keys are the field names the
            // service receives.
            final HashMap paramiter = new HashMap<>();
            paramiter.put("FromLocId", M_FromLocid);
            paramiter.put("ToLocId", ToLocId);
            paramiter.put("BusServiceTypeId", BusServiceTypeId);
            paramiter.put("ScheduleDate", ScheduleDate);
            paramiter.put("JourneyTime", JourneyTime);
            paramiter.put("PageSize",Constants.PAGESIZE);
            paramiter.put("PageNumber",pageno);
            // Logs the same values placed in the map, including page size and page number.
            System.out.println("M_FromLocid=" + M_FromLocid + ",ToLocId=" + ToLocId
                    + ",BusServiceTypeId=" + BusServiceTypeId + ",ScheduleDate="
                    + ScheduleDate + ",JourneyTime=" + JourneyTime+",PageSize="+Constants.PAGESIZE+"" +
                    ",\nPageNumber="+pageno);
            AppUtill.showLog("paramiter.toString()==> " + paramiter.toString());


            // Built on the first call only; later calls from any instance reuse it.
            if (sQueue == null) {
                sQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            // A local name for the shared queue, used for the add at the end.
            RequestQueue queue = sQueue;
            // The URL is chosen per request from tripListType; both endpoints get the same fields
            // and their replies go through the same parsing below.
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    tripListType==TripListType.BUS_LIST
                            ?"http://203.0.113.10/GSRTCMobile/TransistService.asmx/Page_GetSourceDestinationWiseBusList"
                            :"http://203.0.113.10/GSRTCMobile/TransistService.asmx/Page_GetSourceDestinationWiseScheduleList",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            if (response != null) {
                                String res_data = "";
                                StringBuffer sb = new StringBuffer(response);
                                // The substring runs inside the try: if either tag is missing,
                                // indexOf returns -1, substring throws and the catch reports
                                // onLoadFail. The start index is the opening tag's position plus
                                // its length and the end is the closing tag's position, so only
                                // the text between them is kept.
                                try {
                                // strip the SOAP <string> wrapper around the JSON payload
                                res_data = sb.substring(sb.indexOf("<string xmlns=\"http://tempuri.org/\">")
                                                + "<string xmlns=\"http://tempuri.org/\">".length(),
                                        sb.indexOf("</string>"));
                                System.out.println("hh_response=" + res_data);

                                    // Text that fails the JSON check goes unchanged to
                                    // onNoBusFound rather than onLoadFail.
                                    if (AppUtill.isJSONValid(res_data)) {
                                        // Valid JSON that is not an array, such as an object,
                                        // makes this constructor throw JSONException, which ends
                                        // in onLoadFail.
                                        JSONArray jsonArray = new JSONArray(res_data);
                                        System.out.println("M_Size=" + jsonArray.length());

                                        // An empty array is reported as onLoadFail, not as
                                        // onNoBusFound.
                                        if (jsonArray.length() != 0) {
                                            ArrayList<BusTripInfo> busTripInfos = new ArrayList<>();
                                            System.out.println("M_Sizetest=" + busTripInfos.size());
                                            // One BusTripInfo per array element, in array order; a
                                            // missing key leaves that field unset, while a value
                                            // that cannot be read as the requested type throws and
                                            // discards the whole page.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject objdata = jsonArray.getJSONObject(i);
                                                BusTripInfo info = new BusTripInfo();
                                                // RawId and RouteId both feed setRoutId; RouteId is
                                                // checked second and wins when both are present, and
                                                // getInt throws on a non-numeric value.
                                                if (objdata.has("RawId")) {
                                                    info.setRoutId(objdata.getInt("RawId"));
                                                }
                                                if (objdata.has("RouteId")) {
                                                    info.setRoutId(objdata.getInt("RouteId"));
                                                }
                                                // The language preference is read once per element;
                                                // when it equals the value compared here,
                                                // RouteNameGuj replaces RouteName, and getString
                                                // throws if RouteNameGuj is absent, so the whole
                                                // page then ends in onLoadFail.
                                                if (objdata.has("RouteName")) {
                                                    if (MySharedPreferences.getInstance(activity, "GSRTC")
                                                            .getString("LANGUAGETYPE", "").equalsIgnoreCase("\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0")) {
                                                        info.setRoutName(objdata.getString("RouteNameGuj").trim());
                                                    } else {
                                                        info.setRoutName(objdata.getString("RouteName").trim());
                                                    }
                                                }
                                                if (objdata.has("BusNo")) {
                                                    info.setBusNo(objdata.getString("BusNo"));
                                                }
                                                if (objdata.has("BusServiceType")) {
                                                    info.setServiceType(objdata.getString("BusServiceType"));
                                                }
                                                if (objdata.has("ETATime")) {
                                                    info.seteTatTime(objdata.getString("ETATime"));
                                                }
                                                if (objdata.has("Distance")) {
                                                    info.setDistance(objdata.getString("Distance"));
                                                }
                                                if (objdata.has("BusRunningStatus")) {
                                                    info.setBusRunningStatus(objdata.getString("BusRunningStatus"));
                                                }
                                                if (objdata.has("Fare")) {
                                                    info.setFare(objdata.getString("Fare"));
                                                }
                                                if (objdata.has("SchDistance")) {
                                                    info.setSchDistance(objdata.getString("SchDistance"));
                                                }
                                                if (objdata.has("SchDuration")) {
                                                    info.setSchDuration(objdata.getString("SchDuration"));
                                                }
                                                if (objdata.has("TripId")) {
                                                    info.setTripId(objdata.getString("TripId"));
                                                }
                                                if (objdata.has("ArrivalTime")) {
                                                    info.setArrivalTime(objdata.getString("ArrivalTime"));
                                                }
                                                if (objdata.has("TripCode")) {
                                                    info.setTripCode(objdata.getString("TripCode"));
                                                }
                                                // Station IDs, boarding arrival time, the fare
                                                // parts, the booking flag, FromStID and VehicleId
                                                // are trimmed; the other string fields are stored as
                                                // received.
                                                if (objdata.has("TripSourceStationID")) {
                                                    info.setTripSourceStationID(objdata.getString("TripSourceStationID").trim());
                                                }

                                                if (objdata.has("TripDestinationStationID")) {
                                                    info.setTripDestinationStationID(objdata.getString("TripDestinationStationID").trim());
                                                }

                                                if (objdata.has("ArrivalTimeAtBoarding")) {
                                                    info.setArrivalTimeAtBoarding(objdata.getString("ArrivalTimeAtBoarding").trim());
                                                }

                                                if (objdata.has("AdultBaseFare")) {
                                                    info.setAdultBaseFare(objdata.getString("AdultBaseFare").trim());
                                                }

                                                if (objdata.has("AdultTollFare")) {
                                                    info.setAdultTollFare(objdata.getString("AdultTollFare").trim());
                                                }


                                                if (objdata.has("AdultHRFare")) {
                                                    info.setAdultHRFare(objdata.getString("AdultHRFare").trim());
                                                }

                                                if (objdata.has("AdultInsurance")) {
                                                    info.setAdultInsurance(objdata.getString("AdultInsurance").trim());
                                                }

                                                if (objdata.has("AdultTotalFare")) {
                                                    info.setAdultTotalFare(objdata.getString("AdultTotalFare").trim());
                                                }

                                                if (objdata.has("ChildBaseFare")) {
                                                    info.setChildBaseFare(objdata.getString("ChildBaseFare").trim());
                                                }

                                                if (objdata.has("ChildTollFare")) {
                                                    info.setChildTollFare(objdata.getString("ChildTollFare").trim());
                                                }

                                                if (objdata.has("ChildHRFare")) {
                                                    info.setChildHRFare(objdata.getString("ChildHRFare").trim());
                                                }

                                                if (objdata.has("ChildInsurance")) {
                                                    info.setChildInsurance(objdata.getString("ChildInsurance").trim());
                                                }

                                                if (objdata.has("ChildTotalFare")) {
                                                    info.setChildTotalFare(objdata.getString("ChildTotalFare").trim());
                                                }

                                                if (objdata.has("isCurrentBooking")) {
                                                    info.setisCurrentBooking(objdata.getString("isCurrentBooking").trim());
                                                }

                                                if (objdata.has("FromStID")) {
                                                    info.setFromStID(objdata.getString("FromStID").trim());
                                                }

                                                if (objdata.has("VehicleId")) {
                                                    info.setVehicleId(objdata.getString("VehicleId").trim());
                                                }

                                                // TotalPage is kept per element as a raw string;
                                                // nothing here parses it or checks it against
                                                // pageno.
                                                if (objdata.has("TotalPage")) {
                                                    info.setTotalPage(objdata.getString("TotalPage"));
                                                }

                                                if (objdata.has("FromStationGuj")) {
                                                    info.setFromStationGuj(objdata.getString("FromStationGuj"));
                                                }

                                                if (objdata.has("ToStationGuj")) {
                                                    info.setToStationGuj(objdata.getString("ToStationGuj"));
                                                }

                                                if (objdata.has("AdultServiceTax")) {
                                                    info.setAdultServiceTax(objdata.getString("AdultServiceTax"));
                                                }

                                                if (objdata.has("ChildServiceTax")) {
                                                    info.setChildServiceTax(objdata.getString("ChildServiceTax"));
                                                }

                                                if (objdata.has("FromStationName")) {
                                                    info.setFromStationName(objdata.getString("FromStationName"));
                                                }

                                                if (objdata.has("ToStationName")) {
                                                    info.setToStationName(objdata.getString("ToStationName"));
                                                }

                                                if (objdata.has("AdultReservationFee")) {
                                                    info.setAdultReservationFee(objdata.getString("AdultReservationFee"));
                                                }

                                                if (objdata.has("ChildReservationFee")) {
                                                    info.setChildReservationFee(objdata.getString("ChildReservationFee"));
                                                }

                                                if (objdata.has("AdultDiscount")) {
                                                    info.setAdultDiscount(objdata.getString("AdultDiscount"));
                                                }
                                                if (objdata.has("ChildDiscount")) {
                                                    info.setChildDiscount(objdata.getString("ChildDiscount"));
                                                }

                                                // Added even when no key matched, so the list length
                                                // always equals the array length.
                                                busTripInfos.add(info);
                                            }

                                            // Called only after every element has parsed, so the
                                            // list is never partial and never empty.
                                            busTripListioner.onLoadBusTrip(busTripInfos);
                                        } else {
                                            busTripListioner.onLoadFail();

                                        }
                                    } else {
                                        busTripListioner.onNoBusFound(res_data);
                                    }
                                } catch (Exception e) {
                                    // Catches failures from unwrapping, parsing and the listener
                                    // calls; if onLoadBusTrip itself throws, the caller also
                                    // receives onLoadFail.
                                    e.printStackTrace();
                                    busTripListioner.onLoadFail();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // error
                            Log.d("ERROR", "error => " + error.toString());
                            // Network, timeout and HTTP errors all become onLoadFail; the
                            // VolleyError is only logged and not passed to the caller.
                            busTripListioner.onLoadFail();
                        }

                    }
            ) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    if (paramiter != null) {
                        return paramiter;
                    }
                    return super.getParams();
                }

            }
                    ;

            // Applies ApiParrent's timeout handling before add, so the request carries those
            // settings when the queue picks it up.
            setRequestTimeOut(postRequest);
            queue.add(postRequest);
        } else {
            Toast.makeText(activity, "Please check ypur internet connectivity", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Outcomes of a request: onLoadBusTrip with a non-empty page, onNoBusFound with the raw text
     * when it is not JSON, and onLoadFail for an empty array, a parse error or a network error.
     */
    public interface BusTripListioner{
        void onNoBusFound(String responce);

        void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos);

        void onLoadFail();
    }

    /**
     * Picks the endpoint only; both values share the same fields and the same parsing.
     */
    public enum TripListType{
        BUS_LIST, SCHEDULE_LIST
    }

}
