/*
 * Books a round trip from the trip screen and checks how its dates and fares work. The onward leg
 * goes through bus list, seats, and boarding and dropping points. The return leg repeats those
 * steps on the reversed city pair and the return date. Then passengers are entered and the payment
 * screen shows both legs, while the stored journey keeps the combined fare. Other tests check that
 * a return date is cleared when the depart date passes it. They also check that switching trip
 * tabs while date requests are pending leaves the remaining tab filled and shows no dialog.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolor.myapplication.activites.BusListing;
import com.telvolor.myapplication.activites.BusListingRoundTrip;
import com.telvolor.myapplication.activites.Filter;
import com.telvolor.myapplication.activites.PassengerDetails;
import com.telvolor.myapplication.activites.Payment;
import com.telvolor.myapplication.activites.SelectBoardingPoint;
import com.telvolor.myapplication.activites.SelectBoardingPointRoundTrip;
import com.telvolor.myapplication.activites.SelectDroppingPoint;
import com.telvolor.myapplication.activites.SelectDroppingPointRoundTrip;
import com.telvolor.myapplication.activites.SelectTrip;
import com.telvolor.myapplication.activites.SelectYourSeats;
import com.telvolor.myapplication.activites.SelectYourSeatsRoundTrip;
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
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import io.apptik.widget.MultiSlider;
import standin.Data;

/** A round trip from the trip screen, the return bus on the reverse pair and date, both legs blocked and paid once. */
@RunWith(RobolectricTestRunner.class)
public class RoundTripTest {

    private static void pickCity(SelectTrip trip, int field, int position) {
        trip.findViewById(field).performClick();
        // The city field is opened for a result, so its request intent is taken and later passed
        // back with RESULT_OK and the picker's result intent.
        Intent ask = shadowOf(trip).getNextStartedActivityForResult().intent;
        Demo demo = Robolectric.buildActivity(Demo.class, ask).setup().get();
        ListView cities = demo.findViewById(R.id.popular_cities);
        // The list must hold more entries than the chosen position before it can be clicked.
        // Position 1 therefore needs at least two cities.
        AppTest.waitFor(() -> cities.getCount() > position);
        cities.performItemClick(null, position, position);
        shadowOf(trip).receiveResult(ask, Activity.RESULT_OK, shadowOf(demo).getResultIntent());
    }

