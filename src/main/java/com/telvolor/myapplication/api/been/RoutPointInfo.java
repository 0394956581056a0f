/*
 * Holder for one route point, with latituted and longitude as doubles and an int srNo, all 0 until
 * set and stored without any range check.
 */
package com.telvolor.myapplication.api.been;

public class RoutPointInfo {

	private double latituted;
	private double longitude;
	private int srNo;
	
	public int getSrNo() {
		return srNo;
	}
	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}
	public double getLatituted() {
		return latituted;
	}
	public void setLatituted(double latituted) {
		this.latituted = latituted;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
