/*
 * Robolectric tests drive the account screens end to end against the local server that
 * AppTest.server() starts: signing in from the home drawer, signing up through an OTP dialog,
 * replacing a forgotten password, and changing the password and city from the profile. Each test
 * builds activities, fills EditText fields, clicks buttons, and follows each started intent into
 * the next screen through next(). Answers arrive on other threads, so each step waits with
 * AppTest.waitFor on a toast, a dialog or an activity finishing. Results are checked in the views,
 * in the preferences file the app writes, and in the server's own records through Data.get() and
 * Api.answer().
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvolor.myapplication.activites.LoginOrSignUp;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.MobileNumberVerification;
import com.telvolor.myapplication.activites.Profile;
import com.telvolor.myapplication.activites.UpdateProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.Api;
import standin.Data;

/** The account jobs: sign in, sign up with OTP, forgotten password, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Every screen below sends requests, so the server must be running before any of them is
        // built.
        AppTest.server();
    }

    @Test
    public void signInFromTheDrawerStoresTheUserAndGreetsHim() {
        // The user is created straight through the server's registration answer, so only the
        // sign-in screens are under test.
        register("Kiran", "9876501001", "kiran11");
        LoginOrSignUp login = openLogin();
        View signIn = tab(login, 0);
        type(signIn, R.id.edt_mobile_no, "9876501001");
        // A wrong password comes first: the failure toast must appear and IS_LOGIN must stay
        // false.
        type(signIn, R.id.edt_password, "wrong");
        signIn.findViewById(R.id.btn_login).performClick();
        waitForToast("Invalid username/password");
        assertFalse(prefs(login).getBoolean("IS_LOGIN", false));

        // This overload reuses the mobile number still typed in tab 0 from the failed attempt.
        MenuActivity home = signIn(login, "kiran11");
        assertEquals("Kiran", prefs(home).getString("USER_FIRSTNAME", ""));
        // USER_ID must equal the CustomerId the server holds for that mobile number.
        assertEquals(Data.get().userByMobile("9876501001").get("CustomerId").getAsString(), prefs(home).getString("USER_ID", ""));
        assertEquals("Welcome Kiran", ((TextView) home.findViewById(R.id.userNameTxt)).getText().toString());
        // Drawer group 2, child 0 is the row that opened login while logged out; after sign-in it
        // must read My Profile.
        assertEquals("My Profile", ((TextView) drawerItem(home, 2, 0).findViewById(R.id.txt_drawer_item)).getText().toString());
    }

    @Test
    public void signUpChecksTheOtpAndRegistersOnce() {
        // Tab 1 of the login pager holds the sign-up form.
        View signUp = tab(openLogin(), 1);
        type(signUp, R.id.edt_firstname, "Meera");
        type(signUp, R.id.edt_lastname, "Shah");
        type(signUp, R.id.edt_email, "meera@example.com");
        type(signUp, R.id.edt_mobileno, "9876501002");
        type(signUp, R.id.edt_password, "meera11");
        type(signUp, R.id.edt_confirm_password, "meera11");
        signUp.findViewById(R.id.btn_register).performClick();
        // Registering sends an OTP and opens the dialog once the answer arrives. The sent code is
        // read back from preferences with its quotes stripped.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        String sent = prefs(signUp.getContext()).getString("OTP", "").replace("\"", "");

        // Types a code sure to differ from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(otp.getWindow().getDecorView(), R.id.edt_otp, sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.submit_button_alert_dialog).performClick();
        // A mismatch must be refused at once, with no user created on the server.
        assertEquals("OTP not matched", ShadowToast.getTextOfLatestToast());
        assertNull(Data.get().userByMobile("9876501002"));
        type(otp.getWindow().getDecorView(), R.id.edt_otp, sent);
        otp.findViewById(R.id.submit_button_alert_dialog).performClick();
        waitForToast("Registration Successful.");
        assertEquals("meera11", Data.get().userByMobile("9876501002").get("_password").getAsString());

        // Submitting the same form again must be refused, because the mobile number is now
        // registered.
        signUp.findViewById(R.id.btn_register).performClick();
        waitForToast("Mobile number already exist");
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheOtp() {
        register("Ravi", "9876501003", "ravi11");
        LoginOrSignUp login = openLogin();
        // Forgot password on the sign-in tab must start the mobile number screen.
        tab(login, 0).findViewById(R.id.btn_forgot_password).performClick();
        MobileNumberVerification verify = next(login, MobileNumberVerification.class);
        View screen = verify.getWindow().getDecorView();
        // An unknown number must give the not-found toast and open no OTP dialog.
        type(screen, R.id.edt_mobile_no, "9876509999");
        verify.findViewById(R.id.continue_btn).performClick();
        waitForToast("Mobile number not extist");
        assertNull(ShadowDialog.getLatestDialog());

        type(screen, R.id.edt_mobile_no, "9876501003");
        verify.findViewById(R.id.continue_btn).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The forgot-password code is kept under its own preferences key, also quoted.
        type(otp.getWindow().getDecorView(), R.id.edt_otp, prefs(verify).getString("FORGOT_PASSWORD_OTP", "").replace("\"", ""));
        otp.findViewById(R.id.submit_button_alert_dialog).performClick();
        Dialog newPassword = ShadowDialog.getLatestDialog();
        type(newPassword.getWindow().getDecorView(), R.id.newPasswordETxt, "ravi22");
        type(newPassword.getWindow().getDecorView(), R.id.confirmPasswordETxt, "ravi22");
        newPassword.findViewById(R.id.submit_button).performClick();
        // Submitting replaces the password dialog with a confirmation dialog. Its OK button must
        // finish the verification screen.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != newPassword);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_alertDialog).performClick();
        assertTrue(verify.isFinishing());

        // The server is asked directly: the old password must now get the quoted "0201" answer,
        // and the new one an answer containing the user's first name.
        assertEquals("\"0201\"", Api.answer("UserLogin", params("MobileNo", "9876501003", "Password", "ravi11")));
        assertTrue(Api.answer("UserLogin", params("MobileNo", "9876501003", "Password", "ravi22")).contains("\"Ravi\""));
    }

    @Test
    public void profileChangesThePasswordAndTheAddress() {
        register("Asha", "9876501004", "asha11");
        MenuActivity home = signIn(openLogin(), "9876501004", "asha11");
        drawerItem(home, 2, 0).performClick();
        Profile profile = next(home, Profile.class);
        // register() sends the same last name for every user, so the header joins the first name
        // with that last name.
        assertEquals("Asha Patel", text(profile, R.id.txt_username));
        // No city was sent at registration, so the city field shows its hint instead of text.
        assertEquals("Not Available", ((TextView) profile.findViewById(R.id.txt_city)).getHint().toString());

        profile.findViewById(R.id.txt_change_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wrong old password is tried first, then the same dialog is reused with the right
        // one.
        type(dialog.getWindow().getDecorView(), R.id.oldPwdETxt, "asha99");
        type(dialog.getWindow().getDecorView(), R.id.newPasswordETxt, "asha22");
        type(dialog.getWindow().getDecorView(), R.id.confirmPasswordETxt, "asha22");
        dialog.findViewById(R.id.submit_button).performClick();
        waitForToast("Old Password did not match");
        type(dialog.getWindow().getDecorView(), R.id.oldPwdETxt, "asha11");
        dialog.findViewById(R.id.submit_button).performClick();
        waitForToast("Password has been changed");
        assertEquals("asha22", Data.get().userByMobile("9876501004").get("_password").getAsString());

        profile.findViewById(R.id.img_update_profile).performClick();
        UpdateProfile update = next(profile, UpdateProfile.class);
        type(update.getWindow().getDecorView(), R.id.edt_city, "Surat");
        update.findViewById(R.id.btn_update_profile).performClick();
        AppTest.waitFor(update::isFinishing);
        assertEquals("Surat", Data.get().userByMobile("9876501004").get("City").getAsString());
        // A Profile built afresh with no intent must show the new city, so it has to read the
        // value again.
        assertEquals("Surat", text(Robolectric.buildActivity(Profile.class).setup().get(), R.id.txt_city));
    }

    // ---------------------------------------------------------------- steps

    /** A user who signed up earlier. */
    private static void register(String first, String mobile, String password) {
        // The registration goes to the server directly and must return exactly the quoted "0200".
        // Last name, e-mail and IMEI are fixed for every user.
        assertEquals("\"0200\"", Api.answer("UserRegistration", params("FirstName", first, "LastName", "Patel",
                "EmailId", "user@example.com", "MobileNo", mobile, "Password", password, "IMEI", "a1b2c3d4")));
    }

    /** Home, drawer (logged out) -> Login. */
    private static LoginOrSignUp openLogin() {
        // setup() runs create, start and resume, so the drawer views exist before the click.
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Grants the phone-state permission and sets ANDROID_ID to the value register() sends as
        // IMEI, both before the login screen starts.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        drawerItem(home, 2, 0).performClick();
        return next(home, LoginOrSignUp.class);
    }

    private static MenuActivity signIn(LoginOrSignUp login, String mobile, String password) {
        type(tab(login, 0), R.id.edt_mobile_no, mobile);
        return signIn(login, password);
    }

    /**
     * Needs the mobile number already typed in tab 0. Waits for login to finish, then follows the
     * intent it started to the home screen.
     */
    private static MenuActivity signIn(LoginOrSignUp login, String password) {
        View signIn = tab(login, 0);
        type(signIn, R.id.edt_password, password);
        signIn.findViewById(R.id.btn_login).performClick();
        AppTest.waitFor(login::isFinishing);
        return next(login, MenuActivity.class);
    }

    /**
     * Moving the pager and idling the main looper lets the fragment for that page be created; the
     * fragment list index is then taken as the page position.
     */
    private static View tab(LoginOrSignUp login, int position) {
        ((ViewPager) login.findViewById(R.id.viewpager)).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return login.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** The drawer row the user taps (its listener is on the row). */
    private static View drawerItem(Activity activity, int group, int child) {
        // Builds a fresh row view from the adapter instead of finding the one on screen; a click
        // on it fires the listener the adapter set on that row.
        ExpandableListView list = activity.findViewById(R.id.exp_list_view);
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity() removes the intent it returns, so each call moves one step
        // along the flow. The intent must name the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with that intent lets the new activity see the extras the previous screen
        // passed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(android.content.Context context) {
        // Reads the same file the app writes through MySharedPreferences; mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences("GSRTC", 0);
    }

    private static void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so the check stays false until the
        // expected text appears.
        AppTest.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> p = new HashMap<>();
        // Takes alternating keys and values; an odd count throws on the last key, because it has
        // no value at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return p;
    }
}
