package com.telvolor.myapplication.model;

/**
 * One place entry carrying two identifiers, placeID and rediantplaceID, stored side by side. No
 * mapping between them is kept here, so callers must pick the one the target request expects.
 */
public class CurrentPlacesPojo {

    String placeCode;
    String placeID;
    String placeName;
    String stateCode;
    String stateName;
    String rediantplaceID;

    /**
     * The last argument fills rediantplaceID, which is read back through getRediantPlaceID.
     */
    public CurrentPlacesPojo(String placeCode, String placeID, String placeName, String stateCode,String stateName,String rediantplaceId) {
        this.placeCode = placeCode;
        this.placeID = placeID;
        this.placeName = placeName;
        this.stateCode = stateCode;
        this.stateName = stateName;
        this.rediantplaceID=rediantplaceId;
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

    public String getRediantPlaceID() {
        return rediantplaceID;
    }

    public void setRediantPlaceID(String rediantplaceID) {
        this.rediantplaceID = rediantplaceID;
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
