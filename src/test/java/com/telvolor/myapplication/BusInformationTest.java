/*
 * Robolectric tests that walk the bus-information screens against the server AppTest.server sets
 * up, asserting on list rows, dialogs, toasts, preferences and the object
 * BusApiModel.getInstatnce() returns. The static helpers chain screens together: pickStation fills
 * a station field from the server's suggestions, next turns an intent that an activity started
 * into a built activity, and openTrip combines them to reach a trip's RouteDetailsNew. Answers
 * arrive asynchronously, so each step polls with AppTest.waitFor for an adapter, a closed dialog
 * or a changed model value before it asserts. Because the model object outlives each screen,
 * helpers capture a value before an action and wait for it to change.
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
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telvolor.myapplication.activites.MapActivity3;
import com.telvolor.myapplication.activites.MapFullScreenRoutDialog;
import com.telvolor.myapplication.activites.RoutScheduleActivity;
import com.telvolor.myapplication.activites.RoutSelectionForScheduleActivity;
import com.telvolor.myapplication.activites.RouteCoveringYourLocation;
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.activites.TicketingActivity;
import com.telvolor.myapplication.activites.TickitingScheduleActivity;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.utils.LocationService;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

/** Bus information: nearby routes, track n ride, check schedule. */
@RunWith(RobolectricTestRunner.class)
public class BusInformationTest {
    /**
     * Runs before every test, so each test talks to the server that AppTest.server sets up.
     */
    @Before
    public void server() {
        AppTest.server();
    }

