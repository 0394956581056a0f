/*
 * Stand-in (not the real service): back end 1, .../GSRTCMobile/TransistService.asmx/<Method>.
 * Answers each method the app calls from the data file and the current time, as JSON text inside
 * <string xmlns="http://tempuri.org/">...</string> (the feedback call: <boolean ...>true</boolean>).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Transist {

    // HTML-safe by default: <, >, & and ' become \\u escapes, so the JSON never needs XML escaping
    // (the app cuts the text out of the <string> element and does not unescape XML entities).
    private static final Gson GSON = new Gson();

    /** The answer text for a method, or null for a method this service does not have. */
    public static String answer(String method, Map<String, String> p) {
        switch (method) {
            case "GetStationList":
                return wrap(stationList(p.getOrDefault("StationName", "")));
            case "GetBusServiceTypeList":
                return wrap(serviceTypes());
            case "GetNearByDepotList":
                return wrap(nearByDepots(p));
            case "Page_GetDepotWiseBusList":
            case "GetDepotWiseBusList":
                return wrap(depotWiseBusList(p, method.startsWith("Page_")));
            case "Page_GetSourceDestinationWiseBusList":
            case "GetSourceDestinationWiseBusList":
                return wrap(sourceDestinationList(p, method.startsWith("Page_"), false));
            case "Page_GetSourceDestinationWiseScheduleList":
            case "GetSourceDestinationWiseScheduleList":
                return wrap(sourceDestinationList(p, method.startsWith("Page_"), true));
            case "GetTripFareDetails":
                return wrap(tripFareDetails(p));
            case "GetRoutePoints":
                return wrap(routePoints(p));
            case "GetBusTrackerDetails":
                return wrap(busTrackerDetails(p));
            case "GetBusScheduleForRoute":
                return wrap(busScheduleForRoute(p));
            case "GetETATime":
                return wrap(etaTime(p));
            case "GetAnnouncementList":
                return wrap(announcements());
            case "InsertMobileUserFeedback":
                return feedback(p);
            default:
                return null;
        }
    }

    static String wrap(JsonArray json) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + GSON.toJson(json) + "</string>";
    }

    private static Data data() {
        return Data.get();
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static LocalDate dateParam(Map<String, String> p, String key) {
        try {
            return LocalDate.parse(p.get(key).trim().substring(0, 10));
        } catch (Exception e) {
            return LocalDate.now();
        }
    }

    // ---------------------------------------------------------------- stations, types, depots

    static JsonArray stationList(String typed) {
        JsonArray list = new JsonArray();
        String text = typed.trim().toLowerCase();
        if (text.isEmpty()) {
            return list;
        }
        for (JsonElement e : data().stations()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("name").getAsString().toLowerCase().contains(text)
                    || s.get("nameGuj").getAsString().contains(typed.trim())
                    || s.get("city").getAsString().toLowerCase().contains(text)) {
                JsonObject o = new JsonObject();
                o.addProperty("StationId", s.get("id").getAsInt());
                o.addProperty("StationName", s.get("name").getAsString());
                o.addProperty("StationNameGuj", s.get("nameGuj").getAsString());
                o.addProperty("CityName", s.get("city").getAsString());
                list.add(o);
            }
        }
        return list;
    }

    static JsonArray serviceTypes() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().serviceTypes()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("ServiceTypeID", s.get("id").getAsInt());
            o.addProperty("ServiceTypeName", s.get("name").getAsString());
            o.addProperty("ServiceTypeNameGuj", s.get("nameGuj").getAsString());
            list.add(o);
        }
        return list;
    }

    static JsonArray nearByDepots(Map<String, String> p) {
        JsonArray list = new JsonArray();
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(p.get("Lattitude").trim());
            lon = Double.parseDouble(p.get("Longitude").trim());
        } catch (Exception e) {
            return list;
        }
        List<JsonObject> depots = new ArrayList<>();
        for (JsonElement e : data().stations()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("depot").getAsBoolean()) {
                JsonObject o = new JsonObject();
                o.addProperty("StationId", s.get("id").getAsInt());
                o.addProperty("StationName", s.get("name").getAsString());
                o.addProperty("StationNameGuj", s.get("nameGuj").getAsString());
                o.addProperty("Center_Lat", s.get("lat").getAsDouble());
                o.addProperty("Center_Lon", s.get("lon").getAsDouble());
                o.addProperty("Distance", Data.num(Data.distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble())));
                depots.add(o);
            }
        }
        depots.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
        for (JsonObject o : depots) {
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- trip lists

    /** One row of a trip list; from/to are stop indexes (to = -1: no destination, no fare). */
    static JsonObject tripRow(JsonObject trip, LocalDate date, int from, int to) {
        Data d = data();
        JsonObject route = d.route(trip.get("route").getAsInt());
        JsonArray stops = route.getAsJsonArray("stops");
        JsonObject service = d.serviceType(trip.get("service").getAsInt());
        JsonObject first = d.station(stops.get(0).getAsJsonObject().get("station").getAsInt());
        JsonObject last = d.station(stops.get(stops.size() - 1).getAsJsonObject().get("station").getAsInt());
        LocalDateTime atBoarding = d.timeAt(trip, date, from);
        int end = to >= 0 ? to : stops.size() - 1;
        int km = stops.get(end).getAsJsonObject().get("km").getAsInt() - stops.get(from).getAsJsonObject().get("km").getAsInt();
        long minutes = ChronoUnit.MINUTES.between(atBoarding, d.timeAt(trip, date, end));

        JsonObject o = new JsonObject();
        o.addProperty("RouteId", route.get("id").getAsInt());
        o.addProperty("RouteName", route.get("name").getAsString());
        o.addProperty("RouteNameGuj", route.get("nameGuj").getAsString());
        o.addProperty("TripId", trip.get("id").getAsString());
        o.addProperty("TripCode", d.tripCode(trip));
        o.addProperty("BusNo", trip.get("busNo").getAsString());
        o.addProperty("VehicleId", trip.get("vehicleId").getAsString());
        o.addProperty("BusServiceType", service.get("name").getAsString());
        o.addProperty("BusRunningStatus", d.runningStatus(trip, date));
        o.addProperty("ArrivalTime", atBoarding.format(Data.HH_MM_A));
        o.addProperty("ETATime", atBoarding.format(Data.HH_MM_A));
        o.addProperty("ArrivalTimeAtBoarding", atBoarding.format(Data.ISO));
        o.addProperty("Distance", km);
        o.addProperty("SchDistance", stops.get(stops.size() - 1).getAsJsonObject().get("km").getAsInt());
        o.addProperty("SchDuration", String.format("%02d:%02d", minutes / 60, minutes % 60));
        o.addProperty("FromStID", stops.get(from).getAsJsonObject().get("station").getAsInt());
        o.addProperty("TripSourceStationID", first.get("id").getAsInt());
        o.addProperty("TripDestinationStationID", last.get("id").getAsInt());
        o.addProperty("FromStationName", first.get("name").getAsString());
        o.addProperty("ToStationName", last.get("name").getAsString());
        o.addProperty("FromStationGuj", first.get("nameGuj").getAsString());
        o.addProperty("ToStationGuj", last.get("nameGuj").getAsString());
        if (to < 0) {
            o.addProperty("Fare", 0);
            o.addProperty("AdultTotalFare", 0);
            o.addProperty("isCurrentBooking", "false");
        } else {
            addFares(o, d.fare(trip, from, to));
            o.addProperty("Fare", o.get("AdultTotalFare").getAsBigDecimal());
            o.addProperty("isCurrentBooking", String.valueOf(currentBookable(trip, date, atBoarding)));
        }
        return o;
    }

    static void addFares(JsonObject o, Data.Fare f) {
        o.addProperty("AdultBaseFare", Data.num(f.adultBase));
        o.addProperty("AdultTollFare", Data.num(f.adultToll));
        o.addProperty("AdultHRFare", Data.num(f.adultHR));
        o.addProperty("AdultInsurance", Data.num(f.adultInsurance));
        o.addProperty("AdultServiceTax", Data.num(f.adultServiceTax));
        o.addProperty("AdultReservationFee", Data.num(f.adultReservation));
        o.addProperty("AdultDiscount", Data.num(f.adultDiscount));
        o.addProperty("AdultTotalFare", Data.num(f.adultTotal));
        o.addProperty("ChildBaseFare", Data.num(f.childBase));
        o.addProperty("ChildTollFare", Data.num(f.childToll));
        o.addProperty("ChildHRFare", Data.num(f.childHR));
        o.addProperty("ChildInsurance", Data.num(f.childInsurance));
        o.addProperty("ChildServiceTax", Data.num(f.childServiceTax));
        o.addProperty("ChildReservationFee", Data.num(f.childReservation));
        o.addProperty("ChildDiscount", Data.num(f.childDiscount));
        o.addProperty("ChildTotalFare", Data.num(f.childTotal));
    }

    /** A bus about to leave the boarding stop today, within the booking window, with seats left. */
    static boolean currentBookable(JsonObject trip, LocalDate date, LocalDateTime atBoarding) {
        LocalDateTime now = LocalDateTime.now();
        long window = data().fareRules().get("currentBookingWindowMinutes").getAsLong();
        return date.equals(now.toLocalDate()) && now.isBefore(atBoarding)
                && ChronoUnit.MINUTES.between(now, atBoarding) <= window
                && data().seatsLeft(trip, date) > 0;
    }

    /** Adds the page asked for, with TotalPage on each row; all rows when not paged. */
    static JsonArray page(List<JsonObject> rows, Map<String, String> p, boolean paged) {
        JsonArray list = new JsonArray();
        int size = paged ? Math.max(1, intParam(p, "PageSize", 10)) : Math.max(1, rows.size());
        int number = paged ? Math.max(1, intParam(p, "PageNumber", 1)) : 1;
        int totalPage = (rows.size() + size - 1) / size;
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            JsonObject o = rows.get(i);
            o.addProperty("TotalPage", totalPage);
            list.add(o);
        }
        return list;
    }

    static JsonArray depotWiseBusList(Map<String, String> p, boolean paged) {
        Data d = data();
        int stationId = intParam(p, "LocationId", -1);
        LocalDate date = dateParam(p, "ScheduleDate");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : d.trips()) {
            JsonObject trip = e.getAsJsonObject();
            int i = d.stopIndex(trip, stationId);
            if (i >= 0 && i < d.stops(trip).size() - 1 && !d.bypasses(trip, stationId) && d.runsOn(trip, date)
                    && (!date.equals(now.toLocalDate()) || !d.timeAt(trip, date, i).isBefore(now))) {
                trips.add(trip);
            }
        }
        trips.sort(Comparator.comparing(t -> d.timeAt(t, date, d.stopIndex(t, stationId))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : trips) {
            rows.add(tripRow(trip, date, d.stopIndex(trip, stationId), -1));
        }
        return page(rows, p, paged);
    }

    static JsonArray sourceDestinationList(Map<String, String> p, boolean paged, boolean schedule) {
        Data d = data();
        int fromId = intParam(p, "FromLocId", -1);
        int toId = intParam(p, "ToLocId", -1);
        int typeId = intParam(p, "BusServiceTypeId", 0);
        LocalDate date = dateParam(p, "ScheduleDate");
        LocalTime after = LocalTime.MIN;
        try {
            after = LocalTime.parse(p.get("JourneyTime").trim());
        } catch (Exception ignored) {
        }
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : d.trips()) {
            JsonObject trip = e.getAsJsonObject();
            int from = d.stopIndex(trip, fromId);
            int to = d.stopIndex(trip, toId);
            if (from >= 0 && to > from && !d.bypasses(trip, fromId) && !d.bypasses(trip, toId)
                    && d.runsOn(trip, date)
                    && (typeId == 0 || trip.get("service").getAsInt() == typeId)
                    && !d.timeAt(trip, date, from).isBefore(LocalDateTime.of(date, after))) {
                trips.add(trip);
            }
        }
        trips.sort(Comparator.comparing(t -> d.timeAt(t, date, d.stopIndex(t, fromId))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : trips) {
            JsonObject row = tripRow(trip, date, d.stopIndex(trip, fromId), d.stopIndex(trip, toId));
            if (schedule) {
                row.addProperty("BusRunningStatus", "Scheduled");
            }
            rows.add(row);
        }
        return page(rows, p, paged);
    }

    static JsonArray tripFareDetails(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        JsonObject trip = d.trip(intParam(p, "TripID", -1));
        if (trip == null) {
            return list;
        }
        int fromId = intParam(p, "FromLocId", -1);
        int toId = intParam(p, "ToLocId", -1);
        int from = d.stopIndex(trip, fromId);
        int to = d.stopIndex(trip, toId);
        if (from < 0 || to <= from || d.bypasses(trip, fromId) || d.bypasses(trip, toId)) {
            return list;
        }
        LocalDate date = LocalDate.now();
        JsonObject row = tripRow(trip, date, from, to);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"AdultBaseFare", "AdultTollFare", "AdultHRFare", "AdultInsurance", "AdultTotalFare",
                "ChildBaseFare", "ChildTollFare", "ChildHRFare", "ChildInsurance", "ChildTotalFare", "isCurrentBooking",
                "TripSourceStationID", "TripDestinationStationID", "ArrivalTimeAtBoarding", "AdultServiceTax", "ChildServiceTax",
                "AdultReservationFee", "ChildReservationFee", "AdultDiscount", "ChildDiscount"}) {
            o.add(key, row.get(key));
        }
        list.add(o);
        return list;
    }

    // ---------------------------------------------------------------- route, tracking, schedule

    static JsonArray routePoints(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        JsonObject route = d.route(intParam(p, "RouteId", -1));
        if (route == null) {
            return list;
        }
        int srNo = 1;
        for (JsonElement e : route.getAsJsonArray("stops")) {
            JsonObject s = d.station(e.getAsJsonObject().get("station").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("SrNo", srNo++);
            o.addProperty("Lattitude", s.get("lat").getAsDouble());
            o.addProperty("Longitude", s.get("lon").getAsDouble());
            list.add(o);
        }
        return list;
    }

    /**
     * Stops of a trip run today with the bus placed between them from the stop times and the
     * current time: stops passed carry ArrivedTime, the others none. TripStatus "1": TripId is a
     * trip id; "0": it is a route id, and the run is the one at TripStartTime ("hh:mm a").
     */
    static JsonArray busTrackerDetails(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        JsonObject trip = null;
        if ("0".equals(p.getOrDefault("TripStatus", "1").trim())) {
            int routeId = intParam(p, "TripId", -1);
            String time = p.getOrDefault("TripStartTime", "").trim();
            JsonObject route = d.route(routeId);
            // the run that is at one of the route's stops at that time, the earliest stop first
            for (int i = 0; route != null && i < route.getAsJsonArray("stops").size() && trip == null; i++) {
                for (JsonElement e : d.trips()) {
                    JsonObject t = e.getAsJsonObject();
                    if (trip == null && t.get("route").getAsInt() == routeId
                            && d.timeAt(t, LocalDate.now(), i).format(Data.HH_MM_A).equalsIgnoreCase(time)) {
                        trip = t;
                    }
                }
            }
        } else {
            trip = d.trip(intParam(p, "TripId", -1));
        }
        if (trip == null) {
            return list;
        }
        LocalDate date = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        JsonArray stops = d.stops(trip);

        // last stop reached (not a bypassed one counts for the position too) and the next one
        int passed = -1;
        for (int i = 0; i < stops.size(); i++) {
            if (!d.timeAt(trip, date, i).isAfter(now)) {
                passed = i;
            }
        }
        JsonObject here = d.station(stops.get(Math.max(passed, 0)).getAsJsonObject().get("station").getAsInt());
        double lat = here.get("lat").getAsDouble();
        double lon = here.get("lon").getAsDouble();
        double km = passed < 0 ? 0 : stops.get(passed).getAsJsonObject().get("km").getAsDouble();
        if (passed >= 0 && passed < stops.size() - 1) {
            JsonObject next = d.station(stops.get(passed + 1).getAsJsonObject().get("station").getAsInt());
            double f = (double) ChronoUnit.SECONDS.between(d.timeAt(trip, date, passed), now)
                    / ChronoUnit.SECONDS.between(d.timeAt(trip, date, passed), d.timeAt(trip, date, passed + 1));
            lat += (next.get("lat").getAsDouble() - lat) * f;
            lon += (next.get("lon").getAsDouble() - lon) * f;
            km += (stops.get(passed + 1).getAsJsonObject().get("km").getAsDouble() - km) * f;
        }
        String lastCovered = "";
        for (int i = 0; i <= passed; i++) {
            int stationId = stops.get(i).getAsJsonObject().get("station").getAsInt();
            if (!d.bypasses(trip, stationId)) {
                lastCovered = d.station(stationId).get("name").getAsString();
            }
        }
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i).getAsJsonObject();
            JsonObject s = d.station(stop.get("station").getAsInt());
            boolean bypass = d.bypasses(trip, s.get("id").getAsInt());
            LocalDateTime at = d.timeAt(trip, date, i);
            JsonObject o = new JsonObject();
            o.addProperty("LocationId", s.get("id").getAsString());
            o.addProperty("LocationName", s.get("name").getAsString());
            o.addProperty("LocationNameGuj", s.get("nameGuj").getAsString());
            o.addProperty("LocationLat", s.get("lat").getAsDouble());
            o.addProperty("LocationLong", s.get("lon").getAsDouble());
            o.addProperty("Distance", stop.get("km").getAsInt());
            o.addProperty("ArrivedTime", i <= passed && !bypass ? at.format(Data.HH_MM_SS_A) : "");
            o.addProperty("ETA", at.format(Data.HH_MM_SS_A));
            o.addProperty("IsByPass", bypass ? 1 : 0);
            o.addProperty("CurrentLocationName", here.get("name").getAsString());
            o.addProperty("CurrentLat", lat);
            o.addProperty("CurrentLong", lon);
            o.addProperty("KMTravelled", Data.num(km));
            o.addProperty("LastLocationCovered", lastCovered);
            list.add(o);
        }
        return list;
    }

    /** Weekly timetable of a route: each trip's time at the station and the weekdays it runs. */
    static JsonArray busScheduleForRoute(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        int routeId = intParam(p, "RouteId", -1);
        int stationId = intParam(p, "StationID", -1);
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : d.trips()) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("route").getAsInt() == routeId && !d.bypasses(t, stationId)) {
                trips.add(t);
            }
        }
        LocalDate date = LocalDate.now();
        trips.sort(Comparator.comparing(t -> d.timeAt(t, date, Math.max(0, d.stopIndex(t, stationId)))));
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        for (JsonObject t : trips) {
            LocalDateTime at = d.timeAt(t, date, Math.max(0, d.stopIndex(t, stationId)));
            // a trip that reaches the station after midnight is there on the next weekday
            int offset = (int) ChronoUnit.DAYS.between(date, at.toLocalDate());
            JsonObject o = new JsonObject();
            o.addProperty("TripStartTime", at.format(Data.HH_MM_A));
            for (int i = 0; i < 7; i++) {
                int weekday = Math.floorMod(i - offset, 7) + 1;
                o.addProperty(days[i], t.get("days").getAsString().indexOf(Character.forDigit(weekday, 10)) >= 0 ? 1 : 0);
            }
            list.add(o);
        }
        return list;
    }

    static JsonArray etaTime(Map<String, String> p) {
        Data d = data();
        JsonArray list = new JsonArray();
        JsonObject trip = d.tripByCode(p.getOrDefault("TripCode", ""));
        LocalDate date = dateParam(p, "ScheduleDate");
        if (trip == null || !d.runsOn(trip, date)) {
            return list;
        }
        int i = d.stopIndex(trip, intParam(p, "LocationId", -1));
        if (i < 0) {
            return list;
        }
        JsonObject o = new JsonObject();
        o.addProperty("ETATime", d.timeAt(trip, date, i).format(Data.HH_MM_A));
        list.add(o);
        return list;
    }

    // ---------------------------------------------------------------- small screens

    static JsonArray announcements() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().announcements()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("SrNo", a.get("id").getAsInt());
            o.addProperty("AnnouncementDetail", a.get("text").getAsString());
            o.addProperty("AnnouncementDetailGuj", a.get("textGuj").getAsString());
            o.addProperty("AnnounceReleaseDt", a.get("date").getAsString());
            list.add(o);
        }
        return list;
    }

    static String feedback(Map<String, String> p) {
        JsonObject f = new JsonObject();
        for (String key : new String[]{"UserName", "Rating", "IMEINo", "Comments"}) {
            f.addProperty(key, p.getOrDefault(key, ""));
        }
        f.addProperty("_at", LocalDateTime.now().format(Data.ISO));
        data().addFeedback(f);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<boolean xmlns=\"http://tempuri.org/\">true</boolean>";
    }
}
