/*
 * Carries the request parameters for a fare-details call as thirty string properties that the
 * ksoap2 library can serialize through KvmSerializable. Callers fill the fields with the plain
 * setters, then hand the object to ksoap2. Ksoap2 reads it back by index: getPropertyCount gives
 * the number of slots, getPropertyInfo gives each slot's element name and string type, and
 * getProperty gives its value. The three index switches share one numbering, 0 for adultFemale
 * through 29 for WSRefNo, so each field must sit at the same index in all three. Fields never set
 * stay null and are returned as null.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Exposes no getters, so outside code reads values back only through getProperty by index. Any new
 * field therefore needs a setter, matching cases in getProperty, setProperty and getPropertyInfo,
 * and a raised count.
 */
public class GetTotalFareDetailsOfTicket6 implements KvmSerializable {
    /**
     * Every field is a String, including counts such as totalSeats and fees such as
     * cancellationFee; nothing here parses or checks them, so any text, empty string or null
     * passes through unchanged.
     */
    String adultFemale;
    String adultMale;
    String cancellationFee;
    String childFemale;
    String childMale;
    String classID;
    String concessionTypeId;
    String counterCode;
    String createdBy;
    String endPlaceCode;
    String endPlaceID;
    String franchiseeUser;
    /**
     * The journey date is kept as a string, so its format is whatever the caller supplies.
     */
    String journeyDate;
    String journeyType;
    String pickupPointPlaceId;
    /**
     * seatBlockIds and seatBlockIds1 through seatBlockIds5 occupy indices 15 through 20 in order,
     * and getPropertyInfo gives all six the same element name.
     */
    String seatBlockIds;
    String seatBlockIds1;
    String seatBlockIds2;
    String seatBlockIds3;
    String seatBlockIds4;
    String seatBlockIds5;
    /**
     * returnServiceID and serviceID are separate slots at indices 21 and 22; an unset one stays
     * null.
     */
    String returnServiceID;
    String serviceID;
    String startPlaceCode;
    String startPlaceID;
    String totalNumberOfAdults;
    String totalNumberOfChild;
    String totalSeats;
    String userName;
    String WSRefNo;

    /**
     * Each setter stores its argument as given, with no trimming or validation; calling one twice
     * keeps only the last value.
     */
    public void setSeatBlockIds1(String seatBlockIds1) {
        this.seatBlockIds1 = seatBlockIds1;
    }

    public void setSeatBlockIds2(String seatBlockIds2) {
        this.seatBlockIds2 = seatBlockIds2;
    }

    public void setSeatBlockIds3(String seatBlockIds3) {
        this.seatBlockIds3 = seatBlockIds3;
    }

    public void setSeatBlockIds4(String seatBlockIds4) {
        this.seatBlockIds4 = seatBlockIds4;
    }

    public void setSeatBlockIds5(String seatBlockIds5) {
        this.seatBlockIds5 = seatBlockIds5;
    }

    public void setAdultFemale(String adultFemale) {
        this.adultFemale = adultFemale;
    }

    public void setAdultMale(String adultMale) {
        this.adultMale = adultMale;
    }

