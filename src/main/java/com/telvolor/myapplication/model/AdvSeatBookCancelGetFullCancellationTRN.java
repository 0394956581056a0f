/*
 * Holds 48 string values and hands them to the ksoap2 serializer as indexed SOAP properties.
 * Callers fill the fields through the setters. ksoap2 then reads them back by index:
 * getPropertyCount bounds the range, getPropertyInfo gives each index its element name and string
 * type, and getProperty gives its value. setProperty runs the other way, storing a value into the
 * field for an index. All three switches share one index-to-field mapping, so a number must name
 * the same field in each, and the count must equal the highest index plus one.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Implementing KvmSerializable lets a ksoap2 envelope write this object as a complex SOAP element.
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter or setProperty assigns it.
 */
public class AdvSeatBookCancelGetFullCancellationTRN implements KvmSerializable {

    /**
     * The fields are package-private and have no getters, so code outside this package can read
     * them only through getProperty. The declaration order matches the switch indices
     * (bookingTicketID is 0, WSRefNo is 47), but only the switches decide the wire order, so
     * reordering fields alone changes nothing that is sent.
     */
    String bookingTicketID;
    String cancellationType;
    String classID;
    String concessionTypeId;
    String corpCode;
    String counterCode;
    String createdBy;
    String destination;
    String endPlaceCode;
    String endPlaceID;
    String endPlaceName;
    String franchiseeUser;
    String journeyDate;
    String messageFromCorp;

    /**
     * Whatever these hold, they are Strings, so any number or date formatting has to happen before
     * the setter is called; nothing here parses or checks them.
     */
    String modeOfPayment;
    String modeOfPaymentLookupID;
    String origin;

    String passengerName;
    String pickupPointDropOffId;
    String pickupPointDropOffTime;
    String pickupPointPlaceId;
    String pickupPointTime;
    String platformNumber;
    String pnrMasterID;

    String pnrNumber;
    String refNumber;
    String routeNo;

    /**
     * seatNosToDisplay (27) and seatNosToInActive (28) are single String values, not lists, so
     * ksoap2 writes each as one element whatever text it contains.
     */
    String seatNosToDisplay;
    String seatNosToInActive;
    String seriesNumber;
    String serviceDepartureTime;
    String serviceID;
    String startPlaceCode;
    String startPlaceID;
    String startPlaceName;
    String status;
    String ticketNumber;
    String totalNumberOfAdultFemales;
    String totalNumberOfAdultMales;

    /**
     * The counts from totalNumberOfAdultFemales (37) through totalNumberOfSeats (43) are stored
     * independently; nothing here compares the adult and child figures with the seat total.
     */
    String totalNumberOfAdults;
    String totalNumberOfChild;
    String totalNumberOfChildFemales;
    String totalNumberOfChildMales;
    String totalNumberOfSeats;
    String tripCode;
    String tripSheetPrintTime;

    /**
     * WSRefNo takes the last index, 47. A field added after it needs case 48 in all three switches
     * and a count of 49.
     */
    String userName;
    String WSRefNo;

    /**
     * Each setter only assigns its field, with no validation. A null argument is stored as is and
     * later returned by getProperty at that field's index (0 for this one).
     */
    public void setbookingTicketID(String bookingTicketID) {
        this.bookingTicketID = bookingTicketID;
    }

    public void setcancellationType(String cancellationType) {
        this.cancellationType = cancellationType;
    }

    /**
     * The setters are declared in a different order from the fields (createdBy comes before
     * classID). This has no effect, because serialization order comes only from the switch
     * indices.
     */
    public void setcreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setclassID(String classID) {
        this.classID = classID;
    }

    public void setconcessionTypeId(String concessionTypeId) {
        this.concessionTypeId = concessionTypeId;
    }

    public void setcorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public void setcounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public void setdestination(String destination) {
        this.destination = destination;
    }

    public void setendPlaceCode(String endPlaceCode) {
        this.endPlaceCode = endPlaceCode;
    }

    public void setendPlaceID(String endPlaceID) {
        this.endPlaceID = endPlaceID;
    }

    public void setendPlaceName(String endPlaceName) {
        this.endPlaceName = endPlaceName;
    }

    public void setfranchiseeUser(String franchiseeUser) {
        this.franchiseeUser = franchiseeUser;
    }

