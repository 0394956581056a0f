/*
 * Gets a payment gateway address and opens it in CurrentBankWebViewActivityNew. Tapping the pay
 * button runs GetLiveUrl. That AsyncTask fetches the address with a blocking OkHttp GET on a
 * worker thread and strips double quotes from the body. If URLUtil accepts the result as a URL, it
 * stores it in the static field responce and calls paymentUsingBillDesk. ConfirmPaymentDetail is a
 * second route: it queues a POST through NetworkManager, and onSuccess takes the address from the
 * Column1 field of a Success element before taking the same step. Both routes write responce
 * before paymentUsingBillDesk reads it.
 */
package com.telvolor.myapplication.activites;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.currentbooking.CurrentBankWebViewActivityNew;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.Utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentBillDeskActivity extends BaseActivity implements NetworkListener{

    Button btnpay;
    LinearLayout ln_main;
 /**
  * Static, so it is shared by every instance of the class. It starts empty and is set by
  * onPostExecute or onSuccess just before paymentUsingBillDesk reads it.
  */
 public static String responce="";
    OkHttpClient client = new OkHttpClient();
    /**
     * Runs the GET synchronously and returns the whole body as text, so it must be called off the
     * main thread, as GetLiveUrl.doInBackground does. A network failure reaches the caller as an
     * IOException.
     */
    String doGetRequest(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = client.newCall(request).execute();
        return response.body().string();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        // The payment layout is added into the content_frame container instead of being set with
        // setContentView, so the views looked up below come from the activity's whole view tree.
        inflater.inflate(R.layout.activity_payment_bill_desk, frameLayout);
        Toolbar mTopToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mTopToolbar);
        if (getSupportActionBar() != null) {
            TextView txtPageTitle = findViewById(R.id.txt_toolbar_title);
            txtPageTitle.setText("Payment");
            txtPageTitle.setPadding(15,0,0,0);
            ImageView btnOpenDrawer = findViewById(R.id.btn_open_drawer);
            btnOpenDrawer.setVisibility(View.GONE);

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        btnpay=(Button)findViewById(R.id.btnpay);
        btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.getInstance().isInternetAvailable(PaymentBillDeskActivity.this)) {

                    // Each tap starts a fresh GetLiveUrl, whose fixed URL carries the API login
                    // and customer id in its query. The non-cancelable dialog from onPreExecute
                    // covers the screen until onPostExecute dismisses it.
                    new PaymentBillDeskActivity.GetLiveUrl().execute("http://203.0.113.10/GSRTC_MobileAPI/api/GSRTCAPI/MakePayment_Billdesk?APIUserName=YOUR_API_USER_NAME&APIPassword=YOUR_API_PASSWORD&customerId=ISPL150916000010");
                } else {
                    Toast.makeText(PaymentBillDeskActivity.this, "Check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

/**
 * An inner, non-static class, so it can build its dialog from PaymentBillDeskActivity.this and
 * call doGetRequest and paymentUsingBillDesk on the enclosing activity.
 */
public class GetLiveUrl  extends AsyncTask<String, Void, String> {

    ProgressDialog pd;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(PaymentBillDeskActivity.this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();
    }

    @Override
    protected String doInBackground(String... voids) {
        try {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            String response = doGetRequest(voids[0]);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an IOException from doGetRequest, becomes the string "no".
            // URLUtil.isValidUrl rejects it, so onPostExecute shows the check-URL toast.
            return "no";
        }

    }

    @Override
    protected void onPostExecute(String result) {
        pd.dismiss();
        try {


            // Removes every double quote, so a body that is a JSON string, quotes included,
            // arrives as the bare text between them.
            String vv= result.replaceAll("\"","");
            System.out.println("result="+vv);
            responce=vv.toString();
            // responce already holds the text at this point, valid or not; only a value URLUtil
            // accepts as a URL leads to paymentUsingBillDesk.
            if(!URLUtil.isValidUrl(responce))
            {
                Toast.makeText(getApplicationContext(), "Please Check Url", Toast.LENGTH_LONG).show();

            } else {
                paymentUsingBillDesk();
            }



        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}

    /**
     * POSTs the API login and the five given values to the MakePayment API, with this activity as
     * listener, so the reply arrives in onSuccess or onError. Offline, only a toast is shown; any
     * exception while building or queuing the request is printed and dropped.
     */
    private void ConfirmPaymentDetail(String strCustomerId, String strTransactionId, String strReqTxnAmount, String strPaymentMethod, String strPaymentGateway)
    {
        System.out.println("strCustomerId : "+strCustomerId+" strTransactionId : "+strTransactionId+" strReqTxnAmount : "+strReqTxnAmount+" strPaymentMethod : "+strPaymentMethod+" strPaymentGateway : "+strPaymentGateway);
      try
      {
          if (Utils.getInstance().isInternetAvailable(PaymentBillDeskActivity.this)) {

              NetworkRequest networkRequest = new NetworkRequest.Builder()
                      .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                      .setApi("MakePayment")
                      .setMethod(RequestMethod.METHOD_POST)
                      .addParam("APIUserName", "YOUR_API_USER_NAME")
                      .addParam("APIPassword", "YOUR_API_PASSWORD")
                      .addParam("CustomerId", strCustomerId)
                      .addParam("TransactionId", strTransactionId)
                      .addParam("ReqTxnAmount", strReqTxnAmount)
                      .addParam("PaymentMethod", strPaymentMethod)
                      .addParam("PaymentGateway", strPaymentGateway)
                      .build();
              NetworkManager.getInstance().addToRequestQueue(networkRequest, this);

          } else {
              Toast.makeText(this, "Check internet connection.", Toast.LENGTH_SHORT).show();
          }
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onSuccess(String requestTag, String result) {
        // Only the "MakePayment" tag is handled; any other tag matches no case and is ignored.
        switch (requestTag) {
            case "MakePayment": {
                try {
                    System.out.println("M_Responce="+result);
                    // isJSONValid also passes a JSON object, but new JSONArray then throws and the
                    // catch only prints it. So only an array reply reaches the loop, and invalid
                    // JSON is dropped without a toast.
                    if (isJSONValid(result.toString()))
                    {
                        System.out.println("==response="+result);
                        JSONArray mainArray = new JSONArray(result);
                        // Every element is checked in turn. Each Success element stores its
                        // Column1 value in responce and opens the gateway, and any other Status
                        // shows "Try again." A missing Status or Column1 key throws into the catch
                        // below.
                        for (int i=0;i<mainArray.length();i++)
                        {
                            JSONObject objStatus = mainArray.getJSONObject(i);
                            if (objStatus.getString("Status").equalsIgnoreCase("Success"))
                            {
                                responce=objStatus.getString("Column1").toString();
                                System.out.println("responce ="+responce);
                                paymentUsingBillDesk();
                            }
                            else
                            {
                                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onError(String s, String s1) {

            Toast.makeText(this,"Try Again",Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true when the text parses as a JSON object or, failing that, as a JSON array, and
     * false otherwise; for example "[]" passes and "abc" fails.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // not an object; a valid JSONArray counts as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
    /**
     * Reads the static responce, so callers must store the gateway address there first; it travels
     * as the URL extra, with MenuActivity as the NEXT extra.
     */
    private void paymentUsingBillDesk() {
        // this payment belongs to no journey of the app: paid, it ends on the home screen
        Intent intent = new Intent(this, CurrentBankWebViewActivityNew.class);
        intent.putExtra(CurrentBankWebViewActivityNew.URL, responce).putExtra(CurrentBankWebViewActivityNew.NEXT, MenuActivity.class);
        startActivity(intent);
    }
}
