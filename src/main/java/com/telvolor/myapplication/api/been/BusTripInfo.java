/*
 * Serializable record for one bus trip, holding route, bus, station names in two forms, timing,
 * distance, paging and a full adult and child fare breakdown, all stored as given. The one
 * computed value is the running state: getBusRunningStatsType derives it on each call from the
 * busRunningStatus text and also writes it into a field. Share type and shared-on text tie a trip
 * to SocialShareActivity. Fields are filled one by one through setters, so any field not set stays
 * null, or 0 for the two int ids.
 */
package com.telvolor.myapplication.api.been;

import com.telvolor.myapplication.activites.SocialShareActivity;

import java.io.Serializable;

public class BusTripInfo implements Serializable {
	/**
	 * rowId and routId are ints and read 0 if never set; the other identity and display fields are
	 * strings with no format enforced here.
	 */
	private String stationName;
	private int rowId;
	private int routId;
	private String routName;
	private String busNo;
	private String serviceType;
	/**
	 * eTatTime, arrivalTime and ArrivalTimeAtBoarding are independent strings; nothing here keeps
	 * them consistent or parses them.
	 */
	private String eTatTime;

	private String distance;
	private String tripId;
	private String arrivalTime;

	/**
	 * Fare and booking fields are stored as given, and no total is computed from base, toll,
	 * reservation fee, service tax, insurance or discount.
	 */
	private String TripCode;
	private String TripSourceStationID;
	private String TripDestinationStationID;
	private String ArrivalTimeAtBoarding;
	private String AdultBaseFare;
	private String AdultTollFare;
	private String AdultHRFare;
	private String AdultInsurance;
	private String AdultReservationFee;
	private String AdultServiceTax;
	private String AdultDiscount;
	private String AdultTotalFare;
	private String ChildBaseFare;
	private String ChildTollFare;
	private String ChildReservationFee;
	private String ChildHRFare;
	private String ChildServiceTax;
	private String ChildInsurance;
	private String ChildDiscount;
	private String ChildTotalFare;
	/**
	 * isCurrentBooking is a string, not a boolean, so no true or false meaning is enforced here.
	 */
	private String isCurrentBooking;
	private String FromStID;
	private String VehicleId;
	private String FromStationGuj;
	private String ToStationGuj;
	private String FromStationName;
	private String ToStationName;

	/**
	 * busRunningStatus is the raw text that getBusRunningStatsType maps to the enum, and
	 * busRunningStatsType holds only the result of the latest such call.
	 */
	private String busRunningStatus;
	private String fare;
	private String schDistance;
	/**
	 * strTotalPage is reached through getTotalPage and setTotalPage and stays text that is never
	 * parsed here.
	 */
	private String strTotalPage;
	private String schDuration;
	private BusRunningStatsType busRunningStatsType;

	/**
	 * These are the three states getBusRunningStatsType can return. The enum is distinct from the
	 * one in BusETAInfo even though the constants match.
	 */
	public enum BusRunningStatsType {
		RUNNING, SCHEDULED, YET_TO_CONFIRM
	};

	private SocialShareActivity.ShareType shareType;
	private String sharedOn;

	public String getSharedOn() {
		return sharedOn;
	}

	public void setSharedOn(String sharedOn) {
		this.sharedOn = sharedOn;
	}

	/**
	 * Maps busRunningStatus to a state, checking in order. Null, empty or whitespace-only text
	 * gives RUNNING. Text equal to "Running", ignoring case, gives RUNNING, and "Scheduled",
	 * ignoring case, gives SCHEDULED. Anything else gives YET_TO_CONFIRM. For example, "SCHEDULED"
	 * gives SCHEDULED and "Delayed" gives YET_TO_CONFIRM, while " Running " also gives
	 * YET_TO_CONFIRM because only the emptiness test trims. Each call also stores its result in
	 * busRunningStatsType, so that field lags behind setBusRunningStatus until this method runs
	 * again.
	 */
	public BusRunningStatsType getBusRunningStatsType() {

		// The null test must come first, because the later checks call trim and equalsIgnoreCase
		// on the same value.
		if (getBusRunningStatus() == null
				|| getBusRunningStatus().trim().length() == 0)
			return busRunningStatsType = BusRunningStatsType.RUNNING;
		if (getBusRunningStatus().equalsIgnoreCase("Running"))
			return busRunningStatsType = BusRunningStatsType.RUNNING;
		if (getBusRunningStatus().equalsIgnoreCase("Scheduled"))
			return busRunningStatsType = BusRunningStatsType.SCHEDULED;
		return busRunningStatsType = BusRunningStatsType.YET_TO_CONFIRM;
	}

	/**
	 * Private; among the public methods, only getBusRunningStatsType writes busRunningStatsType.
	 */
	private void setBusRunningStatsType(BusRunningStatsType busRunningStatsType) {
		this.busRunningStatsType = busRunningStatsType;
	}

	public SocialShareActivity.ShareType getShareType() {
		return shareType;
	}

