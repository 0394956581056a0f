/*
 * Builds a request of nine values for ksoap2: origin and destination place objects, six text
 * fields and a user object. The serializer walks indexes 0..getPropertyCount()-1, taking names and
 * types from getPropertyInfo and values from getProperty. setProperty writes back by the same
 * indexes. The constructor fills only the three object fields, so the six text fields must be set
 * through their setters before the object is sent. Otherwise they are serialized from null.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetLayoutDetailByLayoutID implements KvmSerializable {

    /**
     * getToLoc reuses the GetFromLoc type, so both ends of the route carry the same code, ID and
     * name fields.
     */
    GetFromLoc getFromLoc;
    GetFromLoc getToLoc;
    String classID;
    String classLayoutID;
    String journeyDate;
    String serviceID;
    String stuID;
    /**
     * Like the other IDs, the passenger count is kept as text, so a count of 2 must be stored as
     * "2".
     */
    String totalPassengers;
    GetWSUser getWSUser;

    /**
     * Only the place and user objects are taken here. classID, classLayoutID, journeyDate,
     * serviceID, stuID and totalPassengers stay null until set.
     */
    public GetLayoutDetailByLayoutID(GetFromLoc getFromLoc, GetFromLoc getToLoc, GetWSUser getWSUser) {
        this.getFromLoc = getFromLoc;
        this.getToLoc = getToLoc;
        this.getWSUser = getWSUser;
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

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassLayoutID() {
        return classLayoutID;
    }

    public void setClassLayoutID(String classLayoutID) {
        this.classLayoutID = classLayoutID;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getStuID() {
        return stuID;
    }

    public void setStuID(String stuID) {
        this.stuID = stuID;
    }

    public String getTotalPassengers() {
        return totalPassengers;
    }

    public void setTotalPassengers(String totalPassengers) {
        this.totalPassengers = totalPassengers;
    }

    @Override
    public Object getProperty(int index) {
        // Indexes 0 and 1 are the places, 2 to 7 the text fields in declaration order, and 8 the
        // user object. For example, index 4 returns journeyDate. Any index outside 0..8 reaches
        // the null return.
        switch (index) {
            case 0:
                return getFromLoc;
            case 1:
                return getToLoc;
            case 2:
                return classID;
            case 3:
                return classLayoutID;
            case 4:
                return journeyDate;
            case 5:
                return serviceID;
            case 6:
                return stuID;
            case 7:
                return totalPassengers;
            case 8:
                return getWSUser;
            default:
        }

        return null;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Each value is cast to its field's type, so passing a String at index 0 or 8 throws
        // ClassCastException. An index outside 0..8 is ignored.
        switch (index) {
            case 0:
                getFromLoc = (GetFromLoc) value;
                break;
            case 1:
                getToLoc = (GetFromLoc) value;
                break;
            case 2:
                classID = (String) value;
                break;
            case 3:
                classLayoutID = (String) value;
                break;
            case 4:
                journeyDate = (String) value;
                break;
            case 5:
                serviceID = (String) value;
                break;
            case 6:
                stuID = (String) value;
                break;
            case 7:
                totalPassengers = (String) value;
                break;
            case 8:
                getWSUser = (GetWSUser) value;
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Every index is declared as a string type. Index 0 is named biFromPlace, 1 biToPlace and
        // 8 wsUser, while 2 to 7 use the field names unchanged. Changing a name here changes the
        // element the request sends, without touching the field.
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
                info.name = "classID";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "classLayoutID";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "journeyDate";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "stuID";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalPassengers";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "wsUser";
                break;
        }

    }

    @Override
    public int getPropertyCount() {
        // This must equal the nine cases. Index 8, the user object, is the last one serialized.
        return 9;
    }
}
