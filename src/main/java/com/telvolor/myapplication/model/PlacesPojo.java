/*
 * Holds one place record as five strings that the constructor fills and the setters can replace.
 * Nothing is validated, so ids and codes stay as the text they were given.
 */
package com.telvolor.myapplication.model;

/**
 * One place of the reservation system's place list (GetPlaceList).
 */
public class PlacesPojo {

    String placeCode;
    String placeID;
    String placeName;
    String stateCode;
    String stateName;

    /**
     * The arguments go in the order code, id, name, state code, state name. All five are strings,
     * so swapping two at a call site still compiles.
     */
    public PlacesPojo(String placeCode, String placeID, String placeName, String stateCode, String stateName) {
        this.placeCode = placeCode;
        this.placeID = placeID;
        this.placeName = placeName;
        this.stateCode = stateCode;
        this.stateName = stateName;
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
}
