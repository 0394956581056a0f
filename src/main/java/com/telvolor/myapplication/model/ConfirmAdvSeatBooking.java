/*
 * Holds the string values of a seat booking confirmation request and exposes them to the kSOAP2
 * serializer through the index-based KvmSerializable contract. The serializer asks
 * getPropertyCount for the number of slots, then for each index from 0 to 71 calls getPropertyInfo
 * for the element name and type and getProperty for the value. setProperty writes the same slots
 * by index, while the named setters let callers fill fields one at a time before the object is
 * placed in a SOAP request. All three switch statements share one index table, so a field must sit
 * at the same index in each of them. SeriesNumber and TicketNumber lie outside that table.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * There is no constructor or initializer, so every field starts as null until a setter,
 * setProperty or same-package code assigns it. Instances are mutable, and nothing here
 * synchronizes access to them.
 */
public class ConfirmAdvSeatBooking implements KvmSerializable {

    /**
     * These two fields have no index in the getProperty, getPropertyInfo or setProperty tables.
     * The serializer therefore neither reports nor fills them, and only setSeriesNumber and
     * setTicketNumber write them.
     */
    String SeriesNumber, TicketNumber;

    /**
     * Every value is held as a String, including fares, fees, counts, ages and the journey date,
     * so callers must format numbers and dates as text before setting them. The fields are
     * package-private, so classes in the same package can assign them without the setters. The
     * first 61 names, from accidentReliefFund through weekdayConcession, take indexes 0 to 60 in
     * this order. blockingKeyNo through seatBlockIds6 follow at 61 to 71.
     */
    String accidentReliefFund, addnlAdultOrChild, addnlAge, addnlGender, addnlPasngrName, address, adultFemale, adultMale, adultOrChild, advanceOrCurrentBooking,
            age, basicFare, bookingType, bridgeFee, city, classID, concessionTypeId, counterCode, createdBy, creditCardNumber, emailId, endPlaceCode, endPlaceID,
            entryFee, franchiseeUser, gender, idProofLookupId, infraStructureFee, journeyDate, modeOfPayment, onewayOrReturnTrip, otherLevies, passengerName,
            phoneNumber, pickupPointDropOffId, pickupPointDropOffTime, pickupPointPlaceId, pickupPointTime, pinCode, refundPrcntOrLumpsum, refundPrcntOrLumpsumValue,
            reservationFee, returnServiceID, seatBlockIds, seatNo, seatNumber, serviceFee, serviceID, startPlaceCode, startPlaceID, status, tollFee, totalFare,
            totalNumberOfAdults, totalNumberOfSeats, totalSeats, userFee, userID, userName, WSRefNo, weekdayConcession, blockingKeyNo, idProofRefernce,
            pnrMasterID, pnrNumber, seatID, seatIDs,seatBlockIds2,seatBlockIds3,seatBlockIds4,seatBlockIds5,seatBlockIds6;

