/*
 * Holds one fare breakdown for adult and child passengers plus some booking details, with every
 * field a string that is stored and returned exactly as given. No accessor computes anything, so
 * the total fares are not derived from the base, toll, tax, fee, insurance or discount values. A
 * caller that changes a part must set the matching total as well. Fields left unset stay null.
 */
package com.telvolor.myapplication.api.been;

public class BusFareInfo {

	/**
	 * Adult fare components are text, so any formatting such as decimals or currency signs is
	 * whatever the setter received.
	 */
	private String AdultBaceFare;
	private String AdultTollFare;
	private String AdultServiceTax;
	private String AdultReservationFee;
	
	private String AdultHRFare;
	private String AdultInsurance;
	private String AdultTotalFare;
	/**
	 * The child fare components mirror the adult ones field for field, and each has its own
	 * accessors.
	 */
	private String ChildBaseFare;
	private String ChildServiceTax;
	private String ChildReservationFee;
	
	private String ChildTollFare;
	private String ChildHRFare;
	private String ChildInsurance;
	private String ChildTotalFare;
	/**
	 * The booking and trip fields are strings as well, including the is-prefixed ones, so they
	 * carry no boolean or numeric type.
	 */
	private String isCurrentBooking;
	private String isArrivalTimeAtBoaring;
	private String isTripSouceStationId;
	private String isisTripDestinationStationId;
	private String AdultDiscount;
	private String ChildDiscount;
	
	/**
	 * The adult base fare accessors use AdultBaceFare as it is named, while the child side uses
	 * ChildBaseFare.
	 */
	public String getAdultBaceFare() {
		return AdultBaceFare;
	}
	public void setAdultBaceFare(String adultBaceFare) {
		AdultBaceFare = adultBaceFare;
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
	/**
	 * isCurrentBooking is returned as text; which values mark a current booking is not decided
	 * here.
	 */
	public String getIsCurrentBooking() {
		return isCurrentBooking;
	}
	public void setIsCurrentBooking(String isCurrentBooking) {
		this.isCurrentBooking = isCurrentBooking;
	}
	public String getIsTripSouceStationId() {
		return isTripSouceStationId;
	}
	public void setIsTripSouceStationId(String isTripSouceStationId) {
		this.isTripSouceStationId = isTripSouceStationId;
	}
	/**
	 * The accessors keep the field name isisTripDestinationStationId as it stands.
	 */
	public String getIsisTripDestinationStationId() {
		return isisTripDestinationStationId;
	}
	public void setIsisTripDestinationStationId(
			String isisTripDestinationStationId) {
		this.isisTripDestinationStationId = isisTripDestinationStationId;
	}
	/**
	 * isArrivalTimeAtBoaring holds text as given, and no time parsing happens here.
	 */
	public String getIsArrivalTimeAtBoaring() {
		return isArrivalTimeAtBoaring;
	}
	public void setIsArrivalTimeAtBoaring(String isArrivalTimeAtBoaring) {
		this.isArrivalTimeAtBoaring = isArrivalTimeAtBoaring;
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
	/**
	 * Discounts are separate strings, and nothing here subtracts them from any fare.
	 */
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
