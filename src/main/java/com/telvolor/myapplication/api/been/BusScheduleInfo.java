/*
 * Holds one scheduled trip as a plain bean: a start time kept as text and seven int day flags,
 * each read and written through its own getter and setter with no checks, so any int value, not
 * only 0 or 1, is stored as given.
 */
package com.telvolor.myapplication.api.been;

/**
 * One trip of a weekly schedule; a day is 1 when the trip runs on it.
 */
public class BusScheduleInfo {
    /**
     * The start time stays exactly as set; no format is parsed or checked here.
     */
    private String tripStartTime;
    /**
     * The day flags default to 0, so a trip whose days are never set reads as running on none of
     * them.
     */
    private int monday;
    private int tuesday;
    private int wednusday;
    private int thurshday;
    private int friday;
    private int saturday;
    private int sundy;

    public String getTripStartTime() {
        return tripStartTime;
    }

    public void setTripStartTime(String tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public int getMonday() {
        return monday;
    }

    public void setMonday(int monday) {
        this.monday = monday;
    }

    public int getTuesday() {
        return tuesday;
    }

    public void setTuesday(int tuesday) {
        this.tuesday = tuesday;
    }

    public int getWednusday() {
        return wednusday;
    }

    public void setWednusday(int wednusday) {
        this.wednusday = wednusday;
    }

    public int getThurshday() {
        return thurshday;
    }

    public void setThurshday(int thurshday) {
        this.thurshday = thurshday;
    }

    public int getFriday() {
        return friday;
    }

    public void setFriday(int friday) {
        this.friday = friday;
    }

    public int getSaturday() {
        return saturday;
    }

    public void setSaturday(int saturday) {
        this.saturday = saturday;
    }

    public int getSundy() {
        return sundy;
    }

    public void setSundy(int sundy) {
        this.sundy = sundy;
    }
}