    /**
     * Returns the value at the given index by a direct switch on the shared index table. For
     * example, index 11 yields basicFare and index 59 yields WSRefNo. The result may be null when
     * that field was never set.
     */
    @Override
    public Object getProperty(int index) {
        // The case order follows the field declaration order, so index n here must name the same
        // field as case n in getPropertyInfo and setProperty.
        switch (index) {
            // Index 0 is the first slot the serializer reads, because it walks the indexes upward
            // from zero.
            case 0:
                return accidentReliefFund;
            case 1:
                return addnlAdultOrChild;
            case 2:
                return addnlAge;
            case 3:
                return addnlGender;
            case 4:
                return addnlPasngrName;
            case 5:
                return address;
            case 6:
                return adultFemale;
            case 7:
                return adultMale;
            case 8:
                return adultOrChild;
            case 9:
                // Index 9 is the last of the booking-type group; after it the table continues
                // alphabetically with age at 10.
                return advanceOrCurrentBooking;
            case 10:
                return age;
            case 11:
                return basicFare;
            case 12:
                return bookingType;
            case 13:
                return bridgeFee;
            case 14:
                return city;
            case 15:
                return classID;
            case 16:
                return concessionTypeId;
            case 17:
                // Index 17 returns counterCode; like every value here it is passed through as
                // stored, with no trimming or defaulting.
                return counterCode;
            case 18:
                return createdBy;
            case 19:
                // Index 19 returns creditCardNumber exactly as the caller stored it; nothing in
                // this class masks or changes the text.
                return creditCardNumber;
            case 20:
                return emailId;
            case 21:
                return endPlaceCode;

            case 22:
                return endPlaceID;

            case 23:
                return entryFee;

            case 24:
                return franchiseeUser;

            case 25:
                return gender;

            case 26:
                return idProofLookupId;

            case 27:
                return infraStructureFee;

            case 28:
                // Index 28 returns journeyDate as a String, so any date format the service expects
                // must already be applied by whoever set it.
                return journeyDate;

            case 29:
                return modeOfPayment;

            case 30:
                return onewayOrReturnTrip;

            case 31:
                return otherLevies;

            case 32:
                return passengerName;

            case 33:
                return phoneNumber;

            case 34:
                return pickupPointDropOffId;

            case 35:
                return pickupPointDropOffTime;

            case 36:
                return pickupPointPlaceId;

            case 37:
                return pickupPointTime;

            case 38:
                return pinCode;

            case 39:
                return refundPrcntOrLumpsum;

            case 40:
                return refundPrcntOrLumpsumValue;

            case 41:
                return reservationFee;

            case 42:
                return returnServiceID;

            // Index 43 returns the first of six seat block slots; the other five sit at 67 to 71.
            case 43:
                return seatBlockIds;

            case 44:
                return seatNo;

            case 45:
                return seatNumber;

            case 46:
                return serviceFee;

            case 47:
                return serviceID;

            case 48:
                return startPlaceCode;

            case 49:
                return startPlaceID;

            case 50:
                return status;

            case 51:
                return tollFee;

            case 52:
                return totalFare;

            case 53:
                return totalNumberOfAdults;

            case 54:
                return totalNumberOfSeats;

            case 55:
                return totalSeats;

            case 56:
                return userFee;

            case 57:
                return userID;

            case 58:
                return userName;

            // Index 59 keeps the capitalized field name WSRefNo, and getPropertyInfo reports it
            // under that exact spelling.
            case 59:
                return WSRefNo;

            case 60:
                return weekdayConcession;

            // Indexes 61 to 66 break the alphabetical order and run blockingKeyNo,
            // idProofRefernce, pnrMasterID, pnrNumber, seatID, seatIDs. This matches the order in
            // the other two switches.
            case 61:
                return blockingKeyNo;

            case 62:
                return idProofRefernce;

            case 63:
                return pnrMasterID;

            case 64:
                return pnrNumber;

            case 65:
                return seatID;

            case 66:
                return seatIDs;

            // Indexes 67 to 71 return seatBlockIds2 through seatBlockIds6 in numeric order, one
            // per case.
            case 67:
                return seatBlockIds2;

            case 68:
                return seatBlockIds3;

            case 69:
                return seatBlockIds4;

            case 70:
                return seatBlockIds5;

            case 71:
                return seatBlockIds6;

        }
        // Any index outside 0 to 71, including negatives, falls through the switch and yields null
        // instead of throwing.
        return null;
    }

    /**
     * The count tells the serializer how many indexes to walk. It must equal the highest case
     * label plus one.
     */
    @Override
    public int getPropertyCount() {
        // 72 covers indexes 0 to 71. If it were raised without adding cases, the extra indexes
        // would return null and leave info unnamed. If it were lowered, the trailing fields, such
        // as the seatBlockIds2 to seatBlockIds6 slots, would stop being sent.
        return 72;
    }

