/*
 * Shows the signed-in user's profile from shared preferences and lets the user change the password
 * in a dialog. onCreate adds the layout to the base activity's frame, wires the toolbar, the edit
 * icon and the change-password link, and bindview caches the views and starts the first avatar
 * load. Every onResume rereads the stored fields through validate and refreshes the texts and the
 * image. The dialog's save button checks input and calls changePassword, whose reply comes back
 * through onSuccess or onError.
 */
package com.telvolor.myapplication.activites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements NetworkListener so the request queued in changePassword reports back to this
 * activity.
 */
public class Profile extends BaseActivity implements NetworkListener {

    /**
     * Filled by validate from preferences each time onResume runs, so they hold the latest stored
     * copy.
     */
    private String username, email, mobile_no, address, postal_code, country, state, city;
    private TextView txt_username, txt_email, txt_mobile_no, txt_address, txt_postal_code,
            txt_change_password, txt_country, txt_state, txt_city;
    private CircleImageView circleImageView;
    /**
     * Shared by both avatar loads: images are cached in memory and on disk, and EXIF orientation
     * is applied.
     */
    private DisplayImageOptions mOptions;
    ImageLoader imageLoader;
    /**
     * Kept as a field so onSuccess can close the change-password dialog once the server reports
     * success; it is replaced each time the dialog opens.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Adding our Layout to Base Activity Framelayout
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // The profile layout goes inside the base activity's content frame, so the findViewById
        // calls below depend on this inflate having run first.
        getLayoutInflater().inflate(R.layout.activity_profile, contentFrameLayout);

        //for setup Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_profile);
        setSupportActionBar(toolbar);

        // The up arrow is tinted graycloud and the drawer button is wired only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            ImageView btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
        }
        // bindview, called next, caches the text views and the image loader that onResume uses;
        // onCreate always finishes before onResume runs.
        Utils.initImageLoader(Profile.this);
        //componants initilization.
        bindview();

        ImageView img_update_profile = (ImageView) findViewById(R.id.img_update_profile);
        txt_change_password = findViewById(R.id.txt_change_password);
        img_update_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen; on return onResume rereads preferences, so the edits
                // appear without extra code here.
                Intent intent = new Intent(Profile.this, UpdateProfile.class);
                startActivity(intent);
            }
        });

        // ORs in the underline flag so the link keeps the paint flags it already has.
        txt_change_password.setPaintFlags(txt_change_password.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);

        txt_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDhangePasswordDialog();
            }
        });

    }

    /**
     * on resume, hide keypad and show user details
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the keyboard hidden whenever the screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // validate refreshes the fields from preferences; the texts are set only when it returns
        // true, while the avatar below loads either way.
        if (validate()) {
            txt_username.setText(username);
            txt_email.setText(email);
            txt_mobile_no.setText(mobile_no);
            // A value stored as the literal text null, in any case, counts as missing and gets a
            // hint instead; an empty string passes this check and is set as empty text. The four
            // checks below follow the same rule.
            if (address != null && !address.equalsIgnoreCase("null")) {
                txt_address.setText(address);
            } else {
                txt_address.setHint("Not Available");
            }

            if (postal_code != null && !postal_code.equalsIgnoreCase("null")) {
                txt_postal_code.setText(postal_code);
            } else {
                txt_postal_code.setHint("Not Available");
            }

            if (country != null && !country.equalsIgnoreCase("null")) {
                txt_country.setText(country);
            } else {
                txt_country.setHint("Not Available");
            }

            if (state != null && !state.equalsIgnoreCase("null")) {
                txt_state.setText(state);
            } else {
                txt_state.setHint("Not Available");
            }

            if (city != null && !city.equalsIgnoreCase("null")) {
                txt_city.setText(city);
            } else {
                txt_city.setHint("Not Available");
            }
        }

        // Reloads the avatar on each resume and skips the call when no URL is stored; the bitmap
        // is applied only when loading completes, so a failed load leaves the current image.
        String imagePath = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_IMAGE_URL", "");

        if (!TextUtils.isEmpty(imagePath))
            imageLoader.loadImage(imagePath, mOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    circleImageView.setImageBitmap(loadedImage);
                }
            });
    }

    /**
     * get all user details form SharedPref.
     */
    private boolean validate() {
        // First and last name are joined with a space, so two empty names give a single space, not
        // an empty string.
        username = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_FIRSTNAME", "")
                + " "
                + MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_LASTNAME", "");
        email = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_EMAIL", "");
        mobile_no = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_MOBILE_NO", "");
        address = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_ADDRESS", "");
        postal_code = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_PIN_CODE", "");
        country = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_COUNTRY", "");
        state = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_STATE", "");
        city = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_CITY", "");

        // True when at least one field is non-empty; since username always holds at least the
        // joining space, its check alone makes the result true.
        if (!TextUtils.isEmpty(username) || !TextUtils.isEmpty(email) || !TextUtils.isEmpty(mobile_no) ||
                !TextUtils.isEmpty(address) || !TextUtils.isEmpty(postal_code) || !TextUtils.isEmpty(country) ||
                !TextUtils.isEmpty(state) || !TextUtils.isEmpty(city)) {
            return true;
        } else
            return false;
    }

