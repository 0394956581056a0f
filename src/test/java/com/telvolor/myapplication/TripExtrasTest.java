/*
 * Robolectric tests of trip extras: saving favourites and listing them, sharing a trip by SMS and
 * finding it in the share history, and storing reminders that schedule an alarm whose firing shows
 * a toast. Each test opens its trips through BusInformationTest's static helpers after AppTest's
 * server setup has run. The static helpers favourite(), reminder() and assertAlarm() take a test
 * from a trip screen to the dialog, reminder screen or alarm it checks.
 */
package com.telvolor.myapplication;

import static com.telvolor.myapplication.BusInformationTest.click;
import static com.telvolor.myapplication.BusInformationTest.next;
import static com.telvolor.myapplication.BusInformationTest.openTrip;
import static com.telvolor.myapplication.BusInformationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telvolor.myapplication.activites.FavouriteServicesActivity;
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.activites.SetNotificationActivity;
import com.telvolor.myapplication.activites.ShareHistoryActivity;
import com.telvolor.myapplication.activites.SocialShareActivity;
import com.telvolor.myapplication.api.BusApiModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Trip extras: favourites, sharing and share history, bus reminders. */
@RunWith(RobolectricTestRunner.class)
public class TripExtrasTest {
    /**
     * Runs AppTest's shared server setup before each test, ahead of any trip being opened.
     */
    @Before
    public void server() {
        AppTest.server();
    }

    /** Chooses the favourite tab of a trip; returns the text of the dialog it opens. */
    static String favourite(RouteDetailsNew trip) {
        ((TabLayout) trip.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Lets the tab selection run on the main looper so that its dialog exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        // The latest dialog is the one this tab selection opened. Its text is taken before the OK
        // click below closes it.
        Dialog saved = ShadowDialog.getLatestDialog();
        String said = ((TextView) saved.findViewById(R.id.dialog_textview)).getText().toString();
        saved.findViewById(R.id.dialog_btnok).performClick();
        return said;
    }

    /**
     * Builds a fresh favourites screen on each call, so its list shows what has been saved up to
     * that point.
     */
    static FavouriteServicesActivity favourites() {
        return Robolectric.buildActivity(FavouriteServicesActivity.class).setup().get();
    }

    @Test
    public void favouriteTripsAreListedAndOpenAgain() {
        favourite(openTrip("Raj", "Ahme", "GJ-03-Z-5501").get());
        favourite(openTrip("Ahme", "Sura", "GJ-18-Z-4103").get());
        FavouriteServicesActivity screen = favourites();
        ListView list = screen.findViewById(R.id.lstFavouritList);
        // Reads from the end of the list rather than from index 0, expecting the two trips just
        // saved to be the last two, in the order they were saved.
        int last = list.getAdapter().getCount() - 1;
        assertEquals("Ahmedabad - Surat", text(list.getAdapter().getView(last, null, list), R.id.routedetails_city));
        assertEquals("GJ-03-Z-5501", text(list.getAdapter().getView(last - 1, null, list), R.id.textBusNo));
        assertEquals("238/120 Rs", text(list.getAdapter().getView(last, null, list), R.id.txtTripFare));

        // Clicks the Rajkot trip, second to last, which must reopen a trip screen that next()
        // builds from the started intent.
        click(list, last - 1);
        RouteDetailsNew again = next(screen, RouteDetailsNew.class);
        assertEquals("Rajkot - Ahmedabad", ((TextView) again.findViewById(R.id.routedetails_city)).getText().toString());
    }

    @Test
    public void aTripSavedTwiceIsListedOnce() {
        // The count is taken after the first save. The second save of the same bus and route must
        // then leave it unchanged and answer with the duplicate message.
        favourite(openTrip("Raj", "Ahme", "GJ-03-Z-4402").get());
        int count = ((ListView) favourites().findViewById(R.id.lstFavouritList)).getAdapter().getCount();
        assertEquals("This route is already in your favourite list", favourite(openTrip("Raj", "Ahme", "GJ-03-Z-4402").get()));
        assertEquals(count, ((ListView) favourites().findViewById(R.id.lstFavouritList)).getAdapter().getCount());
    }

    @Test
    public void aSharedTripSendsItsMessageAndIsInTheShareHistory() {
        RouteDetailsNew trip = openTrip("Ahme", "Sura", "GJ-18-Z-4105").get();
        trip.findViewById(R.id.btn_share).performClick();
        SocialShareActivity share = next(trip, SocialShareActivity.class);
        Spinner stop = share.findViewById(R.id.routesocialapp_spinner);
        // Selects the spinner's last stop, which the message below expects to be Surat, the end of
        // the Ahmedabad - Surat route.
        stop.setSelection(stop.getCount() - 1);
        // Lets the spinner's selection handling run before the SMS option is pressed.
        ShadowLooper.idleMainLooper();
        share.findViewById(R.id.relLaySms).performClick();
        // The SMS option starts an activity whose sms_body extra carries the message, so the text
        // is read from that intent and nothing is sent.
        String message = shadowOf(share).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(message, message.startsWith("Route Name :Ahmedabad - Surat\nBus No :GJ-18-Z-4105\nStation Name : Surat\n"));
        assertTrue(message, message.contains("ETA :03:00:00 AM\n"));

        ListView shared = Robolectric.buildActivity(ShareHistoryActivity.class).setup().get().findViewById(R.id.lstShareList);
        boolean found = false;
        // Scans every row because the history may hold other shares. A row counts only if it has
        // both this bus number and Surat as its station.
        for (int i = 0; i < shared.getAdapter().getCount(); i++) {
            found |= text(shared.getAdapter().getView(i, null, shared), R.id.textBusNo).equals("GJ-18-Z-4105")
                    && text(shared.getAdapter().getView(i, null, shared), R.id.txtStationName).equals("Surat");
        }
        assertTrue(found);
    }

    /**
     * Opens the Ahmedabad - Surat trip GJ-18-Z-4104, then the reminder screen with no intent. It
     * types the minutes and presses done, and returns the screen so a test can change it further.
     */
    static SetNotificationActivity reminder(String minutes) {
        // the trip screens hide their reminder button: the host opens the reminder screen for the trip
        openTrip("Ahme", "Sura", "GJ-18-Z-4104").get();
        SetNotificationActivity screen = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        // Lets the reminder screen finish its setup work on the main looper before the field is
        // filled.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.routesnotification_editalertbefore)).setText(minutes);
        screen.findViewById(R.id.routenotification_textdone).performClick();
        return screen;
    }

    @Test
    public void aReminderIsStoredAndShownAgainForItsTrip() {
        reminder("45");
        assertEquals("Alarm Set Successfully", ShadowToast.getTextOfLatestToast());
        // A reminder screen built after the save must read the stored 45 back into its field.
        SetNotificationActivity again = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        assertEquals("45", ((EditText) again.findViewById(R.id.routesnotification_editalertbefore)).getText().toString());

        // set again, the trip's one-time reminder keeps its one date row
        reminder("30");
        // Opens gsrtc.db read-only from the app's database path and counts AlarmScheduleNotify
        // rows directly, without going through the app's own queries.
        String db = RuntimeEnvironment.getApplication().getDatabasePath("gsrtc.db").getPath();
        assertEquals(1, DatabaseUtils.longForQuery(SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY), "select count(*) from AlarmScheduleNotify", null));
    }

