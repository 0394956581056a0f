/*
 * Robolectric tests that build, one at a time, screens that receive no intent from the rest of the
 * app, and check what they show or start. The booking screens read a ticket that
 * afterAdvanceBooking() seeds in the "GSRTC" preferences. The route booking test walks through
 * four screens, each built by next() from the intent the previous one started. The last tests
 * cover a gender check, the drawer menu of the older base screens, and the clear button of the
 * city search.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolor.myapplication.activites.AdvanceBookTicketActivity;
import com.telvolor.myapplication.activites.BookingList;
import com.telvolor.myapplication.activites.BookingViewDetails;
import com.telvolor.myapplication.activites.NetBankingPayment;
import com.telvolor.myapplication.activites.PaymentConfirmationActivity;
import com.telvolor.myapplication.activites.RadioButtonActivity;
import com.telvolor.myapplication.activites.RouteTicketBooking;
import com.telvolor.myapplication.activites.SearchCity;
import com.telvolor.myapplication.baseactivities.BaseActivityProfile;
import com.telvolor.myapplication.baseactivities.BaseActivitySearchCity;
import com.telvolor.myapplication.baseactivities.BaseActivityUpdateProfile;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens nothing in the code opens, opened by the host as the manifest allows. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    /** What an advance booking leaves in the preferences once the passengers are sent. */
    private static MySharedPreferences afterAdvanceBooking() {
        // Writes into the same "GSRTC" preferences the screens read, and commit() below stores the
        // values before any activity is built.
        MySharedPreferences p = MySharedPreferences.getInstance(RuntimeEnvironment.getApplication(), "GSRTC");
        p.putString("TICKET_NUMBER", "AB26121800003");
        p.putString("VALIDATION_CODE", "481516");
        p.putString("FROM_PLACE_NAME", "Ahmedabad");
        p.putString("TO_PLACE_NAME", "Surat");
        p.putString("JORNEY_DATE", "18/12/2026");
        p.putString("DEPARTURE_TIME", "07:00");
        // Seats are stored as a JSON-style array string, which the screens below must show as
        // 12,13.
        p.putString("SELECTED_SEATS_NUMBER", "[\"12\",\"13\"]");
        p.putString("TOTAL_SEAT_SELECTED_FARE", "459.7");
        // Both fare keys hold 459.7, so whichever one a screen reads gives the expected total.
        p.putString("totalFare", "459.7");
        p.commit();
        return p;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the activity that the given one last started, taking the class from the intent's
     * component and passing the intent so its extras arrive. It throws if nothing was started,
     * because the intent is then null, or if the class is not found.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void paymentConfirmationShowsTheStoredTicket() {
        afterAdvanceBooking();
        Activity a = Robolectric.buildActivity(PaymentConfirmationActivity.class).setup().get();
        assertEquals("AB26121800003", text(a, R.id.pnrNumberTxt));
        assertEquals("12,13", text(a, R.id.seatNumberTxt));
        assertEquals("459.7", text(a, R.id.totalFareTxt));
    }

    @Test
    public void bookingViewDetailsShowsTheTicketUnderTheSuccessDialog() {
        afterAdvanceBooking();
        Activity a = Robolectric.buildActivity(BookingViewDetails.class).setup().get();
        assertEquals("481516", text(a, R.id.validationCodeTxt));
        // The date from JORNEY_DATE and the time from DEPARTURE_TIME must be joined by a single
        // space.
        assertEquals("18/12/2026 07:00", text(a, R.id.tvDepatureDateTime));
        // The screen must also show a dialog on top of the ticket details as soon as it is set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void advanceBookTicketShowsTheSeatsAndTheTotal() {
        afterAdvanceBooking();
        Activity a = Robolectric.buildActivity(AdvanceBookTicketActivity.class).setup().get();
        assertEquals("12,13", text(a, R.id.tvnoseat));
        assertEquals("459.7", text(a, R.id.totalFareTxt));
        Dialog success = ShadowDialog.getLatestDialog();
        // Pressing the dialog's OK button must dismiss it.
        success.findViewById(R.id.ok_btn_payment).performClick();
        assertTrue(!success.isShowing());
    }

    @Test
    public void routeTicketBookingLeadsThroughNetBankingToTheItinerary() throws Exception {
        Activity route = Robolectric.buildActivity(RouteTicketBooking.class).setup().get();
        assertEquals(8, ((ListView) route.findViewById(R.id.list_routes)).getAdapter().getCount());
        // After one tap left and one tap right the count reads 2. This holds if it starts at 2, or
        // if it starts at 1 and the left tap cannot take it lower.
        route.findViewById(R.id.left_arrow).performClick();
        route.findViewById(R.id.right_arrow).performClick();
        assertEquals("2", text(route, R.id.number_text));
        route.findViewById(R.id.btn_proceed).performClick();
        Activity details = next(route);
        details.findViewById(R.id.btn_proceed).performClick();
        Activity banking = next(details);
        banking.findViewById(R.id.ll_net_banking).performClick();
        Activity netBanking = next(banking);
        assertEquals(NetBankingPayment.class, netBanking.getClass());
        netBanking.findViewById(R.id.btn_net_pay).performClick();
        // Confirms the alert raised by the payment button. Only after this OK does the booking
        // list get started and the company payment flag get stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_alertDialog).performClick();
        assertEquals(BookingList.class.getName(), shadowOf(netBanking).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MySharedPreferences.getInstance(netBanking, "GSRTC").getBoolean("IS_PAYMENT_COMPANY", false));
    }

    @Test
    public void radioButtonActivityWantsAGenderForEachPassenger() {
        Activity a = Robolectric.buildActivity(RadioButtonActivity.class).setup().get();
        // Passengers one and two get a gender but passenger three does not, so the check answers
        // Check Gender. Once the third gender is chosen, it answers Ok.
        a.findViewById(R.id.male_selector_p1).performClick();
        a.findViewById(R.id.female_selector_p2).performClick();
        a.findViewById(R.id.checkBtn).performClick();
        assertEquals("Check Gender", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.male_selector_p3).performClick();
        a.findViewById(R.id.checkBtn).performClick();
        assertEquals("Ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldDrawerScreensOpenTheCitySearchFromTheirMenu() {
        for (Class<? extends Activity> cls : java.util.List.of(BaseActivityProfile.class, BaseActivityUpdateProfile.class,
                BaseActivitySearchCity.class)) {
            Activity a = Robolectric.buildActivity(cls).setup().get();
            ExpandableListView menu = a.findViewById(R.id.exp_list_view);
            // "Book Ticket" → "Search Small "
            menu.getExpandableListAdapter().getChildView(2, 1, false, null, menu).performClick();
            assertEquals(SearchCity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchCityClearsItsText() {
        Activity a = Robolectric.buildActivity(SearchCity.class).setup().get();
        TextView search = a.findViewById(R.id.geo_autocomplete);
        View clear = a.findViewById(R.id.image10);
        search.setText("Sur");
        // Typing text must reveal the clear icon, and pressing it must empty the field and hide
        // the icon again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
