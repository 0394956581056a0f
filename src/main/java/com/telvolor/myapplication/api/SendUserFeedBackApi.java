/*
 * Posts a user's name, rating, device identifier and comments to the feedback endpoint and tells a
 * listener whether the server answered true. Each call builds its own Volley queue from the
 * activity and stops it when the response or error arrives, so no queue serves more than one
 * request. The reply is an XML-wrapped boolean; only the exact text true counts as success, and
 * any other non-null reply, as well as a network error, goes to onfail.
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
import com.telvolor.myapplication.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SendUserFeedBackApi extends ApiParrent {

    private Activity activity;
    private ProgressDialog progressDialog;

    public SendUserFeedBackApi(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        if (Build.VERSION.SDK_INT <= 18)
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setMessage("Loading");
    }

    public void executeUserFeedBack(String userName, String rating, String imeiNo, String comments, final UserFeedBackListioner userFeedBackListioner) {
        if (Utils.getInstance().isInternetAvailable(activity)) {
            final HashMap<String, String> paramiter = new HashMap<>();
            paramiter.put("UserName", userName);
            paramiter.put("Rating", rating);
            paramiter.put("IMEINo", imeiNo);
            paramiter.put("Comments", comments);
            AppUtill.showLog("paramiter.toString()==> " + paramiter.toString());
            // A fresh queue for each call, unlike the shared static queues of the other request
            // classes; it is final so both callbacks can stop it.
            final RequestQueue queue = Volley.newRequestQueue(activity);
            StringRequest sr = new StringRequest(Request.Method.POST, WebUrl.USER_FEEDBACK, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    progressDialog.cancel();
                    // Stopping the queue after its one response ends its dispatcher threads.
                    queue.stop();
                    if (response != null) {
                        // The result is wrapped in an XML <boolean> element
                        StringBuffer xmlString = new StringBuffer(response);
                        int firstIndex = xmlString.indexOf("<boolean xmlns=\"http://tempuri.org/\">");
                        // found records whether the tag exists before its length is added, since
                        // -1 plus 37 would otherwise pass as index 36.
                        boolean found = firstIndex >= 0;
                        firstIndex = firstIndex + "<boolean xmlns=\"http://tempuri.org/\">".length();

                        int lastIndex = xmlString.indexOf("</boolean>");
                        // Example: with the tag at 0, firstIndex is 37; for true the closing tag
                        // sits at 41 and the slice is true. A missing tag, or a closing tag that
                        // is missing or comes too early, gives an empty string instead of a
                        // substring exception.
                        response = (found && lastIndex >= firstIndex) ? xmlString.substring(firstIndex, lastIndex) : "";
                        // The comparison is exact and case-sensitive, so TRUE, True or surrounding
                        // whitespace all lead to onfail.
                        if(response.equals("true")){
                            userFeedBackListioner.sendUserFeedBackSuccess();
                        }else {
                            userFeedBackListioner.onfail();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("ERROR", "error => " + volleyError.toString());
                    // Here the listener is told before the dialog is cancelled and the queue
                    // stopped, the reverse of the success path.
                    userFeedBackListioner.onfail();
                    progressDialog.cancel();
                    queue.stop();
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
            Toast.makeText(activity, "No Internet Connection Available.", Toast.LENGTH_SHORT).show();
        }
    }


    public interface UserFeedBackListioner {
        public void sendUserFeedBackSuccess();

        public void onfail();
    }

}
