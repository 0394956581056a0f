/*
 * Holds one trip search result as text: trip ids, source and destination stations with their ids,
 * service type, capacity, boarding times, stages and the adult and child fare breakdowns. The
 * constructor fills every field once, and the getters only read them back. There are no setters,
 * so code outside the package cannot change a value after construction, though classes in the same
 * package can assign the package-private fields directly. It does not implement Serializable, so
 * writing it with ObjectOutputStream throws NotSerializableException.
 */
package com.telvolor.myapplication.model;

public class BusListNew {
    /**
     * The fields have no access modifier, so they are package-private, and no setters exist.
     */
    String TripId;
    String TripCode;
    String TripSourceStation;
    String TripDestinationStation;
    String ServiceType;
    String Capacity;
    /**
     * Both boarding times are stored as raw text; nothing here parses, checks or orders them.
     */
    String ArrivalTimeAtBoarding;
    String DepartureTimeFromBoarding;
    /**
     * Stages is a single string; this class does not split it or interpret it.
     */
    String Stages;
    /**
     * The adult fare components and AdultTotalFare are stored independently; the total is not
     * derived from the components, so the caller must keep them consistent.
     */
    String AdultBaseFare;
    String AdultTollFare;
    String AdultHRFare;
    String AdultInsurance;
    String AdultTotalFare;
    String ChildBaseFare;
    String ChildTollFare;
    String ChildHRFare;
    String ChildInsurance;
    String ChildTotalFare;
    /**
     * The station ids are kept apart from the station names at the top of the class and are never
     * checked against them.
     */
    String TripSourceStationID;
    String TripDestinationStationID;

    /**
     * The parameters are positional Strings in field order, with the two station ids last;
     * swapping any two compiles without error, so the order must be matched exactly whenever a
     * field is added or removed. Null values are accepted and stored.
     */
    public BusListNew(String tripId, String tripCode, String tripSourceStation, String tripDestinationStation, String serviceType, String capacity, String arrivalTimeAtBoarding, String departureTimeFromBoarding, String stages, String adultBaseFare, String adultTollFare, String adultHRFare, String adultInsurance, String adultTotalFare, String childBaseFare, String childTollFare, String childHRFare, String childInsurance, String childTotalFare, String tripSourceStationID, String tripDestinationStationID) {
        TripId = tripId;
        TripCode = tripCode;
        TripSourceStation = tripSourceStation;
        TripDestinationStation = tripDestinationStation;
        ServiceType = serviceType;
        Capacity = capacity;
        ArrivalTimeAtBoarding = arrivalTimeAtBoarding;
        DepartureTimeFromBoarding = departureTimeFromBoarding;
        Stages = stages;
        AdultBaseFare = adultBaseFare;
        AdultTollFare = adultTollFare;
        AdultHRFare = adultHRFare;
        AdultInsurance = adultInsurance;
        AdultTotalFare = adultTotalFare;
        ChildBaseFare = childBaseFare;
        ChildTollFare = childTollFare;
        ChildHRFare = childHRFare;
        ChildInsurance = childInsurance;
        ChildTotalFare = childTotalFare;
        TripSourceStationID = tripSourceStationID;
        TripDestinationStationID = tripDestinationStationID;
    }

    public String getTripId() {
        return TripId;
    }

    public String getTripCode() {
        return TripCode;
    }

    public String getTripSourceStation() {
        return TripSourceStation;
    }

    public String getTripDestinationStation() {
        return TripDestinationStation;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getArrivalTimeAtBoarding() {
        return ArrivalTimeAtBoarding;
    }

    public String getDepartureTimeFromBoarding() {
        return DepartureTimeFromBoarding;
    }

    public String getStages() {
        return Stages;
    }

    public String getAdultBaseFare() {
        return AdultBaseFare;
    }

    public String getAdultTollFare() {
        return AdultTollFare;
    }

    public String getAdultHRFare() {
        return AdultHRFare;
    }

    public String getAdultInsurance() {
        return AdultInsurance;
    }

    public String getAdultTotalFare() {
        return AdultTotalFare;
    }

    public String getChildBaseFare() {
        return ChildBaseFare;
    }

    public String getChildTollFare() {
        return ChildTollFare;
    }

    public String getChildHRFare() {
        return ChildHRFare;
    }

    public String getChildInsurance() {
        return ChildInsurance;
    }

    public String getChildTotalFare() {
        return ChildTotalFare;
    }

    public String getTripSourceStationID() {
        return TripSourceStationID;
    }

    public String getTripDestinationStationID() {
        return TripDestinationStationID;
    }
}
