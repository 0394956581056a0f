/*
 * Describes a request of 25 text values for ksoap2, covering passenger counts, route place codes
 * and IDs, services, seats, user data and a reference number. Callers fill it only through
 * setters, since no getters exist. ksoap2 reads it back through getPropertyCount, then
 * getPropertyInfo and getProperty for each index from 0 to 24. setProperty writes the same fields
 * by index. The order sent comes from the switch statements, not from the field declarations, so
 * the three switches must stay aligned.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * No constructor is declared, so all 25 fields start null. Any field left unset is serialized from
 * null at its index.
 */
public class GetTotalFareDetailsOfTicket implements KvmSerializable {

  /**
   * The declaration order differs from the wire order at one point. returnServiceID is declared
   * before seatBlockIds, but the switches put seatBlockIds at 15 and returnServiceID at 16.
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
String returnServiceID;
String seatBlockIds;
String serviceID;
String startPlaceCode;
String startPlaceID;
/**
 * The counts are kept as text, so two adults must be set as "2" and not as a number.
 */
String totalNumberOfAdults;
String totalNumberOfChild;
String totalSeats;
String userName;
/**
 * The field name starts with capitals, and getPropertyInfo sends it under exactly that spelling,
 * WSRefNo.
 */
String WSRefNo;

/**
 * Each setter stores its argument directly with no check. Null is accepted and is what getProperty
 * later returns for that index.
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
 * The setters follow the switch order, so seatBlockIds is listed ahead of returnServiceID here,
 * unlike in the field declarations.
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

public void setWSRefNo(String WSRefNo) {
	this.WSRefNo = WSRefNo;
}

    @Override
    public Object getProperty(int position) {
        // The index selects the field to return. Index 0 is adultFemale and index 24 is WSRefNo,
        // with journeyDate at 12 and seatBlockIds at 15. The index must match the name
        // getPropertyInfo gives for the same number.
        switch (position) {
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
                return returnServiceID;
            case 17:
                return serviceID;
            case 18:
                return startPlaceCode;
            case 19:
                return startPlaceID;
            case 20:
                return totalNumberOfAdults;
            case 21:
                return totalNumberOfChild;
            case 22:
                return totalSeats;
            case 23:
                return userName;
            case 24:
                return WSRefNo;

            // Any index outside 0..24, negative ones included, returns null instead of throwing.
            default:
                return null;

        }

    }

    @Override
    public int getPropertyCount() {
        // This must equal the 25 cases 0..24 in each switch. Lowering it drops the last fields
        // from the request. Raising it makes the serializer read indexes that return null.
        return 25;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Every value is cast to String, so passing an Integer or any other non-String throws
        // ClassCastException. An index outside 0..24 assigns nothing.
        switch (index) {
            case 0:
                adultFemale=(String) value;
                break;
            case 1:
                adultMale=(String) value;
                break;
            case 2:
                cancellationFee=(String) value;
                break;
            case 3:
                childFemale=(String) value;
                break;
            case 4:
                childMale=(String) value;
                break;
            case 5:
                classID=(String) value;
                break;
            case 6:
                concessionTypeId=(String) value;
                break;
            case 7:
                counterCode=(String) value;
                break;
            case 8:
                createdBy=(String) value;
                break;
            case 9:
                endPlaceCode=(String) value;
                break;
            case 10:
                endPlaceID=(String) value;
                break;
            case 11:
                franchiseeUser=(String) value;
                break;
            case 12:
                journeyDate=(String) value;
                break;
            case 13:
                journeyType=(String) value;
                break;
            case 14:
                pickupPointPlaceId=(String) value;
                break;
            case 15:
                seatBlockIds=(String) value;
                break;
            case 16:
                returnServiceID=(String) value;
                break;
            case 17:
                serviceID=(String) value;
                break;
            case 18:
                startPlaceCode=(String) value;
                break;
            case 19:
                startPlaceID=(String) value;
                break;
            case 20:
                totalNumberOfAdults=(String) value;
                break;
            case 21:
                totalNumberOfChild=(String) value;
                break;
            case 22:
                totalSeats=(String) value;
                break;
            case 23:
                userName=(String) value;
                break;
            case 24:
                WSRefNo=(String) value;
                break;
        }

    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Every index is declared as a string type and named exactly as its field. For example,
        // index 13 yields journeyType and index 16 yields returnServiceID. An index outside 0..24
        // leaves info untouched.
        switch (index) {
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
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "returnServiceID";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceCode";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfChild";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            // The element name keeps the capitalized spelling of the field, so a receiver must
            // expect WSRefNo.
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WSRefNo";
                break;
        }

    }
}
