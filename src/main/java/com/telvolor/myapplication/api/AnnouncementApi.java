/*
 * Fetches the announcement list from the web service with Volley and passes the parsed
 * AnnouncementInfo objects to an AnnounceListioner. The constructor prepares a progress dialog
 * that the user cannot dismiss. executeServiceTypeList checks connectivity, shows the dialog,
 * applies the shared ApiParrent timeout and posts on a fresh queue. The success and error
 * callbacks both cancel the dialog and stop that queue before they report to the listener.
 */
package com.telvolor.myapplication.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.api.been.AnnouncementInfo;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnnouncementApi extends ApiParrent {
    private Activity activity;
    /**
     * One dialog per instance, reused on every call: it is shown just before queueing and
     * cancelled in whichever callback runs.
     */
    private ProgressDialog progressDialog;

     public AnnouncementApi(Activity activity) {
         this.activity = activity;
         this.progressDialog = new ProgressDialog(activity);
         // On API 18 and older the dialog window gets a transparent background; newer versions
         // keep the default.
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
             progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         }
         progressDialog.setMessage("Please wait...");
         progressDialog.setCancelable(false);
     }
    public void executeServiceTypeList(final AnnounceListioner getServiceListioner) {
        // When offline only a toast appears; no dialog is shown and neither listener method is
        // called.
        if (!Utils.getInstance().isInternetAvailable(activity)) {
            Toast.makeText(activity, "No Internet Connection Available.", Toast.LENGTH_SHORT).show();

            return;
        }
        // A new queue is made for each call and stopped in both callbacks, so its threads end with
        // this single request.
        final RequestQueue MyRequestQueue = Volley.newRequestQueue(activity);
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/GSRTCMobile/TransistService.asmx/GetAnnouncementList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is cancelled and the queue stopped before parsing, so both happen
                // even when parsing fails.
                progressDialog.cancel();
                MyRequestQueue.stop();
                //This code is executed if the server responds, whether or not the response contains data.
                //The String 'response' contains the server's response.
                if (response != null) {
                    Log.d("Response", response);
                    StringBuffer rese = new StringBuffer(response);
                    // The reply is XML that wraps JSON text, and start points just past the
                    // opening wrapper tag. If a tag is missing, indexOf gives -1, which leaves
                    // start at the tag length minus one and end at -1, so substring throws and the
                    // catch reports onLoadFail.
                    int start = rese.indexOf("<string xmlns=\"http://tempuri.org/\">") + "<string xmlns=\"http://tempuri.org/\">".length();
                    int end = rese.indexOf("</string>");

                    try {
                        String data = rese.substring(start, end);

                        // Text that is not valid JSON and an empty array both end in onLoadFail,
                        // never in an empty list.
                        if (AppUtill.isJSONValid(data)) {
                            JSONArray scheduleArray = new JSONArray(data);

                            if (scheduleArray.length() != 0) {
                                ArrayList<AnnouncementInfo> announcementInfos = new ArrayList<>();
                                for (int i = 0; i < scheduleArray.length(); i++) {
                                    JSONObject jsonObject = scheduleArray.getJSONObject(i);
                                    AnnouncementInfo announcementInfo = new AnnouncementInfo();
                                    // Each key is optional and an absent key leaves the bean's
                                    // default. A SrNo that is not numeric makes getInt throw,
                                    // which fails the whole list.
                                    if (jsonObject.has("SrNo"))
                                        announcementInfo.setSrNo(jsonObject.getInt("SrNo"));
                                    if (jsonObject.has("AnnouncementDetail"))
                                        announcementInfo.setAnnouncementDetail(jsonObject.getString("AnnouncementDetail"));
                                    if (jsonObject.has("AnnounceReleaseDt"))
                                        announcementInfo.setAnnounceReleaseDt(jsonObject.getString("AnnounceReleaseDt"));

                                    announcementInfos.add(announcementInfo);

                                }

                                getServiceListioner.onLoadAnnoundce(announcementInfos);
                            } else {
                                getServiceListioner.onLoadFail();

                            }
                        } else {
                            getServiceListioner.onLoadFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getServiceListioner.onLoadFail();
                    }
                } else {
                    getServiceListioner.onLoadFail();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR","error => "+error.toString());
                progressDialog.cancel();
                MyRequestQueue.stop();
                // A timeout after the single 60-second attempt also lands here.
                getServiceListioner.onLoadFail();
            }
        }) {


        };
        progressDialog.show();
        setRequestTimeOut(MyStringRequest);
        MyRequestQueue.add(MyStringRequest);
    }

    /**
     * Once the connectivity check passes, each request ends in exactly one of these two calls.
     */
    public interface AnnounceListioner {
        public void onLoadAnnoundce(ArrayList<AnnouncementInfo> announcementInfos);

        public void onLoadFail();
    }
}
