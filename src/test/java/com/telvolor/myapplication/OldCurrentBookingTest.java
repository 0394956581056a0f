/*
 * Walks the older current-booking screens in order, from trip search through bus list, filter,
 * route, payment details and bank choice, ending at the bank web page. It also checks the station
 * search suggestions. The helpers move between screens by taking each started intent from the
 * previous activity, building the next activity from it, and passing picker or filter results back
 * to their host by hand. The station picker's intent is peeked first and consumed later, so that
 * same intent can be handed to receiveResult.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.telvolor.myapplication.currentbooking.CurrentBankWebViewActivity;
import com.telvolor.myapplication.currentbooking.CurrentBookingBankSelection;
import com.telvolor.myapplication.currentbooking.CurrentBookingBusListing;
import com.telvolor.myapplication.currentbooking.CurrentBookingPaymentDetail;
import com.telvolor.myapplication.currentbooking.CurrentBookingRouteDetails;
import com.telvolor.myapplication.currentbooking.CurrentBookingSelectTrip;
import com.telvolor.myapplication.currentbooking.CurrentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The older current-booking flow, opened by the host at CurrentBookingSelectTrip. */
@RunWith(RobolectricTestRunner.class)
public class OldCurrentBookingTest {

    /**
     * Clicking the field starts the picker, whose intent is only peeked so it stays queued for
     * pick to consume. The station list fills asynchronously, so this waits for at least one entry
     * before returning.
     */
    private static CurrentDemo openPicker(Activity host, Fragment search, int field) {
        search.getView().findViewById(field).performClick();
        CurrentDemo picker = Robolectric.buildActivity(CurrentDemo.class, shadowOf(host).peekNextStartedActivity()).setup().get();
        ListView stations = picker.findViewById(R.id.popular_cities);
        AppTest.waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getCount() > 0);
        return picker;
    }

    private static void pick(Activity host, Fragment search, int field, String station) {
        CurrentDemo picker = openPicker(host, search, field);
        ListView stations = picker.findViewById(R.id.popular_cities);
        // Every entry equal to the station name is clicked. If none matches, nothing is clicked,
        // and the picker's result is returned unchanged.
        for (int i = 0; i < stations.getAdapter().getCount(); i++) {
            if (station.equals(stations.getAdapter().getItem(i))) shadowOf(stations).performItemClick(i);
        }
        // The host's queued intent is consumed here and paired with the picker's result code and
        // intent, as if the picker had finished and returned.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // This consumes the next started intent and fails the test if it targets a screen other
        // than the expected class, so a wrong navigation step stops the test at once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void buysATicketUpToTheBankPage() {
        AppTest.server();
        CurrentBookingSelectTrip trip = Robolectric.buildActivity(CurrentBookingSelectTrip.class).setup().get();
        Fragment search = trip.getSupportFragmentManager().findFragmentById(R.id.main_container);
        pick(trip, search, R.id.edt_from, "Ahmedabad");
        pick(trip, search, R.id.edt_to, "Vadodara");
        // tomorrow (the picker's late-evening choice) keeps the trips ahead of the clock whenever this runs
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((EditText) search.getView().findViewById(R.id.edt_date))
                .setText(new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US).format(tomorrow.getTime()));
        search.getView().findViewById(R.id.search_bus_button).performClick();

        CurrentBookingBusListing buses = next(trip, CurrentBookingBusListing.class);
        ListView list = buses.findViewById(R.id.listView);
        AppTest.waitFor(() -> list.getAdapter() != null);
        assertEquals("Ahmedabad to Vadodara", ((TextView) buses.findViewById(R.id.txt_toolbar_title)).getText().toString());
        buses.findViewById(R.id.btn_filter).performClick();
        // The filter's intent is peeked before next consumes it, because receiveResult needs the
        // same request intent.
        Intent filterRequest = shadowOf(buses).peekNextStartedActivity();
        CurrentFilter filter = next(buses, CurrentFilter.class);
        // Applying the filter with its default settings should keep the list, so the first bus can
        // still be tapped afterwards.
        filter.findViewById(R.id.btn_filter_apply).performClick();
        shadowOf(buses).receiveResult(filterRequest, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        shadowOf(list).performItemClick(0);

        CurrentBookingRouteDetails route = next(buses, CurrentBookingRouteDetails.class);
        ListView stops = route.findViewById(R.id.lvstations);
        AppTest.waitFor(() -> stops.getAdapter() != null);
        // The stop list is awaited first because the route screen's controls act on the stations
        // it has loaded.
        route.findViewById(R.id.right_arrow_child).performClick();
        route.findViewById(R.id.btnnext).performClick();

        CurrentBookingPaymentDetail details = next(route, CurrentBookingPaymentDetail.class);
        ((EditText) details.findViewById(R.id.edtemailid)).setText("asha@example.com");
        ((EditText) details.findViewById(R.id.edtmobileno)).setText("9876543210");
        details.findViewById(R.id.btnproceed).performClick();
        // Proceeding sends a request before the bank screen starts, so the test waits for the
        // started intent instead of reading it right away.
        AppTest.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);

        CurrentBookingBankSelection bank = next(details, CurrentBookingBankSelection.class);
        bank.findViewById(R.id.radioButton2).performClick();
        bank.findViewById(R.id.button_paynow).performClick();
        // The bank page also starts only after an asynchronous step, and the WebView's last loaded
        // URL is checked once that screen is built.
        AppTest.waitFor(() -> shadowOf(bank).peekNextStartedActivity() != null);
        CurrentBankWebViewActivity page = next(bank, CurrentBankWebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.bank_webview)).getLastLoadedUrl();
        // The URL must begin with the gateway pay address and a reference that starts with OB. The
        // URL is also the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith("http://203.0.113.10/gateway/pay?ref=OB"));
    }

    @Test
    public void aStationTextThatMatchesNothingSuggestsNothing() {
        AppTest.server();
        CurrentBookingSelectTrip trip = Robolectric.buildActivity(CurrentBookingSelectTrip.class).setup().get();
        CurrentDemo picker = openPicker(trip, trip.getSupportFragmentManager().findFragmentById(R.id.main_container), R.id.edt_from);
        MenuItem item = ((Toolbar) picker.findViewById(R.id.app_bar_toolbar)).getMenu().findItem(R.id.action_search);
        // The search view lives inside the toolbar menu item and exists only once the item is
        // expanded.
        item.expandActionView();
        AutoCompleteTextView box = ((SearchView) item.getActionView()).findViewById(R.id.search_src_text);
        box.setText("Sur");
        // Suggestions are filtered asynchronously, so each count is awaited instead of asserted
        // straight away. "Sur" narrows the list to Surat alone, and "Xyz" matches nothing.
        AppTest.waitFor(() -> box.getAdapter().getCount() == 1);
        assertEquals("Surat", box.getAdapter().getItem(0));
        box.setText("Xyz");
        AppTest.waitFor(() -> box.getAdapter().getCount() == 0);
    }
}
