/*
 * Seat-block request with seventeen indexed string values, carrying three seat numbers at indices
 * 9, 10 and 11, so later fields sit two places above their slots in AddBlockSeats. The setters
 * fill the fields, after which ksoap2 walks indices 0..16 via getPropertyCount, getPropertyInfo
 * and getProperty; setProperty uses the same map. All three seat indices are named seatNumber, so
 * the request repeats that element three times in index order.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class AddBlockSeats3 implements KvmSerializable {
    /**
     * Fields stay null until set; their declaration order here does not affect output order, which
     * the index map fixes.
     */
    String counterCode;
    String classID;

    String createdBy;
    String endPlaceID;
    String franchiseeUser;
    String journeyDate;
    String layoutID;
    String seatNumber;
    /**
     * Extra seat values for indices 10 and 11; both setters take a parameter called seatNumber but
     * assign only their own field.
     */
    String seatNumber1;
    String seatNumber2;
    String serviceID;
    String startPlaceID;
    String totalNumberOfAdults;
    /**
     * Totals are strings like every other field, e.g. "3", and the class sets them independently
     * of the seat fields.
     */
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

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }
    public void setSeatNumber1(String seatNumber) {
        this.seatNumber1 = seatNumber;
    }
    public void setSeatNumber2(String seatNumber) {
        this.seatNumber2 = seatNumber;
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
     * Returns the field at an index; e.g. 11 gives seatNumber2 and 12 gives startPlaceID, which is
     * index 10 in AddBlockSeats and 11 in AddBlockSeats2.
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
            // Indices 0 through 9 carry the same fields in all three request classes; they diverge
            // from index 10.
            case 6:
                return classID;
            case 7:
                return createdBy;
            case 8:
                return franchiseeUser;
            case 9:
                return seatNumber;
            case 10:
                return seatNumber1;
            case 11:
                return seatNumber2;
            case 12:
                return startPlaceID;
            case 13:
                return totalNumberOfAdults;
            case 14:
                return totalSeats;
            case 15:
                return userID;
            case 16:
                return WSRefNo;



        }
        // Any index outside 0..16 returns null.
        return null;
    }

    /**
     * Seventeen indices, 0 to 16; this count, the three switches and the seat fields must change
     * together when seats are added or removed.
     */
    @Override
    public int getPropertyCount() {
        return 17;
    }

    /**
     * Inverse of getProperty over the same 0..16 map; an index with no case leaves every field as
     * it was.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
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
                seatNumber1 = (String)value;
                break;
            case 11:
                // Third seat value; as in the other cases a non-String value fails the cast with
                // ClassCastException, and null clears the field.
                seatNumber2 = (String)value;
                break;
            case 12:
                startPlaceID = (String)value;
                break;
            case 13:
                totalNumberOfAdults = (String)value;
                break;
            case 14:
                totalSeats = (String)value;
                break;
            case 15:
                userID = (String)value;
                break;
            case 16:
                // Last case, so no break is needed; 17 or higher matches nothing.
                WSRefNo =(String) value;
        }
    }

    /**
     * Supplies the element name and type for each index; all are STRING_CLASS except index 9,
     * which is declared OBJECT_CLASS.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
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
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "seatNumber";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                // Only position tells these values apart in the request, so keeping seatNumber1 at
                // 10 and seatNumber2 at 11 preserves which seat comes first.
                info.name = "seatNumber";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatNumber";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userID";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WSRefNo";
                // An index outside 0..16 leaves info with whatever type and name it held before.
                break;
        }

    }


}
