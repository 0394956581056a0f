/*
 * Robolectric tests take a chosen bus through seat selection, boarding and dropping points,
 * passenger details and payment against the local server. chooseBus writes the preferences keys
 * the search form and bus list would leave, so each screen can be built with an empty intent and
 * reads the journey from there. Helpers chain screens by following each started intent: seats,
 * boarding, dropping, passengers, payment, then a card or bank-page payment leading to the booking
 * list. The tests also check that paid seats show as taken on a fresh seat screen. A second
 * payment screen for a seat already held must send the user back to the seats.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolor.myapplication.activites.BookingList;
import com.telvolor.myapplication.activites.CreditCardPayment;
import com.telvolor.myapplication.activites.PassengerDetails;
import com.telvolor.myapplication.activites.Payment;
import com.telvolor.myapplication.activites.SelectBoardingPoint;
import com.telvolor.myapplication.activites.SelectDroppingPoint;
import com.telvolor.myapplication.activites.SelectYourSeats;
import com.telvolor.myapplication.currentbooking.CurrentBankWebViewActivityNew;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import standin.Gateway;

/** Seats and points, passengers and payment, and the refusal of a seat taken meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class BookingSeatsPaymentTest {

    /** What the search form and the bus list leave for a one-way journey Ahmedabad to Vadodara. */
    private static MySharedPreferences chooseBus(String serviceID, String tripCode, int fare, int daysAhead, int passengers) {
        // Each test passes a different day offset (3, 4, 6 or 8), giving each its own journey
        // date.
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        MySharedPreferences prefs = MySharedPreferences.getInstance(RuntimeEnvironment.getApplication(), "GSRTC");
        // Each pair is a preferences key and its value. Fare and passenger count are stored as
        // strings, as the app stores them.
        String[][] values = {{"FROM_PLACE_NAME", "Ahmedabad"}, {"FROM_PLACE_ID", "101"}, {"FROM_PLACE_CODE", "ABD"},
                {"TO_PLACE_NAME", "Vadodara"}, {"TO_PLACE_ID", "102"}, {"TO_PLACE_CODE", "VAD"}, {"CHECKTRIP", "OneWay"},
                {"SERVICE_ID", serviceID}, {"SELECTED_TRIP_CODE", tripCode}, {"CLASS_ID", "1"}, {"CLASS_DESC", "Express"},
                {"CLASS_LAYOUT_ID", "606"}, {"STU_ID", "1"}, {"DEPARTURE_TIME", "06:00"}, {"ADULT_PER_SEAT_FARE", "" + fare},
                {"NO_OF_PASSENGERS", "" + passengers}, {"SINGLE_LADY", "No"},
                {"BOOKING_START_DATE", day.format(DateTimeFormatter.ofPattern("dd MMMM yyyy, EEEE", Locale.US))},
                {"BOOKING_START_DATE_NEW", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))},
                {"JORNEY_DATE", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))}};
        for (String[] v : values) {
            prefs.putString(v[0], v[1]);
        }
        // One commit saves every put made through this instance's editor.
        prefs.commit();
        return prefs;
    }

    private static SelectYourSeats seats() {
        SelectYourSeats seats = Robolectric.buildActivity(SelectYourSeats.class).setup().get();
        // The layout is drawn after the server answers; seat7 carries a tag once it is there.
        AppTest.waitFor(() -> seats.findViewById(R.id.seat7).getTag() != null);
        return seats;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pickPoint(Activity screen) {
        ListView points = screen.findViewById(R.id.listView1);
        // Each route has exactly one boarding point and one dropping point in the server's data,
        // so the list is ready at one row.
        AppTest.waitFor(() -> points.getCount() == 1);
        points.performItemClick(null, 0, 0);
    }

    @Test
    public void seatsAndPointsLeadToThePassengers() {
        AppTest.server();
        MySharedPreferences prefs = chooseBus("10013", "ABDVAD1400", 251, 3, 3);
        SelectYourSeats seats = seats();
        // Four taps with three passengers: the fourth must be refused with the toast. The first
        // three seat views carry seat numbers 5, 6 and 7.
        for (int id : new int[]{R.id.seat16, R.id.seat17, R.id.seat18, R.id.seat22}) {
            seats.findViewById(id).performClick();
        }
        assertEquals("You cant select more than 3 seat(s)", ShadowToast.getTextOfLatestToast());
        assertEquals("Seats: 5,6,7", ((TextView) seats.findViewById(R.id.selectedSeatNumberTxt)).getText().toString());
        // The total is the fare times the seats picked: 251 × 3 = 753.
        assertEquals("753", ((TextView) seats.findViewById(R.id.totalPriceTxt)).getText().toString());
        seats.findViewById(R.id.btn_done).performClick();
        // Done stores the picked seat numbers as a JSON array of strings.
        assertEquals("[\"5\",\"6\",\"7\"]", prefs.getString("SELECTED_SEATS_NUMBER", ""));

        SelectBoardingPoint boarding = next(seats, SelectBoardingPoint.class);
        pickPoint(boarding);
        assertEquals("Geeta Mandir Central Bus Station", prefs.getString("BOARDING_POINT_NAME", ""));
        SelectDroppingPoint dropping = next(boarding, SelectDroppingPoint.class);
        pickPoint(dropping);
        assertEquals("Vadodara Central Bus Station", prefs.getString("DROPPING_POINT_NAME", ""));
        PassengerDetails passengers = next(dropping, PassengerDetails.class);
        // With three passengers, the third form shows and the fourth stays hidden.
        assertEquals(View.VISIBLE, passengers.findViewById(R.id.passengerDetailLayout3).getVisibility());
        assertEquals(View.GONE, passengers.findViewById(R.id.passengerDetailLayout4).getVisibility());
    }

    /** Two passengers on seats 10 and 11 of a bus chosen as chooseBus leaves it: the payment screen, its total shown. */
    private static Payment payment(MySharedPreferences prefs, String mobile) {
        // Seats and their fare are written directly: two seats at 140 give 280.
        prefs.putString("SELECTED_SEATS_NUMBER", "[\"10\",\"11\"]");
        prefs.putString("TOTAL_SEAT_SELECTED_FARE", "280");
        prefs.commit();
        PassengerDetails passengers = Robolectric.buildActivity(PassengerDetails.class).setup().get();
        // Each row lists the name field, the age field and the gender selector to tap; the first
        // passenger is female and the second male.
        int[][] fields = {{R.id.full_name_p1, R.id.age_etxt_p1, R.id.female_selector_p1},
                {R.id.edt_fullname_p2, R.id.age_etxt_p2, R.id.male_selector_p2}};
        String[][] people = {{"Asha Patel", "34"}, {"Ravi Patel", "36"}};
        for (int i = 0; i < 2; i++) {
            ((TextView) passengers.findViewById(fields[i][0])).setText(people[i][0]);
            ((TextView) passengers.findViewById(fields[i][1])).setText(people[i][1]);
            passengers.findViewById(fields[i][2]).performClick();
        }
        ((TextView) passengers.findViewById(R.id.contactEmailEtxt)).setText("asha@example.com");
        ((TextView) passengers.findViewById(R.id.contactMobileEtxt)).setText(mobile);
        ((TextView) passengers.findViewById(R.id.edt_id_proof_no)).setText("AB12345");
        passengers.findViewById(R.id.accept_TandC_check).performClick();
        passengers.findViewById(R.id.passengerDetailsContBtn).performClick();
        // Continuing sends the booking request. TRANSACTION_ID appears in preferences once the
        // answer is in.
        AppTest.waitFor(() -> !prefs.getString("TRANSACTION_ID", "").isEmpty());
        // Passengers are stored as name,age,gender,seat and joined by | in seat order.
        assertEquals("Asha Patel,34,Female,10|Ravi Patel,36,Male,11", prefs.getString("PASSENGER_DETAILS_FINAL", ""));

        Payment payment = next(passengers, Payment.class);
        TextView total = payment.findViewById(R.id.totAmountTxt);
        // The payment screen shows its total only after its own request is answered.
        AppTest.waitFor(() -> total.getText().length() > 0);
        return payment;
    }

    @Test
    public void passengersPayByCardAndTheirSeatsAreBlocked() {
        AppTest.server();
        // Bus 10012 at fare 140, two passengers, four days ahead.
        Payment payment = payment(chooseBus("10012", "ABDVAD0930", 140, 4, 2), "9876543210");
        assertEquals("280", ((TextView) payment.findViewById(R.id.totAmountTxt)).getText().toString());
        assertEquals("10,11", ((TextView) payment.findViewById(R.id.selectedSeatNumTxt)).getText().toString());
        payment.findViewById(R.id.cardview_credit_card).performClick();
        CreditCardPayment card = next(payment, CreditCardPayment.class);
        card.findViewById(R.id.btn_pay_now).performClick();
        // Card payment shows a confirmation dialog, and its OK must lead to the booking list.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_alertDialog).performClick();
        next(card, BookingList.class);

        // the seat screen of that bus now shows the two seats taken, and a tap does not pick one
        SelectYourSeats seats = seats();
        // Views seat7 to seat72 are looked up by resource name. A seat counts as taken when it has
        // a tag but no click listener. Exactly the seats tagged 10 and 11 must be taken.
        for (int n = 7; n <= 72; n++) {
            View seat = seats.findViewById(seats.getResources().getIdentifier("seat" + n, "id", seats.getPackageName()));
            boolean ours = "10".equals(seat.getTag()) || "11".equals(seat.getTag());
            assertEquals("seat " + seat.getTag(), ours, seat.getTag() != null && !seat.hasOnClickListeners());
        }
        seats.findViewById(R.id.seat22).performClick();
        // After the tap on seat22 the selection text must stay empty.
        assertEquals("Seats: ", ((TextView) seats.findViewById(R.id.selectedSeatNumberTxt)).getText().toString());
    }

    /** Pays on the bank page that the choice opens and follows the gateway back: the bank page. */
    private static Activity payAtBank(Payment payment, int choice) throws Exception {
        payment.findViewById(choice).performClick();
        // The bank page starts only after the server answers, so the wait peeks without removing
        // the intent that next() then takes.
        AppTest.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        CurrentBankWebViewActivityNew page = next(payment, CurrentBankWebViewActivityNew.class);
        // Follows the return link on the gateway page. The bank screen decides from that link what
        // happens next.
        AppTest.returnFromBank(page);
        return page;
    }

    @Test
    public void aJourneyPaidAtTheBankIsOnMyItineraryAndAnUnpaidOneIsNot() throws Exception {
        AppTest.server();
        MySharedPreferences prefs = chooseBus("10013", "ABDVAD1400", 251, 8, 2);
        // The itinerary list needs a signed-in user whose mobile number matches the contact number
        // given to payment().
        prefs.putBoolean("IS_LOGIN", true);
        prefs.putString("USER_MOBILE_NO", "9844444444");
        Payment payment = payment(prefs, "9844444444");
        // Net banking reveals the bank choices; the gateway's paid flag is off for this first try.
        payment.findViewById(R.id.cardview_net_banking).performClick();
        Activity page = payAtBank(payment, R.id.netBillDeskBtn);
        assertEquals("Payment not completed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // An unpaid return must show the retry toast, finish the bank page and start nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        // Paid is switched on only for the second try and reset in finally, so later tests find it
        // off.
        Gateway.setPaid(true);
        try {
            page = payAtBank(payment, R.id.cardview_payu);
        } finally {
            Gateway.setPaid(false);
        }
        ListView rows = next(page, BookingList.class).findViewById(R.id.listview_booking_history);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        // Only the paid journey is listed, and its PNR must be the TICKET_NUMBER the app stored.
        assertEquals(1, rows.getCount());
        assertEquals(prefs.getString("TICKET_NUMBER", ""),
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txt_pnr_no)).getText().toString());
    }

    @Test
    public void aSeatTakenMeanwhileSendsBackToTheSeats() {
        AppTest.server();
        MySharedPreferences prefs = chooseBus("10011", "ABDVAD0600", 123, 6, 1);
        prefs.putString("SELECTED_SEATS_NUMBER", "[\"20\"]");
        prefs.commit();
        // The first payment screen holds seat 20 on bus 10011; a shown total means its request has
        // been answered.
        Payment first = Robolectric.buildActivity(Payment.class).setup().get();
        AppTest.waitFor(() -> ((TextView) first.findViewById(R.id.totAmountTxt)).getText().length() > 0);
        // A second payment screen for the same seat must be turned back without showing a total.
        Payment second = Robolectric.buildActivity(Payment.class).setup().get();
        AppTest.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent back = shadowOf(second).getNextStartedActivity();
        assertEquals(SelectYourSeats.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing seat screen to the top and drops the screens
        // above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", ((TextView) second.findViewById(R.id.totAmountTxt)).getText().toString());
    }
}
