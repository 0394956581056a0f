/*
 * Serializes the seat-details request for ksoap2. Setters fill six string fields, and the
 * serializer walks indexes 0 to getPropertyCount() - 1, asking getPropertyInfo for each element's
 * name and type and getProperty for its value. The three switches must give each field the same
 * index, because an element's name and its value are matched only by index. setProperty mirrors
 * getProperty when a response is parsed into this object.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Argument of GetServiceSeatDetails. Its elements are the first six of AddBlockSeats, in the same
 * order.
 */
public class GetServiceSeatDetails implements KvmSerializable {
    /**
     * The fields are package-private and default to null, so an unset field yields a null property
     * value.
     */
    String counterCode;
    String endPlaceID;
    String journeyDate;
    String layoutID;
    String serviceID;
    String userName;

    public void setCounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public void setEndPlaceID(String endPlaceID) {
        this.endPlaceID = endPlaceID;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setLayoutID(String layoutID) {
        this.layoutID = layoutID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public Object getProperty(int index) {
        // Any index outside 0 to 5 falls through to the null return.
        switch (index) {
            case 0:
                return counterCode;
            case 1:
                return endPlaceID;
            case 2:
                return journeyDate;
            case 3:
                return layoutID;
            case 4:
                return serviceID;
            case 5:
                return userName;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // This count must equal the number of cases in each switch. A larger count would send null
        // elements, and a smaller one would drop fields from the end, starting with userName.
        return 6;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // The cast throws ClassCastException if value is not a String.
                counterCode = (String) value;
                break;
            case 1:
                endPlaceID = (String) value;
                break;
            case 2:
                journeyDate = (String) value;
                break;
            case 3:
                layoutID = (String) value;
                break;
            case 4:
                serviceID = (String) value;
                break;
            case 5:
                userName = (String) value;
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Each element is typed as a string and named exactly as written here. An index outside 0
        // to 5 leaves info as it was.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "counterCode";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "endPlaceID";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "journeyDate";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "layoutID";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
        }
    }
}
