/*
 * Holds one booking-history record as plain text values: trip identifiers, the journey date,
 * several origin and destination names, adult and child fare parts, passenger counts, totals and a
 * transaction identifier. The single constructor fills all 35 fields in one positional call.
 * Paired getters and setters then read or replace the fields one at a time. Nothing is parsed,
 * checked or computed: totals, taxes and discounts are kept exactly as supplied, so any
 * arithmetic, or any agreement between the parts and the totals, belongs to the code that builds
 * or reads the record. The fields are public, so they can also be changed directly without the
 * setters.
 */
package com.telvolor.myapplication.model;

/**
 * A mutable holder with no equals or hashCode override, so two records with identical values are
 * still different objects for collections and comparisons.
 */
public class CurrentBookingHistoryModel {

    /**
     * Booking reference, filled from the constructor parameter prnno and exposed through getPrnNo
     * and setPrnNo.
     */
    public String pnrno;
    public String TripCode;
    public String journey_date;
    public String tripId;
    public String from;
    public String to;
    public String ServiceType;
    /**
     * Each adult fare part is stored as the caller's string. A caller that needs a number must
     * parse it and must handle null or empty text itself.
     */
    public String AdultBaseFare;
    public String AdultTollFare;
    public String AdultHRFare;
    public String AdultInsurance;
    public String AdultFare;
    public String ChildBaseFare;
    public String ChildTollFare;
    public String ChildHRFare;
    public String ChildInsurance;
    public String ChildFare;
    /**
     * Passenger counts are also text, for example "2" and "1". Nothing in this class multiplies
     * them by the per-head fares.
     */
    public String NoOfAdult;
    public String NoofChild;
    /**
     * Totals are stored independently of the fare parts and the counts. Changing AdultFare or
     * NoOfAdult therefore leaves AdultTotalFare as it was.
     */
    public String AdultTotalFare;
    public String ChildTotalFare;
    public String JourneyTotalFare;
    /**
     * Origin and destination appear in four separate pairs: from/to,
     * UserFromStation/UserToStation, TripFromStation1/ToToStation and FromStationGuj/ToStationGuj.
     * Each pair is set and read on its own, and none is copied into another.
     */
    public String UserFromStation;
    public String UserToStation;
    public String TransactionId;
    public String TripFromStation1;
    public String ToToStation;
    public String AdultServiceTax;
    public String ChildServiceTax;
    public String FromStationGuj;
    public String ToStationGuj;
    public String AdultReservationFee;
    public String ChildReservationFee;
    public String AdultDiscount;
    public String ChildDiscount;


    
    /**
     * Arguments are matched only by position, and all 35 are Strings. Swapping or shifting two of
     * them still compiles but silently stores each value in the wrong field, so callers must keep
     * this exact order. Null is accepted for any argument and kept as is.
     */
    public CurrentBookingHistoryModel(String prnno, String tripCode, String journey_Date, String tripId, String from, String to, String ServiceType,
                String AdultBaseFare,String AdultTollFare,String AdultHRFare,
                String AdultInsurance,String AdultFare,String ChildBaseFare,
                String ChildTollFare,String ChildHRFare,
                String ChildInsurance,String ChildFare,String NoOfAdult,
                String NoofChild,String AdultTotalFare,String ChildTotalFare,String JourneyTotalFare,
                String UserFromStation,String UserToStation,String TransactionId,String FromStationName,
                String ToStationName,String AdultServiceTax,String ChildServiceTax,String FromStationGuj,
                String ToStationGuj,String AdultReservationFee,String ChildReservationFee,String AdultDiscount,
                String ChildDiscount) {
        this.pnrno = prnno;
        this.TripCode = tripCode;
        this.journey_date = journey_Date;
        this.tripId = tripId;
        this.from = from;
        this.to = to;
        this.ServiceType = ServiceType;
        this.AdultBaseFare = AdultBaseFare;
        this.AdultTollFare = AdultTollFare;
        this.AdultHRFare = AdultHRFare;
        this.AdultInsurance = AdultInsurance;
        this.AdultFare = AdultFare;
        this.ChildBaseFare = ChildBaseFare;
        this.ChildTollFare = ChildTollFare;
        this.ChildHRFare = ChildHRFare;
        this.ChildInsurance = ChildInsurance;
        this.ChildFare = ChildFare;
        this.NoOfAdult = NoOfAdult;
        this.NoofChild = NoofChild;
        this.AdultTotalFare = AdultTotalFare;
        this.ChildTotalFare = ChildTotalFare;
        this.JourneyTotalFare = JourneyTotalFare;
        this.UserFromStation = UserFromStation;
        this.UserToStation = UserToStation;
        this.TransactionId = TransactionId;
        // The 26th and 27th arguments, FromStationName and ToStationName, land in TripFromStation1
        // and ToToStation. getFromStationName and getToStationName read them back.
        this.TripFromStation1 = FromStationName;
        this.ToToStation = ToStationName;
        this.AdultServiceTax = AdultServiceTax;
        this.ChildServiceTax = ChildServiceTax;
        this.FromStationGuj = FromStationGuj;
        this.ToStationGuj = ToStationGuj;
        this.AdultReservationFee = AdultReservationFee;
        this.ChildReservationFee = ChildReservationFee;
        this.AdultDiscount = AdultDiscount;
        this.ChildDiscount = ChildDiscount;
    }