    private static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 to 11 while LocalDate months run from 1 to 12, so one is
        // subtracted: March, month 3, is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the date listener posts, so the field shows the new
        // date before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView rows(Activity screen, int id) {
        ListView rows = screen.findViewById(id);
        // This waits until the list has rows, not just an adapter, because callers click row 0
        // right away.
        AppTest.waitFor(() -> rows.getCount() > 0);
        return rows;
    }

    private static <T extends Activity> T seats(Activity from, Class<T> type, int... seats) {
        T screen = next(from, type);
        // The seat7 tag stays null until the seat layout has been filled from the service, so its
        // being set shows the seats can be clicked.
        AppTest.waitFor(() -> screen.findViewById(R.id.seat7).getTag() != null);
        for (int seat : seats) {
            screen.findViewById(seat).performClick();
        }
        // Done is pressed after all the seats are chosen. This starts the next screen, which the
        // caller takes with next.
        screen.findViewById(R.id.btn_done).performClick();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bothLegsAreBlockedAndPaidOnce() {
        AppTest.server();
        LocalDate out = LocalDate.now().plusDays(4), back = LocalDate.now().plusDays(9);
        SelectTrip trip = Robolectric.buildActivity(SelectTrip.class).setup().get();
        // Switching to round trip swaps in another layout. The looper is idled so that switch
        // finishes before its date field is read.
        trip.findViewById(R.id.roundTrip_radioButton).performClick();
        ShadowLooper.idleMainLooper();
        TextView depart = trip.findViewById(R.id.calender_editText);
        // The depart field is first filled from the service, and the test waits for that before
        // choosing its own dates.
        AppTest.waitFor(() -> depart.getText().length() > 0);
        pickCity(trip, R.id.from_editText, 0);
        pickCity(trip, R.id.to_editText, 1);
        trip.findViewById(R.id.right_arrow).performClick();
        pickDate(depart, out);
        pickDate(trip.findViewById(R.id.calender_editText_return_date), back);
        trip.findViewById(R.id.search_bus_button).performClick();

        // onward: the 06:00 bus at 123 a seat, seats 5 and 6, its points
        BusListing list = next(trip, BusListing.class);
        rows(list, R.id.listView).performItemClick(null, 0, 0);
        SelectYourSeats onward = seats(list, SelectYourSeats.class, R.id.seat16, R.id.seat17);
        SelectBoardingPoint boarding = next(onward, SelectBoardingPoint.class);
        rows(boarding, R.id.listView1).performItemClick(null, 0, 0);
        SelectDroppingPoint dropping = next(boarding, SelectDroppingPoint.class);
        rows(dropping, R.id.listView1).performItemClick(null, 0, 0);

        // return: Vadodara to Ahmedabad; the filter keeps the bus at 140 and a tap takes that one
        BusListingRoundTrip returns = next(dropping, BusListingRoundTrip.class);
        assertEquals("Vadodara to Ahmedabad", text(returns, R.id.txt_toolbar_title));
        ListView returnRows = rows(returns, R.id.listView);
        returns.findViewById(R.id.btn_filter).performClick();
        Intent ask = shadowOf(returns).getNextStartedActivityForResult().intent;
        Filter filter = Robolectric.buildActivity(Filter.class, ask).setup().get();
        ((MultiSlider) filter.findViewById(R.id.range_slider1)).getThumb(0).setValue(130);
        filter.findViewById(R.id.btn_filter_apply).performClick();
        shadowOf(returns).receiveResult(ask, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        returnRows.performItemClick(null, 0, 0);
        SelectYourSeatsRoundTrip inward = seats(returns, SelectYourSeatsRoundTrip.class, R.id.seat22, R.id.seat23);
        assertEquals(back.format(DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE", Locale.US)), text(inward, R.id.journeyDateTxt));
        // Two return seats at 140 make 280.
        assertEquals("280", text(inward, R.id.totalPriceTxt));
        SelectBoardingPointRoundTrip boardingBack = next(inward, SelectBoardingPointRoundTrip.class);
        rows(boardingBack, R.id.listView1).performItemClick(null, 0, 0);
        SelectDroppingPointRoundTrip droppingBack = next(boardingBack, SelectDroppingPointRoundTrip.class);
        ListView lastPoint = rows(droppingBack, R.id.listView1);
        lastPoint.performItemClick(null, 0, 0);

        // the passenger screen opened a second time (back and on again) still counts each leg once
        next(droppingBack, PassengerDetails.class).finish();
        lastPoint.performItemClick(null, 0, 0);
        PassengerDetails passengers = next(droppingBack, PassengerDetails.class);
        int[][] fields = {{R.id.full_name_p1, R.id.age_etxt_p1, R.id.female_selector_p1},
                {R.id.edt_fullname_p2, R.id.age_etxt_p2, R.id.male_selector_p2}};
        String[] names = {"Nila Shah", "Kiran Shah"};
        for (int i = 0; i < 2; i++) {
            ((TextView) passengers.findViewById(fields[i][0])).setText(names[i]);
            ((TextView) passengers.findViewById(fields[i][1])).setText("4" + i);
            passengers.findViewById(fields[i][2]).performClick();
        }
        ((TextView) passengers.findViewById(R.id.contactEmailEtxt)).setText("nila@example.com");
        ((TextView) passengers.findViewById(R.id.contactMobileEtxt)).setText("9812345016");
        ((TextView) passengers.findViewById(R.id.edt_id_proof_no)).setText("CD67890");
        passengers.findViewById(R.id.accept_TandC_check).performClick();
        passengers.findViewById(R.id.passengerDetailsContBtn).performClick();
        MySharedPreferences prefs = MySharedPreferences.getInstance(passengers, "GSRTC");
        // The continue button saves a transaction id once the journey is recorded. Its being
        // non-empty shows the request finished before Payment is read.
        AppTest.waitFor(() -> !prefs.getString("TRANSACTION_ID", "").isEmpty());

        // payment blocks both legs; each fare answer counts the blocks of its own bus
        Payment payment = next(passengers, Payment.class);
        // The return fare is filled last, so its being present means both fare answers have
        // arrived.
        AppTest.waitFor(() -> text(payment, R.id.totalFareTxt_return).length() > 0);
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        assertEquals(out.format(dmy) + " 06:00", text(payment, R.id.departureDateTime));
        assertEquals(back.format(dmy) + " 17:30", text(payment, R.id.departureDateTime_retunrn));
        assertEquals("5,6", text(payment, R.id.selectedSeatNumTxt));
        assertEquals("10,11", text(payment, R.id.selectedSeatNumTxt_retunrn));
        // Onward: two seats at 123 make 246. The return shows 280.0, and the total is 246 + 280 =
        // 526.0, so neither leg is counted twice.
        assertEquals("` 246", text(payment, R.id.totalFareTxt));
        assertEquals("` 280.0", text(payment, R.id.totalFareTxt_return));
        assertEquals("526.0", text(payment, R.id.totAmountTxt));
        // The stored advance journey for this mobile number carries the same 526. This shows the
        // fare recorded at the service counts each leg once, even though the passenger screen was
        // opened twice.
        assertEquals(526, Data.get().journeysBy("advance", "MobileNo", "9812345016").get(0).get("JourneyTotalFare").getAsInt());
    }

    @Test
    public void aReturnDateIsCheckedAgainstTheDepartDateShown() {
        // the service's date does not come: the trip screen shows today's
        String port = System.getProperty("http.proxyPort");
        // The proxy port is set to 1 for the length of the test so the date request gets no
        // answer. It is put back in finally, so later tests reach the service again.
        System.setProperty("http.proxyPort", "1");
        try {
            SelectTrip trip = Robolectric.buildActivity(SelectTrip.class).setup().get();
            trip.findViewById(R.id.roundTrip_radioButton).performClick();
            ShadowLooper.idleMainLooper();
            TextView depart = trip.findViewById(R.id.calender_editText);
            AppTest.waitFor(() -> depart.getText().length() > 0);
            TextView back = trip.findViewById(R.id.calender_editText_return_date);
            LocalDate day = LocalDate.now().plusDays(3);
            pickDate(back, day);
            assertEquals(day.format(DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE", Locale.US)), back.getText().toString());

            // a depart date after it leaves the return date to be picked again
            pickDate(depart, day.plusDays(2));
            // Moving the depart date two days past the chosen return date empties the return
            // field.
            assertEquals("", back.getText().toString());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void leavingATripTabBeforeItsDatesArriveLeavesTheOtherWorking() {
        AppTest.server();
        PausedExecutorService requests = new PausedExecutorService();
        // AsyncTask work now queues on this executor and runs only when runAll is called. That
        // lets the test pick when each request reaches the service, apart from when its answer
        // reaches the screen.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        SelectTrip trip = Robolectric.buildActivity(SelectTrip.class).setup().get();
        // each tab is left when the service has answered its date requests, before the answers reach it
        for (int tab : new int[]{R.id.roundTrip_radioButton, R.id.one_way_radioButton}) {
            // Running pending requests before each tab switch sends their answers to the main
            // looper. The looper is not idled here, so the fragment being left never receives
            // them.
            requests.runAll();
            trip.findViewById(tab).performClick();
            // Running the pending transaction swaps the fragment now, so the next click reaches
            // the newly shown tab.
            trip.getSupportFragmentManager().executePendingTransactions();
        }
        requests.runAll();
        // The last requests run and the looper is idled, which delivers every held answer at once,
        // including those meant for fragments already left.
        ShadowLooper.idleMainLooper();
        // The one-way tab's date field is filled, and no dialog stays open, after answers reached
        // fragments that had already gone.
        assertTrue(((TextView) trip.findViewById(R.id.edt_date)).getText().length() > 0);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