    /**
     * Fills the caller-supplied PropertyInfo with the element name and type for one index. The
     * serializer pairs that metadata with getProperty at the same index. The Hashtable argument is
     * not read.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Every case sets the type to PropertyInfo.STRING_CLASS, matching the String fields. Each
        // name is the element name written on the wire, so renaming a field in Java does not
        // change the message unless the string here changes too.
        switch (index) {
            case 0:
                // For index 0, the serializer would emit the value of accidentReliefFund under an
                // element named accidentReliefFund with a string type.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "accidentReliefFund";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "addnlAdultOrChild";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "addnlAge";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "addnlGender";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "addnlPasngrName";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "address";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "adultFemale";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "adultMale";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "adultOrChild";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "advanceOrCurrentBooking";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "age";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "basicFare";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "bookingType";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "bridgeFee";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "city";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "classID";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "concessionTypeId";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "counterCode";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "createdBy";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "creditCardNumber";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "emailId";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "endPlaceCode";
                break;
            // From index 22 on, each name string still spells its field exactly, including case. A
            // typo here would change the element name the service receives, not the Java field.
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "endPlaceID";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "entryFee";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "franchiseeUser";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "gender";
                break;
            case 26:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "idProofLookupId";
                break;
            case 27:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "infraStructureFee";
                break;
            case 28:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "journeyDate";
                break;
            case 29:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "modeOfPayment";
                break;
            case 30:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "onewayOrReturnTrip";
                break;
            case 31:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "otherLevies";
                break;
            case 32:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "passengerName";
                break;
            case 33:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "phoneNumber";
                break;
            case 34:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pickupPointDropOffId";
                break;
            case 35:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pickupPointDropOffTime";
                break;
            case 36:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pickupPointPlaceId";
                break;
            case 37:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pickupPointTime";
                break;
            case 38:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pinCode";
                break;
            case 39:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "refundPrcntOrLumpsum";
                break;
            case 40:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "refundPrcntOrLumpsumValue";
                break;
            case 41:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "reservationFee";
                break;
            case 42:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "returnServiceID";
                break;
            case 43:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 44:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatNo";
                break;
            case 45:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatNumber";
                break;
            case 46:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceFee";
                break;
            case 47:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "serviceID";
                break;
            case 48:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceCode";
                break;
            case 49:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startPlaceID";
                break;
            case 50:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "status";
                break;
            case 51:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "tollFee";
                break;
            case 52:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalFare";
                break;
            case 53:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfAdults";
                break;
            case 54:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalNumberOfSeats";
                break;
            case 55:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 56:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userFee";
                break;
            case 57:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userID";
                break;
            case 58:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            // Index 59 is named WSRefNo with its capitals preserved, and the service sees that
            // exact element name.
            case 59:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "WSRefNo";
                break;
            case 60:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "weekdayConcession";
                break;
            case 61:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "blockingKeyNo";
                break;
            // Index 62 uses the name idProofRefernce, spelled exactly as the field, so the element
            // name carries the same spelling.
            case 62:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "idProofRefernce";
                break;
            case 63:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pnrMasterID";
                break;
            case 64:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pnrNumber";
                break;
            case 65:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatID";
                break;
            case 66:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatIDs";
                break;
            // Indexes 67 to 71 all report the name seatBlockIds, the same name as index 43, while
            // getProperty returns seatBlockIds2 to seatBlockIds6 for them. On the wire, the six
            // seat block values therefore all appear under the one element name seatBlockIds, in
            // index order.
            case 67:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 68:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 69:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 70:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                break;
            case 71:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "seatBlockIds";
                // An index outside 0 to 71 matches no case, so info keeps whatever name and type
                // it already held.
                break;
        }
    }

    /**
     * Writes one field by index, the inverse of getProperty. Each case casts value to String, so a
     * non-String value throws ClassCastException, while null is accepted and clears the field. An
     * index outside 0 to 71 is ignored without error.
     */
    @Override
    public void setProperty(int index, Object value) {
        // The index for each case here must stay aligned with getProperty and getPropertyInfo. A
        // mismatch would let a value read under one name be stored into a different field.
        switch (index) {
            case 0:
                // Index 0 stores into accidentReliefFund; the same index reads it back in
                // getProperty.
                this.accidentReliefFund = (String) value;
                break;
            case 1:
                this.addnlAdultOrChild = (String) value;
                break;
            case 2:
                this.addnlAge = (String) value;
                break;
            case 3:
                this.addnlGender = (String) value;
                break;
            case 4:
                this.addnlPasngrName = (String) value;
                break;
            case 5:
                this.address = (String) value;
                break;
            case 6:
                this.adultFemale = (String) value;
                break;
            case 7:
                this.adultMale = (String) value;
                break;
            case 8:
                this.adultOrChild = (String) value;
                break;
            case 9:
                this.advanceOrCurrentBooking = (String) value;
                break;
            case 10:
                this.age = (String) value;
                break;
            case 11:
                this.basicFare = (String) value;
                break;
            case 12:
                this.bookingType = (String) value;
                break;
            case 13:
                this.bridgeFee = (String) value;
                break;
            case 14:
                this.city = (String) value;
                break;
            case 15:
                this.classID = (String) value;
                break;
            case 16:
                this.concessionTypeId = (String) value;
                break;
            case 17:
                this.counterCode = (String) value;
                break;
            case 18:
                this.createdBy = (String) value;
                break;
            case 19:
                this.creditCardNumber = (String) value;
                break;
            case 20:
                this.emailId = (String) value;
                break;
            case 21:
                this.endPlaceCode = (String) value;
                break;
            case 22:
                this.endPlaceID = (String) value;
                break;
            case 23:
                this.entryFee = (String) value;
                break;
            case 24:
                this.franchiseeUser = (String) value;
                break;
            case 25:
                this.gender = (String) value;
                break;
            case 26:
                this.idProofLookupId = (String) value;
                break;
            case 27:
                this.infraStructureFee = (String) value;
                break;
            case 28:
                this.journeyDate = (String) value;
                break;
            case 29:
                this.modeOfPayment = (String) value;
                break;
            case 30:
                this.onewayOrReturnTrip = (String) value;
                break;
            case 31:
                this.otherLevies = (String) value;
                break;
            case 32:
                this.passengerName = (String) value;
                break;
            case 33:
                this.phoneNumber = (String) value;
                break;
            case 34:
                this.pickupPointDropOffId = (String) value;
                break;
            case 35:
                this.pickupPointDropOffTime = (String) value;
                break;
            case 36:
                this.pickupPointPlaceId = (String) value;
                break;
            case 37:
                this.pickupPointTime = (String) value;
                break;
            case 38:
                this.pinCode = (String) value;
                break;
            case 39:
                this.refundPrcntOrLumpsum = (String) value;
                break;
            case 40:
                this.refundPrcntOrLumpsumValue = (String) value;
                break;
            case 41:
                this.reservationFee = (String) value;
                break;
            case 42:
                this.returnServiceID = (String) value;
                break;
            case 43:
                // Index 43 writes seatBlockIds, the first of the six seat block slots.
                this.seatBlockIds = (String) value;
                break;
            case 44:
                this.seatNo = (String) value;
                break;
            case 45:
                this.seatNumber = (String) value;
                break;
            case 46:
                this.serviceFee = (String) value;
                break;
            case 47:
                this.serviceID = (String) value;
                break;
            case 48:
                this.startPlaceCode = (String) value;
                break;
            case 49:
                this.startPlaceID = (String) value;
                break;
            case 50:
                this.status = (String) value;
                break;
            case 51:
                this.tollFee = (String) value;
                break;
            case 52:
                this.totalFare = (String) value;
                break;
            case 53:
                this.totalNumberOfAdults = (String) value;
                break;
            case 54:
                this.totalNumberOfSeats = (String) value;
                break;
            case 55:
                this.totalSeats = (String) value;
                break;
            case 56:
                this.userFee = (String) value;
                break;
            case 57:
                this.userID = (String) value;
                break;
            case 58:
                this.userName = (String) value;
                break;
            case 59:
                // Index 59 writes WSRefNo, keeping the field's capitalized spelling.
                this.WSRefNo = (String) value;
                break;
            case 60:
                this.weekdayConcession = (String) value;
                break;
            case 61:
                // Index 61 is the first of the appended slots and writes blockingKeyNo, matching
                // getProperty's index 61.
                this.blockingKeyNo = (String) value;
                break;
            case 62:
                this.idProofRefernce = (String) value;
                break;
            case 63:
                this.pnrMasterID = (String) value;
                break;
            case 64:
                this.pnrNumber = (String) value;
                break;
            case 65:
                this.seatID = (String) value;
                break;
            case 66:
                this.seatIDs = (String) value;
                break;
            case 67:
                // Indexes 67 to 71 write seatBlockIds2 through seatBlockIds6 respectively. This
                // keeps each numbered seat block slot separate in memory even though
                // getPropertyInfo gives all of them the same wire name.
                this.seatBlockIds2 = (String) value;
                break;
            case 68:
                this.seatBlockIds3 = (String) value;
                break;
            case 69:
                this.seatBlockIds4 = (String) value;
                break;
            case 70:
                this.seatBlockIds5 = (String) value;
                break;
            case 71:
                this.seatBlockIds6 = (String) value;
                break;
        }
    }

