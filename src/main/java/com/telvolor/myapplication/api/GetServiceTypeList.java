/*
 * Fetches the list of bus service types for a device from the transit service and shows a blocking
 * "Please wait..." dialog meanwhile. executeServiceTypeList posts the device id and three empty
 * column fields through a static shared Volley queue. The reply's JSON array, cut out of its XML
 * string element, becomes one ServiceTypeInfo per element, with the name in Gujarati or in the
 * default language according to the stored preference. Each reply or error cancels the dialog and
 * then calls either onLoadService with a non-empty list or onFail. When offline, only a toast
 * appears.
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
import com.telvolor.myapplication.api.been.ServiceTypeInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetServiceTypeList extends ApiParrent {
     private Activity activity;
     private ProgressDialog progressDialog;
     /**
      * Static and created on the first call from the application context, so every instance of
      * this class posts through the same queue.
      */
     private static RequestQueue requestQueue;

    public GetServiceTypeList(Activity activity)
    {
        this.activity=activity;
        progressDialog=new ProgressDialog(activity) ;
        progressDialog.setMessage("Please wait...");
        if (Build.VERSION.SDK_INT <= 18) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.setCancelable(false);
    }
    /**
     * deviceID is sent unchanged as the IMEINo field; the result arrives later through the
     * listener.
     */
    public void executeServiceTypeList(String deviceID, final GetServiceListioner getServiceListioner){
        if (Utils.getInstance().isInternetAvailable(activity)) {
            final HashMap<String, String> paramiter = new HashMap<String, String>();
            paramiter.put("IMEINo",deviceID);
            // column1 to column3 are always sent as empty strings.
            paramiter.put("column1","");
            paramiter.put("column2","");
            paramiter.put("column3","");


            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
            RequestQueue queue = requestQueue;
            StringRequest getRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetBusServiceTypeList",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The dialog is cancelled before anything else, so it also closes when
                            // the body is null or parsing throws.
                            progressDialog.cancel();
                            if(response!=null) {
                                Log.d("Response", response);
                                // the JSON payload is wrapped in an XML <string> element
                                try {
                                StringBuffer sb=new StringBuffer(response);
                                // Takes the text between the opening tag and the first closing
                                // tag. A missing closing tag makes substring throw, and the catch
                                // turns that into onFail.
                                String strServiceTypeList = sb.substring(sb.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length(), sb.indexOf("</string>"));
                                    if (AppUtill.isJSONValid(strServiceTypeList)){
                                        JSONArray jsonArray = new JSONArray(strServiceTypeList);
                                        if (jsonArray.length() != 0) {
                                            ArrayList<ServiceTypeInfo> tripList = new ArrayList<>();
                                           for(int i = 0 ; i < jsonArray.length() ; i++) {
                                               JSONObject jsonObject=jsonArray.getJSONObject(i);
                                               ServiceTypeInfo serviceTypeInfo=new ServiceTypeInfo();
                                               if (jsonObject.has("ServiceTypeID")) {
                                                   // getInt throws on non-numeric text, and the catch
                                                   // then turns the whole list into onFail.
                                                   serviceTypeInfo.setTypeId(jsonObject.getInt("ServiceTypeID"));
                                               }
                                               // The preference is checked per row. The Gujarati
                                               // label selects ServiceTypeNameGuj; anything else,
                                               // including an unset preference (default ""),
                                               // selects ServiceTypeName. Here a missing name key
                                               // only leaves the name unset instead of failing the
                                               // list.
                                               if(MySharedPreferences.getInstance(activity, "GSRTC").getString("LANGUAGETYPE", "").equalsIgnoreCase("ગુજરાતી")) {
                                                   if (jsonObject.has("ServiceTypeNameGuj")) {
                                                       serviceTypeInfo.setServiceName(jsonObject.getString("ServiceTypeNameGuj").trim());
                                                   }
                                               }else {
                                                   if (jsonObject.has("ServiceTypeName")) {
                                                       serviceTypeInfo.setServiceName(jsonObject.getString("ServiceTypeName").trim());
                                                   }
                                               }
                                               tripList.add(serviceTypeInfo);
                                           }
                                           getServiceListioner.onLoadService(tripList);
                                       }else {
                                           // An empty array counts as a failure, so onLoadService
                                           // always receives at least one entry.
                                           getServiceListioner.onFail();
                                       }
                                    }else {
                                        // Non-JSON text is a plain failure, and the text is not
                                        // passed on.
                                        getServiceListioner.onFail();
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                    getServiceListioner.onFail();
                                }
                            }else {
                                // A null body also ends in onFail, so each reply that reaches this
                                // listener produces exactly one callback.
                                getServiceListioner.onFail();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ERROR","error => "+error.toString());
                    progressDialog.cancel();
                    // Timeouts, connection errors and error statuses all become the same onFail,
                    // after the dialog is closed.
                    getServiceListioner.onFail();
                }
            }
            ) {
                // Volley calls this while building the request and form-encodes the returned map
                // of four fields into the POST body.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    if (paramiter != null)
                        return paramiter;

                    return super.getParams();
                }
            };

            // The dialog is shown before the request is queued, so it is visible before either
            // listener can cancel it.
            progressDialog.show();
            setRequestTimeOut(getRequest);
            queue.add(getRequest);
        } else {
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * onLoadService receives a non-empty list; onFail carries no reason, so the caller cannot tell
     * a network error from a bad reply.
     */
    public interface GetServiceListioner{
        void onLoadService(ArrayList<ServiceTypeInfo> serviceTypeInfos);
        void onFail();
    }
}