    /**
     * Caches the text views and the avatar view, sets up the shared ImageLoader with a default
     * configuration, builds the display options and starts a first avatar load from the stored
     * URL.
     */
    private void bindview() {
        txt_username = (TextView) findViewById(R.id.txt_username);
        txt_email = (TextView) findViewById(R.id.txt_email);
        txt_mobile_no = (TextView) findViewById(R.id.txt_mobile_no);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_postal_code = (TextView) findViewById(R.id.txt_postal_code);
        txt_country = (TextView) findViewById(R.id.txt_country);
        txt_state = (TextView) findViewById(R.id.txt_state);
        txt_city = (TextView) findViewById(R.id.txt_city);

        circleImageView = (CircleImageView) findViewById(R.id.profile_image);

        //image loder initilization
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(Profile.this));

        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .build();
        String imagePathStr = MySharedPreferences.getInstance(this, "GSRTC").
                getString("USER_IMAGE_URL", "");

        Log.v("ImagePath=", "" + imagePathStr);
        imageLoader.loadImage(imagePathStr, mOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                circleImageView.setImageBitmap(loadedImage);
            }
        });

    }

    //show change password dialog on screen.
    private void showDhangePasswordDialog() {
        // A new Dialog is built on every click and stored in the field, replacing any earlier
        // reference.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        dialog.getWindow().setAttributes(params);

        // setGravity replaces the TOP|RIGHT gravity set above, so the dialog ends up stretched
        // across the width.
        dialog.getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 10; // Right padding
        lp.y = 10; // Top padding
        dialog.getWindow().setAttributes(params);
        // The content view is set before show, and the fields are then looked up from the dialog,
        // not from the activity.
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.show();

        final Button saveBtn = (Button) dialog.findViewById(R.id.submit_button);
        final EditText newPasswordETxt = (EditText) dialog.findViewById(R.id.newPasswordETxt);
        final EditText confirmPasswordETxt = (EditText) dialog.findViewById(R.id.confirmPasswordETxt);
        final EditText oldPwdETxt = (EditText) dialog.findViewById(R.id.oldPwdETxt);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order old, new, confirm; the first blank field gets an error
                // and focus, and the rest are skipped. Values are trimmed, so input of only spaces
                // counts as blank. Example: old filled and new blank puts the error on the new
                // password, and confirm is not checked.
                if (!TextUtils.isEmpty(oldPwdETxt.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(newPasswordETxt.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(confirmPasswordETxt.getText().toString().trim())) {
                            String oldPassword = oldPwdETxt.getText().toString().trim();
                            String newPassword = newPasswordETxt.getText().toString().trim();
                            // Only an exact match of the trimmed new and confirm values sends the
                            // request; a mismatch shows a toast and leaves the dialog open.
                            if (TextUtils.equals(newPassword,confirmPasswordETxt.getText().toString().trim()))
                                changePassword(oldPassword, newPassword);
                            else
                                Toast.makeText(Profile.this, "New password does not matched", Toast.LENGTH_SHORT).show();
                        } else {
                            confirmPasswordETxt.setError("Enter Confirm Password");
                            confirmPasswordETxt.requestFocus();
                        }
                    } else {
                        newPasswordETxt.setError("Enter New Password");
                        newPasswordETxt.requestFocus();
                    }
                } else {
                    oldPwdETxt.setError("Enter Old Password");
                    oldPwdETxt.requestFocus();
                }
            }
        });

    }


    private void changePassword(String oldPassword, String newPassword) {
        // Without connectivity no request is built and only a toast appears, so the dialog stays
        // open.
        if (Utils.getInstance().isInternetAvailable(this)) {
            // POST to the ChangePassword API with the customer ID from preferences, an empty
            // string when none is stored, plus the old and new passwords.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/").setApi("ChangePassword")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "API_USERNAME_PLACEHOLDER")
                    .addParam("APIPassword", "API_PASSWORD_PLACEHOLDER")
                    .addParam("CustomerId", MySharedPreferences.getInstance(this, "GSRTC").
                            getString("USER_ID", ""))
                    .addParam("OldPassword", oldPassword)
                    .addParam("NewPassword", newPassword)
                    .build();
            // This activity is both the context and the listener, so the reply arrives in
            // onSuccess or onError with api set to ChangePassword.
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, this);
        } else {
            Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPasswordSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_password_changed_successfully, null);
        builder.setView(view);
        TextView tv_message = (TextView) view.findViewById(R.id.txt_message);
        Button btn_ok = (Button) view.findViewById(R.id.ok_btn_alertDialog);

        tv_message.setText("Your Password has beed changed successfully");
        final AlertDialog alertDialog = builder.create();


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes back and finishes this screen.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSuccess(String api, String response) {
        // Replies are routed by API name; only ChangePassword is handled here.
        switch (api) {
            case "ChangePassword":
                if (!TextUtils.isEmpty(response)) {
                    System.out.println("Response change pwd-->"+response+"api : "+api);
                    // Each code is compared with the whole body, including the surrounding double
                    // quotes, so the server must send a quoted string. Every known code shows its
                    // own toast, only 0200 closes the dialog, and any other body shows nothing.
                    if (TextUtils.equals("\"0203\"", response)) {
                        Toast.makeText(this, "Authentication failed", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0500\"", response)) {
                        Toast.makeText(this, "Error occurred", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0202\"", response)) {
                        Toast.makeText(this, "Old Password did not match", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0200\"", response)) {
                        Toast.makeText(this, "Password has been changed", Toast.LENGTH_SHORT).show();
                        if(dialog!=null)
                            dialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String api, String msg) {
        // Shows the network layer's message for any failed request; the dialog stays open, so the
        // user can try again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
