/*
 * Stand-in (not a real payment gateway): the billing page that MakePayment's FinalURL points at
 * (back end 4), served by the local server stand-in.
 *   GET /gateway/pay?ref=<OBReferenceNo>     the page for the payment; it settles the payment and
 *                                            returns (link and refresh) to the return address
 *   GET /GSRTC_MobileAPI/gateway/return?ref=<ref>&status=success|failure
 *                                            the return address, on the app's own server (where the
 *                                            app's WebView sees that the payment is over); status is
 *                                            the payment's state
 * It answers unpaid: the payment is marked unpaid and the return address carries status=failure.
 * setPaid(true) exists only for test code; nothing in the app or in the server's main calls it.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

public class Gateway {

    private static volatile boolean paid = false;

    /** For tests only: whether the gateway accepts the payments it is shown from now on. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** The HTML page for the path, or null for an unknown path or payment reference. */
    public static String answer(String path, Map<String, String> p, String base) {
        String ref = p.getOrDefault("ref", "").trim();
        JsonObject payment = Data.get().payment(ref);
        if (payment == null) {
            return null;
        }
        if (path.endsWith("/pay")) {
            if (!"paid".equals(payment.get("_status").getAsString())) {
                Data.get().setPaymentStatus(payment, paid ? "paid" : "unpaid");
            }
            boolean ok = "paid".equals(payment.get("_status").getAsString());
            String back = base + "/GSRTC_MobileAPI/gateway/return?ref=" + ref + "&amp;status=" + (ok ? "success" : "failure");
            return page("Payment",
                    "<meta http-equiv=\"refresh\" content=\"3;url=" + back + "\">",
                    "<p>Reference: " + ref + "</p>"
                            + "<p>Amount: Rs " + payment.get("Amount").getAsString() + "</p>"
                            + "<p id=\"status\">" + (ok ? "Payment successful" : "Payment not completed: not paid") + "</p>"
                            + "<p><a id=\"return\" href=\"" + back + "\">Return to merchant</a></p>");
        }
        if (path.endsWith("/return")) {
            boolean ok = "paid".equals(payment.get("_status").getAsString());
            return page("Payment " + (ok ? "success" : "failure"), "",
                    "<p>Reference: " + ref + "</p><p id=\"status\">" + (ok ? "success" : "failure") + "</p>");
        }
        return null;
    }

    private static String page(String title, String head, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title>" + head
                + "</head><body><h3>Billing</h3>" + body + "</body></html>";
    }
}
