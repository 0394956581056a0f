/*
 * Collects a mobile number and an optional email, checks them, and posts them to the remote
 * GetLastTransDetail API through NetworkManager, with this activity as the listener. The screen is
 * inflated into the content_frame of the BaseActivity shell, and its toolbar opens the drawer or
 * goes back. When the reply is a JSON array, its text is stored in the static strResponce. A GSRTC
 * preference is then set to mark the history type as Authentication, and CurrentBookingHistory is
 * started. A JSON object reply or an error callback shows "Please try again" instead.
 */
package com.telvolor.myapplication.currentbooking;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.CurrentInternetReachability;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentGetTicketAuthentication extends BaseActivity implements NetworkListener {
    Button btn_login;
    EditText edt_mobilenoo, edt_emaildd;
    /**
     * Static, so it outlives this activity instance and is visible to the package. It stays empty
     * until the first array reply arrives, and each later array reply replaces it.
     */
    static String strResponce = "";
    LinearLayout lnmain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Drawable drawable;
        super.onCreate(savedInstanceState);
        try {
            // Runs after super.onCreate, so it inflates into the content_frame found in the
            // hierarchy already in place. Any exception in this setup is only printed, and the
            // screen may then be left without listeners.
            getLayoutInflater().inflate(R.layout.current_login_ticket, (FrameLayout) findViewById(R.id.content_frame));
            setSupportActionBar((Toolbar) findViewById(R.id.app_bar_toolbar));
            if (getSupportActionBar() != null) {
                ((TextView) findViewById(R.id.txt_toolbar_title)).setText("My Booking");
                ((ImageView) findViewById(R.id.btn_open_drawer)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CurrentGetTicketAuthentication.this.openDrawer();
                    }
                });
                drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                // SRC_ATOP tints the arrow's opaque pixels black and keeps its shape.
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            btn_login = (Button) findViewById(R.id.btn_login);
            edt_emaildd = findViewById(R.id.edt_emaildd);
            edt_mobilenoo = findViewById(R.id.edt_mobilenoo);
            lnmain = findViewById(R.id.lnmain);
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strMobileno = edt_mobilenoo.getText().toString();
                    String strEmail = edt_emaildd.getText().toString();
                    // The checks run in order and stop at the first failure: empty mobile, then
                    // connectivity, then length. The length must be exactly 10 characters, so
                    // "98765" fails; only the length is checked here.
                    if (strMobileno.equalsIgnoreCase("")) {
                        ToastMsg("Please enter mobile no");
                    } else if (!CurrentInternetReachability.hasConnection(CurrentGetTicketAuthentication.this)) {
                        CurrentInternetReachability.showToestMessageNoInterNetConnection(CurrentGetTicketAuthentication.this);
                    } else if (strMobileno.length() != 10) {
                        ToastMsg("Please enter valid mobile no");
                    } else {
                        boolean isValid = true;
                        // An empty email is sent to the API as the literal "null"
                        String str = "null";
                        // Email is optional. If one is entered it must pass isEmailValid, and a
                        // failure shows a message and sends nothing.
                        if (!strEmail.equalsIgnoreCase("")) {
                            isValid = isEmailValid(strEmail);
                            if (!isValid) {
                                ToastMsg("Invalid email id");
                            }
                        } else {
                            strEmail = str;
                        }
                        if (isValid) {
                            // Both values are trimmed before they are sent; the length check above
                            // used the untrimmed mobile number.
                            GetLastTrns(strEmail.toString().trim(), strMobileno.toString().trim());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetLastTrns(String strEmail, String strMobileno) {
        try {
            // A second connectivity check; when it reports no connection, no request is queued and
            // no message is shown.
            if (Utils.getInstance().isInternetAvailable(this)) {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("GetLastTransDetail")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "YOUR_API_USERNAME")
                        .addParam("APIPassword", "YOUR_API_PASSWORD")
                        .addParam("MobileNo", strMobileno)
                        .addParam("EmailId", strEmail)
                        .build();
                // The reply comes back through onSuccess or onError, which match it by the API
                // name "GetLastTransDetail".
                NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmailValid(String email) {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", 2).matcher(email).matches();
    }

    public void ToastMsg(String massage) {
        // Duration 0 is Snackbar.LENGTH_LONG, and the bar is anchored to lnmain.
        Snackbar snackbar = Snackbar.make(this.lnmain, massage.toString(), 0);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item closes the screen; every other item is still reported as handled.
        if (item.getItemId() != android.R.id.home) {
            return true;
        }
        finish();
        return true;
    }

    @Override
    public void onSuccess(String api, String response) {
        if (api.equals("GetLastTransDetail")) {
            try {
                // Text that is not valid JSON is dropped with no message. A valid object goes to
                // onError, so only an array moves on to the history screen.
                if (isJSONValid(response.toString())) {
                    if (!response.trim().startsWith("[")) { onError(api, response); return; }
                    strResponce = response.toString().trim();
                    MySharedPreferences prefsGSRTC = MySharedPreferences.getInstance(this, "GSRTC");
                    prefsGSRTC.putString("CHECKHISTORYTYPE", "Authentication");
                    // The flag is committed before the next activity is started.
                    prefsGSRTC.commit();
                    startActivity(new Intent(this, CurrentBookingHistory.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String api, String response) {
        Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries to parse the text as an object first and falls back to an array. It returns true if
     * either parse succeeds, and false only when both throw.
     */
    public boolean isJSONValid(String jsonInString) {
        try {
            if (new JSONObject(jsonInString) != null) {
                return true;
            }
            return false;
        } catch (JSONException ex) {
            try {
                if (new JSONArray(jsonInString) != null) {
                    return true;
                }
                return false;
            } catch (JSONException ex1) {
                return false;
            }
        }
    }
}
