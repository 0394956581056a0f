/*
 * Checks four small screens against the server that the Before method starts for each test: the
 * announcement list, feedback sending, the language choice, and the service-type names the chosen
 * language brings. The language test chains screens the way a user would. The stored choice
 * carries from the language screen to home, then to the route screen, and back to a freshly built
 * language screen.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvolor.myapplication.activites.AnnouncementFromGSRTCActivity;
import com.telvolor.myapplication.activites.FeedBackActivity;
import com.telvolor.myapplication.activites.LanguageFromGSRTCActivity;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.RouteCoveringYourLocation;
import com.telvolor.myapplication.api.been.ServiceTypeInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    @Before
    public void startServer() {
        // This runs before every test because each screen here loads from or sends to the server.
        AppTest.server();
    }

    @Test
    public void announcementsListTheServersNotices() {
        AnnouncementFromGSRTCActivity screen = Robolectric.buildActivity(AnnouncementFromGSRTCActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.announcementListview);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // The server answers with three notices. Row 1 is the second of them, and its date and
        // text are read from a freshly built row view.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("15/11/2024", ((TextView) row.findViewById(R.id.annoncementdateTime)).getText().toString());
        assertEquals("Volvo AC services now stop at Vadodara.", ((TextView) row.findViewById(R.id.annoncementDetail)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.txtNoDataFound).getVisibility());
    }

    @Test
    public void feedbackIsSentAndAnEmptyCommentRefused() {
        // A device has an Android id (sent as IMEINo) and the user has granted the phone permission.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.sharefeedback_edtname)).setText("Ravi");
        View submit = screen.findViewById(R.id.sharefeedback_btnsubmitfeedback);

        submit.performClick();
        // With no rating and no comment, the refusal toast shows and the screen stays open.
        assertEquals("Please enter your comment", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.sharefeedback_radioButtonGood).performClick();
        ((EditText) screen.findViewById(R.id.sharefeedback_edtcomments)).setText("Clean buses and on time");
        submit.performClick();
        // Sending finishes asynchronously, so the screen closing is awaited before the success
        // toast is checked.
        AppTest.waitFor(screen::isFinishing);
        assertEquals("User feedback send successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gujaratiIsStoredAndTheServersGujaratiNamesShown() {
        LanguageFromGSRTCActivity language = Robolectric.buildActivity(LanguageFromGSRTCActivity.class).setup().get();
        // On a first run the first radio button is checked. Picking the second and submitting
        // stores the Gujarati name under LANGUAGETYPE.
        assertTrue(((RadioButton) language.findViewById(R.id.radioButton)).isChecked());
        language.findViewById(R.id.radioButton2).performClick();
        language.findViewById(R.id.btnsubmit).performClick();
        assertEquals("ગુજરાતી", MySharedPreferences.getInstance(language, "GSRTC").getString("LANGUAGETYPE", ""));

        Intent next = shadowOf(language).getNextStartedActivity();
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        home.findViewById(R.id.btn_track_n_ride).performClick();
        RouteCoveringYourLocation track = Robolectric.buildActivity(RouteCoveringYourLocation.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Spinner serviceTypes = track.findViewById(R.id.spinServiceType);
        AppTest.waitFor(() -> serviceTypes.getAdapter() != null);
        // After Gujarati is chosen, the second service type is listed under its Gujarati name from
        // the server.
        assertEquals("એક્સપ્રેસ", ((ServiceTypeInfo) serviceTypes.getAdapter().getItem(1)).getServiceName());

        language = Robolectric.buildActivity(LanguageFromGSRTCActivity.class).setup().get();
        // A new language screen reads the stored choice, so the second button is checked.
        // Switching back stores "English".
        assertTrue(((RadioButton) language.findViewById(R.id.radioButton2)).isChecked());
        language.findViewById(R.id.radioButton).performClick();
        language.findViewById(R.id.btnsubmit).performClick();
        assertEquals("English", MySharedPreferences.getInstance(language, "GSRTC").getString("LANGUAGETYPE", ""));
    }
}
