/*
 * Collects a name, a three-level rating and a comment, checks them, and sends them with the
 * device's Settings.Secure.ANDROID_ID through SendUserFeedBackApi. onCreate inflates the layout
 * into content_frame, sets up the toolbar, and wires the submit button, the comment filter and the
 * rating group, whose listener keeps role and ratingINNumber in step with the checked button.
 * onClick validates the fields, starts the send, and then asks for READ_PHONE_STATE, whose answer
 * arrives in onRequestPermissionsResult. The send result comes back through userFeedBackListioner,
 * which closes the screen only on success.
 */
package com.telvolor.myapplication.activites;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.SendUserFeedBackApi;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.Utils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


    private RadioButton sharefeedback_radioButtonExcellent;
    EditText edtname, edtcomments;
    Button btn_submitfeedback;

    private RadioGroup radioGroup;

    // Strings object
    String strname, strcomments;
    String str_imeideviceid;
    /**
     * Numeric rating sent to the server as text: 3 for Excellent, 2 for Good, 1 for Poor. It
     * starts at 3 to match the default checked button.
     */
    private int ratingINNumber;
    /**
     * Characters the comment filter strips from typed or pasted text. indexOf is a per-character
     * lookup, so the order of characters here does not matter.
     */
    private String blockCharacterSet = "~'|.,√π÷£€$^°={}\\_©®™%[]&#*\"";

    String role = "";
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult matches it by the
     * literal 23, so both values must change together.
     */
    private int READ_PHONE_STATE_CONSTANT = 23;
    private ImageView btn_filter, btn_open_drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // The feedback layout is added inside content_frame instead of replacing the whole view
        // with setContentView, so the toolbar and drawer views looked up below come from the same
        // hierarchy.
        getLayoutInflater().inflate(R.layout.activity_feed_back, contentFrameLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setTextSize(18);
            txt_toolbar_title.setText("Feedback");
            btn_filter = (ImageView) findViewById(R.id.btn_filter);
            btn_filter.setVisibility(View.INVISIBLE);

            btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDrawer();
                        }
                    });
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // Tints the back arrow gray before it is installed as the home-as-up indicator.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        //Initialize the button
        btn_submitfeedback = (Button) findViewById(R.id.sharefeedback_btnsubmitfeedback);

        //Set Listener on button
        btn_submitfeedback.setOnClickListener(this);

        //Initialize RadioButton
        sharefeedback_radioButtonExcellent = (RadioButton) findViewById(R.id.sharefeedback_radioButtonExcellent);

        //Set Radio button to default checked i.e. Excellent
        sharefeedback_radioButtonExcellent.setChecked(true);

        //Initialize edittext
        edtname = (EditText) findViewById(R.id.sharefeedback_edtname);

        edtcomments = (EditText) findViewById(R.id.sharefeedback_edtcomments);
        // Only the comment field gets the character filter; the name field accepts any text.
        edtcomments.setFilters(new InputFilter[]{filter});

        //Initialize radioButton
        radioGroup = (RadioGroup) findViewById(R.id.sharefeedback_radiogroup);
        // These starting values are set by hand because setChecked(true) above ran before the
        // group listener was attached, so the listener never saw that check.
        role = "Excellent";
        ratingINNumber = 3;

        //Check event on radio button
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, such as -1 when the group is cleared, leaves the previous
                // role and rating unchanged.
                if (checkedId == R.id.sharefeedback_radioButtonExcellent) {
                    role = "Excellent";
                    ratingINNumber = 3;
                } else if (checkedId == R.id.sharefeedback_radioButtonGood) {
                    role = "Good";
                    ratingINNumber = 2;
                } else if (checkedId == R.id.sharefeedback_radioButtonPoor) {
                    role = "Poor";
                    ratingINNumber = 1;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the submit button registers this activity as its listener, so any other id does
        // nothing.
        if (view.getId() == R.id.sharefeedback_btnsubmitfeedback) {
            boolean isAvailable = Utils.getInstance().isInternetAvailable(this);
            if (isAvailable) {
                strname = edtname.getText().toString();
                strcomments = edtcomments.getText().toString();
                // Checks run in order and stop at the first failure. Length is measured after
                // trim, so "  ab " counts as 2 and fails the under-3 rule, while "abc" passes. The
                // untrimmed strings are the ones sent.
                if (strname.trim().length() == 0) {
                    AppUtill.showToestMessage(this, "Please enter your name");
                } else if (strcomments.trim().length() == 0) {
                    AppUtill.showToestMessage(this, "Please enter your comment");
                } else if (strcomments.trim().length() < 3) {
                    AppUtill.showToestMessage(this, "Please enter comment more than 3 character");
                } else {
                    SendUserFeedBackApi sendUserFeedBackApi = new SendUserFeedBackApi(this);
                    // The rating becomes text by concatenation, so 2 is sent as "2". The id comes
                    // from getIMEI, which is read synchronously before the call.
                    sendUserFeedBackApi.executeUserFeedBack(strname, ratingINNumber + "", getIMEI(), strcomments, userFeedBackListioner);
                    // The permission prompt appears right after the send starts, so the user's
                    // answer has no effect on this submission.
                    requestPhoneStatePermission();
                }
            } else {
                Toast.makeText(FeedBackActivity.this, "No Internet Connection Available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the Settings.Secure.ANDROID_ID for this device and user, and prints it to standard
     * output.
     */
    private String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imeiNumber = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        System.out.println("imeiNumber"+imeiNumber);
        return imeiNumber;
    }

    private boolean isReadPhoneStateAllowed() {
        // True only when READ_PHONE_STATE has already been granted.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestPhoneStatePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
        }
        // The answer is delivered asynchronously to onRequestPermissionsResult, with
        // READ_PHONE_STATE_CONSTANT as the request code.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_CONSTANT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case  23:
                // An empty grantResults array means the request was interrupted. It gets the same
                // denial toast as an explicit refusal.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(FeedBackActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Callbacks from SendUserFeedBackApi. Success shows a toast and closes the screen. Failure
     * keeps the screen open with the entered text, so the user can submit again.
     */
    private SendUserFeedBackApi.UserFeedBackListioner userFeedBackListioner = new SendUserFeedBackApi.UserFeedBackListioner() {
        @Override
        public void sendUserFeedBackSuccess() {
            AppUtill.showToestMessage(FeedBackActivity.this, "User feedback send successfully");
            finish();
        }

        @Override
        public void onfail() {
            AppUtill.showToestMessage(FeedBackActivity.this, "Error in sending feedback");
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow simply closes the screen. Every item is reported as handled,
            // because true is returned for all ids.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /*Create Filter that drops input matching the blocked character set*/
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Builds the accepted subset of the inserted range from start to end. Returning null
            // tells the framework to accept the input unchanged, so a new string is returned only
            // when at least one character was removed. For example, typing "a$b" yields "ab",
            // while "abc" yields null.
            if (source != null) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (blockCharacterSet.indexOf(source.charAt(i)) == -1) {
                        kept.append(source.charAt(i));
                    }
                }
                if (kept.length() != end - start) {
                    return kept.toString();
                }
            }
            return null;
        }
    };


}
