/*
 * Holds the adult and child fare breakdown, each as base, toll, HR, insurance and total amounts,
 * plus an isCurrentBooking marker, all as strings. It implements Serializable so an instance can
 * be written and restored with Java object serialization. Every field has a plain getter and
 * setter that stores or returns the value unchanged.
 */
package com.telvolor.myapplication.model;

import java.io.Serializable;

public class PlacesPojoGetFare implements Serializable {

    /**
     * Amounts are kept as text, and nothing here parses them or checks that the total equals the
     * sum of its parts. For example, base 100, toll 10 and total 120 are all stored as given.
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
     * isCurrentBooking is a String, not a boolean, so any text can be stored there.
     */
    String isCurrentBooking;

    /**
     * Parameter order is the five adult parts, then the five child parts, then isCurrentBooking;
     * all are Strings, so a swapped pair still compiles.
     */
    public PlacesPojoGetFare(String adultBaseFare, String adultTollFare, String adultHRFare, String adultInsurance, String adultTotalFare, String childBaseFare, String childTollFare, String childHRFare, String childInsurance, String childTotalFare, String isCurrentBooking) {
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
        this.isCurrentBooking = isCurrentBooking;
    }

    public String getAdultBaseFare() {
        return AdultBaseFare;
    }

    public void setAdultBaseFare(String adultBaseFare) {
        AdultBaseFare = adultBaseFare;
    }

    public String getAdultTollFare() {
        return AdultTollFare;
    }

    public void setAdultTollFare(String adultTollFare) {
        AdultTollFare = adultTollFare;
    }

    public String getAdultHRFare() {
        return AdultHRFare;
    }

    public void setAdultHRFare(String adultHRFare) {
        AdultHRFare = adultHRFare;
    }

    public String getAdultInsurance() {
        return AdultInsurance;
    }

    public void setAdultInsurance(String adultInsurance) {
        AdultInsurance = adultInsurance;
    }

    public String getAdultTotalFare() {
        return AdultTotalFare;
    }

    public void setAdultTotalFare(String adultTotalFare) {
        AdultTotalFare = adultTotalFare;
    }

    public String getChildBaseFare() {
        return ChildBaseFare;
    }

    public void setChildBaseFare(String childBaseFare) {
        ChildBaseFare = childBaseFare;
    }

    public String getChildTollFare() {
        return ChildTollFare;
    }

    public void setChildTollFare(String childTollFare) {
        ChildTollFare = childTollFare;
    }

    public String getChildHRFare() {
        return ChildHRFare;
    }

    public void setChildHRFare(String childHRFare) {
        ChildHRFare = childHRFare;
    }

    public String getChildInsurance() {
        return ChildInsurance;
    }

    public void setChildInsurance(String childInsurance) {
        ChildInsurance = childInsurance;
    }

    public String getChildTotalFare() {
        return ChildTotalFare;
    }

    public void setChildTotalFare(String childTotalFare) {
        ChildTotalFare = childTotalFare;
    }

    public String getIsCurrentBooking() {
        return isCurrentBooking;
    }

    /**
     * The setters allow any value to be changed after construction.
     */
    public void setIsCurrentBooking(String isCurrentBooking) {
        this.isCurrentBooking = isCurrentBooking;
    }
}