    /**
     * Fills the slot serialized at index 0. Like every setter here, it stores the reference as
     * given, and null is allowed.
     */
    public void setAccidentReliefFund(String accidentReliefFund) {
        this.accidentReliefFund = accidentReliefFund;
    }

    public void setAddnlAdultOrChild(String addnlAdultOrChild) {
        this.addnlAdultOrChild = addnlAdultOrChild;
    }

    /**
     * addnlAge is a String at index 2, so an age must be converted to text before it is set.
     */
    public void setAddnlAge(String addnlAge) {
        this.addnlAge = addnlAge;
    }

    public void setAddnlGender(String addnlGender) {
        this.addnlGender = addnlGender;
    }

    public void setAddnlPasngrName(String addnlPasngrName) {
        this.addnlPasngrName = addnlPasngrName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdultFemale(String adultFemale) {
        this.adultFemale = adultFemale;
    }

    public void setAdultMale(String adultMale) {
        this.adultMale = adultMale;
    }

    public void setAdultOrChild(String adultOrChild) {
        this.adultOrChild = adultOrChild;
    }

    public void setAdvanceOrCurrentBooking(String advanceOrCurrentBooking) {
        this.advanceOrCurrentBooking = advanceOrCurrentBooking;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBasicFare(String basicFare) {
        this.basicFare = basicFare;
    }

    /**
     * Sets blockingKeyNo, serialized at index 61 after the alphabetical run of fields.
     */
    public void setblockingKeyNo(String blockingKeyNo) {
        this.blockingKeyNo = blockingKeyNo;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setBridgeFee(String bridgeFee) {
        this.bridgeFee = bridgeFee;
    }

    public void setCity(String city) {
        this.city = city;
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

    /**
     * Stores the card number text unchanged at index 19; no validation or formatting happens here.
     */
    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEndPlaceCode(String endPlaceCode) {
        this.endPlaceCode = endPlaceCode;
    }

    public void setEndPlaceID(String endPlaceID) {
        this.endPlaceID = endPlaceID;
    }

    public void setEntryFee(String entryFee) {
        this.entryFee = entryFee;
    }

    public void setFranchiseeUser(String franchiseeUser) {
        this.franchiseeUser = franchiseeUser;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdProofLookupId(String idProofLookupId) {
        this.idProofLookupId = idProofLookupId;
    }

    /**
     * Sets idProofRefernce, serialized at index 62 under that same spelling.
     */
    public void setidProofRefernce(String idProofRefernce) {
        this.idProofRefernce = idProofRefernce;
    }

    public void setInfraStructureFee(String infraStructureFee) {
        this.infraStructureFee = infraStructureFee;
    }

    /**
     * Sets journeyDate, sent as plain text at index 28; the caller decides its format.
     */
    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public void setOnewayOrReturnTrip(String onewayOrReturnTrip) {
        this.onewayOrReturnTrip = onewayOrReturnTrip;
    }

    public void setOtherLevies(String otherLevies) {
        this.otherLevies = otherLevies;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPickupPointDropOffId(String pickupPointDropOffId) {
        this.pickupPointDropOffId = pickupPointDropOffId;
    }

    public void setPickupPointDropOffTime(String pickupPointDropOffTime) {
        this.pickupPointDropOffTime = pickupPointDropOffTime;
    }

    public void setPickupPointPlaceId(String pickupPointPlaceId) {
        this.pickupPointPlaceId = pickupPointPlaceId;
    }

    public void setPickupPointTime(String pickupPointTime) {
        this.pickupPointTime = pickupPointTime;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * Sets pnrMasterID, serialized at index 63.
     */
    public void setpnrMasterID(String pnrMasterID) {
        this.pnrMasterID = pnrMasterID;
    }

    /**
     * Sets pnrNumber, serialized at index 64.
     */
    public void setpnrNumber(String pnrNumber) {
        this.pnrNumber = pnrNumber;
    }

    public void setRefundPrcntOrLumpsum(String refundPrcntOrLumpsum) {
        this.refundPrcntOrLumpsum = refundPrcntOrLumpsum;
    }

    public void setRefundPrcntOrLumpsumValue(String refundPrcntOrLumpsumValue) {
        this.refundPrcntOrLumpsumValue = refundPrcntOrLumpsumValue;
    }

    public void setReservationFee(String reservationFee) {
        this.reservationFee = reservationFee;
    }

    public void setReturnServiceID(String returnServiceID) {
        this.returnServiceID = returnServiceID;
    }

    /**
     * Sets the index 43 seat block value, the only one of the six whose wire name is fixed as
     * seatBlockIds at a single index.
     */
    public void setSeatBlockIds(String seatBlockIds) {
        this.seatBlockIds = seatBlockIds;
    }

    /**
     * Sets the index 67 value, which getPropertyInfo reports under the name seatBlockIds.
     */
    public void setSeatBlockIds2(String seatBlockIds2) {
        this.seatBlockIds2 = seatBlockIds2;
    }

    /**
     * Sets the index 68 value, also reported under the name seatBlockIds.
     */
    public void setSeatBlockIds3(String seatBlockIds3) {
        this.seatBlockIds3 = seatBlockIds3;
    }

    /**
     * Sets the index 69 value, reported under the name seatBlockIds.
     */
    public void setSeatBlockIds4(String seatBlockIds4) {
        this.seatBlockIds4 = seatBlockIds4;
    }

    /**
     * Sets the index 70 value, reported under the name seatBlockIds.
     */
    public void setSeatBlockIds5(String seatBlockIds5) {
        this.seatBlockIds5 = seatBlockIds5;
    }

    /**
     * Sets the index 71 value, the last serialized slot, reported under the name seatBlockIds.
     */
    public void setSeatBlockIds6(String seatBlockIds6) {
        this.seatBlockIds6 = seatBlockIds6;
    }

    /**
     * Sets seatID, serialized at index 65.
     */
    public void setseatID(String seatID) {
        this.seatID = seatID;
    }

    /**
     * Sets seatIDs, serialized at index 66, separate from seatID at 65.
     */
    public void setseatIDs(String seatIDs) {
        this.seatIDs = seatIDs;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Writes SeriesNumber, which has no serializer index, so the value set here is not included in
     * the property table that getProperty exposes.
     */
    public void setSeriesNumber(String seriesNumber) {
        this.SeriesNumber = seriesNumber;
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

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Assigns TicketNumber without the this qualifier, which works because the parameter name
     * differs in case. Like SeriesNumber, it has no serializer index.
     */
    public void setTicketNumber(String ticketNumber) {
        TicketNumber = ticketNumber;
    }

    public void setTollFee(String tollFee) {
        this.tollFee = tollFee;
    }

    /**
     * totalFare is a String at index 52; no arithmetic links it to basicFare or the fee fields in
     * this class.
     */
    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public void setTotalNumberOfAdults(String totalNumberOfAdults) {
        this.totalNumberOfAdults = totalNumberOfAdults;
    }

    public void setTotalNumberOfSeats(String totalNumberOfSeats) {
        this.totalNumberOfSeats = totalNumberOfSeats;
    }

    public void setTotalSeats(String totalSeats) {
        this.totalSeats = totalSeats;
    }

    public void setUserFee(String userFee) {
        this.userFee = userFee;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets WSRefNo, serialized at index 59. The parameter shadows the field, so the this qualifier
     * is what makes the assignment reach the field.
     */
    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }

    /**
     * Sets weekdayConcession at index 60, the last field in the alphabetical run before the
     * appended slots.
     */
    public void setWeekdayConcession(String weekdayConcession) {
        this.weekdayConcession = weekdayConcession;
    }
}
