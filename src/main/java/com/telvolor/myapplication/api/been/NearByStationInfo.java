/*
 * Holder for one station near the user, with an int id, a name, coordinates and distance kept as
 * strings, and a selected flag, each stored as given.
 */
package com.telvolor.myapplication.api.been;

public class NearByStationInfo {
	private int stationId;
	private String stationName;
	/**
	 * Latitude, longitude and distance are strings, so no numeric range or unit is checked here.
	 */
	private String currLat;
	private String currLong;
	private String distance;
	/**
	 * selected stays false until setSelected is called.
	 */
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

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

	public String getCurrLat() {
		return currLat;
	}

	public void setCurrLat(String currLat) {
		this.currLat = currLat;
	}

	public String getCurrLong() {
		return currLong;
	}

	public void setCurrLong(String currLong) {
		this.currLong = currLong;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