    public void setCancellationFee(String cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    public void setChildFemale(String childFemale) {
        this.childFemale = childFemale;
    }

    public void setChildMale(String childMale) {
        this.childMale = childMale;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setConcessionTypeId(String concessionTypeId) {
        this.concessionTypeId = concessionTypeId;
    }

    public void setCounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEndPlaceCode(String endPlaceCode) {
        this.endPlaceCode = endPlaceCode;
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

    public void setJourneyType(String journeyType) {
        this.journeyType = journeyType;
    }

    public void setPickupPointPlaceId(String pickupPointPlaceId) {
        this.pickupPointPlaceId = pickupPointPlaceId;
    }

    /**
     * Sets the unnumbered seat block slot at index 15, which is separate from seatBlockIds1
     * through seatBlockIds5.
     */
    public void setSeatBlockIds(String seatBlockIds) {
        this.seatBlockIds = seatBlockIds;
    }

    public void setReturnServiceID(String returnServiceID) {
        this.returnServiceID = returnServiceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setStartPlaceCode(String startPlaceCode) {
        this.startPlaceCode = startPlaceCode;
    }

    public void setStartPlaceID(String startPlaceID) {
        this.startPlaceID = startPlaceID;
    }

    public void setTotalNumberOfAdults(String totalNumberOfAdults) {
        this.totalNumberOfAdults = totalNumberOfAdults;
    }

    public void setTotalNumberOfChild(String totalNumberOfChild) {
        this.totalNumberOfChild = totalNumberOfChild;
    }

    public void setTotalSeats(String totalSeats) {
        this.totalSeats = totalSeats;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets the index 29 slot, the last one the count covers.
     */
    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }

    /**
     * Maps an index to the field at that position in the shared numbering; for example index 15
     * returns seatBlockIds and index 29 returns WSRefNo.
     */
    @Override
    public Object getProperty(int index) {
        // Case order follows the field declaration order, and that order fixes each field's index.
        switch (index) {
            case 0:
                return adultFemale;
            case 1:
                return adultMale;

            case 2:
                return cancellationFee;
            case 3:
                return childFemale;
            case 4:
                return childMale;
            case 5:
                return classID;
            case 6:
                return concessionTypeId;
            case 7:
                return counterCode;
            case 8:
                return createdBy;
            case 9:
                return endPlaceCode;
            case 10:
                return endPlaceID;
            case 11:
                return franchiseeUser;
            case 12:
                return journeyDate;
            case 13:
                return journeyType;
            case 14:
                return pickupPointPlaceId;
            case 15:
                return seatBlockIds;
            case 16:
                return seatBlockIds1;
            case 17:
                return seatBlockIds2;
            case 18:
                return seatBlockIds3;
            case 19:
                return seatBlockIds4;
            case 20:
                return seatBlockIds5;
            case 21:
                return returnServiceID;
            case 22:
                return serviceID;
            case 23:
                return startPlaceCode;
            case 24:
                return startPlaceID;
            case 25:
                return totalNumberOfAdults;
            case 26:
                return totalNumberOfChild;
            case 27:
                return totalSeats;
            case 28:
                return userName;
            case 29:
                return WSRefNo;
        }
        // Indices outside 0 to 29, including negatives, fall through the switch and yield null,
        // the same result as a field that was never set.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in the three switches, since ksoap2 reads indices 0 up to
        // this count minus one. With a higher count it would get null values and an unfilled
        // PropertyInfo. With a lower count it would drop the top slots, starting with WSRefNo.
        return 30;
    }

    /**
     * Assigns the value to the field at the given index using the same numbering as getProperty. A
     * null value is stored as null, a non-String value throws ClassCastException, and an unknown
     * index is ignored.
     */
    @Override
    public void setProperty(int index, Object value) {
        // Every case ends with break so each call writes exactly one field; without it the next
        // field in the numbering would be overwritten too.
        switch (index) {
            case 0:
                adultFemale = (String) value;
                break;
            case 1:
                adultMale = (String) value;
                break;
            case 2:
                cancellationFee = (String) value;
                break;
            case 3:
                childFemale = (String) value;
                break;
            case 4:
                childMale = (String) value;
                break;
            case 5:
                classID = (String) value;
                break;
            case 6:
                concessionTypeId = (String) value;
                break;
            case 7:
                counterCode = (String) value;
                break;
            case 8:
                createdBy = (String) value;
                break;
            case 9:
                endPlaceCode = (String) value;
                break;
            case 10:
                endPlaceID = (String) value;
                break;
            case 11:
                franchiseeUser = (String) value;
                break;
            case 12:
                journeyDate = (String) value;
                break;
            case 13:
                journeyType = (String) value;
                break;
            case 14:
                pickupPointPlaceId = (String) value;
                break;
            case 15:
                // Index 15 writes the unnumbered seatBlockIds; indices 16 to 20 write
                // seatBlockIds1 to seatBlockIds5 in turn.
                seatBlockIds = (String) value;
                break;
            case 16:
                seatBlockIds1 = (String) value;
                break;
            case 17:
                seatBlockIds2 = (String) value;
                break;
            case 18:
                seatBlockIds3 = (String) value;
                break;
            case 19:
                seatBlockIds4 = (String) value;
                break;
            case 20:
                seatBlockIds5 = (String) value;
                break;
            case 21:
                returnServiceID = (String) value;
                break;
            case 22:
                serviceID = (String) value;
                break;
            case 23:
                startPlaceCode = (String) value;
                break;
            case 24:
                startPlaceID = (String) value;
                break;
            case 25:
                totalNumberOfAdults = (String) value;
                break;
            case 26:
                totalNumberOfChild = (String) value;
                break;
            case 27:
                totalSeats = (String) value;
                break;
            case 28:
                userName = (String) value;
                break;
            case 29:
                WSRefNo = (String) value;
                break;
        }
    }

    /**
     * Fills the supplied PropertyInfo with the element name and the String type for an index; an
     * unknown index leaves info as it was passed in.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every case sets the type to PropertyInfo.STRING_CLASS, matching the String casts in
        // setProperty.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                // Each name string is the serialized element name for that slot, written with the
                // field's own capitalization; changing one changes the element name the value is
                // written under.
                info.name = "adultFemale";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "adultMale";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "cancellationFee";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "childFemale";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "childMale";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "classID";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "concessionTypeId";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "counterCode";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "createdBy";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "endPlaceCode";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "endPlaceID";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "franchiseeUser";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "journeyDate";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "journeyType";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pickupPointPlaceId";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            // Indices 16 to 20 reuse the name seatBlockIds, so when all six slots are filled the
            // serialized request carries six elements with that one name.
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "returnServiceID";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceCode";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 26:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfChild";
                break;
            case 27:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 28:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            case 29:
                info.type = PropertyInfo.STRING_CLASS;
                // WSRefNo keeps its upper-case prefix in the element name, matching the field name
                // exactly.
                info.name = "WSRefNo";
                break;
        }
    }
}
