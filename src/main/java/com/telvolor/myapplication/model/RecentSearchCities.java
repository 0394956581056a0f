/*
 * Holds one searched place with its code, ID, name, state code and state name as strings, plus a
 * numeric date-time value as a double. It is Serializable, has a getter and setter per field, and
 * renders all six values through toString.
 */
package com.telvolor.myapplication.model;

import java.io.Serializable;

public class RecentSearchCities implements Serializable {
    String placeCode, placeID, placeName, stateCode, stateName;
    /**
     * dateTimel is a double, and large values print in exponent form, so 12345678.0 appears as
     * 1.2345678E7 in toString.
     */
    double dateTimel;

    public RecentSearchCities(String placeCode, String placeID, String placeName, String stateCode, String stateName, double dateTimel) {
        this.placeCode = placeCode;
        this.placeID = placeID;
        this.placeName = placeName;
        this.stateCode = stateCode;
        this.stateName = stateName;
        this.dateTimel = dateTimel;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public double getDateTimel() {
        return dateTimel;
    }

    public void setDateTimel(double dateTimel) {
        this.dateTimel = dateTimel;
    }

    @Override
    public String toString() {
        // Builds the text field by field with string concatenation; a null string field prints as
        // null inside its quotes, for example placeName='null'.
        return "RecentSearchCities{" +
                "placeCode='" + placeCode + '\'' +
                ", placeID='" + placeID + '\'' +
                ", placeName='" + placeName + '\'' +
                ", stateCode='" + stateCode + '\'' +
                ", stateName='" + stateName + '\'' +
                ", dateTimel=" + dateTimel +
                '}';
    }
}