    /**
     * Waits until from has started an activity, then builds it through setup (create, start,
     * resume). peekNextStartedActivity leaves the intent queued during the wait, and
     * getNextStartedActivity then consumes it, so the next call sees the following start. The
     * intent's component is not checked against type.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        AppTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Fires the list's item-click listener as a tap would, with a row view built from the adapter
     * because no layout pass runs. The row index is passed as both position and id.
     */
    static void click(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Reads a TextView child's text. The cast throws if id names another kind of view, and the
     * call fails on null if the row has no such id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types into a station field and picks the first station the server suggests. */
    static void pickStation(Activity screen, int field, String typed) {
        AutoCompleteTextView view = screen.findViewById(field);
        view.setText(typed);
        // Needs at least one suggestion, so text that matches no station waits until
        // AppTest.waitFor gives up; the no-match test checks only for an adapter instead.
        AppTest.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
        // Calls the listener directly with a null parent and view and position 0, standing for a
        // tap on the first suggestion.
        view.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Track n ride from the search to the trip of the given bus; waits for its stops and route. */
    static ActivityController<RouteDetailsNew> openTrip(String from, String to, String busNo) {
        RouteCoveringYourLocation search = Robolectric.buildActivity(RouteCoveringYourLocation.class).setup().get();
        // Waits for the service-type spinner to get its adapter before typing stations, so the
        // picks don't run ahead of the screen's first load.
        AppTest.waitFor(() -> ((Spinner) search.findViewById(R.id.spinServiceType)).getAdapter() != null);
        pickStation(search, R.id.autoComTexFromLoc, from);
        pickStation(search, R.id.autoComTexToLoc, to);
        Spinner time = search.findViewById(R.id.timeForJourney);
        time.setSelection(time.getCount() - 1); // "00:00 AM", always offered: all of today's trips
        // Spinner.setSelection posts its onItemSelected callback. Idling runs it, so the chosen
        // time is in effect before the search is pressed.
        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.routesearchbus_btnsearchbus).performClick();
        TicketingActivity trips = next(search, TicketingActivity.class);
        ListView list = trips.findViewById(R.id.lsBusTrip);
        // Scans rows until one shows busNo. If no row matches, the index runs past the adapter's
        // count, getView fails and the test ends there.
        int row = 0;
        while (!text(list.getAdapter().getView(row, null, list), R.id.txtBusNo).equals(busNo)) row++;
        // Captured by reference: the wait below finishes only when opening the trip stores a
        // different route object, not merely different contents.
        Object oldRoute = BusApiModel.getInstatnce().getRoutPointInfos();
        click(list, row);
        AppTest.waitFor(() -> shadowOf(trips).peekNextStartedActivity() != null);
        // Built here instead of through next so that the controller, not only the activity,
        // reaches callers, who drive pause and resume on it.
        ActivityController<RouteDetailsNew> details = Robolectric.buildActivity(RouteDetailsNew.class, shadowOf(trips).getNextStartedActivity()).setup();
        AppTest.waitFor(() -> BusApiModel.getInstatnce().getRoutPointInfos() != oldRoute);
        return details;
    }

    /**
     * Searches the fragments attached to the details screen for the first whose view holds id. It
     * returns null until a tab's page is created, which callers poll for.
     */
    static ListView tabList(RouteDetailsNew details, int id) {
        for (androidx.fragment.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        }
        return null;
    }

    @Test
    public void nearbyRoutesListDepotsNearTheDeviceAndTheBusesOfOne() {
        // Simulates a GPS fix at 22.56, 72.95, runs the location service the map screen starts,
        // then lists nearby depots and opens one depot's trips.
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the map is built so that it starts LocationService during setup. The next
        // test shows that no service starts before the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.56); // near Anand, Nadiad next
        here.setLongitude(72.95);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MapActivity3 map = Robolectric.buildActivity(MapActivity3.class).setup().get();
        // Robolectric does not run started services on its own. The service is built from the
        // map's service intent and given one start command with startId 1.
        Robolectric.buildService(LocationService.class, shadowOf(map).getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        map.findViewById(R.id.relViewInfoWindow).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The tap shows a loading dialog; waiting for it to close means the nearby-depot request
        // has answered.
        AppTest.waitFor(() -> !loading.isShowing());
        map.onMarkerClick(null); // the map never becomes ready under the host: its marker callback
        ListView depots = ShadowDialog.getLatestDialog().findViewById(R.id.lsNearByPlace);
        assertEquals("Anand", text(depots.getAdapter().getView(0, null, depots), R.id.txtPlaceName));
        assertEquals("Nadiad", text(depots.getAdapter().getView(1, null, depots), R.id.txtPlaceName));
        // Rows come nearest first here: Anand at row 0, Nadiad at row 1. Each row's distance text
        // ends in "kms away".
        assertTrue(text(depots.getAdapter().getView(1, null, depots), R.id.txtKM).endsWith("kms away"));

        click(depots, 1);
        TicketingActivity trips = next(map, TicketingActivity.class);
        ShadowLooper.idleMainLooper();
        // Tapping the Nadiad row stores it as the source station under "FROM", and its trips list
        // is not empty.
        assertEquals("Nadiad", MySharedPreferences.getInstance(trips, "GSRTC").getString("FROM", ""));
        assertTrue(((ListView) trips.findViewById(R.id.lsBusTrip)).getAdapter().getCount() > 0);
    }

    @Test
    public void nearbyRoutesLocateOnceTheFirstRequestIsGrantedAndAgainOnReturn() {
        ActivityController<MapActivity3> screen = Robolectric.buildActivity(MapActivity3.class).setup();
        MapActivity3 map = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        // Only the foreground location permissions are requested on create, and no service starts
        // until they are granted.
        assertFalse(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        assertNull(shadowOf(map).getNextStartedService());

        shadowOf(map.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zeroed int array means every permission is granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(LocationService.class.getName(), shadowOf(map).getNextStartedService().getComponent().getClassName());
        // The first service intent was consumed above. The second assertion therefore sees a fresh
        // start made when the screen restarts and resumes.
        screen.pause().stop().restart().start().resume();
        assertEquals(LocationService.class.getName(), shadowOf(map).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void trackNRideListsAllPagesAndATripsStopsAndSchedule() {
        RouteDetailsNew details = openTrip("Ahme", "Vado", "GJ-18-Z-7301").get();
        // more than one page of trips between the two: the second page is of the same search
        AppTest.waitFor(() -> BusApiModel.getInstatnce().getBusTripInfos().size() > 10);
        // Every fetched trip belongs to one of the two routes serving this pair, so all pages come
        // from the same search.
        assertTrue(BusApiModel.getInstatnce().getBusTripInfos().stream().allMatch(t -> t.getRoutName().equals("Ahmedabad - Surat") || t.getRoutName().equals("Gandhinagar - Vadodara")));
        assertEquals("Ahmedabad - Surat", ((TextView) details.findViewById(R.id.routedetails_city)).getText().toString());
        ListView stops = tabList(details, R.id.lsStationList);
        assertEquals(6, stops.getAdapter().getCount());
        // Stop row 1 is shown as bypassed and not as arrived.
        assertTrue(text(stops.getAdapter().getView(1, null, stops), R.id.txtArraiveAt).startsWith("Bypassed at"));
        boolean reached = true; // stops are reached in order: no reached stop after one not reached
        for (int i = 0; i < 6; i++) {
            // Only rows starting "Arrival" clear the flag; rows like "Bypassed at" leave it alone.
            // For example, Arrived, Bypassed, Arrived, Arrival passes, but Arrival followed by
            // Arrived fails on the later row.
            String state = text(stops.getAdapter().getView(i, null, stops), R.id.txtArraiveAt);
            assertTrue(state, reached || !state.startsWith("Arrived"));
            if (state.startsWith("Arrival")) reached = false;
        }

        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // Tab 4 is the weekly schedule. Its page is created and filled later, so the test polls
        // first for the list and then for its adapter.
        AppTest.waitFor(() -> tabList(details, R.id.listBusSchedule) != null && tabList(details, R.id.listBusSchedule).getAdapter() != null);
        ListView week = tabList(details, R.id.listBusSchedule);
        assertEquals(9, week.getAdapter().getCount());
        // Row 2 is the 09:15 AM trip that runs on weekdays only: its Monday day icon has a
        // drawable and its Sunday icon has none.
        View weekdaysOnly = week.getAdapter().getView(2, null, week);
        assertEquals("09:15 AM", text(weekdaysOnly, R.id.txtTripStartTime));
        assertNotNull(((ImageView) weekdaysOnly.findViewById(R.id.imgMonday)).getDrawable());
        assertNull(((ImageView) weekdaysOnly.findViewById(R.id.imgSunday)).getDrawable());
    }

    @Test
    public void aTripOpenedAfterTheFullScreenMapStillLoadsItsStops() {
        // The trip is paused, as when another screen covers it, before the full-screen map is
        // opened and left with back.
        ActivityController<RouteDetailsNew> trip = openTrip("Raj", "Ahme", "GJ-03-Z-4401").pause();
        Robolectric.buildActivity(MapFullScreenRoutDialog.class).setup().get().onBackPressed();
        trip.resume(); // back from the full-screen map: no refresh this once
        // A second search for the same bus must still load its three stops, even though the resume
        // above skipped a refresh.
        RouteDetailsNew again = openTrip("Raj", "Ahme", "GJ-03-Z-4401").get();
        assertEquals(3, tabList(again, R.id.lsStationList).getAdapter().getCount());
    }

    @Test
    public void aStationTextThatMatchesNothingOffersNoStationAndNoSearch() {
        RouteCoveringYourLocation search = Robolectric.buildActivity(RouteCoveringYourLocation.class).setup().get();
        AutoCompleteTextView from = search.findViewById(R.id.autoComTexFromLoc);
        from.setText("Xyzpur");
        // Waits only for an adapter to exist, because the expected suggestion count is zero.
        AppTest.waitFor(() -> from.getAdapter() != null);
        assertEquals(0, from.getAdapter().getCount());
        search.findViewById(R.id.routesearchbus_btnsearchbus).performClick();
        assertEquals("Please select source station from list", ShadowToast.getTextOfLatestToast());
        // The toast replaces the search: no screen is started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void checkScheduleShowsTheTripsOfAFutureDayAndTheWeekOfOne() {
        RoutSelectionForScheduleActivity search = Robolectric.buildActivity(RoutSelectionForScheduleActivity.class).setup().get();
        AppTest.waitFor(() -> ((Spinner) search.findViewById(R.id.spinServiceType)).getAdapter() != null);
        pickStation(search, R.id.autoComTexFromLoc, "Raj");
        pickStation(search, R.id.autoComTexToLoc, "Ahme");
        search.findViewById(R.id.textDateOfJourny).performClick();
        Calendar day = Calendar.getInstance();
        // Nine days ahead. Calendar.add rolls the month and year, so Jan 28 becomes Feb 6.
        day.add(Calendar.DAY_OF_MONTH, 9);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the picked date to the journey-date field; idling then runs
        // the posted callbacks.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.routesearchbus_btnsearchbus).performClick();

        TickitingScheduleActivity trips = next(search, TickitingScheduleActivity.class);
        AppTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the screen fetches the day again
        ListView list = trips.findViewById(R.id.lsBusTrip);
        assertEquals(3, list.getAdapter().getCount());
        // The three trips on that day are listed, and the second arrives at 11:30 AM.
        assertEquals("11:30 AM", text(list.getAdapter().getView(1, null, list), R.id.textArrivleTime));
        click(list, 1);
        RoutScheduleActivity week = next(trips, RoutScheduleActivity.class);
        AppTest.waitFor(() -> ((ListView) week.findViewById(R.id.listBusSchedule)).getAdapter() != null);
        assertEquals("Rajkot - Ahmedabad", ((TextView) week.findViewById(R.id.txtRoutName)).getText().toString());
        // The week screen of the tapped trip names its route and lists three schedule rows.
        assertEquals(3, ((ListView) week.findViewById(R.id.listBusSchedule)).getAdapter().getCount());

        // a process restarted on the week screen has no chosen trip: the screen closes
        BusApiModel.getInstatnce().setTripInfo(null);
        assertTrue(Robolectric.buildActivity(RoutScheduleActivity.class).setup().get().isFinishing());
    }
}