    public void setjourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setmessageFromCorp(String messageFromCorp) {
        this.messageFromCorp = messageFromCorp;
    }

    public void setmodeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public void setmodeOfPaymentLookupID(String modeOfPaymentLookupID) {
        this.modeOfPaymentLookupID = modeOfPaymentLookupID;
    }

    public void setorigin(String origin) {
        this.origin = origin;
    }

    public void setpassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setpickupPointDropOffId(String pickupPointDropOffId) {
        this.pickupPointDropOffId = pickupPointDropOffId;
    }

    public void setpickupPointDropOffTime(String pickupPointDropOffTime) {
        this.pickupPointDropOffTime = pickupPointDropOffTime;
    }

    public void setpickupPointPlaceId(String pickupPointPlaceId) {
        this.pickupPointPlaceId = pickupPointPlaceId;
    }

    public void setpickupPointTime(String pickupPointTime) {
        this.pickupPointTime = pickupPointTime;
    }

    public void setplatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public void setpnrMasterID(String pnrMasterID) {
        this.pnrMasterID = pnrMasterID;
    }

    public void setpnrNumber(String pnrNumber) {
        this.pnrNumber = pnrNumber;
    }

    public void setrefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setrouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setseatNosToDisplay(String seatNosToDisplay) {
        this.seatNosToDisplay = seatNosToDisplay;
    }

    public void setseatNosToInActive(String seatNosToInActive) {
        this.seatNosToInActive = seatNosToInActive;
    }

