/*
 * Holds a recent-place entry like RecentPlacesPojo plus a type string, all five values as strings
 * with a getter and setter each.
 */
package com.telvolor.myapplication.model;

public class RecentPlacesPojoCurrent {
    String SID;
    String SName;
    String DateTime;
    String strType;
    String strRedianPlaceID;

    /**
     * The constructor takes the place ID fourth and the type fifth, the reverse of the field
     * declaration order, so callers must pass them in this parameter order.
     */
    public RecentPlacesPojoCurrent(String SID, String SName, String dateTime, String strRedianPlaceID, String type) {
        this.SID = SID;
        this.SName = SName;
        this.DateTime = dateTime;
        this.strType = type;
        this.strRedianPlaceID = strRedianPlaceID;
    }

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

    /**
     * getType and setType read and write the field strType.
     */
    public String getType() {
        return strType;
    }

    public void setType(String strType) {
        this.strType = strType;
    }
}
