/*
 * Drives the My itinerary and cancel-ticket screens against journeys that the helpers first create
 * over HTTP. Each journey goes through the same steps a real advance booking takes: the journey
 * record is inserted, its seats are blocked through the SOAP service, and the payment is settled.
 * The test then writes a login into preferences, opens the screen from the home drawer, and reads
 * the list rows and detail views. The order of helper calls is fixed: book before logIn, and logIn
 * before drawer, because the screens load the stored user's journeys when they are built.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolor.myapplication.activites.BookingCancelList;
import com.telvolor.myapplication.activites.BookingDetails;
import com.telvolor.myapplication.activites.BookingList;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.Gateway;

/** My itinerary and Cancel a ticket, from the drawer, on journeys as an advance booking leaves them. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {
    /**
     * All default bookings fall on the same day, twenty days ahead of the run date. This keeps
     * them in the future, so they show up in the itinerary and stay cancellable. One test passes
     * its own earlier day to get a ticket the service will not cancel.
     */
    private static final LocalDate DAY = LocalDate.now().plusDays(20);

    /**
     * A null body means no output is opened, so the request goes out as a plain GET; book relies
     * on this to load the payment URL. Any body is written as UTF-8 with the given content type.
     */
    private static String send(String url, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Status codes of 400 and above are read from the error stream, so failed and SOAP fault
        // answers come back as text rather than as an exception. That lets callers test the text
        // for "Fault".
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The pairs argument alternates key and value, so it must have an even length. Only values are
     * URL-encoded, after the fixed credential fields. The reply is a JSON array, and only its
     * first object is returned.
     */
    private static JSONObject rest(String api, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("APIUserName=YOUR_API_USER_NAME&APIPassword=YOUR_API_PASSWORD");
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return new JSONArray(send("http://203.0.113.10/" + api, "application/x-www-form-urlencoded", form.toString())).getJSONObject(0);
    }

    /** Payment's AddBlockSeats for seats of service 10091 (Vadodara to Surat) on DAY: the answer text. */
    private static String block(String... seats) throws Exception {
        return block(DAY, seats);
    }

    /**
     * The date goes into the envelope as dd/MM/yyyy, and each seat becomes its own seatNumber
     * element, so one call blocks every seat given. A reply containing "seatBlockIds" marks
     * success; one containing "Fault" means a seat was already held.
     */
    private static String block(LocalDate day, String... seats) throws Exception {
        StringBuilder xml = new StringBuilder("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
                + "<n0:AddBlockSeats xmlns:n0=\"com.gsrtc.prws.service.bo\"><arg0><endPlaceID>104</endPlaceID><journeyDate>"
                + day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "</journeyDate><serviceID>10091</serviceID>");
        for (String seat : seats) {
            xml.append("<seatNumber>").append(seat).append("</seatNumber>");
        }
        xml.append("<startPlaceID>102</startPlaceID></arg0></n0:AddBlockSeats></v:Body></v:Envelope>");
        return send("http://203.0.113.20:8082/biws/buswebservice?wsdl", "text/xml;charset=utf-8", xml.toString());
    }

    /**
     * A journey as an advance booking leaves it: PassengerDetails' InsertAdvanceJourneyDetails, Payment's AddBlockSeats, and the
     * payment settled at the gateway (MakePaymentAdvance, the gateway page set to paid; CreditCardPayment itself
     * sends nothing). people: "name,age,gender,seat|...". Returns the PNR.
     */
    private static String book(String mobile, String people, String... seats) throws Exception {
        return book(DAY, mobile, people, seats);
    }

    private static String book(LocalDate day, String mobile, String people, String... seats) throws Exception {
        // The fare is 166 per seat, so two seats give "332". The same figure is sent as both the
        // adult total and the journey total.
        String fare = String.valueOf(166 * seats.length);
        JSONObject ticket = rest("GSRTC_MobileAPI/api/gsrtcapi/InsertAdvanceJourneyDetails", "TripCode", "VADSUR0900",
                "UserId", "YOUR_USER_ID", "JourneyDate", day.toString(), "ServiceType", "10091", "BordingPoint", "102",
                "DropOffPoint", "104", "TripFromStation", "102", "TripToStation", "104", "AdultBaseFare", "166",
                "AdultFare", "166", "NoOfAdult", String.valueOf(seats.length), "AdultTotalFare", fare, "JourneyTotalFare", fare,
                "EmailId", mobile + "@mail.example", "MobileNo", mobile, "JourneyPeople", people,
                "FromStationName", "Vadodara", "ToStationName", "Surat");
        // Blocking happens after the journey is inserted and before payment, the same order the
        // booking flow takes. The assertion stops the test here if the seats could not be held.
        assertTrue(block(day, seats).contains("seatBlockIds"));
        // The transaction id returned by the insert ties this payment to that journey. The reply's
        // FinalURL is the gateway page loaded next.
        JSONObject payment = rest("Bus_MobileAPI/api/busapi/MakePaymentAdvance", "CustomerId", "0", "CMobileNo", mobile,
                "TransactionId", ticket.getString("TransactionId"), "ReqTxnAmount", fare,
                "PaymentMethod", "Credit Card", "PaymentGateway", "billdesk");
        // The gateway flag is on only while FinalURL is fetched, so that page answers as paid.
        // Turning it off right after keeps later requests from also being treated as paid.
        Gateway.setPaid(true);
        send(payment.getString("FinalURL"), null, null);
        Gateway.setPaid(false);
        // The TicketNo from the insert reply is the PNR that the list and detail screens are
        // expected to show.
        return ticket.getString("TicketNo");
    }

    /** What SignInFragment stores for a signed-in user. */
    private static void logIn(String id, String mobile) {
        // Each call writes to the same shared instance, so a later logIn replaces the earlier
        // user's id, mobile and email.
        MySharedPreferences prefs = MySharedPreferences.getInstance(RuntimeEnvironment.getApplication(), "GSRTC");
        prefs.putBoolean("IS_LOGIN", true);
        prefs.putString("USER_ID", id);
        prefs.putString("USER_MOBILE_NO", mobile);
        prefs.putString("USER_EMAIL", mobile + "@mail.example");
        // The commit comes after all four values are set and before any screen is built, so the
        // screens read this user.
        prefs.commit();
    }

    /** Home, the drawer's booking group (logged in: 2 = My itinerary, 3 = Cancel ticket): the screen it opens. */
    private static <T extends Activity> T drawer(Class<T> screen, int child) {
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ExpandableListView items = home.findViewById(R.id.exp_list_view);
        // The child view is built fresh (convertView is null) from group 2 of the adapter, and
        // clicking it starts the target screen from home. The recorded intent is then used to
        // build that screen.
        items.getExpandableListAdapter().getChildView(2, child, false, null, items).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static ListView rows(Activity screen, int list) {
        ListView rows = screen.findViewById(list);
        // The list adapter is set only once the bookings have arrived, so callers wait here before
        // counting rows.
        AppTest.waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void myItineraryShowsEachUserOnlyTheirJourneysAndTheirDetails() throws Exception {
        // The server is started before anything is booked, because every booking helper sends
        // requests.
        AppTest.server();
        // Each row holds user id, mobile, PNR, expected passenger names and expected total fare.
        // The fares are 166 per seat: two seats make 332 and one seat makes 166.
        String[][] users = {
                {"1101", "9811100001", book("9811100001", "Asha,34,F,21|Ravi,36,M,22", "21", "22"), "Asha,Ravi", "332"},
                {"1102", "9811100002", book("9811100002", "Bina,29,F,23", "23"), "Bina", "166"}};
        int day = DAY.getDayOfMonth();
        // This builds the ordinal the screens show. Days 10 to 19, days ending in 0 and days
        // ending in 4 to 9 take "th". Otherwise the last digit picks "st", "nd" or "rd": 22 gives
        // "22nd", 11 gives "11th", 31 gives "31st". The day is followed by the abbreviated month
        // and the year.
        String date = day + (day / 10 == 1 || day % 10 == 0 || day % 10 > 3 ? "th" : new String[]{"", "st", "nd", "rd"}[day % 10])
                + new SimpleDateFormat(" MMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(DAY.toString()));
        for (String[] user : users) {
            // Logging in the second user overwrites the first. The single row each user sees is
            // therefore that user's own PNR, which shows the list is filtered by the stored user.
            logIn(user[0], user[1]);
            BookingList list = drawer(BookingList.class, 2);
            ListView rows = rows(list, R.id.listview_booking_history);
            assertEquals(1, rows.getCount());
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals(user[2], text(row, R.id.txt_pnr_no));
            assertEquals(date, text(row, R.id.txt_journet_date));
            // The details button on the row starts BookingDetails from the list screen. Its intent
            // is taken from the list activity, not from home.
            row.findViewById(R.id.btn_booking_details).performClick();
            BookingDetails details = Robolectric.buildActivity(BookingDetails.class, shadowOf(list).getNextStartedActivity()).setup().get();
            View screen = details.getWindow().getDecorView();
            assertEquals(user[2], text(screen, R.id.pnrNumberTxt));
            assertEquals("Vadodara", text(screen, R.id.fromStationNameTxt));
            assertEquals("Surat", text(screen, R.id.toStationNameTxt));
            assertEquals(date, text(screen, R.id.journeyDateTxt));
            assertEquals(user[3], text(screen, R.id.passengerNameTxt));
            assertEquals(user[4], text(screen, R.id.tvtotalbottomfare));
        }
    }

    @Test
    public void cancelAsksFirstThenFreesItsSeatsAndItsRowLeaves() throws Exception {
        AppTest.server();
        // Booking both seats holds 24 and 25. The next line proves 25 is taken by getting a fault
        // when it is blocked again.
        String pnr = book("9811100003", "Chetan,41,M,24|Gita,39,F,25", "24", "25");
        assertTrue(block("25").contains("Fault"));
        logIn("1103", "9811100003");
        BookingCancelList cancel = drawer(BookingCancelList.class, 3);
        ListView rows = rows(cancel, R.id.listview_booking_cancel);
        assertEquals(1, rows.getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(pnr, text(row, R.id.txt_pnr_no));
        assertEquals("VADSUR0900", text(row, R.id.txt_trip_id));

        // No keeps the ticket; Yes cancels it at the service, its row leaves and the success dialog shows
        row.findViewById(R.id.btn_cancel_ticket).performClick();
        // Declining in the confirmation dialog must leave the row in place, checked on the next
        // line.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(1, rows.getCount());
        row.findViewById(R.id.btn_cancel_ticket).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The toast is awaited because the cancel request finishes asynchronously. Only after it
        // appears can the row count and the dialog be checked.
        AppTest.waitFor(() -> "Success-2".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getCount());
        assertEquals("Your ticket has been canceled", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_message));
        // After the cancel, both seats can be blocked again without a fault, which shows the
        // service released them.
        assertFalse(block("24", "25").contains("Fault"));

        // reopened, the itinerary no longer lists the cancelled ticket
        assertEquals(0, rows(drawer(BookingList.class, 2), R.id.listview_booking_history).getCount());
    }

    @Test
    public void aTicketTheServiceDoesNotCancelKeepsItsRow() throws Exception {
        AppTest.server();
        // The journey is booked for yesterday, a past date. The test expects the service to refuse
        // cancelling it.
        book(LocalDate.now().minusDays(1), "9811100004", "Dev,45,M,26", "26");
        logIn("1104", "9811100004");
        ListView rows = rows(drawer(BookingCancelList.class, 3), R.id.listview_booking_cancel);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_cancel_ticket).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // "Some Problem" is the toast shown when cancelling fails. The row count is checked only
        // after it appears, so the request has already been answered.
        AppTest.waitFor(() -> "Some Problem".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getCount());
    }
}
