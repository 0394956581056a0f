/*
 * Holds one journey's route, trip, schedule, fare breakdown, passenger counts and service tax
 * figures as strings, all fixed at construction and read back through getters. The object has no
 * setters and computes nothing: totals such as TotalFee or AdultTotalFare are stored as given, not
 * derived from the base, toll, HR and insurance parts. Callers build it in one step with the long
 * constructor and then read the values they need.
 */
package com.telvolor.myapplication.model;

/**
 * Fields are package-private, so classes in the same package can read or change them directly
 * without the getters.
 */
public class JourneyDetails {


    /**
     * Every value, including fares, counts and identifiers, is a String; no parsing or range
     * checking happens here, so a null or empty argument is kept as is.
     */
    String RouteName;
    String TripCode;
    String TripID;
    String BusType;
    String ScheduleTime;
    String TitlwcalAdult;
    String Titlecaladulttotal;
    String Titlecalchild;
    String Titlecalchildtotal;
    String TotalFee;
    String ReservationFee;
    String Tollfee;
    String ServiceTax;
    /**
     * The adult fare parts (HR, insurance, base, toll, total) and their child counterparts are
     * separate fields; the child total is named ChildFare, not ChildTotalFare.
     */
    String AdultHRFare;
    String Discount;
    String AdultInsuance;
    String AdultBaseFare;
    String AdultTollFare;
    String AdultTotalFare;
    String ChildBaseFare;
    String ChildTollFare;
    String ChildHRFare;
    String ChildInsuance;
    String ChildFare;
    /**
     * NoAdult and NoChild are passenger counts held as text, for example "2" and "1", not as
     * numbers.
     */
    String NoAdult;
    String NoChild;
    String ScheduleTimePaymet;
    String TripSourceStationID;
    String TripDestinationStationID;
    String VehicleID;
    String RouteID;

    /**
     * Service tax is split into adult, child and total parts alongside the single ServiceTax
     * field; nothing here checks that the parts add up to the total.
     */
    String AdultServiceTax;
    String ChildServiceTax;
    String TotalServiceTax;

    /**
     * Takes thirty-four String parameters in the order the fields are declared. Because they share
     * one type, swapping two arguments compiles cleanly and silently stores values in the wrong
     * fields. For example, passing tollfee and serviceTax in each other's place would make
     * getTollfee return the tax.
     */
    public JourneyDetails(String routeName, String tripCode, String tripID, String busType, String scheduleTime,
                          String titlwcalAdult, String titlecaladulttotal, String titlecalchild, String titlecalchildtotal,
                          String totalFee, String reservationFee, String tollfee, String serviceTax, String adultHRFare,
                          String discount, String adultInsuance, String adultBaseFare, String adultTollFare,
                          String adultTotalFare, String childBaseFare, String childTollFare, String childHRFare,
                          String childInsuance, String childFare, String noAdult, String noChild,
                          String scheduleTimePaymet, String tripSourceStationID, String tripDestinationStationID,
                          String vehicleID, String routeID, String adultServiceTax, String childServiceTax,
                          String totalServiceTax) {
        RouteName = routeName;
        TripCode = tripCode;
        TripID = tripID;
        BusType = busType;
        ScheduleTime = scheduleTime;
        // Parameter names keep the field names' spelling, so titlwcalAdult goes to TitlwcalAdult.
        TitlwcalAdult = titlwcalAdult;
        Titlecaladulttotal = titlecaladulttotal;
        Titlecalchild = titlecalchild;
        Titlecalchildtotal = titlecalchildtotal;
        TotalFee = totalFee;
        ReservationFee = reservationFee;
        Tollfee = tollfee;

        ServiceTax = serviceTax;
        AdultHRFare = adultHRFare;
        Discount = discount;
        AdultInsuance = adultInsuance;
        AdultBaseFare = adultBaseFare;
        AdultTollFare = adultTollFare;
        AdultTotalFare = adultTotalFare;
        ChildBaseFare = childBaseFare;
        ChildTollFare = childTollFare;
        ChildHRFare = childHRFare;
        ChildInsuance = childInsuance;
        ChildFare = childFare;
        NoAdult = noAdult;
        NoChild = noChild;
        ScheduleTimePaymet = scheduleTimePaymet;
        TripSourceStationID = tripSourceStationID;
        TripDestinationStationID = tripDestinationStationID;
        VehicleID = vehicleID;
        RouteID = routeID;
        AdultServiceTax = adultServiceTax;
        ChildServiceTax = childServiceTax;
        TotalServiceTax = totalServiceTax;
    }

    /**
     * Getters return the stored reference unchanged, so a field the constructor received as null
     * comes back as null.
     */
    public String getRouteName() {
        return RouteName;
    }

    public String getTripCode() {
        return TripCode;
    }

    public String getTripID() {
        return TripID;
    }

    public String getBusType() {
        return BusType;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    /**
     * Getter names keep the field spellings, such as getTitlwcalAdult and getAdultInsuance, and
     * callers must use them as written.
     */
    public String getTitlwcalAdult() {
        return TitlwcalAdult;
    }

    public String getTitlecaladulttotal() {
        return Titlecaladulttotal;
    }

    public String getTitlecalchild() {
        return Titlecalchild;
    }

    public String getTitlecalchildtotal() {
        return Titlecalchildtotal;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public String getReservationFee() {
        return ReservationFee;
    }

    public String getTollfee() {
        return Tollfee;
    }

    public String getServiceTax() {
        return ServiceTax;
    }

    public String getAdultHRFare() {
        return AdultHRFare;
    }

    public String getDiscount() {
        return Discount;
    }

    public String getAdultInsuance() {
        return AdultInsuance;
    }

    public String getAdultBaseFare() {
        return AdultBaseFare;
    }

    public String getAdultTollFare() {
        return AdultTollFare;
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

    public String getChildInsuance() {
        return ChildInsuance;
    }

    public String getChildFare() {
        return ChildFare;
    }

    public String getNoAdult() {
        return NoAdult;
    }

    public String getNoChild() {
        return NoChild;
    }

    public String getScheduleTimePaymet() {
        return ScheduleTimePaymet;
    }

    public String getTripSourceStationID() {
        return TripSourceStationID;
    }

    public String getTripDestinationStationID() {
        return TripDestinationStationID;
    }

    public String getVehicleID() {
        return VehicleID;
    }

    public String getRouteID() {
        return RouteID;
    }

    public String getAdultServiceTax() {
        return AdultServiceTax;
    }

    public String getChildServiceTax() {
        return ChildServiceTax;
    }

    public String getTotalServiceTax() {
        return TotalServiceTax;
    }
}
