/*
 * Stand-in, not the real product: back end 3, the seat reservation web service the app calls with ksoap2 at
 * http://<host>:8082/biws/buswebservice?wsdl. Written from the app's callers (OnewayFragment, RoundTripFragment,
 * Demo, BusListing, Filter, SelectYourSeats, SelectYourSeatsRoundTrip, BusListingRoundTrip, SelectBoardingPoint,
 * SelectDroppingPoint, SelectBoardingPointRoundTrip, Payment, BookingCancelList and the current-booking copies):
 * it reads the SOAP 1.1 request (the body's first element names the method, its children are the arguments;
 * namespaces and xsi attributes are ignored) and answers a SOAP 1.1 envelope whose <MethodResponse> holds
 * <return> elements in the shape each caller reads (one <return> where the caller casts getResponse() to
 * SoapObject/SoapPrimitive, one per row where it casts to Vector), or a soap:Fault. Every answer is computed
 * from the request, the "biws" data and the state in BiwsState.
 */
package standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.StringReader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Biws {

    private static final DateTimeFormatter DMY = BiwsState.DMY;
    private static final DateTimeFormatter HM = BiwsState.HM;

    /** An element of the answer: text, or child elements. */
    static class E {
        final String name;
        final String text;
        final List<E> children = new ArrayList<>();

        E(String name, Object text) {
            this.name = name;
            this.text = text == null ? null : String.valueOf(text);
        }

        E(String name) {
            this(name, null);
        }

        E add(String name, Object text) {
            children.add(new E(name, text));
            return this;
        }

        E add(E child) {
            children.add(child);
            return this;
        }

        void write(StringBuilder out) {
            out.append('<').append(name).append('>');
            if (text != null) {
                out.append(escape(text));
            }
            for (E child : children) {
                child.write(out);
            }
            out.append("</").append(name).append('>');
        }
    }

    public static String answer(String soapRequestXml) {
        Element method;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(soapRequestXml)));
            method = first(child(document.getDocumentElement(), "Body"));
        } catch (Exception e) {
            return fault("soap:Client", "Cannot read the request: " + e.getMessage());
        }
        String name = method.getLocalName();
        List<E> returns = new ArrayList<>();
        try {
            BiwsState.load();
            Element arg0 = child(method, "arg0");
            switch (name) {
                case "GetCurrentDate":
                    returns.add(new E("return", BiwsState.today().format(DateTimeFormatter.ofPattern("dd/MM/yy"))));
                    break;
                case "GetMaxValidDateForAdvResvBooking":
                    returns.add(new E("return", BiwsState.lastBookingDate().format(BiwsState.ISO)));
                    break;
                case "GetPlaceList":
                case "GetAddressPlaceList":
                    for (BiwsState.Place place : BiwsState.places.values()) {
                        E row = new E("return").add("placeCode", place.code).add("placeID", place.id)
                                .add("placeName", place.name).add("stateCode", place.stateCode)
                                .add("stateName", place.stateName);
                        if (name.equals("GetAddressPlaceList")) {
                            row.add("PlaceId", place.id);
                        }
                        returns.add(row);
                    }
                    break;
                case "GetAllActiveClassOfServices":
                    for (BiwsState.SeatClass seatClass : BiwsState.classes.values()) {
                        returns.add(new E("return").add("classCode", seatClass.code)
                                .add("classDescription", seatClass.description).add("classID", seatClass.id));
                    }
                    break;
                case "GetAvailableServices":
                    availableServices(arg0, returns);
                    break;
                case "GetAvailableServiceDetails":
                    availableServiceDetails(arg0, returns);
                    break;
                case "GetSeatlayout":
                    returns.add(seatLayout(arg0));
                    break;
                case "GetLayoutDetailByLayoutID":
                    layoutRows(arg0, returns);
                    break;
                case "GetMaximumLayoutRowCountByLayoutID":
                    returns.add(new E("return", BiwsState.layout(arg0.getTextContent().trim()).rows.size()));
                    break;
                case "GetServiceSeatDetails":
                    serviceSeats(arg0, returns);
                    break;
                case "GetAllServicePickupPointsByServiceID":
                    returns.add(pickupPoint(arg0));
                    break;
                case "AddBlockSeats":
                    returns.add(blockSeats(arg0));
                    break;
                case "GetTotalFareDetailsOfTicket":
                    returns.add(totalFare(arg0));
                    break;
                case "GetFullCancellationDetails":
                    returns.add(cancellationDetails(arg0));
                    break;
                case "GetFullCancellationTransactionDetails":
                    returns.add(cancel(arg0));
                    break;
                default:
                    return fault("soap:Client", "Unknown method " + name);
            }
        } catch (BiwsState.Refused e) {
            return fault("soap:Server", e.getMessage());
        } catch (RuntimeException e) {
            return fault("soap:Server", name + ": " + e);
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        String namespace = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
        out.append("<ns2:").append(name).append("Response xmlns:ns2=\"").append(escape(namespace)).append("\">");
        for (E e : returns) {
            e.write(out);
        }
        out.append("</ns2:").append(name).append("Response></soap:Body></soap:Envelope>");
        return out.toString();
    }

    /** BusListing: one <return> whose first child holds the services (no <return> when there are none). */
    private static void availableServices(Element arg0, List<E> returns) {
        LocalDate date = BiwsState.date(text(arg0, "journeyDate"), BiwsState.MDY);
        List<BiwsState.Service> found = BiwsState.search(text(child(arg0, "biFromPlace"), "placeID"),
                text(child(arg0, "biToPlace"), "placeID"), date);
        if (found.isEmpty()) {
            return;
        }
        E list = new E("services");
        for (BiwsState.Service service : found) {
            list.add(service(new E("service"), service, date, false));
        }
        returns.add(new E("return").add(list));
    }

    /** BusListingRoundTrip: one <return> per service, departing within the asked hours, of the asked class. */
    private static void availableServiceDetails(Element arg0, List<E> returns) {
        LocalDate date = BiwsState.date(text(arg0, "journeyDate"), DMY);
        LocalTime fromTime = LocalTime.parse(text(arg0, "journeyFromTime"), HM);
        LocalTime toTime = LocalTime.parse(text(arg0, "journeyToTime"), HM);
        String serviceClass = text(arg0, "serviceClass");
        for (BiwsState.Service service : BiwsState.search(text(arg0, "startPlaceID"), text(arg0, "endPlaceID"), date)) {
            if (!service.departure.isBefore(fromTime) && !service.departure.isAfter(toTime)
                    && (serviceClass.equals("0") || serviceClass.equals(service.classID))) {
                returns.add(service(new E("return"), service, date, true));
            }
        }
    }

    private static E service(E e, BiwsState.Service service, LocalDate date, boolean details) {
        BiwsState.SeatClass seatClass = BiwsState.classes.get(service.classID);
        BiwsState.Place from = BiwsState.place(service.from);
        BiwsState.Place to = BiwsState.place(service.to);
        BiwsState.Point start = service.point(from.code);
        int available = BiwsState.seatsAvailable(service, date);
        String hours = String.format(Locale.US, "%02d:%02d", service.minutes / 60, service.minutes % 60);
        String departure = service.departure.format(HM);
        String serviceID = !details ? service.id : String.join(",", service.id, service.classID,
                seatClass.description, service.layoutID, String.valueOf(available), hours, departure,
                service.routeNo, service.corpCode, "A");
        return e.add(details ? "adultFare" : "fare", service.seatFare())
                .add("advanceOrCurrentBooking", "A")
                .add("arrivalDate", service.arrives(date).format(DMY))
                .add("arrivalTime", service.arrives(date).format(HM))
                .add("childFare", service.childFare())
                .add("classID", service.classID)
                .add("corpCode", service.corpCode)
                .add("departureTime", departure)
                .add("destination", to.name)
                .add("distance", service.distanceKm)
                .add("endPlaceID", to.id)
                .add("journeyDate", date.format(DMY))
                .add("journeyHours", hours)
                .add("noOfSeats", available)
                .add("origin", from.name)
                .add("routeNo", service.routeNo)
                .add("serviceClass", seatClass.code)
                .add("serviceID", serviceID)
                .add("startPlaceID", from.id)
                .add("startPoint", start != null ? start.name : from.name)
                .add("stopBookingTime", service.departure.minusMinutes(BiwsState.stopBookingMinutes).format(HM))
                .add("tripCode", service.tripCode)
                .add("viaPlaces", service.via)
                .add("classLayoutID", service.layoutID)
                .add("className", seatClass.description)
                .add("seatsAvailable", available)
                .add("stuID", service.stuID);
    }

    /** SelectYourSeats: one <return>; child 7 holds one entry per seat, and it has conductorSeatNo. */
    private static E seatLayout(Element arg0) {
        BiwsState.Service service = BiwsState.service(text(arg0, "serviceID"));
        LocalDate date = BiwsState.date(text(arg0, "journeyDate"), BiwsState.MDY);
        BiwsState.Layout layout = BiwsState.layout(service.layoutID);
        Set<String> taken = BiwsState.taken(service.id, date);
        E seats = new E("seatDetails");
        for (int r = 0; r < layout.rows.size(); r++) {
            int[] row = layout.rows.get(r);
            for (int c = 0; c < row.length; c++) {
                if (row[c] != 0) {
                    String seatNo = String.valueOf(row[c]);
                    seats.add(new E("seat").add("column", c + 1).add("row", r + 1).add("seatNo", seatNo)
                            .add("seatStatus", taken.contains(seatNo) ? "B" : "A"));
                }
            }
        }
        return new E("return")
                .add("availableSeats", BiwsState.seatsAvailable(service, date))
                .add("classID", service.classID)
                .add("classLayoutID", layout.id)
                .add("conductorSeatNo", layout.conductorSeatNo)
                .add("journeyDate", date.format(DMY))
                .add("noOfColumns", 6)
                .add("noOfRows", layout.rows.size())
                .add(seats)
                .add("serviceID", service.id);
    }

    /**
     * SelectYourSeatsRoundTrip: one <return> per row of the layout named by arg0. The request names
     * no service or date, so a row's status is the layout's own (active), not its seats' bookings.
     */
    private static void layoutRows(Element arg0, List<E> returns) {
        BiwsState.Layout layout = BiwsState.layout(arg0.getTextContent().trim());
        for (int r = 0; r < layout.rows.size(); r++) {
            E row = new E("return");
            for (int c = 0; c < 6; c++) {
                row.add("col" + (c + 1) + "SeatNo", layout.rows.get(r)[c]);
            }
            returns.add(row.add("layoutID", layout.id).add("rowNumber", r + 1).add("status", "A"));
        }
    }

    /** One <return> per seat of the service with its state on that date. */
    private static void serviceSeats(Element arg0, List<E> returns) {
        BiwsState.Service service = BiwsState.service(text(arg0, "serviceID"));
        LocalDate date = BiwsState.date(text(arg0, "journeyDate"), DMY);
        Set<String> taken = BiwsState.taken(service.id, date);
        for (String seat : BiwsState.layout(service.layoutID).seats()) {
            returns.add(new E("return").add("seatNo", seat).add("seatStatus", taken.contains(seat) ? "B" : "A"));
        }
    }

    /** SelectBoardingPoint / SelectDroppingPoint: the one point of the service at the place code startPlaceID. */
    private static E pickupPoint(Element arg0) {
        BiwsState.Service service = BiwsState.service(text(arg0, "serviceID"));
        String placeCode = text(arg0, "startPlaceID");
        BiwsState.Point point = service.point(placeCode);
        if (point == null) {
            throw new BiwsState.Refused("Service " + service.id + " has no point at " + placeCode);
        }
        return new E("return").add("pickupPointID", point.id).add("pickupPointName", point.name)
                .add("pickupTime", service.departure.plusMinutes(point.minutes).format(HM));
    }

    /** Payment: one <return> whose children 7.. are the seatBlockIds, one per seatNumber asked. */
    private static E blockSeats(Element arg0) {
        BiwsState.Service service = BiwsState.service(text(arg0, "serviceID"));
        LocalDate date = BiwsState.date(text(arg0, "journeyDate"), DMY);
        List<String> seats = texts(arg0, "seatNumber");
        List<BiwsState.Block> blocks = BiwsState.block(service.id, date, seats);
        E e = new E("return")
                .add("classID", service.classID)
                .add("endPlaceID", text(arg0, "endPlaceID"))
                .add("journeyDate", date.format(DMY))
                .add("layoutID", service.layoutID)
                .add("serviceID", service.id)
                .add("startPlaceID", text(arg0, "startPlaceID"))
                .add("totalSeats", seats.size());
        for (BiwsState.Block block : blocks) {
            e.add("seatBlockIds", block.id);
        }
        return e;
    }

    /** Payment: the fare lines of the blocked seats (service and date taken from the blocks, all of the service asked). */
    private static E totalFare(Element arg0) {
        List<String> blockIDs = texts(arg0, "seatBlockIds");
        if (blockIDs.isEmpty()) {
            throw new BiwsState.Refused("No seat block ids");
        }
        String serviceID = text(arg0, "serviceID");
        BiwsState.Block first = null;
        for (String blockID : blockIDs) {
            BiwsState.Block block = BiwsState.blockById(blockID);
            if (!block.serviceID.equals(serviceID)) {
                throw new BiwsState.Refused("Seat block " + blockID + " is not of service " + serviceID);
            }
            if (first == null) {
                first = block;
            }
        }
        BiwsState.Service service = BiwsState.service(first.serviceID);
        int seats = blockIDs.size();
        E e = new E("return").add("journeyDate", first.date.format(DMY));
        for (String part : BiwsState.FARE_PARTS) {
            e.add(part, service.fare.get(part) * seats);
        }
        return e.add("totalFare", service.seatFare() * seats);
    }

    /** BookingCancelList: the ticket with the refund the cancellation rule gives now. */
    private static E cancellationDetails(Element arg0) {
        BiwsState.Ticket ticket = BiwsState.ticket(text(arg0, "pnrNumber"));
        E e = new E("return")
                .add("bookingTicketID", ticket.id)
                .add("cancellationType", text(arg0, "cancellationType"));
        ticketFields(e, ticket, arg0);
        return e;
    }

    /** BookingCancelList: cancels the ticket and frees its seats. */
    private static E cancel(Element arg0) {
        BiwsState.Ticket ticket = BiwsState.ticket(text(arg0, "pnrNumber"));
        int percent = BiwsState.deductPercent(ticket);
        BiwsState.cancel(ticket);
        int fare = BiwsState.service(ticket.serviceID).seatFare() * ticket.seats.size();
        double charges = fare * percent / 100.0;
        return new E("return")
                .add("cancellationCharges", money(charges))
                .add("cancellationDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")))
                .add("pnrNumber", ticket.pnrNumber)
                .add("refundAmount", money(fare - charges))
                .add("seatNosCancelled", String.join(",", ticket.seats))
                .add("status", "CANCELLED")
                .add("ticketNumber", ticket.ticketNumber)
                .add("totalFare", money(fare));
    }

    private static void ticketFields(E e, BiwsState.Ticket ticket, Element arg0) {
        BiwsState.Service service = BiwsState.service(ticket.serviceID);
        BiwsState.Place from = BiwsState.place(ticket.startPlaceID);
        BiwsState.Place to = BiwsState.place(ticket.endPlaceID);
        BiwsState.Point boarding = service.point(from.code);
        BiwsState.Point dropping = service.point(to.code);
        int percent = BiwsState.deductPercent(ticket);
        int fare = service.seatFare() * ticket.seats.size();
        double charges = fare * percent / 100.0;
        int adults = ticket.names.size();
        e.add("classID", service.classID)
                .add("corpCode", service.corpCode)
                .add("counterCode", text(arg0, "counterCode"))
                .add("createdBy", text(arg0, "createdBy"))
                .add("destination", BiwsState.place(service.to).name)
                .add("endPlaceCode", to.code)
                .add("endPlaceID", to.id)
                .add("endPlaceName", to.name)
                .add("franchiseeUser", text(arg0, "franchiseeUser"))
                .add("journeyDate", ticket.date.format(DMY))
                .add("messageFromCorp", "Cancellation charges " + percent + "% of " + money(fare) + ", refund "
                        + money(fare - charges))
                .add("origin", BiwsState.place(service.from).name)
                .add("passengerName", String.join(",", ticket.names));
        if (dropping != null) {
            e.add("pickupPointDropOffId", dropping.id)
                    .add("pickupPointDropOffTime", service.departure.plusMinutes(dropping.minutes).format(HM));
        }
        if (boarding != null) {
            e.add("pickupPointPlaceId", boarding.id)
                    .add("pickupPointTime", service.departure.plusMinutes(boarding.minutes).format(HM));
        }
        e.add("pnrMasterID", ticket.id)
                .add("pnrNumber", ticket.pnrNumber)
                .add("routeNo", service.routeNo)
                .add("seatNosToDisplay", String.join(",", ticket.seats))
                .add("serviceDepartureTime", service.departure.format(HM))
                .add("serviceID", service.id)
                .add("startPlaceCode", from.code)
                .add("startPlaceID", from.id)
                .add("startPlaceName", from.name)
                .add("ticketNumber", ticket.ticketNumber)
                .add("totalNumberOfAdultFemales", ticket.females)
                .add("totalNumberOfAdultMales", adults - ticket.females)
                .add("totalNumberOfAdults", adults)
                .add("totalNumberOfChild", 0)
                .add("totalNumberOfChildFemales", 0)
                .add("totalNumberOfChildMales", 0)
                .add("totalNumberOfSeats", ticket.seats.size())
                .add("tripCode", service.tripCode)
                .add("tripSheetPrintTime", service.departs(ticket.date).minusMinutes(BiwsState.stopBookingMinutes)
                        .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")))
                .add("userName", text(arg0, "userName"))
                .add("WSRefNo", text(arg0, "WSRefNo"))
                .add("totalFare", money(fare))
                .add("cancellationCharges", money(charges))
                .add("refundAmount", money(fare - charges));
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String fault(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    private static Element first(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("<" + parent.getLocalName() + "> is empty");
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element child = child(parent, name);
        if (child == null) {
            throw new BiwsState.Refused("Missing <" + name + ">");
        }
        return child.getTextContent().trim();
    }

    private static List<String> texts(Element parent, String name) {
        List<String> texts = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                texts.add(n.getTextContent().trim());
            }
        }
        return texts;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