    @Test
    public void aReminderOfMoreThanTwoHoursIsRefused() {
        // 150 minutes is over the 120-minute limit, so the save is refused with a toast.
        reminder("150");
        assertEquals("Please enter maximum 2 hours", ShadowToast.getTextOfLatestToast());
        // A refused reminder schedules no alarm, and the screen built afterwards shows an empty
        // field, so nothing was stored.
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
        SetNotificationActivity again = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.routesnotification_editalertbefore)).getText().toString());
    }

    static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** Asserts one alarm, set the minutes before the stop's next estimated arrival after from. */
    static void assertAlarm(String eta, int minutes, long from) {
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        // Adds the reminder's minutes back to the alarm's trigger time to recover the arrival it
        // counts down to. For example, an alarm at 06:45 PM with 45 minutes gives 07:30 PM.
        long arrival = shadowOf(alarms()).peekNextScheduledAlarm().triggerAtTime + minutes * 60000L;
        // Formats in the default time zone on a 12-hour clock, so only the time of day is compared
        // here, not the date.
        assertEquals(eta, new SimpleDateFormat("hh:mm:ss a").format(new Date(arrival)));
        // The date is checked separately. The arrival must come after the test began and no more
        // than one day from now, which means the next occurrence of that time.
        assertTrue(arrival > from && arrival <= System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
    }

    @Test
    public void aSavedReminderSetsItsAlarmThatReachesTheReminderReceiver() {
        // Captured before saving, so any arrival the alarms lead to must fall after it.
        long from = System.currentTimeMillis();
        SetNotificationActivity screen = reminder("45");
        assertAlarm("07:30:00 PM", 45, from);
        // Switches to a repeating reminder and picks the spinner's fourth entry. The next
        // assertion expects this to move the estimated arrival to 09:45:00 PM, with the alarm at
        // 09:25 PM.
        screen.findViewById(R.id.routenotification_rb_repeat).performClick();
        ((Spinner) screen.findViewById(R.id.setnotificationactivity_spinner)).setSelection(3);
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.routesnotification_editalertbefore)).setText("20");
        screen.findViewById(R.id.routenotification_textdone).performClick();
        // assertAlarm also requires exactly one scheduled alarm, so the new setting replaced the
        // earlier alarm instead of adding a second.
        assertAlarm("09:45:00 PM", 20, from);
        // Fires the scheduled alarm by hand. Once the looper runs, the receiver's toast must be
        // the latest one.
        shadowOf(alarms()).fireAlarm(shadowOf(alarms()).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertEquals("You are reaching to the destination...!!!!.", ShadowToast.getTextOfLatestToast());
    }
}
