/*
 * Carries one stop of a tracked trip together with the bus's current position, as a plain bean
 * whose fields are set one by one and read back unchanged. The stop fields and the
 * current-position fields sit side by side in each object. The nested enum gives the drawing
 * state, and selected marks a chosen row. Nothing is parsed or checked, so numbers stay as the
 * strings they were set to.
 */
package com.telvolor.myapplication.api.been;

/**
 * One stop of a trip with the bus's live position (GetBusTrackerDetails). Coordinates are text.
 */
public class BusTrackInfo {

    /**
     * How the stop is drawn: passed without halting, reached, or still ahead.
     */
    public enum BusTrakerType {
        /**
         * The order of these three constants fixes their ordinal values, so reordering them
         * changes ordinal() for any code that relies on it.
         */
        BYPASS, CURRENT_PLACE, NOT_REACHED
    }

    private String locationName;
    private String locationID;
    private String lat;
    private String longi;
    private String distance;
    private String arriveAt;
    private String estArriTime;
    private String currentLocationName;
    private String currentLat;
    private String currentLong;
    private String kmTravled;
    /**
     * Stored as the int it is given. Nothing here ties it to trakerType, so the two agree only if
     * the code that fills them keeps them in step.
     */
    private int byPass;
    /**
     * Stays null until setTrakerType is called, so code that switches on it must set it first.
     */
    private BusTrakerType trakerType;
    /**
     * Defaults to false, so a new stop starts unselected.
     */
    private boolean selected;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getArriveAt() {
        return arriveAt;
    }

    public void setArriveAt(String arriveAt) {
        this.arriveAt = arriveAt;
    }

    public String getEstArriTime() {
        return estArriTime;
    }

    public void setEstArriTime(String estArriTime) {
        this.estArriTime = estArriTime;
    }

    public String getCurrentLocationName() {
        return currentLocationName;
    }

    public void setCurrentLocationName(String currentLocationName) {
        this.currentLocationName = currentLocationName;
    }

    public String getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(String currentLat) {
        this.currentLat = currentLat;
    }

    public String getCurrentLong() {
        return currentLong;
    }

    public void setCurrentLong(String currentLong) {
        this.currentLong = currentLong;
    }

    public void setKmTravled(String kmTravled) {
        this.kmTravled = kmTravled;
    }

    public int getByPass() {
        return byPass;
    }

    public void setByPass(int byPass) {
        this.byPass = byPass;
    }

    public BusTrakerType getTrakerType() {
        return trakerType;
    }

    public void setTrakerType(BusTrakerType trakerType) {
        this.trakerType = trakerType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
