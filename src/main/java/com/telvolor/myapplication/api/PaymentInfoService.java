/*
 * Sends a payment request for the current booking and reports the server's status and encrypted
 * payload back through a listener. The transaction id and fare are read from shared preferences,
 * so they must be stored before the call; the payment method and gateway come from the caller.
 * Like the other request classes, it checks connectivity, shows a progress dialog, queues a POST
 * on a static Volley queue shared by all instances, and cancels the dialog in whichever callback
 * fires.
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
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentInfoService extends ApiParrent {
    private Activity activity;
    private ProgressDialog progressDialog;
    private static RequestQueue requestQueue;


    public PaymentInfoService(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        if (Build.VERSION.SDK_INT <= 18)
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setMessage("Loading");
    }


    // Payment gateway api

    public void executePassengerPaymentInfosApi( String payMethod,String payGetway, final PassengerPaymentInfoListener bushScheduleListioner) {

        if (Utils.getInstance().isInternetAvailable(activity)) {
            final HashMap<String, String> paramiter = new HashMap<>();
            paramiter.put("APIUserName", "YOUR_API_USER_NAME");
            paramiter.put("APIPassword", "YOUR_API_PASSWORD");
            paramiter.put("CustomerId", "1");
            // Missing keys give empty strings, trimmed, so the request is still sent with a blank
            // TransactionId or ReqTxnAmount rather than failing here.
            paramiter.put("TransactionId", MySharedPreferences.getInstance(activity, "GSRTC").getString("TRANSACTION_ID","").trim());
            paramiter.put("ReqTxnAmount", MySharedPreferences.getInstance(activity, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE","").trim());
            paramiter.put("PaymentMethod", payMethod);
            paramiter.put("PaymentGateway", payGetway);

            // Keep the API password out of the log
            HashMap<String, String> loggedParamiter = new HashMap<>(paramiter);
            loggedParamiter.remove("APIPassword");
            AppUtill.showLog("paramiter.toString()==> " + loggedParamiter.toString());

            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            RequestQueue queue = requestQueue;
            // The endpoint is written out in full here instead of coming from WebUrl, so changing
            // DOMAIN_URL there does not move this request.
            StringRequest sr = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/MakePaymentAdvance?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response passenger", " Details info : " + response);
                    progressDialog.cancel();
                    // A null reply only cancels the dialog; neither listener method runs.
                    if (response != null) {

                        try {
                            if (AppUtill.isJSONValid(response)) {
                                JSONArray jsonArray = new JSONArray(response);

                                // onPaymentInfo runs once per array element: an empty array
                                // triggers no callback at all, and a three-element array triggers
                                // three.
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    String bankStatus,encryptedData;
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // getString throws if Status or Column1 is missing; elements
                                    // already reported stay reported, and the catch then adds
                                    // onLoadFail("Response Error").
                                    bankStatus = jsonObject.getString("Status");
                                    encryptedData = jsonObject.getString("Column1");
                                    bushScheduleListioner.onPaymentInfo(bankStatus,encryptedData);
                                }
                            } else {
                                // The failure text tells a reply that fails validation apart from
                                // one that throws while parsing, and from a Volley error, whose
                                // own text is passed on.
                                bushScheduleListioner.onLoadFail("Json Parsing Error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            bushScheduleListioner.onLoadFail("Response Error");
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("ERROR", "error => " + volleyError.toString());
                    progressDialog.cancel();
                    bushScheduleListioner.onLoadFail(volleyError.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    if (paramiter != null) return paramiter;
                    else return super.getParams();
                }
            };
            progressDialog.show();
            setRequestTimeOut(sr);
            queue.add(sr);
        } else {
            Toast.makeText(activity, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * For a single request a caller may get several onPaymentInfo calls, or onPaymentInfo calls
     * followed by onLoadFail.
     */
    public interface PassengerPaymentInfoListener {

        public void onPaymentInfo(String bankStatus,String encryptedData);

        public void onLoadFail(String error);
    }



}
