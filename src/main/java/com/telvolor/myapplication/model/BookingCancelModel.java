/*
 * Plain holder for six public strings. The constructor takes tripCode second but assigns fields by
 * name, so argument order differs from declaration order.
 */
package com.telvolor.myapplication.model;

public class BookingCancelModel {

    public String pnrno;
    public String journey_date;
    public String TripCode;
    public String tripId;
    public String from;
    public String to;

    public BookingCancelModel(String pnrno, String tripCode, String journey_date, String tripId, String from, String to) {
        this.pnrno = pnrno;
        this.journey_date = journey_date;
        TripCode = tripCode;
        this.tripId = tripId;
        this.from = from;
        this.to = to;
    }
}
