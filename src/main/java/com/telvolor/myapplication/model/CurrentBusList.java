/*
 * Carries one bus service result as text: fares, dates and times, place IDs and names, route and
 * class codes, seat count and the booking cut-off time. The constructor takes all 23 values at
 * once, and the class offers only getters, so its public methods cannot change a value after
 * construction. Code in the same package can still write the package-private fields directly. No
 * value is parsed or validated, so nulls and empty strings are kept and returned unchanged.
 */
package com.telvolor.myapplication.model;

public class CurrentBusList {
    String adultFare;
    String advanceOrCurrentBooking;
    String arrivalDate;
    String arrivalTime;
    String childFare;
    String classID;
    String corpCode;
    String departureTime;
    String destination;
    String distance;
    String endPlaceID;
    String journeyDate;
    String journeyHours;
    String noOfSeats;
    String origin;
    String routeNo;
    String serviceClass;
    String serviceID;
    String startPlaceID;
    String startPoint;
    String stopBookingTime;
    String tripCode;
    String viaPlaces;

    /**
     * Parameters follow the alphabetical order of the field names, from adultFare through
     * viaPlaces, rather than being grouped by meaning. Every one is a String, so a call that
     * shifts or swaps arguments compiles and stores values in the wrong fields.
     */
    public CurrentBusList(String adultFare,String advanceOrCurrentBooking, String arrivalDate, String arrivalTime
            , String childFare, String classID, String corpCode, String departureTime,String destination,String distance,String endPlaceID
            ,String journeyDate,String journeyHours,String noOfSeats,String origin
            ,String routeNo,String serviceClass,String serviceID,String startPlaceID,String startPoint
            ,String stopBookingTime,String tripCode,String viaPlaces) {
        // Each assignment copies the reference as received. For example, passing null for
        // childFare makes getChildFare return null.
        this.adultFare = adultFare;
        this.advanceOrCurrentBooking = advanceOrCurrentBooking;
        this.arrivalDate = arrivalDate;
        this.arrivalTime = arrivalTime;
        this.childFare = childFare;
        this.classID = classID;
        this.corpCode = corpCode;
        this.departureTime = departureTime;
        this.destination = destination;
        this.distance = distance;
        this.endPlaceID = endPlaceID;
        this.journeyDate = journeyDate;
        this.journeyHours = journeyHours;
        this.noOfSeats = noOfSeats;
        this.origin = origin;
        this.routeNo = routeNo;
        this.serviceClass = serviceClass;
        this.serviceID = serviceID;
        this.startPlaceID = startPlaceID;
        this.startPoint = startPoint;
        this.stopBookingTime = stopBookingTime;
        this.tripCode = tripCode;
        this.viaPlaces = viaPlaces;
    }

    public String getAdultFare() {
        return adultFare;
    }

    public String getAdvanceOrCurrentBooking() {
        return advanceOrCurrentBooking;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getChildFare() {
        return childFare;
    }

    public String getClassID() {
        return classID;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndPlaceID() {
        return endPlaceID;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public String getJourneyHours() {
        return journeyHours;
    }

    /**
     * The seat count is text. A caller must parse it, turning "12" into 12, before any numeric
     * comparison.
     */
    public String getNoOfSeats() {
        return noOfSeats;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getStartPlaceID() {
        return startPlaceID;
    }

    public String getStartPoint() {
        return startPoint;
    }

    /**
     * The cut-off time is returned exactly as received. Nothing here compares it with the current
     * time.
     */
    public String getStopBookingTime() {
        return stopBookingTime;
    }

    public String getTripCode() {
        return tripCode;
    }

    public String getViaPlaces() {
        return viaPlaces;
    }
}
