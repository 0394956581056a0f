/*
 * Holds the 27 string values of a fare request with three seat block slots and presents them to
 * the ksoap2 serializer as numbered properties. Callers fill the fields with the setters before
 * passing the object to ksoap2. For each index from 0 up to getPropertyCount, ksoap2 reads the
 * name and type from getPropertyInfo and the value from getProperty. getProperty, setProperty and
 * getPropertyInfo must agree on which field each index means, and the count must be the last index
 * plus one. Indices 15, 16 and 17 all use the element name seatBlockIds.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Implements KvmSerializable, so ksoap2 reaches the fields only by position through the switch
 * methods. There are no getters, so getProperty is the only way to read values back.
 */
public class GetTotalFareDetailsOfTicket3 implements KvmSerializable {


    /**
     * All fields are package-private Strings that start as null. Numbers such as the adult and
     * child counts, the seat total and the fee are carried as text and passed out without
     * conversion, so the caller must format them before setting.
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
    String journeyDate;
    String journeyType;
    String pickupPointPlaceId;
    String seatBlockIds;
    /**
     * seatBlockIds1 and seatBlockIds2 are the second and third seat block slots, at indices 16 and
     * 17. Each has its own field and setter, but on the wire each uses the same element name as
     * seatBlockIds.
     */
    String seatBlockIds1;
    String seatBlockIds2;
    /**
     * Numbered 18, after the three seat block slots, because the switches follow declaration order
     * rather than alphabetical order. Adding a field anywhere above means shifting every later
     * case number in all three switches and updating the count.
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
     * The setters perform no checks. Each stores the passed reference directly, so null and empty
     * strings are kept as given and a second call replaces the first.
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

    public void setSeatBlockIds(String seatBlockIds) {
        this.seatBlockIds = seatBlockIds;
    }
    /**
     * The same plain assignment written on one line. These three fill indices 16, 17 and 18, which
     * setProperty can also fill directly.
     */
    public void setSeatBlockIds1(String seatBlockIds1) {    this.seatBlockIds1 = seatBlockIds1; }
    public void setSeatBlockIds2(String seatBlockIds2) {    this.seatBlockIds2 = seatBlockIds2; }
    public void setReturnServiceID(String returnServiceID) {    this.returnServiceID = returnServiceID; }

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

    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }

    /**
     * Returns the field at a position: 0 is adultFemale, 15 to 17 are the three seat block ids, 18
     * is returnServiceID and 26 is WSRefNo. An unset field returns null, and an index outside 0 to
     * 26 falls out of the switch and also returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch(index){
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
                return returnServiceID;
            case 19:
                return serviceID;
            case 20:
                return startPlaceCode;
            case 21:
                return startPlaceID;
            case 22:
                return totalNumberOfAdults;
            case 23:
                return totalNumberOfChild;
            case 24:
                return totalSeats;
            case 25:
                return userName;
            case 26:
                return WSRefNo;
        }
        return null;
    }

    /**
     * Has to match the cases in each switch: 27 covers indices 0 to 26. A larger value without new
     * cases makes getProperty return null and leaves info unfilled for the extra index. A value of
     * 26 would stop before WSRefNo, the last index.
     */
    @Override
    public int getPropertyCount() {
        return 27;
    }

    /**
     * Stores a value at a position using the same numbering as getProperty. The String cast throws
     * ClassCastException for any other type, while null passes and clears the field. An index
     * outside 0 to 26 matches no case and changes nothing.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index){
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
                seatBlockIds = (String) value;
                break;
            case 16:
                seatBlockIds1 = (String) value;
                break;
            case 17:
                seatBlockIds2 = (String) value;
                break;
            case 18:
                returnServiceID = (String) value;
                break;
            case 19:
                serviceID = (String) value;
                break;
            case 20:
                startPlaceCode = (String) value;
                break;
            case 21:
                startPlaceID = (String) value;
                break;
            case 22:
                totalNumberOfAdults = (String) value;
                break;
            case 23:
                totalNumberOfChild = (String) value;
                break;
            case 24:
                totalSeats = (String) value;
                break;
            case 25:
                userName = (String) value;
                break;

            // Final index, one less than the count of 27.
            case 26:
                WSRefNo = (String) value;
                break;
        }
    }

    /**
     * Sets the element name and type for one position in the PropertyInfo the caller supplies, and
     * every case uses STRING_CLASS. The properties table is ignored. An index outside 0 to 26
     * leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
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
            // ksoap2 walks the indices upward, so the three seatBlockIds elements are written in
            // index order: first the value from setSeatBlockIds, then from setSeatBlockIds1, then
            // from setSeatBlockIds2.
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 16:
                // every seat block id goes out as its own "seatBlockIds" element
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            // The third seat block slot also takes the shared name. So seatBlockIds2 reaches the
            // receiver as a third repeated seatBlockIds element, not under its field name.
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "returnServiceID";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceCode";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfChild";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            // The name keeps the field's capitals, so the output element is WSRefNo. Altering this
            // string changes the tag the receiver sees.
            case 26:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WSRefNo";
                break;
        }
    }
}
