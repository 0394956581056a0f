/*
 * Robolectric tests of the home screen's expandable drawer for a guest and a signed-in user.
 * storeUser writes the login flag, first name and user id into the preferences that MenuActivity
 * reads. openEveryItem taps every entry, recording the simple class name of the screen each one
 * starts, and the results are compared with the GUEST and USER lists. The other tests check that
 * signing out and logging in elsewhere change both the stored login and the drawer's items.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * One entry per tap, in drawer order. RouteCoveringYourLocation appears twice because two
     * items open that screen.
     */
    private static final List<String> GUEST = Arrays.asList("MenuActivity", "MapActivity3",
            "RoutSelectionForScheduleActivity", "RouteCoveringYourLocation", "LoginOrSignUp", "SelectTrip",
            "BookingCancelList", "OffersActivity", "SupportActivity", "RouteCoveringYourLocation",
            "CurrentGetTicketAuthentication", "ShareHistoryActivity", "FavouriteServicesActivity",
            "FeedBackActivity", "AnnouncementFromGSRTCActivity", "LanguageFromGSRTCActivity");
    /**
     * The signed-in drawer has two more entries than the guest one. A null entry is an item that
     * starts no screen.
     */
    private static final List<String> USER = Arrays.asList("MenuActivity", "MapActivity3",
            "RoutSelectionForScheduleActivity", "RouteCoveringYourLocation", "Profile", "SelectTrip", "BookingList",
            "BookingCancelList", "OffersActivity", "SupportActivity", null, "RouteCoveringYourLocation",
            "CurrentBookingHistory", "ShareHistoryActivity", "FavouriteServicesActivity", "FeedBackActivity",
            "AnnouncementFromGSRTCActivity", "LanguageFromGSRTCActivity");

    @Test
    public void everyItemOpensItsScreenLoggedOutAndIn() throws Exception {
        AppTest.server();
        assertEquals(GUEST, openEveryItem(false));
        // Both passes run against one server, the guest drawer first.
        assertEquals(USER, openEveryItem(true));
    }

    @Test
    public void signOutYesClearsTheUserAndNoKeepsIt() {
        storeUser(true);
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Child 6 of group 2 is the sign-out row for a signed-in user. The view is built once and
        // clicked twice.
        View signOut = home.expListView.getExpandableListAdapter().getChildView(2, 6, false, null, home.expListView);

        signOut.performClick();
        // No keeps the login and leaves the home screen open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs().getBoolean("IS_LOGIN", false));
        assertFalse(home.isFinishing());

        signOut.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("IS_LOGIN", true));
        // The user id is overwritten with an empty string, not removed; a removed key would return
        // the null default.
        assertEquals("", prefs().getString("USER_ID", null));
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        MenuActivity guest = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertEquals("Welcome Guest", ((TextView) guest.findViewById(R.id.userNameTxt)).getText().toString());
        // The new home screen shows the guest greeting, and group 2 holds five children for a
        // guest.
        assertEquals(5, guest.expListView.getExpandableListAdapter().getChildrenCount(2));
    }

    @Test
    public void aLoginMadeOnAnotherScreenShowsTheUsersItemsOnReturn() {
        storeUser(false);
        ActivityController<MenuActivity> home = Robolectric.buildActivity(MenuActivity.class).setup();
        // The login is stored after home was created. Only the stop, restart and resume cycle can
        // make the drawer pick it up.
        storeUser(true);
        home.pause().stop().restart().start().resume();
        // Child 2 of group 2 is the signed-in item My Itinerary.
        View itinerary = home.get().expListView.getExpandableListAdapter().getChildView(2, 2, false, null, home.get().expListView);
        assertEquals("My Itinerary", ((TextView) itinerary.findViewById(R.id.txt_drawer_item)).getText().toString());
    }

    /** Taps each header without children and each child, opens the screen it starts and lets it load. */
    private List<String> openEveryItem(boolean loggedIn) throws Exception {
        storeUser(loggedIn);
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ExpandableListView list = home.expListView;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> opened = new ArrayList<>();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            int children = adapter.getChildrenCount(group);
            if (children == 0) {
                // A childless header is clicked at its flat list position, converted from the
                // packed group position.
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
            }
            // Runs once for a childless group so its header tap is recorded, and once per child
            // otherwise.
            for (int child = 0; child < Math.max(children, 1); child++) {
                if (children > 0) {
                    adapter.getChildView(group, child, false, null, list).performClick();
                }
                Intent next = shadowOf(home).getNextStartedActivity();
                // Strips everything up to the last dot, so
                // com.telvolor.myapplication.activites.MenuActivity becomes MenuActivity.
                opened.add(next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", ""));
                if (next != null) {
                    // Builds the opened screen and waits for its progress dialogs to close, so its
                    // loading happens before the next tap.
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                    AppTest.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
                    // Drops any screens the opened one started. Without this, its starts would be
                    // read as the next item's.
                    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                }
            }
        }
        return opened;
    }

    /**
     * Presses the dialog button, then idles so the work it posts runs before the test asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static MySharedPreferences prefs() {
        return MySharedPreferences.getInstance(RuntimeEnvironment.getApplication(), "GSRTC");
    }

    private static void storeUser(boolean loggedIn) {
        MySharedPreferences prefs = prefs();
        prefs.putBoolean("IS_LOGIN", loggedIn);
        // A guest gets empty strings, not removed keys; commit makes the values readable by the
        // next MenuActivity.
        prefs.putString("USER_FIRSTNAME", loggedIn ? "Asha" : "");
        prefs.putString("USER_ID", loggedIn ? "15" : "");
        prefs.commit();
    }
}
