/*
 * Robolectric tests cover the one-way search path. Cities are picked on the trip screen through
 * the Demo list screen, which returns them as activity results. The search then opens the bus
 * list, whose price filter screen and seat screen for the picked bus are also tested. Searches are
 * either made through the trip screen or written straight into the app's preferences by
 * storedSearch, as the trip screen would store them. Expected counts and fares come from the
 * timetable the local server holds for each place pair. Replies arrive on other threads, so each
 * step waits on a visible change through AppTest.waitFor.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolor.myapplication.activites.BusListing;
import com.telvolor.myapplication.activites.Filter;
import com.telvolor.myapplication.activites.SelectTrip;
import com.telvolor.myapplication.activites.SelectYourSeats;
import com.telvolor.myapplication.fragmets.OnewayFragment;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import io.apptik.widget.MultiSlider;

/** One-way search from the trip screen, bus list, filter, a bus's seat screen. */
@RunWith(RobolectricTestRunner.class)
public class BookingSearchTest {

    /**
     * A click on the city field starts Demo for a result. Demo is built from that same intent, and
     * its result intent is handed to the trip screen with receiveResult.
     */
    private static void pickCity(SelectTrip trip, int field, int position) {
        trip.findViewById(field).performClick();
        Intent ask = shadowOf(trip).getNextStartedActivityForResult().intent;
        Demo demo = Robolectric.buildActivity(Demo.class, ask).setup().get();
        ListView cities = demo.findViewById(R.id.popular_cities);
        // The city list fills after the server answers, so the wanted row must exist before the
        // tap.
        AppTest.waitFor(() -> cities.getCount() > position);
        cities.performItemClick(null, position, position);
        shadowOf(trip).receiveResult(ask, Activity.RESULT_OK, shadowOf(demo).getResultIntent());
    }