    public String getPrnNo() {
        return pnrno;
    }

    public void setPrnNo(String pnrno) {
        this.pnrno = pnrno;
    }

    public String getTripCode() {
        return TripCode;
    }

    public void setTripCode(String tripCode) {
        this.TripCode = tripCode;
    }

    public String getJourneyDate() {
        return journey_date;
    }

    public void setJourneyDate(String journey_Date) {
        this.journey_date = journey_Date;
    }


    public String gettripId() {
        return tripId;
    }

    public void settripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Returns the from field, filled by the constructor's fifth argument. It is not
     * UserFromStation or TripFromStation1.
     */
    public String getfromsname() {
        return from;
    }

    public void setfromsname(String from) {
        this.from = from;
    }

    /**
     * Returns the to field, filled by the constructor's sixth argument.
     */
    public String gettosname() {
        return to;
    }

    public void settosname(String to) {
        this.to = to;
    }


    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String ServiceType) {
        this.ServiceType = ServiceType;
    }

    public String getAdultBaseFare() {
        return AdultBaseFare;
    }

    public void setAdultBaseFare(String AdultBaseFare) {
        this.AdultBaseFare = AdultBaseFare;
    }

    public String getAdultTollFare() {
        return AdultTollFare;
    }

    public void setAdultTollFare(String AdultTollFare) {
        this.AdultTollFare = AdultTollFare;
    }

    public String getAdultHRFare() {
        return AdultHRFare;
    }

    public void setAdultHRFare(String AdultHRFare) {
        this.AdultHRFare = AdultHRFare;
    }

    public String getAdultInsurance() {
        return AdultInsurance;
    }

    public void setAdultInsurance(String AdultInsurance) {
        this.AdultInsurance = AdultInsurance;
    }

    public String getAdultFare() {
        return AdultFare;
    }

    public void setAdultFare(String AdultFare) {
        this.AdultFare = AdultFare;
    }

    public String getChildBaseFare() {
        return ChildBaseFare;
    }

    public void setChildBaseFare(String ckbdt) {
        this.ChildBaseFare = ckbdt;
    }

    public String getChildTollFare() {
        return ChildTollFare;
    }

    public void setChildTollFare(String ChildTollFare) {
        this.ChildTollFare = ChildTollFare;
    }

    public String getChildHRFare() {
        return ChildHRFare;
    }

    public void setChildHRFare(String ChildHRFare) {
        this.ChildHRFare = ChildHRFare;
    }

    public String getChildInsurance() {
        return ChildInsurance;
    }

    public void setChildInsurance(String ChildInsurance) {
        this.ChildInsurance = ChildInsurance;
    }

    public String getChildFare() {
        return ChildFare;
    }

    public void setChildFare(String ChildFare) {
        this.ChildFare = ChildFare;
    }

    public String getNoOfAdult() {
        return NoOfAdult;
    }

    /**
     * Replacing the count leaves AdultTotalFare and JourneyTotalFare unchanged. Callers that rely
     * on those totals must update them as well.
     */
    public void setNoOfAdult(String NoOfAdult) {
        this.NoOfAdult = NoOfAdult;
    }

    public String getNoofChild() {
        return NoofChild;
    }

    public void setNoofChild(String NoofChild) {
        this.NoofChild = NoofChild;
    }

    public String getAdultTotalFare() {
        return AdultTotalFare;
    }

    public void setAdultTotalFare(String AdultTotalFare) {
        this.AdultTotalFare = AdultTotalFare;
    }

    public String getChildTotalFare() {
        return ChildTotalFare;
    }

    public void setChildTotalFare(String ChildTotalFare) {
        this.ChildTotalFare = ChildTotalFare;
    }

    /**
     * Returns the stored journey total as given. It is not computed here from AdultTotalFare plus
     * ChildTotalFare.
     */
    public String getJourneyTotalFare() {
        return JourneyTotalFare;
    }

    public void setJourneyTotalFare(String JourneyTotalFare) {
        this.JourneyTotalFare = JourneyTotalFare;
    }

    public String getUserFromStation() {
        return UserFromStation;
    }

    public void setUserFromStation(String UserFromStation) {
        this.UserFromStation = UserFromStation;
    }

    public String getUserToStation() {
        return UserToStation;
    }

    public void setUserToStation(String UserToStation) {
        this.UserToStation = UserToStation;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

    /**
     * Reads TripFromStation1, which the constructor fills from its FromStationName argument.
     */
    public String getFromStationName() {
        return TripFromStation1;
    }

    public void setFromStationName(String TripFromStation1) {
        this.TripFromStation1 = TripFromStation1;
    }

    /**
     * Reads ToToStation, which the constructor fills from its ToStationName argument.
     */
    public String getToStationName() {
        return ToToStation;
    }

    public void setToStationName(String ToToStation) {
        this.ToToStation = ToToStation;
    }

    public String getAdultServiceTax() {
        return AdultServiceTax;
    }

    public void setAdultServiceTax(String AdultServiceTax) {
        this.AdultServiceTax = AdultServiceTax;
    }

    public String getChildServiceTax() {
        return ChildServiceTax;
    }

    public void setChildServiceTax(String ChildServiceTax) {
        this.ChildServiceTax = ChildServiceTax;
    }

    /**
     * This station-name pair is read and written independently of the other three
     * origin/destination pairs.
     */
    public String getFromStationGuj() {
        return FromStationGuj;
    }

    public void setFromStationGuj(String FromStationGuj) {
        this.FromStationGuj = FromStationGuj;
    }

    public String getToStationGuj() {
        return ToStationGuj;
    }

    public void setToStationGuj(String ToStationGuj) {
        this.ToStationGuj = ToStationGuj;
    }

    public String getAdultReservationFee() {
        return AdultReservationFee;
    }

    public void setAdultReservationFee(String AdultReservationFee) {
        this.AdultReservationFee = AdultReservationFee;
    }

    public String getChildReservationFee() {
        return ChildReservationFee;
    }

    public void setChildReservationFee(String ChildReservationFee) {
        this.ChildReservationFee = ChildReservationFee;
    }

    public String getAdultDiscount() {
        return AdultDiscount;
    }

    public void setAdultDiscount(String AdultDiscount) {
        this.AdultDiscount = AdultDiscount;
    }

    public String getChildDiscount() {
        return ChildDiscount;
    }

    public void setChildDiscount(String ChildDiscount) {
        this.ChildDiscount = ChildDiscount;
    }
}
