/*
 * Runs a forgot-password flow in three steps: the user enters a mobile number, confirms the
 * one-time code the server returns, then sets a new password. The entered number is saved under
 * "USER_MOBILE_NO" in the "GSRTC" preferences and posted to "RequestOTPforForgotPassword". Any
 * reply that is not one of the known status codes is stored as the code and opens the code dialog.
 * A matching code opens the new-password dialog, which posts "ForgotPassword" using the stored
 * number. A non-error reply shows a success dialog whose OK button closes the activity. The
 * activity is the listener for all its requests, and the intcheck flag tells onSuccess whether a
 * reply came from a resend.
 */
package com.telvolor.myapplication.activites;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

/**
 * Receives every request result through onSuccess and onError, which it implements as the
 * NetworkListener.
 */
public class MobileNumberVerification extends AppCompatActivity implements NetworkListener {
    private EditText edt_mobile_no, confirmPasswordEditTxt, passwordEditTxt;
    private Button continueBtn, submit, okButton;
    private TextView otp_text, oTP_Text;
    /**
     * When 0, the next successful code reply opens the code dialog. The resend link sets it to 1,
     * so that reply only replaces the stored code and no second dialog opens over the first.
     */
    int intcheck = 0;
    /**
     * Assigned only when showNewPasswordDialog builds its dialog, and validate reads these two
     * fields, so validate must not run before that dialog exists.
     */
    EditText newPasswordETxt;
    EditText confirmPasswordETxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        if (getSupportActionBar() != null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);

            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //show back button
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>Mobile Number Verification</font>"));
        }
        edt_mobile_no = (EditText) findViewById(R.id.edt_mobile_no);
        continueBtn = (Button) findViewById(R.id.continue_btn);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed first, so a field holding only spaces counts as empty and
                // shakes the button.
                if (!TextUtils.isEmpty(edt_mobile_no.getText().toString().trim())) {
                    MySharedPreferences preferences = MySharedPreferences.getInstance(MobileNumberVerification.this, "GSRTC");
                    // Saved here because the resend link and changePasswordRequest read the number
                    // from preferences rather than from this field.
                    preferences.putString("USER_MOBILE_NO", edt_mobile_no.getText().toString().trim() + "");
                    preferences.commit();
                    // Reset so the reply to a fresh request opens the code dialog, even if an
                    // earlier resend left the flag at 1.
                    intcheck = 0;
                    mobileNumberConfirmation();
                }else {
                    Animation shake = AnimationUtils.loadAnimation(MobileNumberVerification.this, R.anim.shake_error);
                    continueBtn.startAnimation(shake);
                }
            }
        });
    }

    private void mobileNumberConfirmation() {
        // When offline, only a toast is shown and no request is queued.
        boolean isInternet = Utils.getInstance().isInternetAvailable(this);
        if (isInternet) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("RequestOTPforForgotPassword")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USER_NAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .addParam("MobileNo", edt_mobile_no.getText().toString().trim())
                    .build();
            // The activity is passed as listener. onSuccess and onError switch on tags equal to
            // the api names set on these builders.
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
        }else{
            Toast.makeText(this, "Please check Internet conectivity.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the same request as mobileNumberConfirmation, but with the number passed in, which the
     * resend link reads from preferences. Its reply arrives under the same tag, and the handler
     * only opens a dialog when intcheck is 0.
     */
    private void ResendOTP(String mobile_no) {
        boolean isInternet = Utils.getInstance().isInternetAvailable(this);
        if (isInternet) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("RequestOTPforForgotPassword")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USER_NAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .addParam("MobileNo", mobile_no.toString().trim())
                    .build();
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
        }else{
            Toast.makeText(this, "Please check Internet conectivity.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pairs the new password with the number saved in preferences. If no number was saved, nothing
     * is sent and no message is shown, even when online.
     */
    private void changePasswordRequest(String newPassword) {
        boolean isInternet = Utils.getInstance().isInternetAvailable(this);
        if (isInternet) {
            MySharedPreferences preferences = MySharedPreferences.getInstance(MobileNumberVerification.this, "GSRTC");
            String user_mobile_no = preferences.getString("USER_MOBILE_NO", "");
            if (!TextUtils.isEmpty(user_mobile_no)){
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                        .setApi("ForgotPassword")
                        .setMethod(RequestMethod.METHOD_POST)
                        .addParam("APIUserName", "YOUR_API_USER_NAME")
                        .addParam("APIPassword", "YOUR_API_PASSWORD")
                        .addParam("MobileNo", user_mobile_no)
                        .addParam("Password", newPassword.trim().toString())
                        .build();
                NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
            }
        }else{
            Toast.makeText(this, "Please check Internet conectivity.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the soft keyboard stays hidden whenever the screen returns to
        // the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The dialog is shown before its views are looked up. The submit handler checks that both
     * fields are filled and then that they match before it sends the change request.
     */
    public void showNewPasswordDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
        params1.x = 10;   //moving towards right direction & left when "-" value
        params1.y = 10;    //moving towards down direction & UP when "-" value


        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.dialog_forgot_new_password);
        dialog.show();
        Button submit = (Button) dialog.findViewById(R.id.submit_button);
        // Stored in fields rather than locals so that validate can read them.
        newPasswordETxt = (EditText) dialog.findViewById(R.id.newPasswordETxt);
        confirmPasswordETxt = (EditText) dialog.findViewById(R.id.confirmPasswordETxt);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()){
                    // Compares the trimmed values, so "abc " and "abc" count as a match, and the
                    // trimmed new password is what gets sent.
                    if (TextUtils.equals(newPasswordETxt.getText().toString().trim(), confirmPasswordETxt.getText().toString().trim())){
                        changePasswordRequest(newPasswordETxt.getText().toString().trim());
                    }else{
                        Toast.makeText(MobileNumberVerification.this, "Password not matched", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Checks the new password first and stops at the first empty field. It marks that field with
     * an error and gives it focus, so at most one error shows at a time.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(newPasswordETxt.getText().toString().trim())) {
            newPasswordETxt.setError("Enter New Password");
            newPasswordETxt.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(confirmPasswordETxt.getText().toString().trim())) {
            confirmPasswordETxt.setError("Enter Confirm Password");
            confirmPasswordETxt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shown after a successful "ForgotPassword" reply. Its OK button dismisses the dialog and then
     * leaves the screen.
     */
    public void showAlertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.dialog_password_changed_successfully;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);

        okButton = (Button) dialogView.findViewById(R.id.ok_btn_alertDialog);
        final AlertDialog alertDialog = dialogBuilder.create();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Back navigation runs first, and then finish closes the activity.
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled, but the method returns true for every item, so
        // super never sees the others.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onSuccess(String apiTag, String responseString) {
        switch (apiTag) {
            case "RequestOTPforForgotPassword":
                // An empty reply is ignored with no message, and any code dialog that is already
                // open stays as it is.
                if (!TextUtils.isEmpty(responseString)) {
                        // The response carries the OTP, so it is kept out of the logs
                        System.out.println("M_SForgetresponse received");
                    Log.e("Response login-->", "api : " + apiTag);
                        // Replies are compared raw, quotes included, against a fixed set of quoted
                        // codes, each mapped to a toast. Any other non-empty reply is taken to be
                        // the code itself.
                        if (TextUtils.equals("\"0198\"",responseString)){
                            Toast.makeText(MobileNumberVerification.this,"Mobile number not extist", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals("\"0205\"",responseString)){
                            Toast.makeText(MobileNumberVerification.this,"OTP not sent", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals("\"0500\"",responseString)){
                            Toast.makeText(MobileNumberVerification.this,"Error occurred", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals("\"0202\"",responseString)){
                            Toast.makeText(MobileNumberVerification.this,"Old Password did not match", Toast.LENGTH_SHORT).show();
                        }else{
                            Log.i("", "otp tesponse received");
                            MySharedPreferences preferences = MySharedPreferences.getInstance(MobileNumberVerification.this, "GSRTC");
                            // Stored raw with its quotes, for example a reply of "1234" in quotes.
                            // That is why showDialogAlert wraps the typed code in quotes before
                            // comparing.
                            preferences.putString("FORGOT_PASSWORD_OTP", responseString+"");
                            preferences.commit();
                            // A reply to a resend (intcheck 1) stops here, after updating the
                            // stored code that the already-open dialog checks against.
                            if (intcheck == 0){
                                MobileNumberVerification.this.showDialogAlert();
                            }

                        }
                }
                break;

            case "ForgotPassword":
                if (!TextUtils.isEmpty(responseString)) {

                    System.out.println("M_Schangeresponse=="+responseString);
                    Log.e("Response login-->", responseString + "api : " + apiTag);
                    // This branch checks fewer codes than the code-request branch. Any other
                    // non-empty reply is treated as a successful change.
                    if (TextUtils.equals("\"0500\"",responseString)){
                        Toast.makeText(MobileNumberVerification.this,"Error occurred", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.equals("\"0198\"",responseString)){
                        Toast.makeText(MobileNumberVerification.this,"Mobile number not extist", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.equals("\"0205\"",responseString)){
                        Toast.makeText(MobileNumberVerification.this,"OTP not sent", Toast.LENGTH_SHORT).show();
                    }else {
                        MobileNumberVerification.this.showAlertDialog();
                    }
                }
                break;

        }
    }

    @Override
    public void onError(String apiTag, String error) {
        // Only errors from the code request are logged, and only when the message is non-empty.
        // Every error, whatever its tag, ends in the same toast.
        switch (apiTag) {
            case "RequestOTPforForgotPassword":
                if (!TextUtils.isEmpty(error)) {
                    Log.e("Error-->", error );
                }
                break;
        }
        Toast.makeText(MobileNumberVerification.this, "Error occurred", Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds a cancelable code-entry dialog. Its submit button checks the typed code against the
     * stored one, and its text link asks the server to resend the code.
     */
    public void showDialogAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.mobile_number_verification_alert_dailog;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final EditText edt_otp = (EditText) dialogView.findViewById(R.id.edt_otp);
        TextView otp_text = (TextView) dialogView.findViewById(R.id.otp_text_alertDialog);
        Button submit = (Button) dialogView.findViewById(R.id.submit_button_alert_dialog);

        final AlertDialog alertDialog = dialogBuilder.create();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shakes the submit button and leaves the dialog open.
                if (!TextUtils.isEmpty(edt_otp.getText().toString().trim())) {
                    MySharedPreferences preferences = MySharedPreferences.getInstance(MobileNumberVerification.this, "GSRTC");
                    String forgot_pwd_otp = preferences.getString("FORGOT_PASSWORD_OTP", "");
                    // The stored OTP keeps the quotes of the raw response
                    if (TextUtils.equals("\""+edt_otp.getText().toString().trim()+"\"", forgot_pwd_otp)) {
                        // The code dialog is dismissed before the password dialog opens, so only
                        // one of them is on screen at a time.
                        alertDialog.dismiss();
                        MobileNumberVerification.this.showNewPasswordDialog();
                    } else {
                        Toast.makeText(MobileNumberVerification.this, "OTP not matched", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Animation shake = AnimationUtils.loadAnimation(MobileNumberVerification.this, R.anim.shake_error);
                    submit.startAnimation(shake);
                }
            }
        });
        // Sets intcheck to 1 before resending, so the reply refreshes the stored code without
        // stacking another code dialog on top of this one.
        otp_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySharedPreferences preferences = MySharedPreferences.getInstance(MobileNumberVerification.this, "GSRTC");
                String user_mobile_no = preferences.getString("USER_MOBILE_NO", "");
                intcheck = 1;
                MobileNumberVerification.this.ResendOTP(user_mobile_no);
            }
        });
        alertDialog.show();
    }
}
