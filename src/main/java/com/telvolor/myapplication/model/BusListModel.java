/*
 * Bundles six display strings for one bus row; the constructor sets them and the public fields
 * allow direct change without any checks.
 */
package com.telvolor.myapplication.model;

public class BusListModel {
    public String place,type,time,rs,seats,child_seats;

    public BusListModel(String place, String type, String time, String rs, String seats, String child_seats) {
        this.place = place;
        this.type = type;
        this.time = time;
        this.rs = rs;
        this.seats = seats;
        this.child_seats = child_seats;
    }

}
