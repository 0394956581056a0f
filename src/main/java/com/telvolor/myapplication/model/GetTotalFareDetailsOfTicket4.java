/*
 * Holds 28 string inputs of a fare request and exposes them to the ksoap2 library through the
 * KvmSerializable contract, so an instance can be added as a property of a SOAP request. Callers
 * fill the fields through the setters. When the envelope is serialized, ksoap2 asks
 * getPropertyCount how many properties there are, then calls getPropertyInfo and getProperty for
 * each index from 0 upward, so the order of elements in the request follows the index order.
 * setProperty writes a field by the same index, and all three switches must use one shared index
 * map that the count matches.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * No constructor is declared, so every field starts as null and stays null until a setter or
 * setProperty assigns it.
 */
public class GetTotalFareDetailsOfTicket4 implements KvmSerializable {

    /**
     * Every value is carried as a String, counts and identifiers included, so a number such as
     * totalSeats reaches the request exactly as the caller formatted it; nothing here parses or
     * validates it. The fields are package-private and have no getters, so code outside this
     * package can read them only through getProperty.
     */
    String adultFemale,adultMale,cancellationFee,childFemale,childMale,classID,concessionTypeId,
            counterCode,createdBy,endPlaceCode,endPlaceID,franchiseeUser,journeyDate,journeyType,
            pickupPointPlaceId,seatBlockIds, seatBlockIds1, seatBlockIds2, seatBlockIds3, returnServiceID, serviceID, startPlaceCode,
            startPlaceID,totalNumberOfAdults,totalNumberOfChild,totalSeats,userName,WSRefNo;

    /**
     * Each setter stores its argument as given, null included, with no check or trimming; the
     * value is read only when the object is serialized.
     */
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
     * Each of the four seat-block fields is set on its own and sits at indexes 15 to 18, so a
     * caller that fills fewer of them leaves the rest null.
     */
    public void setSeatBlockIds(String seatBlockIds) {
        this.seatBlockIds = seatBlockIds;
    }

    public void setSeatBlockIds1(String seatBlockIds1) {
        this.seatBlockIds1 = seatBlockIds1;
    }

    public void setSeatBlockIds2(String seatBlockIds2) {
        this.seatBlockIds2 = seatBlockIds2;
    }

    public void setSeatBlockIds3(String seatBlockIds3) {
        this.seatBlockIds3 = seatBlockIds3;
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

    /**
     * The count is taken as text, so passing "2" sends the characters 2 and no arithmetic is done
     * on it here.
     */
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
     * WSRefNo is the last field in the index map, at index 27.
     */
    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }

    /**
     * Returns the field mapped to index by the same order getPropertyInfo uses, so the value and
     * its element name stay paired; for example, index 20 gives serviceID and getPropertyInfo
     * names index 20 serviceID. Each case returns directly, so the cases need no break statements.
     */
    public Object getProperty(int index) {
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
                return returnServiceID;
            case 20:
                return serviceID;
            case 21:
                return startPlaceCode;
            case 22:
                return startPlaceID;
            case 23:
                return totalNumberOfAdults;
            case 24:
                return totalNumberOfChild;
            case 25:
                return totalSeats;
            case 26:
                return userName;
            case 27:
                return WSRefNo;


        }
        // Only indexes outside 0 to 27 reach this line; they yield null instead of throwing.
        return null;
    }

    /**
     * Must equal the number of cases in getProperty, setProperty and getPropertyInfo, which cover
     * indexes 0 to 27. ksoap2 walks the indexes from 0 up to this count minus one, so a larger
     * value would ask for indexes that no case handles, and a smaller value would drop the
     * trailing fields, starting with WSRefNo.
     */
    public int getPropertyCount() {
        return 28;
    }

    /**
     * Assigns the field at index. The value must be a String or null, because any other type makes
     * the cast throw ClassCastException. An index outside 0 to 27 matches no case and is ignored
     * silently.
     */
    public void setProperty(int index, Object value) {

        switch (index) {
            case 0:
                // The index-to-field mapping here must stay identical to the one in getProperty,
                // or a value written at one index would be read back from a different field.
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
                returnServiceID = (String) value;
                break;
            case 20:
                serviceID = (String) value;
                break;
            case 21:
                startPlaceCode = (String) value;
                break;
            case 22:
                startPlaceID = (String) value;
                break;
            case 23:
                totalNumberOfAdults = (String) value;
                break;
            case 24:
                totalNumberOfChild = (String) value;
                break;
            case 25:
                totalSeats = (String) value;
                break;
            case 26:
                userName = (String) value;
                break;
            case 27:
                WSRefNo = (String) value;
                break;

        }

    }


    /**
     * Describes the property at index by filling the caller-supplied info with the string type and
     * an element name. The Hashtable argument is not read. The names set here become the element
     * names in the SOAP request, so renaming a Java field leaves the request unchanged, while
     * editing one of these strings changes it.
     */
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                // Every index reports PropertyInfo.STRING_CLASS, which matches the String cast in
                // setProperty and the String fields returned by getProperty.
                info.type = PropertyInfo.STRING_CLASS;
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
                info.name = "returnServiceID";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceCode";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfChild";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 26:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            // Index 27 is the last case. Any larger index leaves info as the caller passed it,
            // because no default branch fills it.
            case 27:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WSRefNo";
                break;

        }

    }

}