    public void setseriesNumber(String seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public void setserviceDepartureTime(String serviceDepartureTime) {
        this.serviceDepartureTime = serviceDepartureTime;
    }

    public void setserviceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setstartPlaceCode(String startPlaceCode) {
        this.startPlaceCode = startPlaceCode;
    }

    public void setstartPlaceID(String startPlaceID) {
        this.startPlaceID = startPlaceID;
    }

    public void setstartPlaceName(String startPlaceName) {
        this.startPlaceName = startPlaceName;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public void setticketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void settotalNumberOfAdultFemales(String totalNumberOfAdultFemales) {
        this.totalNumberOfAdultFemales = totalNumberOfAdultFemales;
    }

    public void settotalNumberOfAdultMales(String totalNumberOfAdultMales) {
        this.totalNumberOfAdultMales = totalNumberOfAdultMales;
    }

    public void settotalNumberOfAdults(String totalNumberOfAdults) {
        this.totalNumberOfAdults = totalNumberOfAdults;
    }

    public void settotalNumberOfChild(String totalNumberOfChild) {
        this.totalNumberOfChild = totalNumberOfChild;
    }

    public void settotalNumberOfChildFemales(String totalNumberOfChildFemales) {
        this.totalNumberOfChildFemales = totalNumberOfChildFemales;
    }

    public void settotalNumberOfChildMales(String totalNumberOfChildMales) {
        this.totalNumberOfChildMales = totalNumberOfChildMales;
    }

    public void settotalNumberOfSeats(String totalNumberOfSeats) {
        this.totalNumberOfSeats = totalNumberOfSeats;
    }

    public void settripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void settripSheetPrintTime(String tripSheetPrintTime) {
        this.tripSheetPrintTime = tripSheetPrintTime;
    }

    public void setuserName(String userName) {
        this.userName = userName;
    }

    /**
     * Fills index 47, the last property ksoap2 writes for this object.
     */
    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }

    /**
     * Returns the value at one index of the shared mapping. While writing the element, ksoap2
     * calls it for each index from 0 up to getPropertyCount() minus 1, after getPropertyInfo has
     * named that index. For example, i = 12 returns journeyDate, which getPropertyInfo labels
     * "journeyDate".
     */
    @Override
    public Object getProperty(int i) {

        switch(i){

            case 0:
                // Index 0 is written first, so bookingTicketID is the first child element in the
                // serialized object.
                return bookingTicketID;
            case 1:
                return cancellationType;
            case 2:
                return classID;
            case 3:
                return concessionTypeId;
            case 4:
                return corpCode;
            case 5:
                return counterCode;
            case 6:
                return createdBy;
            case 7:
                return destination;
            case 8:
                return endPlaceCode;
            case 9:
                return endPlaceID;
            case 10:
                return endPlaceName;
            case 11:
                return franchiseeUser;
            case 12:
                return journeyDate;
            case 13:
                return messageFromCorp;
            case 14:
                return modeOfPayment;
            case 15:
                return modeOfPaymentLookupID;
            case 16:
                return origin;
            case 17:
                return passengerName;
            case 18:
                return pickupPointDropOffId;
            case 19:
                return pickupPointDropOffTime;
            case 20:
                return pickupPointPlaceId;
            case 21:
                return pickupPointTime;
            case 22:
                return platformNumber;
            case 23:
                return pnrMasterID;
            // Worked example: index 24 maps to pnrNumber here, to the pnrNumber assignment in
            // setProperty case 24, and to the name "pnrNumber" in getPropertyInfo case 24. If one
            // of the three moves without the others, values go out or come back under the wrong
            // element name.
            case 24:
                return pnrNumber;
            case 25:
                return refNumber;
            case 26:
                return routeNo;
            case 27:
                return seatNosToDisplay;
            case 28:
                return seatNosToInActive;
            case 29:
                return seriesNumber;
            case 30:
                return serviceDepartureTime;
            case 31:
                return serviceID;
            case 32:
                return startPlaceCode;
            case 33:
                return startPlaceID;
            case 34:
                return startPlaceName;
            case 35:
                return status;
            case 36:
                return ticketNumber;
            case 37:
                return totalNumberOfAdultFemales;
            case 38:
                return totalNumberOfAdultMales;
            case 39:
                return totalNumberOfAdults;
            case 40:
                return totalNumberOfChild;
            case 41:
                return totalNumberOfChildFemales;
            case 42:
                return totalNumberOfChildMales;
            case 43:
                return totalNumberOfSeats;
            case 44:
                return tripCode;
            case 45:
                return tripSheetPrintTime;
            case 46:
                return userName;
            case 47:
                return WSRefNo;

        }

        // Reached for any index outside 0 to 47, negatives included, so an out-of-range request
        // yields null instead of throwing.
        return null;
    }

    /**
     * Stores a value into the field for index i, the inverse of getProperty. ksoap2 uses it when
     * reading a response element whose name matches the name getPropertyInfo gives for i. Every
     * branch casts to String, so a non-String value throws ClassCastException, while null passes
     * the cast and clears the field.
     */
    @Override
    public void setProperty(int i, Object o) {
        // Indices outside 0 to 47 match no case and are ignored silently, leaving every field
        // unchanged.
        switch(i){

            case 0:
                this.bookingTicketID = (String) o;
                break;
            case 1:
                this.cancellationType = (String) o;
                break;
            case 2:
                this.classID=(String) o;
                break;
            case 3:
                this.concessionTypeId=(String) o;
                break;
            case 4:
                this.corpCode=(String) o;
                break;
            case 5:
                this.counterCode=(String) o;
                break;
            case 6:
                this.createdBy=(String) o;
                break;
            case 7:
                this.destination=(String) o;
                break;
            case 8:
                this.endPlaceCode=(String) o;
                break;
            case 9:
                this.endPlaceID=(String) o;
                break;
            case 10:
                this.endPlaceName=(String) o;
                break;
            case 11:
                this.franchiseeUser=(String) o;
                break;
            case 12:
                this.journeyDate=(String) o;
                break;
            case 13:
                this.messageFromCorp=(String) o;
                break;
            case 14:
                this.modeOfPayment=(String) o;
                break;
            case 15:
                this.modeOfPaymentLookupID=(String) o;
                break;
            case 16:
                this.origin=(String) o;
                break;
            case 17:
                this.passengerName=(String) o;
                break;
            case 18:
                this.pickupPointDropOffId=(String) o;
                break;
            case 19:
                this.pickupPointDropOffTime=(String) o;
                break;
            case 20:
                this.pickupPointPlaceId=(String) o;
                break;
            case 21:
                this.pickupPointTime=(String) o;
                break;
            case 22:
                this.platformNumber=(String) o;
                break;
            case 23:
                this.pnrMasterID=(String) o;
                break;
            case 24:
                this.pnrNumber=(String) o;
                break;
            case 25:
                this.refNumber=(String) o;
                break;
            case 26:
                this.routeNo=(String) o;
                break;
            case 27:
                this.seatNosToDisplay=(String) o;
                break;
            case 28:
                this.seatNosToInActive=(String) o;
                break;
            case 29:
                this.seriesNumber=(String) o;
                break;
            case 30:
                this.serviceDepartureTime=(String) o;
                break;
            case 31:
                this.serviceID=(String) o;
                break;
            case 32:
                this.startPlaceCode=(String) o;
                break;
            case 33:
                this.startPlaceID=(String) o;
                break;
            case 34:
                this.startPlaceName=(String) o;
                break;
            case 35:
                this.status=(String) o;
                break;
            case 36:
                this.ticketNumber=(String) o;
                break;
            case 37:
                this.totalNumberOfAdultFemales=(String) o;
                break;
            case 38:
                this.totalNumberOfAdultMales=(String) o;
                break;
            case 39:
                this.totalNumberOfAdults=(String) o;
                break;
            case 40:
                this.totalNumberOfChild=(String) o;
                break;
            case 41:
                this.totalNumberOfChildFemales=(String) o;
                break;
            case 42:
                this.totalNumberOfChildMales=(String) o;
                break;
            case 43:
                this.totalNumberOfSeats=(String) o;
                break;
            case 44:
                this.tripCode=(String) o;
                break;
            case 45:
                this.tripSheetPrintTime=(String) o;
                break;
            case 46:
                this.userName=(String) o;
                break;
            case 47:
                // The final case. A WSRefNo value read from a response is stored here, matching
                // index 47 in getProperty and getPropertyInfo.
                this.WSRefNo=(String) o;
                break;

        }
    }

    /**
     * Fills the caller's PropertyInfo with the element name and type for index i; the Hashtable
     * argument is not used. Names are written exactly as the fields are spelled, including case,
     * so the element for index 47 is WSRefNo with a capital W and index 15 is
     * modeOfPaymentLookupID.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {


        // An index outside 0 to 47 leaves propertyInfo exactly as the caller passed it, so no name
        // or type is set for it.
        switch(i){

            case 0:
                // All 48 cases set STRING_CLASS, which pairs with the (String) casts in
                // setProperty. Changing one type here without changing its field and cast would
                // break that pairing.
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "bookingTicketID";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "cancellationType";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "classID";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "concessionTypeId";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "corpCode";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "counterCode";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "createdBy";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "destination";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "endPlaceCode";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "endPlaceID";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "endPlaceName";
                break;
            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "franchiseeUser";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "journeyDate";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "messageFromCorp";
                break;
            case 14:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "modeOfPayment";
                break;
            case 15:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "modeOfPaymentLookupID";
                break;
            case 16:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "origin";
                break;
            case 17:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "passengerName";
                break;
            case 18:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pickupPointDropOffId";
                break;
            case 19:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pickupPointDropOffTime";
                break;
            case 20:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pickupPointPlaceId";
                break;
            case 21:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pickupPointTime";
                break;
            case 22:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "platformNumber";
                break;
            case 23:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pnrMasterID";
                break;
            case 24:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pnrNumber";
                break;
            case 25:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "refNumber";
                break;
            case 26:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "routeNo";
                break;
            case 27:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seatNosToDisplay";
                break;
            case 28:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seatNosToInActive";
                break;
            case 29:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "seriesNumber";
                break;
            case 30:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "serviceDepartureTime";
                break;
            case 31:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "serviceID";
                break;
            case 32:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "startPlaceCode";
                break;
            case 33:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "startPlaceID";
                break;
            case 34:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "startPlaceName";
                break;
            case 35:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "status";
                break;
            case 36:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ticketNumber";
                break;
            case 37:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfAdultFemales";
                break;
            case 38:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfAdultMales";
                break;
            case 39:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfAdults";
                break;
            case 40:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfChild";
                break;
            case 41:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfChildFemales";
                break;
            case 42:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfChildMales";
                break;
            case 43:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "totalNumberOfSeats";
                break;
            case 44:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "tripCode";
                break;
            case 45:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "tripSheetPrintTime";
                break;
            case 46:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userName";
                break;
            case 47:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "WSRefNo";
                break;
        }
    }

    /**
     * Sets how many indices ksoap2 walks: 48 covers cases 0 through 47. A lower value drops the
     * trailing properties from the written element. A higher value makes ksoap2 request indices
     * that getPropertyInfo leaves unnamed and getProperty answers with null.
     */
    @Override
    public int getPropertyCount() {
        return 48;
    }
}
