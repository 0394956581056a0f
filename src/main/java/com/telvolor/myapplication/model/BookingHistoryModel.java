/*
 * Holds the stored details of one booked journey: ticket and user ids, date, route and stops, the
 * adult and child fare breakdown, passenger counts, totals and contact details, all as text. The
 * constructor fills every field in one step and the getters only read them back. The fields are
 * also public and non-final, so any code can change them after construction without going through
 * a getter. Implementing Serializable lets standard Java object serialization write and restore
 * the whole record.
 */
package com.telvolor.myapplication.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it, and data serialized with the earlier shape will not read back.
 */
public class BookingHistoryModel implements Serializable {
    /**
     * Every field is a public String with no setter, so direct assignment is the only way to
     * change a value after construction, and no check runs when that happens.
     */
    public String JourneyId;
    public String ticketno;
    public String ValidationCode;
    public String UserId;
    /**
     * The date is kept as plain text; nothing in this class parses or checks its format.
     */
    public String JourneyDate;
    public String ServiceType;
    public String BordingPoint;
    public String DropOffPoint;
    public String TripFromStation;
    public String TripToStation;
    /**
     * The adult fare components are stored as given; AdultFare is not computed from them here, and
     * nothing checks that they add up.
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
     * Passenger counts are strings and are never parsed here, so "0", an empty string or a
     * non-number are all stored without complaint.
     */
    public String NoOfAdult;
    public String NoOfChild;
    /**
     * The totals are taken from the caller as they are; the class does no arithmetic, so whoever
     * builds the object must keep the counts, fares and totals consistent.
     */
    public String AdultTotalFare;
    public String ChildTotalFare;
    public String JourneyTotalFare;
    public String EmailId;
    public String MobileNo;
    public String JourneyPeople;

    /**
     * The parameters are positional Strings in field order, so swapping two arguments still
     * compiles and silently stores values in the wrong fields; null is accepted and stored.
     */
    public BookingHistoryModel(String journeyId, String ticketno, String validationCode, String userId, String journeyDate, String serviceType, String bordingPoint, String dropOffPoint, String tripFromStation, String tripToStation, String adultBaseFare, String adultTollFare, String adultHRFare, String adultInsurance, String adultFare, String childBaseFare, String childTollFare, String childHRFare, String childInsurance, String childFare, String noOfAdult, String noOfChild, String adultTotalFare, String childTotalFare, String journeyTotalFare, String emailId, String mobileNo, String journeyPeople) {

        // The capitalised field names differ from the lower-case parameters, so a bare assignment
        // reaches the field without "this.".
        JourneyId = journeyId;
        // Only ticketno shares its name with its parameter, so "this." is required here; without
        // it the parameter would be assigned to itself and the field would stay null.
        this.ticketno = ticketno;
        ValidationCode = validationCode;
        UserId = userId;
        JourneyDate = journeyDate;
        ServiceType = serviceType;
        BordingPoint = bordingPoint;
        DropOffPoint = dropOffPoint;
        TripFromStation = tripFromStation;
        TripToStation = tripToStation;
        AdultBaseFare = adultBaseFare;
        AdultTollFare = adultTollFare;
        AdultHRFare = adultHRFare;
        AdultInsurance = adultInsurance;
        AdultFare = adultFare;
        ChildBaseFare = childBaseFare;
        ChildTollFare = childTollFare;
        ChildHRFare = childHRFare;
        ChildInsurance = childInsurance;
        ChildFare = childFare;
        NoOfAdult = noOfAdult;
        NoOfChild = noOfChild;
        AdultTotalFare = adultTotalFare;
        ChildTotalFare = childTotalFare;
        JourneyTotalFare = journeyTotalFare;
        EmailId = emailId;
        MobileNo = mobileNo;
        JourneyPeople = journeyPeople;
    }



    public String getJourneyId() {
        return JourneyId;
    }

    public String getTicketno() {
        return ticketno;
    }

    public String getValidationCode() {
        return ValidationCode;
    }

    public String getUserId() {
        return UserId;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getBordingPoint() {
        return BordingPoint;
    }

    public String getDropOffPoint() {
        return DropOffPoint;
    }

    public String getTripFromStation() {
        return TripFromStation;
    }

    public String getTripToStation() {
        return TripToStation;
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

    public String getAdultFare() {
        return AdultFare;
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

    public String getChildFare() {
        return ChildFare;
    }

    public String getNoOfAdult() {
        return NoOfAdult;
    }

    public String getNoOfChild() {
        return NoOfChild;
    }

    public String getAdultTotalFare() {
        return AdultTotalFare;
    }

    public String getChildTotalFare() {
        return ChildTotalFare;
    }

    public String getJourneyTotalFare() {
        return JourneyTotalFare;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getJourneyPeople() {
        return JourneyPeople;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and string concatenation turns a null field into
        // the text null. The output includes the email id and mobile number, so anything that logs
        // it will print those too.
        return "BookingHistoryModel{" +
                "JourneyId='" + JourneyId + '\'' +
                ", ticketno='" + ticketno + '\'' +
                ", ValidationCode='" + ValidationCode + '\'' +
                ", UserId='" + UserId + '\'' +
                ", JourneyDate='" + JourneyDate + '\'' +
                ", ServiceType='" + ServiceType + '\'' +
                ", BordingPoint='" + BordingPoint + '\'' +
                ", DropOffPoint='" + DropOffPoint + '\'' +
                ", TripFromStation='" + TripFromStation + '\'' +
                ", TripToStation='" + TripToStation + '\'' +
                ", AdultBaseFare='" + AdultBaseFare + '\'' +
                ", AdultTollFare='" + AdultTollFare + '\'' +
                ", AdultHRFare='" + AdultHRFare + '\'' +
                ", AdultInsurance='" + AdultInsurance + '\'' +
                ", AdultFare='" + AdultFare + '\'' +
                ", ChildBaseFare='" + ChildBaseFare + '\'' +
                ", ChildTollFare='" + ChildTollFare + '\'' +
                ", ChildHRFare='" + ChildHRFare + '\'' +
                ", ChildInsurance='" + ChildInsurance + '\'' +
                ", ChildFare='" + ChildFare + '\'' +
                ", NoOfAdult='" + NoOfAdult + '\'' +
                ", NoOfChild='" + NoOfChild + '\'' +
                ", AdultTotalFare='" + AdultTotalFare + '\'' +
                ", ChildTotalFare='" + ChildTotalFare + '\'' +
                ", JourneyTotalFare='" + JourneyTotalFare + '\'' +
                ", EmailId='" + EmailId + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", JourneyPeople='" + JourneyPeople + '\'' +
                '}';
    }
}
