/*
 * Stand-in (not the real service): back end 2, the REST calls under .../GSRTC_MobileAPI/api/gsrtcapi/,
 * .../Bus_MobileAPI/api/busapi/ and .../api/GSRTCAPI/. Answers raw JSON (arrays) or a quoted
 * status string such as "0203", computed from the data file and the state in Data: accounts with
 * OTPs, current-booking journeys and their payments, advance-booking journeys.
 * Status codes as the app reads them: 0200 success, 0198 mobile number does not exist,
 * 0199 mobile number already exists, 0201 invalid username/password, 0202 old password did not
 * match, 0203 authentication failed, 0205 OTP not sent, 0500 error. History rows carry Status
 * 0200 once the journey is paid at the gateway, 0206 while it is not, 0207 once its advance ticket
 * is cancelled (back end 3, BiwsState).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

public class Api {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The JSON answer text, or null for an API this service does not have. */
    public static String answer(String method, Map<String, String> p) {
        return answer(method, p, "http://203.0.113.10");
    }

    /** base: scheme and host the app used ("http://203.0.113.10"), for the gateway address. */
    public static String answer(String method, Map<String, String> p, String base) {
        switch (method) {
            case "UserLogin":
                return userLogin(p);
            case "RequestOTPForRegistration":
                return requestOtpForRegistration(p);
            case "UserRegistration":
                return userRegistration(p);
            case "RequestOTPforForgotPassword":
                return requestOtpForForgotPassword(p);
            case "ForgotPassword":
                return forgotPassword(p);
            case "ChangePassword":
                return changePassword(p);
            case "UpdateUserProfile":
                return updateUserProfile(p);
            case "GetStationList":
                return GSON.toJson(stationList());
            case "GetListofSchedules":
                return GSON.toJson(listOfSchedules(p));
            case "GetTripDetails":
                return GSON.toJson(tripDetails(p));
            case "InsertJourneyDetails":
                return insertJourneyDetails(p);
            case "InsertAdvanceJourneyDetails":
                return insertAdvanceJourneyDetails(p);
            case "MakePayment":
                return makePayment(p, base, "current", "Success");
            case "MakePaymentAdvance":
                return makePayment(p, base, "advance", "success");
            case "MakePayment_Billdesk":
                return makePaymentBilldesk(p, base);
            case "GetLastTransDetail":
                return GSON.toJson(history(data().journeysBy("current", "MobileNo", p.getOrDefault("MobileNo", "")), p));
            case "GetUserHistory":
                return GSON.toJson(userHistory(p));
            case "GetLastTransDetailAdvance":
                return GSON.toJson(history(data().journeysBy("advance", "MobileNo", p.getOrDefault("MobileNo", "")), p));
            default:
                return null;
        }
    }

    private static Data data() {
        return Data.get();
    }

    private static String quoted(String code) {
        return "\"" + code + "\"";
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    // ---------------------------------------------------------------- account

    static String userLogin(Map<String, String> p) {
        JsonObject user = data().userByMobile(param(p, "MobileNo"));
        if (user == null) {
            return quoted("0198");
        }
        if (!user.get("_password").getAsString().equals(param(p, "Password"))) {
            return quoted("0201");
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"FirstName", "LastName", "EmailId", "MobileNo", "CustomerId", "Address",
                "Country", "State", "City", "PinCode", "Column1"}) {
            o.add(key, user.get(key));
        }
        JsonArray list = new JsonArray();
        list.add(o);
        // toString keeps the null members (address not given yet), which the app reads as "null"
        return list.toString();
    }

    static String requestOtpForRegistration(Map<String, String> p) {
        String mobile = param(p, "MobileNo");
        if (mobile.isEmpty()) {
            return quoted("0205");
        }
        if (data().userByMobile(mobile) != null) {
            return quoted("0199");
        }
        return quoted(data().newOtp("registration", mobile));
    }

    static String userRegistration(Map<String, String> p) {
        String mobile = param(p, "MobileNo");
        if (mobile.isEmpty() || param(p, "Password").isEmpty()) {
            return quoted("0500");
        }
        if (data().userByMobile(mobile) != null) {
            return quoted("0199");
        }
        JsonObject user = new JsonObject();
        user.addProperty("FirstName", param(p, "FirstName"));
        user.addProperty("LastName", param(p, "LastName"));
        user.addProperty("EmailId", param(p, "EmailId"));
        user.addProperty("MobileNo", mobile);
        // no address yet (null until UpdateUserProfile), no photo
        for (String key : new String[]{"Address", "Country", "State", "City", "PinCode"}) {
            user.add(key, JsonNull.INSTANCE);
        }
        user.addProperty("Column1", "");
        user.addProperty("_password", param(p, "Password"));
        user.addProperty("_imei", param(p, "IMEI"));
        data().addUser(user);
        data().removeOtp("registration", mobile);
        return quoted("0200");
    }

    static String requestOtpForForgotPassword(Map<String, String> p) {
        String mobile = param(p, "MobileNo");
        if (data().userByMobile(mobile) == null) {
            return quoted("0198");
        }
        return quoted(data().newOtp("forgot", mobile));
    }

    static String forgotPassword(Map<String, String> p) {
        String mobile = param(p, "MobileNo");
        JsonObject user = data().userByMobile(mobile);
        if (user == null) {
            return quoted("0198");
        }
        if (param(p, "Password").isEmpty()) {
            return quoted("0500");
        }
        if (!data().removeOtp("forgot", mobile)) {
            return quoted("0205");
        }
        synchronized (data()) {
            user.addProperty("_password", param(p, "Password"));
        }
        return quoted("0200");
    }

    static String changePassword(Map<String, String> p) {
        JsonObject user = data().userById(param(p, "CustomerId"));
        if (user == null) {
            return quoted("0203");
        }
        if (!user.get("_password").getAsString().equals(param(p, "OldPassword"))) {
            return quoted("0202");
        }
        if (param(p, "NewPassword").isEmpty()) {
            return quoted("0500");
        }
        synchronized (data()) {
            user.addProperty("_password", param(p, "NewPassword"));
        }
        return quoted("0200");
    }

    static String updateUserProfile(Map<String, String> p) {
        JsonObject user = data().userById(param(p, "CustomerId"));
        if (user == null) {
            return quoted("0203");
        }
        synchronized (data()) {
            for (String key : new String[]{"FirstName", "LastName", "EmailId", "Address", "Country", "State", "City", "PinCode"}) {
                if (p.containsKey(key)) {
                    user.addProperty(key, param(p, key));
                }
            }
        }
        return quoted("0200");
    }

    // ---------------------------------------------------------------- current booking, generation 1 lists

    static JsonArray stationList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().stations()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("StationId", s.get("id").getAsString());
            o.addProperty("StationName", s.get("name").getAsString());
            o.addProperty("StationNameGuj", s.get("nameGuj").getAsString());
            o.addProperty("CityName", s.get("city").getAsString());
            o.addProperty("PlaceId", s.get("placeId").getAsString());
            list.add(o);
        }
        return list;
    }

    /** Trips from FromStation to ToStation on JourneyDate that have not left the boarding stop yet. */
    static JsonArray listOfSchedules(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        int fromId = (int) Data.parse(param(p, "FromStation"));
        int toId = (int) Data.parse(param(p, "ToStation"));
        LocalDate date;
        try {
            date = LocalDate.parse(param(p, "JourneyDate").substring(0, 10));
        } catch (Exception e) {
            return list;
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : d.trips()) {
            JsonObject trip = e.getAsJsonObject();
            int from = d.stopIndex(trip, fromId);
            int to = d.stopIndex(trip, toId);
            if (from < 0 || to <= from || d.bypasses(trip, fromId) || d.bypasses(trip, toId) || !d.runsOn(trip, date)
                    || d.timeAt(trip, date, from).isBefore(now)) {
                continue;
            }
            JsonArray stops = d.stops(trip);
            JsonObject first = d.station(stops.get(0).getAsJsonObject().get("station").getAsInt());
            JsonObject last = d.station(stops.get(stops.size() - 1).getAsJsonObject().get("station").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("TripId", trip.get("id").getAsString());
            o.addProperty("TripCode", d.tripCode(trip));
            o.addProperty("TripSourceStation", first.get("name").getAsString());
            o.addProperty("TripSourceStationID", first.get("id").getAsString());
            o.addProperty("TripDestinationStation", last.get("name").getAsString());
            o.addProperty("TripDestinationStationID", last.get("id").getAsString());
            o.addProperty("ServiceType", d.serviceType(trip.get("service").getAsInt()).get("name").getAsString());
            o.addProperty("Capacity", d.seatsLeft(trip, date));
            o.addProperty("ArrivalTimeAtBoarding", d.timeAt(trip, date, from).format(Data.ISO));
            o.addProperty("DepartureTimeFromBoarding", d.timeAt(trip, date, from).format(Data.ISO));
            o.addProperty("Stages", to - from);
            o.addProperty("bCheckCapacityInRadiant", "0");
            Transist.addFares(o, d.fare(trip, from, to));
            list.add(o);
        }
        return list;
    }

    /** Stops of the trip from FromStation to ToStation (all stops when they are not on it). */
    static JsonArray tripDetails(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        JsonObject trip = d.tripByCode(param(p, "TripCode"));
        if (trip == null) {
            return list;
        }
        JsonArray stops = d.stops(trip);
        int from = d.stopIndex(trip, (int) Data.parse(param(p, "FromStation")));
        int to = d.stopIndex(trip, (int) Data.parse(param(p, "ToStation")));
        if (from < 0 || to <= from) {
            from = 0;
            to = stops.size() - 1;
        }
        for (int i = from; i <= to; i++) {
            int stationId = stops.get(i).getAsJsonObject().get("station").getAsInt();
            if (d.bypasses(trip, stationId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("StationName", d.station(stationId).get("name").getAsString());
            o.addProperty("TimeFromSourceStation", d.timeAt(trip, LocalDate.now(), i).format(Data.HH_MM_A));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- journeys

    private static String newNumber(String prefix, int id) {
        return prefix + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%05d", id);
    }

    private static JsonObject newJourney(String kind) {
        int id = data().nextJourneyId();
        JsonObject j = new JsonObject();
        j.addProperty("_id", String.valueOf(id));
        j.addProperty("_kind", kind);
        j.addProperty("_created", LocalDateTime.now().format(Data.ISO));
        j.addProperty("JourneyId", String.valueOf(id));
        j.addProperty("TicketNo", newNumber("current".equals(kind) ? "CB" : "AB", id));
        j.addProperty("TransactionId", newNumber("TRN", id));
        j.addProperty("ValidationCode", data().randomDigits(6));
        return j;
    }

    private static JsonArray ticketAnswer(JsonObject j) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"TicketNo", "JourneyId", "ValidationCode", "TransactionId"}) {
            o.add(key, j.get(key));
        }
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }

    /**
     * A current-booking journey for the trip (TripId, else TripCode) from BordingPoint to
     * DropOffPoint; the fares are the server's own for that stretch and the passenger counts.
     */
    static String insertJourneyDetails(Map<String, String> p) {
        Data d = data();
        JsonObject trip = param(p, "TripId").isEmpty() ? d.tripByCode(param(p, "TripCode")) : d.trip((int) Data.parse(param(p, "TripId")));
        if (trip == null) {
            return quoted("0500");
        }
        int fromId = (int) Data.parse(param(p, "BordingPoint"));
        int toId = (int) Data.parse(param(p, "DropOffPoint"));
        int from = d.stopIndex(trip, fromId);
        int to = d.stopIndex(trip, toId);
        int adults = (int) Data.parse(param(p, "NoOfAdult"));
        int children = (int) Data.parse(param(p, "NoOfChild"));
        if (from < 0 || to <= from || adults < 0 || children < 0 || adults + children < 1 || param(p, "MobileNo").isEmpty()) {
            return quoted("0500");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(param(p, "JourneyDate").substring(0, 10));
        } catch (Exception e) {
            date = LocalDate.now();
        }
        Data.Fare f = d.fare(trip, from, to);
        JsonArray stops = d.stops(trip);
        JsonObject first = d.station(stops.get(0).getAsJsonObject().get("station").getAsInt());
        JsonObject last = d.station(stops.get(stops.size() - 1).getAsJsonObject().get("station").getAsInt());

        JsonObject j = newJourney("current");
        j.addProperty("UserId", param(p, "UserId").isEmpty() ? "0" : param(p, "UserId"));
        j.addProperty("MobileNo", param(p, "MobileNo"));
        j.addProperty("EmailId", param(p, "EmailId").isEmpty() ? "null" : param(p, "EmailId"));
        j.addProperty("TripId", trip.get("id").getAsString());
        j.addProperty("TripCode", d.tripCode(trip));
        j.addProperty("RouteId", trip.get("route").getAsString());
        j.addProperty("VehicleId", trip.get("vehicleId").getAsString());
        j.addProperty("JourneyDate", d.timeAt(trip, date, from).format(Data.ISO));
        j.addProperty("ServiceType", d.serviceType(trip.get("service").getAsInt()).get("name").getAsString());
        j.addProperty("BordingPoint", String.valueOf(fromId));
        j.addProperty("DropOffPoint", String.valueOf(toId));
        j.addProperty("UserFromStation", d.station(fromId).get("name").getAsString());
        j.addProperty("UserToStation", d.station(toId).get("name").getAsString());
        j.addProperty("TripFromStation1", first.get("name").getAsString());
        j.addProperty("ToToStation", last.get("name").getAsString());
        j.addProperty("FromStationGuj", first.get("nameGuj").getAsString());
        j.addProperty("ToStationGuj", last.get("nameGuj").getAsString());
        Transist.addFares(j, f);
        j.addProperty("AdultFare", Data.num(f.adultTotal));
        j.addProperty("ChildFare", Data.num(f.childTotal));
        j.addProperty("NoOfAdult", adults);
        j.addProperty("NoofChild", children);
        j.addProperty("AdultTotalFare", Data.num(f.adultTotal * adults));
        j.addProperty("ChildTotalFare", Data.num(f.childTotal * children));
        j.addProperty("JourneyTotalFare", Data.num(f.adultTotal * adults + f.childTotal * children));
        d.addJourney(j);
        return GSON.toJson(ticketAnswer(j));
    }

    /** An advance-booking journey as the passenger screen sends it (its fares come from back end 3). */
    static String insertAdvanceJourneyDetails(Map<String, String> p) {
        if (param(p, "TripCode").isEmpty() || param(p, "MobileNo").isEmpty()) {
            return quoted("0500");
        }
        String date = param(p, "JourneyDate");
        if (date.length() < 10) {
            date = LocalDate.now().toString();
        }
        JsonObject j = newJourney("advance");
        j.addProperty("PnrNumber", j.get("TicketNo").getAsString());
        j.addProperty("UserId", param(p, "UserId"));
        j.addProperty("JourneyDate", date.length() == 10 ? date + "T00:00:00" : date);
        for (String key : new String[]{"TripCode", "ServiceType", "BordingPoint", "DropOffPoint", "TripFromStation",
                "TripToStation", "EmailId", "MobileNo", "JourneyPeople", "FromStationName", "ToStationName"}) {
            j.addProperty(key, param(p, key));
        }
        for (String key : new String[]{"AdultBaseFare", "AdultTollFare", "AdultHRFare", "AdultInsurance", "AdultFare",
                "ChildBaseFare", "ChildTollFare", "ChildHRFare", "ChildInsurance", "ChildFare", "AdultTotalFare",
                "ChildTotalFare", "JourneyTotalFare"}) {
            j.addProperty(key, Data.num(Data.parse(param(p, key))));
        }
        j.addProperty("NoOfAdult", (int) Data.parse(param(p, "NoOfAdult")));
        j.addProperty("NoOfChild", (int) Data.parse(param(p, "NoOfChild")));
        data().addJourney(j);
        return GSON.toJson(ticketAnswer(j));
    }

    // ---------------------------------------------------------------- payments

    static String gatewayUrl(String base, JsonObject payment) {
        return base + "/gateway/pay?ref=" + payment.get("OBReferenceNo").getAsString();
    }

    /**
     * Records a payment for the journey (JourneyId, else TransactionId) and answers its reference
     * and the gateway page; the amount is the journey's total.
     */
    static String makePayment(Map<String, String> p, String base, String kind, String success) {
        Data d = data();
        JsonObject j = null;
        if (!param(p, "JourneyId").isEmpty()) {
            j = d.journeyBy("JourneyId", param(p, "JourneyId"));
        } else if (!param(p, "TransactionId").isEmpty()) {
            j = d.journeyBy("TransactionId", param(p, "TransactionId"));
        }
        JsonObject o = new JsonObject();
        if (j == null || !kind.equals(j.get("_kind").getAsString())) {
            o.addProperty("Status", "Failure");
            o.addProperty("OBReferenceNo", "");
            o.addProperty("Column1", "");
        } else {
            JsonObject payment = new JsonObject();
            payment.addProperty("_journey", j.get("_id").getAsString());
            payment.addProperty("CustomerId", param(p, "CustomerId"));
            payment.addProperty("TransactionId", j.get("TransactionId").getAsString());
            payment.addProperty("Amount", j.get("JourneyTotalFare").getAsBigDecimal());
            payment.addProperty("ReqTxnAmount", param(p, "ReqTxnAmount"));
            payment.addProperty("PaymentMethod", param(p, "PaymentMethod"));
            payment.addProperty("PaymentGateway", param(p, "PaymentGateway"));
            payment.addProperty("CMobileNo", param(p, "CMobileNo"));
            d.addPayment(payment);
            o.addProperty("Status", success);
            o.addProperty("OBReferenceNo", payment.get("OBReferenceNo").getAsString());
            o.addProperty("TransactionId", j.get("TransactionId").getAsString());
            o.addProperty("FinalURL", gatewayUrl(base, payment));
            o.addProperty("Column1", gatewayUrl(base, payment));
        }
        JsonArray list = new JsonArray();
        list.add(o);
        return GSON.toJson(list);
    }

    /** GET with customerId: the gateway page of the customer's open payment (a new one if none), as a JSON string. */
    static String makePaymentBilldesk(Map<String, String> p, String base) {
        String customerId = p.containsKey("customerId") ? param(p, "customerId") : param(p, "CustomerId");
        JsonObject payment = data().lastPendingPayment(customerId);
        if (payment == null) {
            payment = new JsonObject();
            payment.addProperty("CustomerId", customerId);
            payment.addProperty("Amount", 0);
            payment.addProperty("PaymentGateway", "billdesk");
            data().addPayment(payment);
        }
        return GSON.toJson(new JsonPrimitive(gatewayUrl(base, payment)));
    }

    // ---------------------------------------------------------------- history

    private static boolean emailMatches(JsonObject j, Map<String, String> p) {
        String email = p == null ? "" : param(p, "EmailId");
        return email.isEmpty() || email.equalsIgnoreCase("null") || email.equalsIgnoreCase(j.get("EmailId").getAsString());
    }

    private static JsonObject publicCopy(JsonObject j) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : j.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("Status", data().isPaid(j) ? "0200" : "0206");
        if (j.has("PnrNumber") && BiwsState.isCancelled(j.get("PnrNumber").getAsString())) {
            o.addProperty("Status", "0207");
        }
        return o;
    }

    static JsonArray history(List<JsonObject> journeys, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject j : journeys) {
            if (emailMatches(j, p)) {
                list.add(publicCopy(j));
            }
        }
        return list;
    }

    /** Journeys booked by a signed-in customer (guests book as UserId "0"). */
    static JsonArray userHistory(Map<String, String> p) {
        String customerId = param(p, "CustomerId");
        if (customerId.isEmpty() || customerId.equals("0")) {
            return new JsonArray();
        }
        return history(data().journeysBy("current", "UserId", customerId), null);
    }
}
