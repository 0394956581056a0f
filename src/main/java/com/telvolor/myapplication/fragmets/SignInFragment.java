/*
 * Shows the sign-in form, checks that the mobile number and password are not blank, and posts them
 * to the remote UserLogin API through the shared NetworkManager queue, with this fragment as the
 * listener. The reply arrives later in onSuccess or onError, keyed by the api name given to the
 * builder. onSuccess treats a quoted status code as a failure message and anything else as a JSON
 * array of user records. A parsed record is written into MySharedPreferences together with the
 * IS_LOGIN flag, and then MenuActivity replaces the host activity. bindViews must run before
 * anything touches the view fields.
 */
package com.telvolor.myapplication.fragmets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.MobileNumberVerification;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInFragment extends Fragment implements NetworkListener {

    /**
     * View references that bindViews fills in; they stay null until onCreateView has inflated the
     * layout.
     */
    private Button btn_forgot_password, btn_login;
    private EditText edt_mobile_no, edt_password;
    private TextView infoText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login,container,false);
        // Must come before the setText below and before any click, since every field used here is
        // assigned only by bindViews.
        bindViews(view);
        infoText.setText("For Ticket Booking please register With us or use your existing account");
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The request is sent only when validate passes; otherwise the shake is added to
                 // the error validate has already put on the empty field.
                 if(validate()){
                     getUserLogin();

                 }else{
                     btn_login.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
                 }
            }
        });
        btn_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the verification screen on top of the host activity, so this fragment
                // stays in place underneath it.
                Intent i = new Intent(getActivity(),MobileNumberVerification.class);
                startActivity(i);
            }
        });
        return view;
    }
    /**
     * Sends nothing when offline and only shows a toast. Otherwise the request is queued, and its
     * result comes back later on this fragment's onSuccess or onError with api "UserLogin".
     */
    private void getUserLogin(){
        if(Utils.getInstance().isInternetAvailable(getActivity())){
            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/")
                    .setApi("UserLogin")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName","YOUR_API_USERNAME")
                    .addParam("APIPassword","YOUR_API_PASSWORD")

                    // user data parmas
                    .addParam("MobileNo",edt_mobile_no.getText().toString().trim())
                    .addParam("Password",edt_password.getText().toString().trim())
                    .build();
            // The api name passed to setApi is the string the switch statements in onSuccess and
            // onError match on.
            NetworkManager.getInstance().addToRequestQueue(request,this,getActivity());

        }else{
            Toast.makeText(getActivity(),"Please check your internet connectivity",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Checks the mobile number first and stops at the first blank field, so only that field gets
     * the error and the focus. Input is trimmed first, so "   " counts as empty.
     */
    private boolean validate(){
        if (TextUtils.isEmpty(edt_mobile_no.getText().toString().trim())) {
            edt_mobile_no.setError("Enter Mobile No.");
            edt_mobile_no.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(edt_password.getText().toString().trim())) {
            edt_password.setError("Enter Password");
            edt_password.requestFocus();
            return false;
        }

        return true;
    }
    public void bindViews(View view) {
        edt_mobile_no = view.findViewById(R.id.edt_mobile_no);
        edt_password  =view.findViewById(R.id.edt_password);
        btn_login = view.findViewById(R.id.btn_login);
        btn_forgot_password = view.findViewById(R.id.btn_forgot_password);
        infoText = view.findViewById(R.id.info_txt);
    }
    /**
     * The guard matters because the reply is asynchronous: the fragment may have been detached by
     * then, and the toasts and the Intent below need the activity as their context.
     */
    @Override
    public void onSuccess(String api, String response) {
        if (getActivity() == null) {
            return;
        }
        // Only "UserLogin" is handled; a reply for any other api name is ignored.
        switch (api) {
            case "UserLogin":
                // An empty body shows "Server not responding." instead of being parsed.
                if(!TextUtils.isEmpty(response)){
                    Log.e("Response login-->",response + "api : " + api);
                   // The codes are compared together with their double quotes, because the raw
                   // body is a JSON string literal, so the text received is "0201" including the
                   // quote marks.
                   if (TextUtils.equals("\"0201\"",response)){
                       // 0201	Invalid username/password
                       Toast.makeText(getActivity(),"Invalid username/password",Toast.LENGTH_SHORT).show();
                   }else if(TextUtils.equals("\"0203\"",response)){
                       //	0203	Authentication failed
                       Toast.makeText(getActivity(),"Authentication failed",Toast.LENGTH_SHORT).show();
                   }else if(TextUtils.equals("\"0198\"",response)){
                       // 0198	Mobile number not extist
                       Toast.makeText(getActivity(),"Mobile number not extist",Toast.LENGTH_SHORT).show();
                   }else if(TextUtils.equals("\"0500\"",response)){
                       // 0500	Error occurred
                       Toast.makeText(getActivity(),"Error occurred",Toast.LENGTH_SHORT).show();
                   }else{
                       // Any reply that is not one of the four codes is parsed as an array. A
                       // parse failure, or a record missing any key read below, throws
                       // JSONException and ends in the catch, which shows "Error occurred".
                       try {
                           // An empty array runs no iteration, so nothing is saved and no message
                           // is shown.
                           JSONArray jsonArray = new JSONArray(response);
                           for (int i =0; i<jsonArray.length();i++) {
                               JSONObject jsonObject = jsonArray.getJSONObject(i);
                               // getString throws when a key is absent, so all eleven keys must be
                               // present in every record.
                               String firstName = jsonObject.getString("FirstName");
                               String lastName = jsonObject.getString("LastName");
                               String emailId = jsonObject.getString("EmailId");
                               String mobileNumber = jsonObject.getString("MobileNo");
                               String customerId = jsonObject.getString("CustomerId");
                               String address = jsonObject.getString("Address");
                               String country = jsonObject.getString("Country");
                               String state = jsonObject.getString("State");
                               String city = jsonObject.getString("City");
                               String pinCode = jsonObject.getString("PinCode");
                               // The image URL is read from the key Column1.
                               String mImageUrl = jsonObject.getString("Column1");
                               Log.e("Response -> firstName", firstName + "lastName : " + lastName + "  emaiId " + emailId + "  mobileNumber " + mobileNumber + "  customerId " + customerId);
                               MySharedPreferences myPrf = MySharedPreferences.getInstance(getActivity(), "GSRTC");
                               myPrf.putBoolean("IS_LOGIN", true);
                               // Only the first name is trimmed before it is stored; the other
                               // values are stored as received.
                               myPrf.putString("USER_FIRSTNAME", firstName.trim());
                               myPrf.putString("USER_LASTNAME", lastName);
                               myPrf.putString("USER_EMAIL", emailId);
                               myPrf.putString("USER_MOBILE_NO", mobileNumber);
                               myPrf.putString("USER_ID", customerId);
                               myPrf.putString("USER_ADDRESS", address);
                               myPrf.putString("USER_COUNTRY", country);
                               myPrf.putString("USER_STATE", state);
                               myPrf.putString("USER_CITY", city);
                               myPrf.putString("USER_PIN_CODE", pinCode);
                               myPrf.putString("USER_IMAGE_URL", mImageUrl);
                               // The whole profile and the IS_LOGIN flag are committed before the
                               // menu screen is started.
                               myPrf.commit();
                               // sucessful login
                               Toast.makeText(getActivity(),"Login Successful",Toast.LENGTH_SHORT).show();
                               Intent intent = new Intent(getActivity(), MenuActivity.class);
                               // NEW_TASK with CLEAR_TOP, together with finish() on the host
                               // below, takes the sign-in activity off the back stack, so Back
                               // from the menu does not return here.
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                               startActivity(intent);
                               getActivity().finish();
                           }
                       }catch (Exception e){
                           Log.e("","login json parsing error occured.");
                           Toast.makeText(getActivity(),"Error occurred",Toast.LENGTH_SHORT).show();
                       }

                   }
                }else{
                    Toast.makeText(getActivity(),"Server not responding.",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Uses the same detach guard as onSuccess. For UserLogin it logs the body when there is one
     * and always shows "Network error".
     */
    @Override
    public void onError(String api, String response) {
        if (getActivity() == null) {
            return;
        }
        switch (api) {
            case "UserLogin":
                if(!TextUtils.isEmpty(response)){
                    Log.e("Error-->",response);
                }
                Toast.makeText(getActivity(),"Network error",Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
