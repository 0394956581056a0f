/*
 * Holds nineteen string values that ksoap2 serializes through KvmSerializable, with five seat
 * values where the sibling layout has four. Callers fill the fields with the setters. The envelope
 * reads getPropertyCount, then for each index asks getPropertyInfo for a name and type and
 * getProperty for the value. All three index methods use one shared index-to-field table. Seats
 * occupy indexes 9 to 13 under a single repeated element name, which pushes every later field one
 * index higher, so startPlaceID sits at 14 here.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class AddBlockSeats5 implements KvmSerializable {

    /**
     * The fields are null until assigned. Their declaration order matches the switch order, so a
     * new field must be placed at the same index in getProperty, setProperty and getPropertyInfo.
     */
    String counterCode, endPlaceID, journeyDate, layoutID, serviceID, userName, classID, createdBy,
            franchiseeUser, seatNumber, seatNumber1, seatNumber2, seatNumber3, seatNumber4, startPlaceID,
            totalNumberOfAdults, totalSeats, userID, WSRefNo;

    /**
     * Each setter stores the given string unchanged. None of them depends on another having been
     * called first.
     */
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

    public void setSeatNumber1(String seatNumber1) {
        this.seatNumber1 = seatNumber1;
    }

    public void setSeatNumber2(String seatNumber2) {
        this.seatNumber2 = seatNumber2;
    }

    public void setSeatNumber3(String seatNumber3) {
        this.seatNumber3 = seatNumber3;
    }

    /**
     * seatNumber4 is the fifth seat value. If it is left null, index 13 is still counted and still
     * named seatNumber.
     */
    public void setSeatNumber4(String seatNumber4) {
        this.seatNumber4 = seatNumber4;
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
     * Looks up a value by wire index using the same table as setProperty and getPropertyInfo. Any
     * index other than 0 to 18 falls through and returns null.
     */
    @Override
    public Object getProperty(int i) {
        switch (i){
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
                return seatNumber3;
            // Index 13 is the last seat slot, so the five seatNumber elements carry seatNumber
            // through seatNumber4 in that order.
            case 13:
                return seatNumber4;
            // Because of the extra seat, startPlaceID is at 14, where the four-seat layout has
            // totalNumberOfAdults. Index numbers are therefore not interchangeable between these
            // classes.
            case 14:
                return startPlaceID;
            case 15:
                return totalNumberOfAdults;
            case 16:
                return totalSeats;
            case 17:
                return userID;
            case 18:
                return WSRefNo;


        }
        return null;
    }

    /**
     * Nineteen entries, indexes 0 to 18: nine leading fields, five seats and five trailing fields.
     * Changing the field set means updating this value and every switch together.
     */
    @Override
    public int getPropertyCount() {
        return 19;
    }

    /**
     * Assigns by the shared index table. Passing a non-String value throws ClassCastException at
     * the cast, passing null stores null, and an index above 18 is ignored.
     */
    @Override
    public void setProperty(int i, Object o) {
        switch (i){
            case 0:
                counterCode=(String) o;
                break;
            case 1:
                endPlaceID=(String) o;
                break;
            case 2:
                journeyDate=(String) o;
                break;
            case 3:
                layoutID=(String) o;
                break;
            case 4:
                serviceID=(String) o;
                break;
            case 5:
                userName=(String) o;
                break;
            case 6:
                classID=(String) o;
                break;
            case 7:
                createdBy=(String) o;
                break;
            case 8:
                franchiseeUser=(String) o;
                break;
            case 9:
                seatNumber=(String) o;
                break;
            case 10:
                seatNumber1=(String) o;
                break;
            case 11:
                seatNumber2=(String) o;
                break;
            case 12:
                seatNumber3=(String) o;
                break;
            // Writes the fifth seat; this case is what keeps startPlaceID from being overwritten
            // by a seat value at index 13.
            case 13:
                seatNumber4=(String) o;
                break;
            case 14:
                startPlaceID=(String) o;
                break;
            case 15:
                totalNumberOfAdults=(String) o;
                break;
            case 16:
                totalSeats=(String) o;
                break;
            case 17:
                userID=(String) o;
                break;
            case 18:
                WSRefNo=(String) o;
                break;

        }
    }

    /**
     * Supplies the element name and type for each index; the hashtable parameter is unused. An
     * unmatched index leaves the passed PropertyInfo untouched.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "counterCode";
                break;

            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "endPlaceID";
                break;

            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "journeyDate";
                break;

            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "layoutID";
                break;

            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "serviceID";
                break;

            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userName";
                break;

            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "classID";
                break;

            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "createdBy";
                break;

            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "franchiseeUser";
                break;

            // Only the first seat entry carries OBJECT_CLASS; indexes 10 to 13 carry STRING_CLASS
            // even though all five values are Strings.
            case 9:
                propertyInfo.type = PropertyInfo.OBJECT_CLASS;
                propertyInfo.name = "seatNumber";
                break;
            // the extra seats are sent as repeated seatNumber elements
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seatNumber";
                break;

            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seatNumber";
                break;

            case 12:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seatNumber";
                break;

            // The fifth and last seatNumber element; the name is the same as at indexes 9 to 12,
            // so on the wire the seats are told apart only by their position.
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seatNumber";
                break;

            // Per-field names resume here, one index later than in the four-seat layout, and run
            // through WSRefNo at 18.
            case 14:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "startPlaceID";
                break;

            case 15:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfAdults";
                break;

            case 16:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalSeats";
                break;

            case 17:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userID";
                break;

            case 18:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "WSRefNo";
                break;
        }

    }
}
