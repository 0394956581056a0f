/*
 * Stand-in (not the real service): data and state of the local server stand-in.
 * Loads stubs/standin-data.json (system property standin.data, else found from the working
 * directory) and keeps in memory what the app's calls create: users, OTPs, journeys (current and
 * advance booking), payments and feedback. One instance per JVM, shared by all back ends.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Data {

    public static final DateTimeFormatter HH_MM_A = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    public static final DateTimeFormatter HH_MM_SS_A = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    private static Data instance;

    private final JsonObject root;
    private final SecureRandom random = new SecureRandom();

    // state
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> otps = new ArrayList<>();
    final List<JsonObject> journeys = new ArrayList<>();
    final List<JsonObject> payments = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private int nextCustomerId = 1001;
    private int nextJourneyId = 1;
    private int nextPaymentNo = 1;

    private Data(JsonObject root) {
        this.root = root;
    }

    public static synchronized Data get() {
        if (instance == null) {
            instance = new Data(load());
        }
        return instance;
    }

    private static JsonObject load() {
        String path = System.getProperty("standin.data");
        File file = path != null ? new File(path) : null;
        if (file == null) {
            File dir = new File("").getAbsoluteFile();
            while (dir != null) {
                File f = new File(dir, "stubs/standin-data.json");
                if (f.isFile()) {
                    file = f;
                    break;
                }
                dir = dir.getParentFile();
            }
        }
        if (file == null) {
            throw new IllegalStateException("standin-data.json not found (set -Dstandin.data)");
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The whole data file, e.g. json().getAsJsonObject("biws") for the SOAP back end. */
    public JsonObject json() {
        return root;
    }

    // ---------------------------------------------------------------- network data

    public JsonArray stations() {
        return root.getAsJsonArray("stations");
    }

    public JsonArray routes() {
        return root.getAsJsonArray("routes");
    }

    public JsonArray trips() {
        return root.getAsJsonArray("trips");
    }

    public JsonArray serviceTypes() {
        return root.getAsJsonArray("serviceTypes");
    }

    public JsonObject fareRules() {
        return root.getAsJsonObject("fareRules");
    }

    public JsonArray announcements() {
        return root.getAsJsonArray("announcements");
    }

    public JsonObject station(int id) {
        return byId(stations(), id);
    }

    public JsonObject route(int id) {
        return byId(routes(), id);
    }

    public JsonObject trip(int id) {
        return byId(trips(), id);
    }

    public JsonObject serviceType(int id) {
        return byId(serviceTypes(), id);
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject tripByCode(String tripCode) {
        for (JsonElement e : trips()) {
            if (tripCode(e.getAsJsonObject()).equalsIgnoreCase(tripCode.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray stops(JsonObject trip) {
        return route(trip.get("route").getAsInt()).getAsJsonArray("stops");
    }

    /** Index of the station among the trip's stops, or -1. */
    public int stopIndex(JsonObject trip, int stationId) {
        JsonArray stops = stops(trip);
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonObject().get("station").getAsInt() == stationId) {
                return i;
            }
        }
        return -1;
    }

    public boolean bypasses(JsonObject trip, int stationId) {
        if (!trip.has("bypass")) {
            return false;
        }
        for (JsonElement e : trip.getAsJsonArray("bypass")) {
            if (e.getAsInt() == stationId) {
                return true;
            }
        }
        return false;
    }

    public boolean runsOn(JsonObject trip, LocalDate date) {
        return trip.get("days").getAsString().indexOf(Character.forDigit(date.getDayOfWeek().getValue(), 10)) >= 0;
    }

    public LocalDateTime start(JsonObject trip, LocalDate date) {
        return LocalDateTime.of(date, LocalTime.parse(trip.get("departs").getAsString()));
    }

    /** Scheduled time of the trip at its i-th stop on the given date. */
    public LocalDateTime timeAt(JsonObject trip, LocalDate date, int stopIndex) {
        return start(trip, date).plusMinutes(stops(trip).get(stopIndex).getAsJsonObject().get("min").getAsInt());
    }

    /** e.g. "0530AMAHDSRTEXP": departure, route code and service code. */
    public String tripCode(JsonObject trip) {
        LocalTime t = LocalTime.parse(trip.get("departs").getAsString());
        return t.format(DateTimeFormatter.ofPattern("hhmma", Locale.ENGLISH))
                + route(trip.get("route").getAsInt()).get("code").getAsString()
                + serviceType(trip.get("service").getAsInt()).get("code").getAsString();
    }

    /** Running status of a trip on a date, as the app's lists show it. */
    public String runningStatus(JsonObject trip, LocalDate date) {
        LocalDateTime now = LocalDateTime.now();
        JsonArray stops = stops(trip);
        if (now.isBefore(start(trip, date))) {
            return "Scheduled";
        } else if (!now.isAfter(timeAt(trip, date, stops.size() - 1))) {
            return "Running";
        }
        return "Completed";
    }

    /** Fare of one adult and one child from the boarding to the alighting stop (indexes). */
    public Fare fare(JsonObject trip, int fromIndex, int toIndex) {
        JsonArray stops = stops(trip);
        double km = stops.get(toIndex).getAsJsonObject().get("km").getAsDouble()
                - stops.get(fromIndex).getAsJsonObject().get("km").getAsDouble();
        JsonObject service = serviceType(trip.get("service").getAsInt());
        JsonObject rules = fareRules();
        double ratio = rules.get("childRatio").getAsDouble();
        double taxPercent = service.get("serviceTaxPercent").getAsDouble();
        Fare f = new Fare();
        f.km = km;
        f.adultBase = Math.round(km * service.get("adultPerKm").getAsDouble());
        f.adultToll = Math.round(km * rules.get("tollPerKm").getAsDouble());
        f.adultHR = rules.get("hrFare").getAsDouble();
        f.adultInsurance = rules.get("insurance").getAsDouble();
        f.adultServiceTax = round2((f.adultBase + f.adultToll) * taxPercent / 100);
        f.adultReservation = rules.get("reservationFee").getAsDouble();
        f.adultDiscount = rules.get("discount").getAsDouble();
        f.childBase = Math.round(f.adultBase * ratio);
        f.childToll = Math.round(f.adultToll * ratio);
        f.childHR = round2(f.adultHR * ratio);
        f.childInsurance = f.adultInsurance;
        f.childServiceTax = round2((f.childBase + f.childToll) * taxPercent / 100);
        f.childReservation = f.adultReservation;
        f.childDiscount = round2(f.adultDiscount * ratio);
        f.adultTotal = round2(f.adultBase + f.adultToll + f.adultHR + f.adultInsurance + f.adultServiceTax + f.adultReservation - f.adultDiscount);
        f.childTotal = round2(f.childBase + f.childToll + f.childHR + f.childInsurance + f.childServiceTax + f.childReservation - f.childDiscount);
        return f;
    }

    public static class Fare {
        public double km, adultBase, adultToll, adultHR, adultInsurance, adultServiceTax, adultReservation, adultDiscount, adultTotal;
        public double childBase, childToll, childHR, childInsurance, childServiceTax, childReservation, childDiscount, childTotal;
    }

    /** Seats of the trip on that date not taken by paid journeys. */
    public synchronized int seatsLeft(JsonObject trip, LocalDate date) {
        int taken = 0;
        for (JsonObject j : journeys) {
            if ("current".equals(j.get("_kind").getAsString()) && isPaid(j)
                    && j.get("TripId").getAsString().equals(trip.get("id").getAsString())
                    && j.get("JourneyDate").getAsString().startsWith(date.toString())) {
                taken += j.get("NoOfAdult").getAsInt() + j.get("NoofChild").getAsInt();
            }
        }
        return serviceType(trip.get("service").getAsInt()).get("capacity").getAsInt() - taken;
    }

    // ---------------------------------------------------------------- state

    public synchronized JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (u.get("MobileNo").getAsString().equals(mobile.trim())) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String customerId) {
        for (JsonObject u : users) {
            if (u.get("CustomerId").getAsString().equals(customerId.trim())) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject addUser(JsonObject user) {
        user.addProperty("CustomerId", String.valueOf(nextCustomerId++));
        users.add(user);
        return user;
    }

    /** A new OTP for the purpose ("registration", "forgot") and mobile; replaces the previous one. */
    public synchronized String newOtp(String purpose, String mobile) {
        removeOtp(purpose, mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject o = new JsonObject();
        o.addProperty("purpose", purpose);
        o.addProperty("mobile", mobile.trim());
        o.addProperty("code", code);
        otps.add(o);
        return code;
    }

    public synchronized boolean removeOtp(String purpose, String mobile) {
        for (JsonObject o : otps) {
            if (o.get("purpose").getAsString().equals(purpose) && o.get("mobile").getAsString().equals(mobile.trim())) {
                otps.remove(o);
                return true;
            }
        }
        return false;
    }

    public synchronized String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public synchronized int nextJourneyId() {
        return nextJourneyId++;
    }

    public synchronized void addJourney(JsonObject journey) {
        journeys.add(journey);
    }

    public synchronized JsonObject journeyBy(String key, String value) {
        for (JsonObject j : journeys) {
            if (j.has(key) && j.get(key).getAsString().equals(value.trim())) {
                return j;
            }
        }
        return null;
    }

    /** Journeys of a kind ("current", "advance") whose key equals value, newest first. */
    public synchronized List<JsonObject> journeysBy(String kind, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : journeys) {
            if (kind.equals(j.get("_kind").getAsString()) && j.has(key) && j.get(key).getAsString().equals(value.trim())) {
                list.add(0, j);
            }
        }
        return list;
    }

    public synchronized JsonObject addPayment(JsonObject payment) {
        payment.addProperty("OBReferenceNo", "OB" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", nextPaymentNo++));
        payment.addProperty("_status", "pending");
        payments.add(payment);
        return payment;
    }

    public synchronized JsonObject payment(String reference) {
        for (JsonObject p : payments) {
            if (p.get("OBReferenceNo").getAsString().equals(reference.trim())) {
                return p;
            }
        }
        return null;
    }

    public synchronized void setPaymentStatus(JsonObject payment, String status) {
        payment.addProperty("_status", status);
    }

    public synchronized JsonObject lastPendingPayment(String customerId) {
        for (int i = payments.size() - 1; i >= 0; i--) {
            JsonObject p = payments.get(i);
            if (p.get("CustomerId").getAsString().equals(customerId) && "pending".equals(p.get("_status").getAsString())) {
                return p;
            }
        }
        return null;
    }

    /** A journey counts as paid once one of its payments was paid at the gateway. */
    public synchronized boolean isPaid(JsonObject journey) {
        for (JsonObject p : payments) {
            if (p.has("_journey") && p.get("_journey").getAsString().equals(journey.get("_id").getAsString())
                    && "paid".equals(p.get("_status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addFeedback(JsonObject f) {
        feedback.add(f);
    }

    // ---------------------------------------------------------------- helpers

    public static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A number as JSON writes it without a needless fraction: 95, 95.5, 0. */
    public static BigDecimal num(double v) {
        BigDecimal b = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0) : b;
    }

    /** Parses a number the app sent ("251.0", "2", ""), 0 when it is not one. */
    public static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Great-circle distance in km (haversine). */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
