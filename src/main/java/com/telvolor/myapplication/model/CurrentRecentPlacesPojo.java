/*
 * Holds one recent-place entry as five strings: an ID, a name, a date-time text, a second place
 * identifier and a type, each with a getter and a setter.
 */
package com.telvolor.myapplication.model;

public class CurrentRecentPlacesPojo {

    String DateTime;
    String SName;
    String SID,strType;
    String strRedianPlaceID;

    /**
     * The constructor order is SID, SName, DateTime, place identifier, type, which differs from
     * the field declaration order. The place identifier is read back through getRedianPlaceID.
     */
    public CurrentRecentPlacesPojo(String SID, String SName, String DateTime, String strRediantPlaceID, String strType) {
        this.SID = SID;
        this.SName = SName;
        this.DateTime = DateTime;
        this.strType=strType;
        this.strRedianPlaceID=strRediantPlaceID;

    }

    public String getRedianPlaceID() {
        return  strRedianPlaceID;
    }

    public void setRedianPlaceID(String strRedianPlaceID) {
        this.strRedianPlaceID=strRedianPlaceID;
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

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public String getType() {
        return strType;
    }

    public void setType(String strType) {
        this.strType = strType;
    }
}
