/*
 * Extends the place record from PlacesPojo with one extra identifier, rediantplaceID, which is the
 * constructor's sixth argument after the five values forwarded to the superclass.
 */
package com.telvolor.myapplication.model;

public class CurrentPlacesPojo extends PlacesPojo {

    String rediantplaceID;

    public CurrentPlacesPojo(String placeCode, String placeID, String placeName, String stateCode,String stateName,String rediantplaceId) {
        super(placeCode, placeID, placeName, stateCode, stateName);
        this.rediantplaceID=rediantplaceId;
    }

    public String getRediantPlaceID() {
        return rediantplaceID;
    }

    public void setRediantPlaceID(String rediantplaceID) {
        this.rediantplaceID = rediantplaceID;
    }
}