	public void setShareType(SocialShareActivity.ShareType shareType) {
		this.shareType = shareType;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public int getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public int getRoutId() {
		return routId;
	}

	public void setRoutId(int routId) {
		this.routId = routId;
	}

	public String getRoutName() {
		return routName;
	}

	public void setRoutName(String routName) {
		this.routName = routName;
	}

	public String getBusNo() {
		return busNo;
	}

	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String geteTatTime() {
		return eTatTime;
	}

	public void seteTatTime(String eTatTime) {
		this.eTatTime = eTatTime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getBusRunningStatus() {
		return busRunningStatus;
	}

	public void setBusRunningStatus(String busRunningStatus) {
		this.busRunningStatus = busRunningStatus;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getSchDistance() {
		return schDistance;
	}

	public void setSchDistance(String schDistance) {
		this.schDistance = schDistance;
	}

	public String getTotalPage() {
		return strTotalPage;
	}

	public void setTotalPage(String strTotalPage) {
		this.strTotalPage = strTotalPage;
	}

	public String getSchDuration() {
		return schDuration;
	}

	public void setSchDuration(String schDuration) {
		this.schDuration = schDuration;
	}

	public String getTripId() {
		return tripId;
	}

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getTripCode() {
		return TripCode;
	}

	public void setTripCode(String tripCode) {
		TripCode = tripCode;
	}

	public String getTripSourceStationID() {
		return TripSourceStationID;
	}

	public void setTripSourceStationID(String tripSourceStationID) {
		TripSourceStationID = tripSourceStationID;
	}

	public String getTripDestinationStationID() {
		return TripDestinationStationID;
	}

	public void setTripDestinationStationID(String tripDestinationStationID) {
		TripDestinationStationID = tripDestinationStationID;
	}

	public String getArrivalTimeAtBoarding() {
		return ArrivalTimeAtBoarding;
	}

	public void setArrivalTimeAtBoarding(String arrivalTimeAtBoarding) {
		ArrivalTimeAtBoarding = arrivalTimeAtBoarding;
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

	/**
	 * The getter for ChildTotalFare is reached under the name geChildTotalFare.
	 */
	public String geChildTotalFare() {
		return ChildTotalFare;
	}

	public void setChildTotalFare(String childTotalFare) {
		ChildTotalFare = childTotalFare;
	}

	/**
	 * The accessors for isCurrentBooking are geisCurrentBooking and setisCurrentBooking, unlike
	 * the getIsCurrentBooking naming in BusFareInfo.
	 */
	public String geisCurrentBooking() {
		return isCurrentBooking;
	}

	public void setisCurrentBooking(String isCurrentBooking) {
		this.isCurrentBooking = isCurrentBooking;
	}

	/**
	 * FromStID is written by setFromStID and read back by getisFromStID.
	 */
	public void setFromStID(String FromStID) {
		this.FromStID = FromStID;
	}

	public String getisFromStID() {
		return FromStID;
	}

	public void setVehicleId(String VehicleId) {
		this.VehicleId = VehicleId;
	}

	public String getVehicleId() {
		return VehicleId;
	}

	/**
	 * Station names are held twice, in the Guj fields and in FromStationName/ToStationName, each
	 * pair set separately, so setting one pair does not update the other.
	 */
	public String getFromStationGuj() {
		return FromStationGuj;
	}

	public void setFromStationGuj(String fromStationGuj) {
		FromStationGuj = fromStationGuj;
	}

	public String getToStationGuj() {
		return ToStationGuj;
	}

	public void setToStationGuj(String toStationGuj) {
		ToStationGuj = toStationGuj;
	}

	public String getAdultServiceTax() {
		return AdultServiceTax;
	}

	public void setAdultServiceTax(String adultServiceTax) {
		AdultServiceTax = adultServiceTax;
	}

	public String getChildServiceTax() {
		return ChildServiceTax;
	}

	public void setChildServiceTax(String childServiceTax) {
		ChildServiceTax = childServiceTax;
	}

	public String getFromStationName() {
		return FromStationName;
	}

	public void setFromStationName(String fromStationName) {
		FromStationName = fromStationName;
	}

	public String getToStationName() {
		return ToStationName;
	}

	public void setToStationName(String toStationName) {
		ToStationName = toStationName;
	}

	public String getAdultReservationFee() {
		return AdultReservationFee;
	}

	public void setAdultReservationFee(String adultReservationFee) {
		AdultReservationFee = adultReservationFee;
	}

	public String getChildReservationFee() {
		return ChildReservationFee;
	}

	public void setChildReservationFee(String childReservationFee) {
		ChildReservationFee = childReservationFee;
	}

	public String getAdultDiscount() {
		return AdultDiscount;
	}

	public void setAdultDiscount(String adultDiscount) {
		AdultDiscount = adultDiscount;
	}

	public String getChildDiscount() {
		return ChildDiscount;
	}

	public void setChildDiscount(String childDiscount) {
		ChildDiscount = childDiscount;
	}



}
