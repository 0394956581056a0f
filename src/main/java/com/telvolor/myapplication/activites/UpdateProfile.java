/*
 * Fills five address fields from the GSRTC preferences. When the button is pressed, it sends their
 * trimmed text with the stored USER_ID through NetworkManager, with this activity as the listener.
 * onSuccess matches the API name and one of three quoted status codes. Only the success code
 * writes the fields back to preferences and closes the screen. The values stored are read from the
 * fields when the reply arrives.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

/**
 * Edits the address fields that Profile shows, sends them with UpdateUserProfile and, once the
 * server accepts them, stores them under the keys Profile reads.
 */
public class UpdateProfile extends BaseActivity implements NetworkListener {

    /**
     * Read at three points: filled in onCreate, sent in updateProfile, and stored in onSuccess.
     */
    private EditText edt_address, edt_postal_code, edt_country, edt_state, edt_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_update_profile, contentFrameLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText("Update Profile");
            ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_postal_code = (EditText) findViewById(R.id.edt_postal_code);
        edt_country = (EditText) findViewById(R.id.edt_country);
        edt_state = (EditText) findViewById(R.id.edt_state);
        edt_city = (EditText) findViewById(R.id.edt_city);
        // Profile shows a stored "null" as not available, so it is not put into the fields.
        showValue(edt_address, "USER_ADDRESS");
        showValue(edt_postal_code, "USER_PIN_CODE");
        showValue(edt_country, "USER_COUNTRY");
        showValue(edt_state, "USER_STATE");
        showValue(edt_city, "USER_CITY");

        Button btn_update_profile = (Button) findViewById(R.id.btn_update_profile);
        btn_update_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
    }

    /**
     * A missing key gives the empty default, so the field stays empty. A stored "null" in any
     * letter case, such as "NULL", is skipped as well.
     */
    private void showValue(EditText editText, String key) {
        String value = MySharedPreferences.getInstance(this, "GSRTC").getString(key, "");
        if (!value.equalsIgnoreCase("null")) {
            editText.setText(value);
        }
    }

    /**
     * Each field is sent trimmed, so an empty field goes out as an empty string. CustomerId is
     * USER_ID, or empty when none is stored. Without network, only a toast is shown.
     */
    private void updateProfile() {
        if (Utils.getInstance().isInternetAvailable(this)) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/").setApi("UpdateUserProfile")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "API_USERNAME_PLACEHOLDER")
                    .addParam("APIPassword", "API_PASSWORD_PLACEHOLDER")
                    .addParam("CustomerId", MySharedPreferences.getInstance(this, "GSRTC").
                            getString("USER_ID", ""))
                    .addParam("Address", edt_address.getText().toString().trim())
                    .addParam("PinCode", edt_postal_code.getText().toString().trim())
                    .addParam("Country", edt_country.getText().toString().trim())
                    .addParam("State", edt_state.getText().toString().trim())
                    .addParam("City", edt_city.getText().toString().trim())
                    .build();
            // The reply comes back to onSuccess or onError of this activity; onSuccess acts only
            // on the name UpdateUserProfile set above.
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
        } else {
            Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String api, String response) {
        switch (api) {
            case "UpdateUserProfile":
                // The reply is compared as raw text, quotes included: a body of "0200" with its
                // quotes means success. An empty reply or any other code shows nothing and leaves
                // the screen open.
                if (!TextUtils.isEmpty(response)) {
                    if (TextUtils.equals("\"0203\"", response)) {
                        Toast.makeText(this, "Authentication failed", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0500\"", response)) {
                        Toast.makeText(this, "Error occurred", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0200\"", response)) {
                        // Stores the trimmed field texts under the same keys that showValue reads.
                        MySharedPreferences myPrf = MySharedPreferences.getInstance(this, "GSRTC");
                        myPrf.putString("USER_ADDRESS", edt_address.getText().toString().trim());
                        myPrf.putString("USER_PIN_CODE", edt_postal_code.getText().toString().trim());
                        myPrf.putString("USER_COUNTRY", edt_country.getText().toString().trim());
                        myPrf.putString("USER_STATE", edt_state.getText().toString().trim());
                        myPrf.putString("USER_CITY", edt_city.getText().toString().trim());
                        myPrf.commit();
                        Toast.makeText(this, "Profile has been updated", Toast.LENGTH_SHORT).show();
                        // Profile reads the stored values again in its onResume.
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String api, String msg) {
        // Any failure shows the message as given and keeps the fields filled, so the user can send
        // again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
