/*
 * Request object for a ksoap2 call carrying fifteen indexed string values, filled by the setters
 * and then read by the serializer through index-based access. getPropertyCount, getProperty,
 * setProperty and getPropertyInfo share one index-to-field map, so every switch must list the same
 * field at each index and the count must equal the number of indices. The index order, not the
 * declaration order, fixes the order in which the values are written out.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class AddBlockSeats implements KvmSerializable {
    /**
     * Every field stays null unless its setter or setProperty assigns it.
     */
    String counterCode;
    String classID;

    String createdBy;
    String endPlaceID;
    String franchiseeUser;
    String journeyDate;
    String layoutID;
    String onewayOrReturnTrip;
    String seatNumber;
    String serviceID;
    String startPlaceID;
    /**
     * Counts are held as strings like every other field, e.g. "2", since each is cast to and
     * declared as a string.
     */
    String totalNumberOfAdults;
    String totalSeats;
    String userID;
    String userName;
    String WSRefNo;

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setCounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEndPlaceID(String endPlaceID) {
        this.endPlaceID = endPlaceID;
    }

    public void setFranchiseeUser(String franchiseeUser) {
        this.franchiseeUser = franchiseeUser;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setLayoutID(String layoutID) {
        this.layoutID = layoutID;
    }

    public void setonewayOrReturnTrip(String onewayOrReturnTrip) {
        this.onewayOrReturnTrip = onewayOrReturnTrip;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setStartPlaceID(String startPlaceID) {
        this.startPlaceID = startPlaceID;
    }

    public void setTotalNumberOfAdults(String totalNumberOfAdults) {
        this.totalNumberOfAdults = totalNumberOfAdults;
    }

    public void setTotalSeats(String totalSeats) {
        this.totalSeats = totalSeats;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }



    /**
     * Maps an index to its field value; indices run 0 to 14 in the same order as getPropertyInfo,
     * e.g. 4 yields serviceID.
     */
    @Override
    public Object getProperty(int arg0) {
        switch(arg0){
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
            // Indices 6 to 14 hold the remaining fields; moving any of them here needs the same
            // move in setProperty and getPropertyInfo.
            case 6:
                return classID;
            case 7:
                return createdBy;
            case 8:
                return franchiseeUser;
            case 9:
                return seatNumber;
            case 10:
                return startPlaceID;

            case 11:
                return totalNumberOfAdults;
            case 12:
                return totalSeats;
            case 13:
                return userID;
            case 14:
                return WSRefNo;



        }
        // Any index outside 0..14, such as -1 or 15, falls through every case and yields null.
        return null;
    }

    /**
     * Tells the serializer how many indices to walk; raising it without matching cases in all
     * three switches makes the extra index return null from getProperty and leave info untouched.
     */
    @Override
    public int getPropertyCount() {
        return 15;
    }

    /**
     * Stores a value by index, the inverse of getProperty over the same 0 to 14 map.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
                // Each case casts to String, so a non-String value throws ClassCastException while
                // null is stored as null.
                counterCode = (String)value;
                break;
            case 1:
                endPlaceID = (String)value;
                break;
            case 2:
                journeyDate = (String)value;
                break;
            case 3:
                layoutID = (String)value;
                break;
            case 4:
                serviceID = (String)value;
                break;
            case 5:
                userName = (String)value;
                break;
            case 6:
                classID = (String)value;
                break;
            case 7:
                createdBy = (String)value;
                break;
            case 8:
                franchiseeUser = (String)value;
                break;
            case 9:
                seatNumber = (String)value;
                break;
            case 10:
                startPlaceID = (String)value;
                break;
            case 11:
                totalNumberOfAdults = (String)value;
                break;
            case 12:
                totalSeats = (String)value;
                break;
            case 13:
                userID = (String)value;
                break;
            case 14:
                // Last case needs no break; an index above 14 matches nothing and the call changes
                // no field.
                WSRefNo =(String) value;
        }
    }

    /**
     * Fills in the type and element name for an index; every indexed field is declared
     * STRING_CLASS and named after its Java field.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                // This string is the element name in the request, so renaming the Java field does
                // not change it, and changing this string changes the element name.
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
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "classID";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "createdBy";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "franchiseeUser";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatNumber";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userID";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WSRefNo";
                // For an index outside 0..14 no case runs and info keeps whatever type and name it
                // held before the call.
                break;
        }

    }


}
