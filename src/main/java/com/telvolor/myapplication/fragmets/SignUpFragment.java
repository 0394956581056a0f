/*
 * Runs a two-step registration. The register tap validates the form, saves the entered details,
 * including the password and a device id, into MySharedPreferences, and asks the server to send an
 * OTP to the mobile number. A reply that is not an error code is stored as the OTP, and a dialog
 * asks the user to type it. A match triggers UserRegistration, which reads the details back from
 * preferences rather than from the fields. The intcheck field decides whether an OTP reply opens
 * the dialog (first request) or only replaces the stored OTP (resend from the open dialog).
 */
package com.telvolor.myapplication.fragmets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.LoginOrSignUp;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment implements NetworkListener {
    /**
     * Kept from onCreateView because showDialogAlert runs later from the asynchronous OTP reply
     * and needs an inflater to build the dialog view.
     */
    LayoutInflater privateInflater;
    private TextView login_Text;
    private EditText edt_firstname, edt_lastname, edt_email, edt_mobileno, edt_password, edt_confirm_password;
    private Button btn_register;
    private ImageView eyeImageView;
    private ImageButton eyeImage;
    private boolean isHidePassword = false;
    private boolean isHide = false;
    /**
     * Holds the Android ID read by getIMEI on each register tap.
     */
    String IMEI;
    /**
     * Request code sent with the permission request; onRequestPermissionsResult reacts only to
     * this value, 23.
     */
    private int READ_PHONE_STATE_CONSTANT = 23;
    /**
     * 0 means the next OTP reply opens the dialog; 1 means it came from the resend link of an
     * already open dialog, so no second dialog is shown.
     */
    int intcheck=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        onBindViews(view);
        privateInflater = inflater;

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read again on each tap. When it is null or empty, the permission request runs
                // instead of registration, and the user has to tap again afterwards.
                IMEI = getIMEI();
                System.out.println("IMEI : "+IMEI);
                if (!TextUtils.isEmpty(IMEI)){
                    // The checks run in this order: no blank fields, matching passwords, then
                    // email format. Each failure marks its field and stops before anything is
                    // saved or sent.
                    if (validate()) {
                        // Both values are trimmed, so "abc " and "abc" count as a match.
                        if (edt_password.getText().toString().trim().equals(edt_confirm_password.getText().toString().trim())) {
                            if (Utils.getInstance().isValidEmail(edt_email.getText().toString().trim())) {
                                // service calling
                                MySharedPreferences myPrf = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                                myPrf.putString("USER_FIRSTNAME", edt_firstname.getText().toString().trim());
                                myPrf.putString("USER_LASTNAME", edt_lastname.getText().toString().trim());
                                myPrf.putString("USER_EMAIL", edt_email.getText().toString().trim());
                                myPrf.putString("USER_MOBILE_NO", edt_mobileno.getText().toString().trim());
                                myPrf.putString("PASSWORD", edt_password.getText().toString().trim());
                                myPrf.putString("EMIE", IMEI);
                                myPrf.commit();
                                // Reset on every register tap, so this request's reply opens the
                                // dialog even if an earlier resend left it at 1.
                                intcheck=0;
                                sendOTP();

                            } else {
                                edt_email.setError("Invalid Email Format");
                                edt_email.requestFocus();
                            }
                        } else {
                            edt_confirm_password.setError("Password not match");
                            edt_confirm_password.requestFocus();
                        }
                    } else {
                        btn_register.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
                    }
                }else{
                    requestStoragePermission();
                }
            }
        });

        // Underlines the link text through HTML markup.
        login_Text.setText(Html.fromHtml("<u>Log In</u>"));

        login_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the static method on LoginOrSignUp that switches its screen to the login
                // form.
                LoginOrSignUp.setLoginScreen();
            }
        });
        return view;
    }

    /**
     * Runs only after the OTP matches. It reads the six values stored at the register tap, with ""
     * as the default for any missing key. When offline, nothing is sent and no message is shown.
     */
    private void getUserRegistration() {

        if (Utils.getInstance().isInternetAvailable(getActivity())) {
           /*
            * firstname ,lastname, userEmail,userMobile,userPassword,imei
            * get shared prefrence
            * */
            String firstName = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("USER_FIRSTNAME", "");
            String lastName = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("USER_LASTNAME", "");
            String userEmail = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("USER_EMAIL", "");
            String userMobile = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("USER_MOBILE_NO", "");
            String userPassword = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("PASSWORD", "");
            String deviceIMEI = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("EMIE", "");


            Log.e("Registration====>", "firstName : " + firstName + " lastName : " + lastName + " userEmail : " + userEmail + " userMobile : " + userMobile + " deviceIMEI : " + deviceIMEI);


            NetworkRequest request = new NetworkRequest.Builder()
                .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                .setApi("UserRegistration")
                .setMethod(RequestMethod.METHOD_POST)
                .addParam("APIUserName", "YOUR_API_USERNAME")
                .addParam("APIPassword", "YOUR_API_PASSWORD")

                // user data parmas
                .addParam("FirstName", firstName)
                .addParam("LastName", lastName)
                .addParam("EmailId", userEmail)
                .addParam("MobileNo", userMobile)
                .addParam("Password", userPassword)
                .addParam("IMEI", deviceIMEI)
                .build();
            // The reply is routed to the "UserRegistration" case of onSuccess or onError.
            NetworkManager.getInstance().addToRequestQueue(request, this, getActivity());
        }

    }

    /*
     * this method for sending otp to mobile no.
     * response 0199- Mobile number already exist,
     * 0205 - otp not sent
     * 0500 - error occurred
     * success otp return
     * */
    private void sendOTP() {
        // The number comes from preferences, so a resend from the dialog uses the number saved at
        // the last register tap, even if the field has been edited since.
        if (Utils.getInstance().isInternetAvailable(getActivity())) {
            String mobileNo = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("USER_MOBILE_NO", "");
            NetworkRequest request = new NetworkRequest.Builder()
                .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                .setApi("RequestOTPForRegistration")
                .setMethod(RequestMethod.METHOD_POST)
                .addParam("APIUserName", "YOUR_API_USERNAME")
                .addParam("APIPassword", "YOUR_API_PASSWORD")

                // user data parmas
                .addParam("MobileNo", mobileNo)
                .build();
            NetworkManager.getInstance().addToRequestQueue(request, this, getActivity());
        } else {
            Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result may be null or empty; the register handler treats either case as the signal to
     * request phone-state permission.
     */
    private String getIMEI() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // the Android ID is used as the device identifier
        String imeiNumber =Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);

        System.out.println("imeiNumber" + imeiNumber);
        return imeiNumber;
    }

    /**
     * Unlike the sign-in check, every blank field gets its own error. Because each one also calls
     * requestFocus, focus ends on the last blank field. For example, with first name and password
     * both blank, both show errors, focus lands on password, and the method returns false.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edt_firstname.getText().toString().trim())) {
            edt_firstname.setError("Enter Firstname");
            edt_firstname.requestFocus();
        }
        if (TextUtils.isEmpty(edt_lastname.getText().toString().trim())) {
            edt_lastname.setError("Enter Lastname");
            edt_lastname.requestFocus();
        }
        if (TextUtils.isEmpty(edt_email.getText().toString().trim())) {
            edt_email.setError("Enter Email");
            edt_email.requestFocus();
        }
        if (TextUtils.isEmpty(edt_mobileno.getText().toString().trim())) {
            edt_mobileno.setError("Enter Mobile No.");
            edt_mobileno.requestFocus();
        }
        if (TextUtils.isEmpty(edt_password.getText().toString().trim())) {
            edt_password.setError("Enter Password");
            edt_password.requestFocus();
        }

        if (TextUtils.isEmpty(edt_confirm_password.getText().toString().trim())) {
            edt_confirm_password.setError("Enter Password again");
            edt_confirm_password.requestFocus();
        }
        // The result rests only on this combined re-check of all six fields; the blocks above only
        // mark the fields.
        if (TextUtils.isEmpty(edt_firstname.getText().toString().trim())
            || TextUtils.isEmpty(edt_lastname.getText().toString().trim())
            || TextUtils.isEmpty(edt_email.getText().toString().trim())
            || TextUtils.isEmpty(edt_mobileno.getText().toString().trim())
            || TextUtils.isEmpty(edt_password.getText().toString().trim())
            || TextUtils.isEmpty(edt_confirm_password.getText().toString().trim()))
            return false;


        return true;
    }

    public void onBindViews(View view) {
        edt_firstname = view.findViewById(R.id.edt_firstname);
        edt_lastname = view.findViewById(R.id.edt_lastname);
        edt_email = view.findViewById(R.id.edt_email);
        edt_mobileno = view.findViewById(R.id.edt_mobileno);
        edt_password = view.findViewById(R.id.edt_password);
        edt_confirm_password = view.findViewById(R.id.edt_confirm_password);
        btn_register = view.findViewById(R.id.btn_register);
        login_Text = view.findViewById(R.id.login_txt);
    }

    /**
     * Builds the OTP dialog on each call. Submit compares the typed code with the stored one and,
     * on a match, closes the dialog and starts registration. The resend link sets intcheck to 1,
     * so its reply only replaces the stored OTP while this dialog stays open.
     */
    public void showDialogAlert(LayoutInflater inflater) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = inflater.inflate(R.layout.mobile_number_verification_alert_dailog, null);
        builder.setView(view);
        builder.setCancelable(true);
        final EditText edt_otp = (EditText) view.findViewById(R.id.edt_otp);
        TextView otp_text_alertDialog = (TextView) view.findViewById(R.id.otp_text_alertDialog);
        final Button submitBtn = (Button) view.findViewById(R.id.submit_button_alert_dialog);
        final AlertDialog alertDialog = builder.create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edt_otp.getText().toString().trim())) {
                    // Read at click time, so an OTP stored by a resend replaces the earlier one
                    // for this comparison.
                    String otp = MySharedPreferences.getInstance(getActivity(), "GSRTC").getString("OTP", "");
                    // the stored OTP is the raw response and still carries its quotes
                    if (TextUtils.equals("\"" + edt_otp.getText().toString().trim() + "\"", otp)) {
                        alertDialog.dismiss();
                        getUserRegistration();
                    } else {
                        Toast.makeText(getActivity(), "OTP not matched", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty entry only shakes the button; no comparison is made and no request
                    // is sent.
                    submitBtn.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
                }

            }
        });
        otp_text_alertDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before sendOTP so the reply does not open a second dialog over this
                // one.
                intcheck=1;
                sendOTP();
            }
        });

        alertDialog.show();

    }


    @Override
    public void onSuccess(String api, String response) {
        // Guard against the fragment being detached before the asynchronous reply arrives.
        if (getActivity() == null) {
            return;
        }
        switch (api) {
            case "UserRegistration":
                if(!TextUtils.isEmpty(response)){
                    Log.e("Response REGI-->",response + "api : " + api);
                 // Success only sets IS_LOGIN and shows a toast; this fragment opens no other
                 // screen. Any reply not listed here leaves only the log line.
                 if (TextUtils.equals("\"0200\"",response)){
                     // 0200	Successful 0199	Mobile number already exist
                     // 0203	Authentication failed 0500	Error occurred
                     MySharedPreferences myPrf = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                     myPrf.putBoolean("IS_LOGIN", true);
                     myPrf.commit();
                     Toast.makeText(getActivity(),"Registration Successful.",Toast.LENGTH_SHORT).show();

                 }else if(TextUtils.equals("\"0199\"",response)){
                     //0199	Mobile number already exist
                     Toast.makeText(getActivity(),"Mobile number already exist",Toast.LENGTH_SHORT).show();
                 }else if(TextUtils.equals("\"0203\"",response)){
                     //0203	Authentication failed
                     Toast.makeText(getActivity(),"Authentication failed",Toast.LENGTH_SHORT).show();
                 }else if(TextUtils.equals("\"0500\"",response)){
                     //	0500	Error occurred
                     Toast.makeText(getActivity(),"Error occurred",Toast.LENGTH_SHORT).show();
                 }else if(TextUtils.equals("\"0201\"",response)){
                     // 0201	Invalid username/password
                     Toast.makeText(getActivity(),"Invalid username/password",Toast.LENGTH_SHORT).show();
                 }else if(TextUtils.equals("\"0205\"",response)){
                     // 0205	OTP not sent
                     Toast.makeText(getActivity(),"OTP not sent",Toast.LENGTH_SHORT).show();
                 }
                }
                break;
            // An empty reply to the OTP request is ignored without any message.
            case "RequestOTPForRegistration":
                if(!TextUtils.isEmpty(response)) {
                    Log.e("OTP Verification-->", response + "api : " + api);
                    if(TextUtils.equals("\"0199\"",response)){
                                 //0199	Mobile number already exist
                                 Toast.makeText(getActivity(),"Mobile number already exist",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.equals("\"0500\"",response)){
                        //	0500	Error occurred
                        Toast.makeText(getActivity(),"Error occurred,please try again.",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.equals("\"0205\"",response)){
                        //0205	OTP not sent
                        Toast.makeText(getActivity(),"OTP not sent",Toast.LENGTH_SHORT).show();
                    }else{
                        //save otp.
                        Log.i("","otp tesponse received");
                        // Any non-empty reply that is not one of the three codes above is taken as
                        // the OTP and stored raw, with its quotes.
                        MySharedPreferences myPrf = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                        myPrf.putString("OTP",response);
                        myPrf.commit();
                        //open otp dialog
                        if (intcheck==0)
                        showDialogAlert(privateInflater);
                    }
                }
                break;

        }
    }

    //check for json valid
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
    /**
     * For both api names, logs the body when present and always shows "Network error".
     */
    @Override
    public void onError(String api, String response) {
        if (getActivity() == null) {
            return;
        }
        switch (api) {
            case "UserRegistration":
                if(!TextUtils.isEmpty(response)){
                    Log.e("Error REGI -->",response + "api : " + api);
                }
                Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
                break;
            case "RequestOTPForRegistration":
                if(!TextUtils.isEmpty(response)) {
                    Log.e("Er OTP Verifi -->",response + "api : " + api);

                }
                Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Asks for READ_PHONE_STATE with request code 23, the value that onRequestPermissionsResult
     * checks.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
        }

        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_CONSTANT);
    }

    /**
     * Returns true only when READ_PHONE_STATE has been granted.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    /**
     * An empty grantResults array, which happens when the request is cancelled, is handled as a
     * denial. Either outcome only shows a toast; the user must tap register again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == READ_PHONE_STATE_CONSTANT) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(getActivity(), "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }


}
