/*
 * Describes one request for ksoap2 from two place objects, a journey date and a user object. Each
 * of them sits at a fixed index from 0 to 3. When ksoap2 serializes a KvmSerializable it reads
 * getPropertyCount, then for each index calls getPropertyInfo for the element name and type and
 * getProperty for the value. setProperty fills the same fields by the same indexes when values
 * come back. The index-to-field mapping must stay identical in all three switch methods, or names
 * and values will be paired wrongly.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetAvailableServices implements KvmSerializable {

    String journeyDate;
    GetFromLoc getFromLoc;
    GetFromLoc getToLoc;
    GetWSUser getWSUser;

    /**
     * journeyDate is not set here, so it stays null, and index 2 yields null, until setJourneyDate
     * is called.
     */
    public GetAvailableServices(GetFromLoc getFromLoc, GetFromLoc getToLoc, GetWSUser getWSUser) {
        this.getFromLoc = getFromLoc;
        this.getToLoc = getToLoc;
        this.getWSUser = getWSUser;
    }

    @Override
    public Object getProperty(int index) {
        // The mapping is origin, destination, date, user. Any index outside 0..3 falls through the
        // empty default to the null return.
        switch (index) {
            case 0:
                return getFromLoc;
            case 1:
                return getToLoc;
            case 2:
                return journeyDate;
            case 3:
                return getWSUser;
            default:
        }

        return null;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Each value is cast to the field's type, so a value of another type throws
        // ClassCastException. An index outside 0..3 is ignored and leaves every field unchanged.
        switch (index) {
            case 0:
                getFromLoc = (GetFromLoc) value;
                break;
            case 1:
                getToLoc = (GetFromLoc) value;
                break;
            case 2:
                journeyDate = (String) value;
                break;
            case 3:
                getWSUser = (GetWSUser) value;
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // The element names differ from the field names: getFromLoc goes out as biFromPlace,
        // getToLoc as biToPlace and getWSUser as wsUser. An index outside 0..3 leaves info
        // untouched.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "biFromPlace";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "biToPlace";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "journeyDate";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "wsUser";
                break;
        }
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public GetFromLoc getGetFromLoc() {
        return getFromLoc;
    }

    public void setGetFromLoc(GetFromLoc getFromLoc) {
        this.getFromLoc = getFromLoc;
    }

    public GetFromLoc getGetToLoc() {
        return getToLoc;
    }

    public void setGetToLoc(GetFromLoc getToLoc) {
        this.getToLoc = getToLoc;
    }

    public GetWSUser getGetWSUser() {
        return getWSUser;
    }

    public void setGetWSUser(GetWSUser getWSUser) {
        this.getWSUser = getWSUser;
    }

    @Override
    public int getPropertyCount() {
        // This must equal the number of cases above. A larger count would make the serializer read
        // indexes whose getProperty returns null.
        return 4;
    }
}
