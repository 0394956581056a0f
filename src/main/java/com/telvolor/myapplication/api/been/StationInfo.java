/*
 * Holds one station's id, name and city as a plain bean. copyObject overwrites all three fields
 * from another station, so an existing object can take on another's values in place.
 */
package com.telvolor.myapplication.api.been;

/**
 * A station of the station list.
 */
public class StationInfo {
    private int stationId;
    private String stationName;
    private String cityName;

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Copies every field of stationInfo into this object.
     */
    public void copyObject(StationInfo stationInfo) {
        // A null stationInfo throws NullPointerException here, before any field of this object
        // changes.
        this.stationId = stationInfo.stationId;
        this.stationName = stationInfo.stationName;
        this.cityName = stationInfo.cityName;
    }
}
