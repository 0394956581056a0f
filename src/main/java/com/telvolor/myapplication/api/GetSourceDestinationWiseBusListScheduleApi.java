/*
 * Sends a source and destination trip query to one of two web service endpoints and turns the
 * reply into a list of BusTripInfo objects for a caller-supplied BusTripListioner. The
 * TripListType fixed at construction picks the endpoint. The progress dialog built once in the
 * constructor is shown before each request and cancelled when the reply or error arrives. Each
 * call to executeAnounnceList creates its own Volley queue, sends one form-encoded POST and stops
 * that queue from inside its callback. The XML wrapper around the reply is cut away, and the JSON
 * array inside is copied field by field into beans before the outcome goes to the listener.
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
import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSourceDestinationWiseBusListScheduleApi extends ApiParrent {
    /**
     * Used for the connectivity check, the Volley queue, the shared preferences lookup, the toast
     * and the dialog, so it must be a live Activity for the whole request.
     */
    private Activity activity;
    /**
     * Built once per instance and reused by every call, so overlapping calls on one instance share
     * the same dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Decides only the endpoint URL; the response parsing below is the same for both kinds of
     * list.
     */
    private TripListType tripListType;

    /**
     * BUS_LIST selects GetSourceDestinationWiseBusList and SCHEDULE_LIST selects
     * GetSourceDestinationWiseScheduleList. The shared parser copies a key only when it is
     * present, so fields one endpoint omits just stay unset on the bean.
     */
    public enum TripListType {
        BUS_LIST,
        SCHEDULE_LIST

    }

    public GetSourceDestinationWiseBusListScheduleApi(Activity activity, TripListType tripListType) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        // On SDK 18 and lower the dialog window gets a transparent background; newer versions keep
        // the default window background.
        if (Build.VERSION.SDK_INT <= 18) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        // Back presses cannot dismiss the dialog, so only onResponse or onErrorResponse closes it.
        progressDialog.setCancelable(false);
        this.tripListType = tripListType;
    }

    /**
     * Returns at once, and the result arrives later through the listener on the main thread, as
     * Volley delivers callbacks there by default. The five query strings go to the server
     * unchanged.
     */
    public void executeAnounnceList(final String FromLocId, final String ToLocId, final String BusServiceTypeId, final String ScheduleDate, final String JourneyTime, final String PageNumber, final BusTripListioner busTripListioner) {

        // When offline, only a toast appears: no dialog is shown and no listener method is called.
        if (Utils.getInstance().isInternetAvailable(activity)) {
            // These five keys become the form body of the POST through getParams below.
            final HashMap paramiter = new HashMap();
            paramiter.put("FromLocId", FromLocId);
            paramiter.put("ToLocId", ToLocId);
            paramiter.put("BusServiceTypeId", BusServiceTypeId);
            paramiter.put("ScheduleDate", ScheduleDate);
            paramiter.put("JourneyTime", JourneyTime);

            System.out.println("M_FromLocid=" + FromLocId + "," +

                    "ToLocId=" + ToLocId + "," +

                    "BusServiceTypeId=" + BusServiceTypeId + "," +

                    "ScheduleDate=" + ScheduleDate + "," +

                    "JourneyTime=" + JourneyTime + "," +

                    "PageSize=" + Constants.PAGESIZE + "," +

                    "\nPageNumber=" + PageNumber);

            AppUtill.showLog("paramiter.toString()==> " + paramiter.toString());

            // A fresh queue is made per call, and both callbacks stop it once the single request
            // has finished.
            final RequestQueue queue = Volley.newRequestQueue(activity);

            StringRequest request;

            // The ternary chooses the endpoint from tripListType.
            StringRequest RegisterRequest = request = new StringRequest(Request.Method.POST,tripListType== GetSourceDestinationWiseBusListScheduleApi.TripListType.BUS_LIST? "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetSourceDestinationWiseBusList":"http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetSourceDestinationWiseScheduleList",



                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);
                            // The queue is stopped first, since it never carries more than this
                            // one request.
                            queue.stop();

                            // A null response skips parsing and every listener call, but the
                            // dialog is still cancelled at the end.
                            if (response != null) {

                                StringBuffer xmlString = new StringBuffer(
                                        response);

                                try {

                                // keep only the JSON text inside the SOAP <string> element
                                xmlString = new StringBuffer(xmlString.substring(xmlString
                                        .indexOf("<string xmlns=\"http://tempuri.org/\">")
                                        + "<string xmlns=\"http://tempuri.org/\">".length(), xmlString
                                        .indexOf("</string>")));

                                System.out.println("hh_response=" + xmlString);

                                    // Inner text that is not valid JSON is taken as the service's
                                    // message and passed verbatim to onNoBusFound.
                                    if (AppUtill.isJSONValid(xmlString.toString())) {

                                        final JSONArray array = new JSONArray(xmlString.toString());

                                        System.out.println("M_Size=" + array.length());


                                        // A valid but empty array is reported as onLoadFail, not
                                        // as onNoBusFound.
                                        if (array.length() != 0) {

                                            ArrayList<BusTripInfo> busTripInfos = new ArrayList<>();

                                            System.out.println("M_Sizetest=" + busTripInfos.size());

                                            // One bean is built per array element, and the
                                            // server's order is kept.
                                            for (int i = 0; i < array.length(); i++) {

                                                final JSONObject object = array.getJSONObject(i);

                                                BusTripInfo busTripInfo = new BusTripInfo();

                                                // RawId and RouteId both set the route id. When both
                                                // keys are present, RouteId wins because it is
                                                // applied second.
                                                if (object.has("RawId")) {
                                                    busTripInfo.setRoutId(object.getInt("RawId"));
                                                }

                                                if (object.has("RouteId")) {
                                                    busTripInfo.setRoutId(object.getInt("RouteId"));
                                                }


                                                // The language check runs only when RouteName
                                                // exists. In that case, a saved LANGUAGETYPE equal
                                                // to the fixed label (case ignored) makes it read
                                                // RouteNameGuj with getString, which throws if that
                                                // key is absent and so fails the whole list through
                                                // the catch.
                                                if (object.has("RouteName")) {

                                                    if (MySharedPreferences.getInstance(activity, "GSRTC").getString("LANGUAGETYPE", "").equalsIgnoreCase("ગુજરાતી")) {
                                                        busTripInfo.setRoutName(object.getString("RouteNameGuj").trim());

                                                    } else {
                                                        busTripInfo.setRoutName(object.getString("RouteName").trim());

                                                    }
                                                }

                                                // From here on, each field is copied only if its key
                                                // is present, and an absent key leaves the bean's
                                                // default in place.
                                                if (object.has("BusNo")) {
                                                    busTripInfo.setBusNo(object.getString("BusNo"));
                                                }
                                                if (object.has("BusServiceType")) {
                                                    busTripInfo.setServiceType(object.getString("BusServiceType"));
                                                }
                                                if (object.has("ETATime")) {
                                                    busTripInfo.seteTatTime(object.getString("ETATime"));
                                                }

                                                if (object.has("Distance")) {
                                                    busTripInfo.setDistance(object.getString("Distance"));
                                                }

                                                if (object.has("BusRunningStatus")) {
                                                    busTripInfo.setBusRunningStatus(object.getString("BusRunningStatus"));
                                                }
                                                if (object.has("Fare")) {
                                                    busTripInfo.setFare(object.getString("Fare"));
                                                }
                                                if (object.has("SchDistance")) {
                                                    busTripInfo.setSchDistance(object.getString("SchDistance"));
                                                }
                                                if (object.has("SchDuration")) {
                                                    busTripInfo.setSchDuration(object.getString("SchDuration"));
                                                }
                                                if (object.has("TripId")) {
                                                    busTripInfo.setTripId(object.getString("TripId"));
                                                }
                                                if (object.has("ArrivalTime")) {
                                                    busTripInfo.setArrivalTime(object.getString("ArrivalTime"));
                                                }
                                                if (object.has("TripCode")) {
                                                    busTripInfo.setTripCode(object.getString("TripCode"));
                                                }
                                                // Station ids, the boarding arrival time, the fare
                                                // breakdown, isCurrentBooking, FromStID and
                                                // VehicleId are trimmed of surrounding whitespace.
                                                // BusNo, Fare, TotalPage and the station names are
                                                // stored as received.
                                                if (object.has("TripSourceStationID")) {
                                                    busTripInfo.setTripSourceStationID(object.getString("TripSourceStationID").trim());
                                                }
                                                if (object.has("TripDestinationStationID")) {
                                                    busTripInfo.setTripDestinationStationID(object.getString("TripDestinationStationID").trim());
                                                }
                                                if (object.has("ArrivalTimeAtBoarding")) {
                                                    busTripInfo.setArrivalTimeAtBoarding(object.getString("ArrivalTimeAtBoarding").trim());
                                                }
                                                if (object.has("AdultBaseFare")) {
                                                    busTripInfo.setAdultBaseFare(object.getString("AdultBaseFare").trim());
                                                }
                                                if (object.has("AdultTollFare")) {
                                                    busTripInfo.setAdultTollFare(object.getString("AdultTollFare").trim());
                                                }
                                                if (object.has("AdultHRFare")) {
                                                    busTripInfo.setAdultHRFare(object.getString("AdultHRFare").trim());
                                                }
                                                if (object.has("AdultInsurance")) {
                                                    busTripInfo.setAdultInsurance(object.getString("AdultInsurance").trim());
                                                }
                                                if (object.has("AdultTotalFare")) {
                                                    busTripInfo.setAdultTotalFare(object.getString("AdultTotalFare").trim());
                                                }
                                                if (object.has("ChildBaseFare")) {
                                                    busTripInfo.setChildBaseFare(object.getString("ChildBaseFare").trim());
                                                }
                                                if (object.has("ChildTollFare")) {
                                                    busTripInfo.setChildTollFare(object.getString("ChildTollFare").trim());
                                                }
                                                if (object.has("ChildHRFare")) {
                                                    busTripInfo.setChildHRFare(object.getString("ChildHRFare").trim());
                                                }
                                                if (object.has("ChildInsurance")) {
                                                    busTripInfo.setChildInsurance(object.getString("ChildInsurance").trim());
                                                }
                                                if (object.has("ChildTotalFare")) {
                                                    busTripInfo.setChildTotalFare(object.getString("ChildTotalFare").trim());
                                                }
                                                if (object.has("isCurrentBooking")) {
                                                    busTripInfo.setisCurrentBooking(object.getString("isCurrentBooking").trim());
                                                }
                                                if (object.has("FromStID")) {
                                                    busTripInfo.setFromStID(object.getString("FromStID").trim());
                                                }
                                                if (object.has("VehicleId")) {
                                                    busTripInfo.setVehicleId(object.getString("VehicleId").trim());
                                                }
                                                // TotalPage is read from every element, so each bean
                                                // carries whatever page count its own row reports.
                                                if (object.has("TotalPage")) {
                                                    busTripInfo.setTotalPage(object.getString("TotalPage"));
                                                }
                                                if (object.has("FromStationGuj")) {
                                                    busTripInfo.setFromStationGuj(object.getString("FromStationGuj"));
                                                }
                                                if (object.has("ToStationGuj")) {
                                                    busTripInfo.setToStationGuj(object.getString("ToStationGuj"));
                                                }


                                                if (object.has("AdultServiceTax")) {
                                                    busTripInfo.setAdultServiceTax(object.getString("AdultServiceTax"));
                                                }

                                                if (object.has("ChildServiceTax")) {
                                                    busTripInfo.setChildServiceTax(object.getString("ChildServiceTax"));
                                                }

                                                if (object.has("FromStationName")) {
                                                    busTripInfo.setFromStationName(object.getString("FromStationName"));
                                                }

                                                if (object.has("ToStationName")) {
                                                    busTripInfo.setToStationName(object.getString("ToStationName"));
                                                }

                                                // The bean is added even when none of the keys
                                                // matched, so an element with unknown fields still
                                                // becomes an entry.
                                                busTripInfos.add(busTripInfo);
                                            }

                                            // The whole list is handed over in one call after the
                                            // loop. An exception partway through drops the partial
                                            // list and ends in onLoadFail.
                                            busTripListioner.onLoadBusTrip(busTripInfos);
                                        } else {
                                            busTripListioner.onLoadFail();
                                        }
                                    } else {

                                        //No bus found
                                        busTripListioner.onNoBusFound(xmlString.toString());

                                    }
                                } catch (Exception e) {
                                    // The catch covers the slicing, the JSON parsing and the
                                    // listener calls, so an exception thrown inside onLoadBusTrip
                                    // or onNoBusFound also leads to onLoadFail.
                                    e.printStackTrace();
                                    busTripListioner.onLoadFail();
                                }
                            }
                            // The dialog is cancelled after every branch of the success path,
                            // including a null response and a caught exception.
                            progressDialog.cancel();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network or HTTP error the queue is stopped and the dialog cancelled,
                    // and then the listener gets onLoadFail with no error detail.
                    Log.d("ERROR", "error => " + error.toString());
                    queue.stop();
                    progressDialog.cancel();
                    busTripListioner.onLoadFail();

                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Returns the map built above, which Volley encodes as the form body of this
                    // POST.
                    if (paramiter != null) {
                        return paramiter;
                    }
                    return super.getParams();
                }

            };
            // The dialog is shown before the request is queued, so it is visible for the whole
            // round trip.
            progressDialog.show();
            // The inherited timeout setting is applied before the request is added, so it is in
            // place before dispatch.
            setRequestTimeOut(RegisterRequest);

            queue.add(RegisterRequest);

        } else {
            // This is the only feedback when offline, and the caller's listener is not notified.
            Toast.makeText(activity, "Please check ypur internet connectivity", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The three callbacks separate a list of trips, a failure or empty list, and a non-JSON server
     * message.
     */
    public interface BusTripListioner {
        void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos);

        void onLoadFail();

        void onNoBusFound(String message);
    }
}