    private static BusListing list(Intent intent) {
        BusListing list = Robolectric.buildActivity(BusListing.class, intent).setup().get();
        View none = list.findViewById(R.id.recordNotFoundLayout);
        ListView rows = list.findViewById(R.id.listView);
        // Done when rows have arrived or the not-found layout shows, so an empty result does not
        // time out.
        AppTest.waitFor(() -> rows.getCount() > 0 || none.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The bus list for a search stored as the trip screen stores it: one passenger, tomorrow. */
    private static BusListing storedSearch(String fromPlaceId, String toPlaceId) {
        AppTest.server();
        // Writes the keys the bus list reads on its own, which is why the list can be built with
        // an empty intent.
        MySharedPreferences prefs = MySharedPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication(), "GSRTC");
        prefs.putString("FROM_PLACE_ID", fromPlaceId);
        prefs.putString("TO_PLACE_ID", toPlaceId);
        prefs.putString("NO_OF_PASSENGERS", "1");
        // Locale.US gives the English month and day names that Utils.parseDateToMMddyyyy parses.
        prefs.putString("BOOKING_START_DATE", LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE", Locale.US)));
        prefs.commit();
        return list(new Intent());
    }

    /** Applies the filter that keeps the buses from 130 up. */
    private static void filterFrom130(BusListing list) {
        list.findViewById(R.id.btn_filter).performClick();
        Intent ask = shadowOf(list).getNextStartedActivityForResult().intent;
        Filter filter = Robolectric.buildActivity(Filter.class, ask).setup().get();
        ((MultiSlider) filter.findViewById(R.id.range_slider1)).getThumb(0).setValue(130);
        filter.findViewById(R.id.btn_filter_apply).performClick();
        // The filter's result intent is handed back by hand, like the city picker's.
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    /** The trip screen with Ahmedabad to Vadodara picked, once it shows its first date. */
    private static SelectTrip ahmedabadToVadodara() {
        AppTest.server();
        SelectTrip trip = Robolectric.buildActivity(SelectTrip.class).setup().get();
        TextView date = trip.findViewById(R.id.edt_date);
        // The date field is filled after an answer, so city picking waits until it shows text.
        AppTest.waitFor(() -> date.getText().length() > 0);
        pickCity(trip, R.id.edt_from, 0);
        pickCity(trip, R.id.edt_to, 1);
        return trip;
    }

    @Test
    public void swappingThePlacesSearchesTheOtherWay() {
        SelectTrip trip = ahmedabadToVadodara();
        // fab_one swaps the two picked places before the search.
        trip.findViewById(R.id.fab_one).performClick();
        trip.findViewById(R.id.search_bus_button).performClick();

        BusListing list = list(shadowOf(trip).getNextStartedActivity());
        assertEquals("Vadodara to Ahmedabad", ((TextView) list.findViewById(R.id.txt_toolbar_title)).getText().toString());
        // the stand-in runs two buses from Vadodara to Ahmedabad and four the other way
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void searchFilterAndPickABusOpensItsSeats() {
        SelectTrip trip = ahmedabadToVadodara();
        TextView date = trip.findViewById(R.id.edt_date);
        LocalDate day = LocalDate.now().plusDays(5);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // the picker stops at the service's last bookable date: 30 days (its data) after the date it gives
        LocalDate first = LocalDate.parse(date.getText(), DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE", Locale.US));
        // The maximum is compared in epoch milliseconds at local midnight. A first shown day D
        // must give the start of D plus 30 days.
        long last = first.plusDays(30).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        AppTest.waitFor(() -> picker.getDatePicker().getMaxDate() == last);
        // DatePickerDialog months start at 0, hence getMonthValue() - 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener write the new day into the field before the search reads
        // it.
        ShadowLooper.idleMainLooper();
        trip.findViewById(R.id.search_bus_button).performClick();

        BusListing list = list(shadowOf(trip).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.listView);
        assertEquals("Ahmedabad to Vadodara", ((TextView) list.findViewById(R.id.txt_toolbar_title)).getText().toString());
        // Before filtering, the first row is the bus priced 123.
        assertEquals(123, Integer.parseInt(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.Rs_textView)).getText().toString()));

        // the filter keeps the buses from 130 up; a tap on the first filtered row opens that bus, not the first of the day
        filterFrom130(list);
        // After the filter, row 0 must resolve to the first filtered bus, service 10012, not the
        // day's first bus.
        rows.performItemClick(null, 0, 0);

        Intent seats = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectYourSeats.class.getName(), seats.getComponent().getClassName());
        MySharedPreferences prefs = MySharedPreferences.getInstance(list, "GSRTC");
        assertEquals("10012", prefs.getString("SERVICE_ID", ""));
        // JORNEY_DATE is stored as dd/MM/yyyy, a different order from the MM/dd/yyyy that Utils
        // produces.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), prefs.getString("JORNEY_DATE", ""));
        SelectYourSeats seatScreen = Robolectric.buildActivity(SelectYourSeats.class, seats).setup().get();
        assertEquals("Ahmedabad to Vadodara", ((TextView) seatScreen.findViewById(R.id.fromToTxt)).getText().toString());
    }

    @Test
    public void aPairWithNoServiceShowsNoBuses() {
        // Place ids 103 and 105 have no service between them in the server's timetable.
        BusListing list = storedSearch("103", "105");
        assertEquals(View.VISIBLE, list.findViewById(R.id.recordNotFoundLayout).getVisibility());
        assertEquals(0, ((ListView) list.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void sortingTheFilteredBusesKeepsTheFilter() {
        BusListing list = storedSearch("101", "102");
        ListView rows = list.findViewById(R.id.listView);
        filterFrom130(list);
        // The row count after filtering; sorting by price must keep exactly that many rows.
        int kept = rows.getCount();

        // sorting by price orders the buses from 130 up; the one at 123 stays out
        list.findViewById(R.id.ll_price).performClick();
        assertEquals(kept, rows.getCount());
    }

    @Test
    public void closingTheCityPickerWhileItLoadsTakesItsDialogAway() {
        AppTest.server();
        // Clearing the cached place lists makes Demo load them, so its loading dialog is up.
        OnewayFragment.placeLists.clear();
        PausedExecutorService requests = new PausedExecutorService();
        // AsyncTasks go to a paused executor, so the request is still pending while Demo is
        // paused, stopped and destroyed.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        Robolectric.buildActivity(Demo.class).setup().pause().stop().destroy();
        // The loading dialog must already be dismissed once Demo is destroyed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Runs the held request only after destruction, then idles so its result is delivered to
        // the destroyed screen.
        requests.runAll();
        ShadowLooper.idleMainLooper();
    }
}
