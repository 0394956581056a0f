/*
 * Robolectric tests of booking a seat on a running bus: from a trip's book-now page, through
 * payment and the bank page's return, to the ticket, and the My Booking history. bookingPage
 * fetches today's first trip through GetSourceDestinationWiseBusListApi, stores it in BusApiModel
 * and the stations in preferences, opens RouteDetailsNew and walks the passenger dialog to the
 * payment page; pay and buy carry on through bank selection and the gateway web view.
 * Gateway.setPaid chooses whether the gateway answers paid, and the @After method resets it to
 * false. Screens are followed through the application's queue of started activities, which next
 * consumes in start order.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.RouteDetailsNew;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListApi;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.currentbooking.CurrentBankWebViewActivityNew;
import com.telvolor.myapplication.currentbooking.CurrentBookingBankSelectionNew;
import com.telvolor.myapplication.currentbooking.CurrentBookingHistory;
import com.telvolor.myapplication.currentbooking.CurrentBookingPaymentDetailNew;
import com.telvolor.myapplication.currentbooking.CurrentBookingTicketHistoryDetails;
import com.telvolor.myapplication.currentbooking.CurrentBookingViewDetailsNew;
import com.telvolor.myapplication.currentbooking.CurrentGetTicketAuthentication;
import com.telvolor.myapplication.tab.RouteDetailsTabPaymentDetail;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.Gateway;

@RunWith(RobolectricTestRunner.class)
public class CurrentBookingTest {
    /**
     * Written by the list callback and polled by bookingPage. It is static because the anonymous
     * listener and the static helpers share it.
     */
    private static BusTripInfo trip;

    @After
    public void gatewayAnswersUnpaidAgain() {
        // Resets the gateway after every test so a paid answer set by buy does not carry into the
        // next test.
        Gateway.setPaid(false);
    }

    /**
     * Consumes the next intent queued by any activity of the application, asserts that it targets
     * screen, then builds that screen. It fails on null if nothing was started.
     */
    private static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void waitForNextScreen() {
        // Peeks without consuming, so next can still take the intent afterwards.
        AppTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** RouteDetailsNew on today's first trip from Ahmedabad to Vadodara, as TicketingActivity leaves it; its book-now page. */
    private static View bookingPage(int adults, int children) {
        // Set up here because this class has no @Before; each booking page starts with a fresh
        // server.
        AppTest.server();
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Cleared before the fetch so the wait below sees this fetch's trip and not an earlier
        // test's.
        trip = null;
        // "1" and "4" are the same station ids stored below as FROMID and TOID, and "00:00" asks
        // for the whole day's trips.
        new GetSourceDestinationWiseBusListApi(home, GetSourceDestinationWiseBusListApi.TripListType.BUS_LIST)
                .executeAnounnceList("1", "4", "0", "", "00:00", "1", new GetSourceDestinationWiseBusListApi.BusTripListioner() {
                    public void onNoBusFound(String response) {
                    }

                    public void onLoadBusTrip(ArrayList<BusTripInfo> trips) {
                        // Takes the first trip. If the server answers with no bus, trip stays null
                        // and the wait below runs until it gives up.
                        trip = trips.get(0);
                    }

                    public void onLoadFail() {
                    }
                });
        AppTest.waitFor(() -> trip != null);
        // The stand-in offers current booking only in the hours before the bus reaches the stop;
        // the test must not depend on the hour it runs at.
        trip.setisCurrentBooking("true");
        // RouteDetailsNew is built without an intent, so the trip and the stations are placed in
        // the model and the preferences before it is created.
        BusApiModel.getInstatnce().setTripInfo(trip);
        MySharedPreferences prefs = MySharedPreferences.getInstance(home, "GSRTC");
        prefs.putString("FROM", "Ahmedabad");
        prefs.putString("FROMID", "1");
        prefs.putString("TO", "Vadodara");
        prefs.putString("TOID", "4");
        // Committed before the screen is built, so it reads these values during setup.
        prefs.commit();

        RouteDetailsNew route = Robolectric.buildActivity(RouteDetailsNew.class).setup().get();
        ((TabLayout) route.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab 2 is book now. Idling lets its passenger dialog show, so getLatestDialog returns
        // that dialog.
        ShadowLooper.idleMainLooper();
        Dialog passengers = ShadowDialog.getLatestDialog();
        // One adult is counted from the start, so right_arrow is pressed adults minus one times,
        // while children start at zero. buy with 2 and 1 gives one press of each and three seats,
        // the "3" asserted later.
        for (int i = 1; i < adults; i++) passengers.findViewById(R.id.right_arrow).performClick();
        for (int i = 0; i < children; i++) passengers.findViewById(R.id.right_arrow_child).performClick();
        passengers.findViewById(R.id.btnnext).performClick();

        FragmentActivity payment = next(CurrentBookingPaymentDetailNew.class);
        // Returns the view of the RouteDetailsTabPaymentDetail page among the payment screen's
        // fragments, which holds the mobile field and the proceed button.
        for (Fragment page : payment.getSupportFragmentManager().getFragments()) {
            if (page instanceof RouteDetailsTabPaymentDetail) return page.getView();
        }
        throw new AssertionError("no booking page");
    }

    /** Books with this mobile number, pays with BillDesk and follows the gateway page back: the bank page. */
    private static Activity pay(String mobile, int adults, int children) throws Exception {
        View page = bookingPage(adults, children);
        ((EditText) page.findViewById(R.id.edtmobileno)).setText(mobile);
        page.findViewById(R.id.btnproceed).performClick();
        waitForNextScreen();
        Activity bank = next(CurrentBookingBankSelectionNew.class);
        // Chooses net banking, then the bank at spinner position 2, before paying.
        bank.findViewById(R.id.rlnetbanking).performClick();
        ((Spinner) bank.findViewById(R.id.spnbank)).setSelection(2);
        bank.findViewById(R.id.button_paynow).performClick();
        waitForNextScreen();

        Activity gateway = next(CurrentBankWebViewActivityNew.class);
        // AppTest.returnFromBank completes the gateway page. The gateway activity is returned so
        // callers can check whether it closed.
        AppTest.returnFromBank(gateway);
        return gateway;
    }

    /** As pay, on a gateway that answers paid: the ticket screen. */
    static Activity buy(String mobile, int adults, int children) throws Exception {
        // Set before pay so the gateway answers paid; the @After method undoes it.
        Gateway.setPaid(true);
        pay(mobile, adults, children);
        // The ticket screen is the next start after the gateway page returns paid.
        return next(CurrentBookingViewDetailsNew.class);
    }

    /** My Booking from the drawer, signed in with 9822222222 and the given email, once its history shows. */
    private static Activity myBookingFor9822222222(String email) {
        AppTest.server();
        // Group 3, child 1 of the drawer is My Booking, which first asks for a mobile number and
        // an email.
        Robolectric.buildActivity(MenuActivity.class).setup().get().onDrawerItemClickListener(3, 1, "My Booking");
        Activity login = next(CurrentGetTicketAuthentication.class);
        ((EditText) login.findViewById(R.id.edt_mobilenoo)).setText("9822222222");
        ((EditText) login.findViewById(R.id.edt_emaildd)).setText(email);
        login.findViewById(R.id.btn_login).performClick();
        waitForNextScreen();
        // next asserts the class name, so a login that is refused fails here.
        return next(CurrentBookingHistory.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidTicketIsRefusedAndTheBankChoiceShowsAgain() throws Exception {
        Activity page = pay("9833333333", 1, 0);
        // Unpaid: the gateway page shows the toast, closes, and starts no further screen, which
        // leaves the user on the bank choice.
        assertEquals("Payment not completed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void buysATicketAndShowsItsPnrAsQrCode() throws Exception {
        // Two adults and one child give three seats.
        Activity ticket = buy("9876543210", 2, 1);

        String pnr = text(ticket, R.id.tvpnrno);
        assertEquals("3", text(ticket, R.id.tvnoseat));
        assertEquals("Vadodara", text(ticket, R.id.tvusertostationnames));
        // The QR image is read back with ZXing from its ARGB pixels, and its text must be the PNR
        // shown on the ticket.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.imgqr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(pnr, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // The first "current" journey recorded for this mobile number has the same ticket number.
        assertEquals(pnr, standin.Data.get().journeysBy("current", "MobileNo", "9876543210").get(0).get("TicketNo").getAsString());
    }

    @Test
    public void aMobileNumberOfNineDigitsIsRefused() {
        View page = bookingPage(1, 0);
        ((EditText) page.findViewById(R.id.edtmobileno)).setText("987654321");
        page.findViewById(R.id.btnproceed).performClick();
        // Idling lets the snackbar show before its text is read from the root view.
        ShadowLooper.idleMainLooper();
        TextView message = page.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please enter valid mobile no", message.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void myBookingListsTheTicketOfTheLastNumberWithItsDetails() throws Exception {
        // One adult and two children, so the detail screen's child fare line has a value to
        // compare.
        Activity ticket = buy("9811111111", 1, 2);
        ((BaseActivity) ticket).onDrawerItemClickListener(3, 1, "My Booking");
        ListView list = next(CurrentBookingHistory.class).findViewById(R.id.listview_booking_cancel);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // Exactly one row: only the ticket of the last number is listed.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_booking_details).performClick();

        Activity details = next(CurrentBookingTicketHistoryDetails.class);
        // Each listed field of the detail screen must match the same field on the ticket screen
        // just bought.
        for (int id : new int[]{R.id.tvpnrno, R.id.tvnoseat, R.id.tvusertostationnames, R.id.tvtitlecalchildtotal, R.id.tvtotalfare}) {
            assertEquals(text(ticket, id), text(details, id));
        }
    }

    @Test
    public void aNumberWithNoTicketsGetsTheEmptyMessage() {
        // An empty email is accepted, and this number has no bookings.
        Activity history = myBookingFor9822222222("");
        assertEquals(View.VISIBLE, history.findViewById(R.id.lnnoteckets).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.lntickets).getVisibility());
    }

    @Test
    public void myBookingTakesAnEmailWhoseDomainEndsInMoreThanFourLetters() {
        // No assertion is needed: myBookingFor9822222222 reaches CurrentBookingHistory only if the
        // login accepts a domain ending such as ".travel".
        myBookingFor9822222222("asha@example.travel");
    }
}
