/*
 * Stand-in, not the real product: data and state of the seat reservation service (back end 3, the SOAP
 * service that Biws answers). The data (places, classes of service, seat layouts, services with their fares
 * and boarding/dropping points, the cancellation rule) is the "biws" value of stubs/standin-data.json; the
 * state (seat blocks, tickets, cancellations) lives in memory for as long as the stand-in runs.
 *
 * The app never sends a "confirm booking" call: a seat stays blocked by AddBlockSeats until the ticket that
 * holds it is cancelled. A ticket is an advance journey of the REST side (Data, InsertAdvanceJourneyDetails:
 * PnrNumber, ServiceType = service id, BordingPoint/DropOffPoint = place ids, JourneyPeople with the seats)
 * once it is paid; cancelling it is recorded here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BiwsState {

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    /** Fare components of one seat, in the order they are added up; "discounts" is taken off. */
    static final String[] FARE_PARTS = {"basicFare", "reservationFee", "tollFee", "serviceFee", "bridgeFee",
            "entryFee", "infraStructureFee", "otherLevies", "discounts"};

    /** A refusal the service answers with a soap:Fault. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static class Place {
        String id, code, name, stateCode, stateName;
    }

    static class SeatClass {
        String id, code, description;
    }

    static class Layout {
        String id;
        int conductorSeatNo;
        List<int[]> rows = new ArrayList<>();

        List<String> seats() {
            List<String> seats = new ArrayList<>();
            for (int[] row : rows) {
                for (int seat : row) {
                    if (seat != 0) {
                        seats.add(String.valueOf(seat));
                    }
                }
            }
            return seats;
        }
    }

    static class Point {
        String placeCode, id, name;
        int minutes;
    }

    static class Service {
        String id, tripCode, routeNo, corpCode, stuID, classID, layoutID, from, to, days, via;
        LocalTime departure;
        int minutes, distanceKm;
        Map<String, Integer> fare = new LinkedHashMap<>();
        List<Point> points = new ArrayList<>();

        boolean runsOn(LocalDate date) {
            return days.indexOf(Character.forDigit(date.getDayOfWeek().getValue(), 10)) >= 0;
        }

        /** Fare of one adult seat: the components added up, less the discount. */
        int seatFare() {
            int total = 0;
            for (Map.Entry<String, Integer> part : fare.entrySet()) {
                total += part.getKey().equals("discounts") ? -part.getValue() : part.getValue();
            }
            return total;
        }

        int childFare() {
            int basic = fare.get("basicFare");
            return seatFare() - basic + Math.round(basic * childFarePercent / 100f);
        }

        LocalDateTime departs(LocalDate date) {
            return date.atTime(departure);
        }

        LocalDateTime arrives(LocalDate date) {
            return departs(date).plusMinutes(minutes);
        }

        Point point(String placeCode) {
            for (Point point : points) {
                if (point.placeCode.equals(placeCode)) {
                    return point;
                }
            }
            return null;
        }
    }

    static class Block {
        String id, serviceID, seatNo;
        LocalDate date;
        boolean released;
    }

    static class Ticket {
        String id, pnrNumber, ticketNumber, serviceID, startPlaceID, endPlaceID;
        LocalDate date;
        List<String> seats = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int females;
    }

    static final Map<String, Place> places = new LinkedHashMap<>();
    static final Map<String, SeatClass> classes = new LinkedHashMap<>();
    static final Map<String, Layout> layouts = new LinkedHashMap<>();
    static final Map<String, Service> services = new LinkedHashMap<>();
    static final List<int[]> cancellationRule = new ArrayList<>();
    static int advanceBookingDays, childFarePercent, stopBookingMinutes;

    static final List<Block> blocks = new ArrayList<>();
    static final Set<String> cancelled = new LinkedHashSet<>();
    static int lastBlockId = 700000;
    private static boolean loaded;

    /** Reads the "biws" value of the stand-in's data file once. */
    static synchronized void load() {
        if (loaded) {
            return;
        }
        JsonObject biws = Data.get().json().getAsJsonObject("biws");
        for (JsonElement e : biws.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            Place place = new Place();
            place.id = s(o, "placeID");
            place.code = s(o, "placeCode");
            place.name = s(o, "placeName");
            place.stateCode = s(o, "stateCode");
            place.stateName = s(o, "stateName");
            places.put(place.id, place);
        }
        for (JsonElement e : biws.getAsJsonArray("classes")) {
            JsonObject o = e.getAsJsonObject();
            SeatClass seatClass = new SeatClass();
            seatClass.id = s(o, "classID");
            seatClass.code = s(o, "classCode");
            seatClass.description = s(o, "classDescription");
            classes.put(seatClass.id, seatClass);
        }
        for (JsonElement e : biws.getAsJsonArray("layouts")) {
            JsonObject o = e.getAsJsonObject();
            Layout layout = new Layout();
            layout.id = s(o, "layoutID");
            layout.conductorSeatNo = o.get("conductorSeatNo").getAsInt();
            for (JsonElement r : o.getAsJsonArray("rows")) {
                JsonArray cols = r.getAsJsonArray();
                int[] row = new int[6];
                for (int i = 0; i < cols.size(); i++) {
                    row[i] = cols.get(i).getAsInt();
                }
                layout.rows.add(row);
            }
            layouts.put(layout.id, layout);
        }
        for (JsonElement e : biws.getAsJsonArray("services")) {
            JsonObject o = e.getAsJsonObject();
            Service service = new Service();
            service.id = s(o, "serviceID");
            service.tripCode = s(o, "tripCode");
            service.routeNo = s(o, "routeNo");
            service.corpCode = s(o, "corpCode");
            service.stuID = s(o, "stuID");
            service.classID = s(o, "classID");
            service.layoutID = s(o, "layoutID");
            service.from = s(o, "fromPlaceID");
            service.to = s(o, "toPlaceID");
            service.departure = LocalTime.parse(s(o, "departureTime"), HM);
            service.minutes = o.get("journeyMinutes").getAsInt();
            service.days = s(o, "days");
            service.via = s(o, "viaPlaces");
            service.distanceKm = o.get("distanceKm").getAsInt();
            JsonObject fare = o.getAsJsonObject("fare");
            for (String part : FARE_PARTS) {
                service.fare.put(part, fare.has(part) ? fare.get(part).getAsInt() : 0);
            }
            for (JsonElement p : o.getAsJsonArray("points")) {
                JsonObject po = p.getAsJsonObject();
                Point point = new Point();
                point.placeCode = s(po, "placeCode");
                point.id = s(po, "pickupPointID");
                point.name = s(po, "pickupPointName");
                point.minutes = po.get("minutes").getAsInt();
                service.points.add(point);
            }
            services.put(service.id, service);
        }
        for (JsonElement e : biws.getAsJsonArray("cancellationRule")) {
            JsonObject o = e.getAsJsonObject();
            cancellationRule.add(new int[]{o.get("hoursBefore").getAsInt(), o.get("deductPercent").getAsInt()});
        }
        advanceBookingDays = biws.get("advanceBookingDays").getAsInt();
        childFarePercent = biws.get("childFarePercent").getAsInt();
        stopBookingMinutes = biws.get("stopBookingMinutes").getAsInt();
        loaded = true;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate lastBookingDate() {
        return today().plusDays(advanceBookingDays);
    }

    static Service service(String serviceID) {
        Service service = services.get(serviceID);
        if (service == null) {
            throw new Refused("No service " + serviceID);
        }
        return service;
    }

    static Place place(String placeID) {
        Place place = places.get(placeID);
        if (place == null) {
            throw new Refused("No place " + placeID);
        }
        return place;
    }

    static Layout layout(String layoutID) {
        Layout layout = layouts.get(layoutID);
        if (layout == null) {
            throw new Refused("No seat layout " + layoutID);
        }
        return layout;
    }

    static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text.trim(), format);
        } catch (RuntimeException e) {
            throw new Refused("Invalid journey date " + text);
        }
    }

    /** Services from one place to another that run on that date, in order of departure. */
    static synchronized List<Service> search(String fromPlaceID, String toPlaceID, LocalDate date) {
        List<Service> found = new ArrayList<>();
        if (date.isBefore(today()) || date.isAfter(lastBookingDate())) {
            return found;
        }
        for (Service service : services.values()) {
            if (service.from.equals(fromPlaceID) && service.to.equals(toPlaceID) && service.runsOn(date)) {
                found.add(service);
            }
        }
        found.sort((a, b) -> a.departure.compareTo(b.departure));
        return found;
    }

    /** Seat numbers blocked on a service for a journey date. */
    static synchronized Set<String> taken(String serviceID, LocalDate date) {
        Set<String> taken = new LinkedHashSet<>();
        for (Block block : blocks) {
            if (!block.released && block.serviceID.equals(serviceID) && block.date.equals(date)) {
                taken.add(block.seatNo);
            }
        }
        return taken;
    }

    static synchronized int seatsAvailable(Service service, LocalDate date) {
        List<String> seats = layout(service.layoutID).seats();
        seats.removeAll(taken(service.id, date));
        return seats.size();
    }

    /** Blocks the seats for a journey, all or none; returns the block ids in the order of the seats. */
    static synchronized List<Block> block(String serviceID, LocalDate date, List<String> seatNumbers) {
        Service service = service(serviceID);
        if (!service.runsOn(date)) {
            throw new Refused("Service " + serviceID + " does not run on " + date.format(DMY));
        }
        List<String> seats = layout(service.layoutID).seats();
        Set<String> taken = taken(serviceID, date);
        List<String> refused = new ArrayList<>();
        for (String seat : seatNumbers) {
            if (!seats.contains(seat) || !taken.add(seat)) {
                refused.add(seat);
            }
        }
        if (!refused.isEmpty()) {
            throw new Refused("Seat(s) " + String.join(",", refused) + " not available");
        }
        List<Block> made = new ArrayList<>();
        for (String seat : seatNumbers) {
            Block block = new Block();
            block.id = String.valueOf(++lastBlockId);
            block.serviceID = serviceID;
            block.date = date;
            block.seatNo = seat;
            blocks.add(block);
            made.add(block);
        }
        return made;
    }

    static synchronized Block blockById(String blockID) {
        for (Block block : blocks) {
            if (block.id.equals(blockID) && !block.released) {
                return block;
            }
        }
        throw new Refused("Seat block " + blockID + " not found");
    }

    /**
     * The ticket with that PNR: an advance journey the REST side recorded (InsertAdvanceJourneyDetails) and that
     * was paid at the gateway; refused when there is none or it is already cancelled.
     */
    static synchronized Ticket ticket(String pnrNumber) {
        JsonObject journey = Data.get().journeyBy("PnrNumber", pnrNumber);
        if (journey == null || !"advance".equals(journey.get("_kind").getAsString()) || !Data.get().isPaid(journey)) {
            throw new Refused("No ticket with PNR " + pnrNumber);
        }
        if (cancelled.contains(pnrNumber)) {
            throw new Refused("Ticket " + pnrNumber + " is already cancelled");
        }
        Ticket ticket = new Ticket();
        ticket.id = journey.get("JourneyId").getAsString();
        ticket.pnrNumber = pnrNumber;
        ticket.ticketNumber = journey.get("TicketNo").getAsString();
        ticket.serviceID = journey.get("ServiceType").getAsString();
        ticket.date = date(journey.get("JourneyDate").getAsString().substring(0, 10), ISO);
        ticket.startPlaceID = journey.get("BordingPoint").getAsString();
        ticket.endPlaceID = journey.get("DropOffPoint").getAsString();
        for (String person : journey.get("JourneyPeople").getAsString().split("\\|")) {
            String[] fields = person.split(",");
            ticket.names.add(fields[0].trim());
            if (fields.length > 2 && fields[2].trim().toUpperCase().startsWith("F")) {
                ticket.females++;
            }
            if (fields.length > 3) {
                ticket.seats.add(fields[3].trim());
            }
        }
        return ticket;
    }

    /** For the REST side: whether the ticket with that PNR has been cancelled. */
    public static synchronized boolean isCancelled(String pnrNumber) {
        return cancelled.contains(pnrNumber);
    }

    /** Percent of the fare kept on cancelling now; refused when the rule allows no cancellation any more. */
    static int deductPercent(Ticket ticket) {
        long minutesLeft = Duration.between(LocalDateTime.now(), service(ticket.serviceID).departs(ticket.date))
                .toMinutes();
        for (int[] rule : cancellationRule) {
            if (minutesLeft >= rule[0] * 60L) {
                return rule[1];
            }
        }
        throw new Refused("Ticket " + ticket.pnrNumber + " can no longer be cancelled");
    }

    /** Cancels the ticket and frees its seats. */
    static synchronized void cancel(Ticket ticket) {
        cancelled.add(ticket.pnrNumber);
        for (Block block : blocks) {
            if (!block.released && block.serviceID.equals(ticket.serviceID) && block.date.equals(ticket.date)
                    && ticket.seats.contains(block.seatNo)) {
                block.released = true;
            }
        }
    }
}
