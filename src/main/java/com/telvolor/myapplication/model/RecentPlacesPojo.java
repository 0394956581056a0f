/*
 * Holds one recent-place entry as four strings (an SID, an SName, a date-time text and a place
 * ID), with a getter and setter for each.
 */
package com.telvolor.myapplication.model;

public class RecentPlacesPojo {
    String SID;
    String SName;
    String DateTime;
    String strRedianPlaceID;

    public RecentPlacesPojo(String SID, String SName, String dateTime, String strRedianPlaceID) {
        this.SID = SID;
        this.SName = SName;
        this.DateTime = dateTime;
        this.strRedianPlaceID = strRedianPlaceID;
    }

    /**
     * Accessor names drop the str prefix of the field strRedianPlaceID, so getRedianPlaceID reads
     * that field.
     */
    public String getRedianPlaceID() {
        return strRedianPlaceID;
    }

    public void setRedianPlaceID(String strRedianPlaceID) {
        this.strRedianPlaceID = strRedianPlaceID;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }
}
