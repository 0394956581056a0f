/*
 * Holds one bus service offering as text fields, such as fares, class, times, places and seat
 * counts, and provides static comparators for ordering lists of offerings. The comparators sort by
 * class id, by departure time, or by adult fare, each ascending or descending. They parse the
 * strings on every comparison, so a value in an unexpected form throws in the middle of a sort.
 * The two departure-time comparators also write each comparison to the Android log.
 */
package com.telvolor.myapplication.model;

import android.util.Log;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Implements Serializable without a declared serialVersionUID, so changing the field set changes
 * the derived id and breaks reading back data that was serialized before the change.
 */
public class BusList implements Serializable {

    /**
     * The fields are package-private, so classes in the same package can read and write them
     * directly, while other code goes through the getters and setters. Every value is text, even
     * those that look numeric; the comparators read only classID, departureTime and adultFare.
     */
    String adultFare,advanceOrCurrentBooking,arrivalDate,arrivalTime,childFare,classID,corpCode,departureTime,destination,
            distance,endPlaceID,journeyDate,journeyHours,noOfSeats,origin,routeNo,serviceClass,serviceID,startPlaceID,
            startPoint,stopBookingTime,tripCode,viaPlaces,classLayoutID,className,seatsAvailable,stuID;

    /**
     * Ordering uses String.compareTo, which is lexicographic: "10" sorts before "9". A null
     * classID throws NullPointerException.
     */
    public static Comparator<BusList> BusTypeAscendingComparator = new Comparator<BusList>() {
        @Override
        public int compare(BusList b1, BusList b2) {
            return b1.getClassID().compareTo(b2.getClassID());
        }
    };
    /**
     * This is the reverse of the ascending order, produced by swapping the operands, so the same
     * lexicographic rule and null behaviour apply.
     */
    public static Comparator<BusList> BusTypeDescendingComparator = new Comparator<BusList>() {
        @Override
        public int compare(BusList b1, BusList b2) {
            return b2.getClassID().compareTo(b1.getClassID());
        }
    };

    /**
     * The hour before the first colon and the minutes after it are both used. For example, "10:05"
     * sorts before "10:50".
     */
    public static Comparator<BusList> BusDepartureTimeAscendingComparator = new Comparator<BusList>() {
        @Override
        public int compare(BusList b1, BusList b2) {

            /*For ascending order, by departure hour and minute*/
            String[] dialy = b1.getDepartureTime().split("\\:");
            // The time is split on a literal colon. For "10:05" this gives ["10","05"] and 10*60+5
            // = 605 minutes. A value with no colon counts as whole hours, so "7" gives 420, and
            // any part after a second colon, such as seconds, is ignored. Spaces or a non-digit
            // hour make Integer.valueOf throw NumberFormatException.
            int DateTime1 = Integer.valueOf(dialy[0]) * 60 + (dialy.length > 1 ? Integer.valueOf(dialy[1]) : 0);
            String[] dialy1 = b2.getDepartureTime().split("\\:");
            int DateTime2 = Integer.valueOf(dialy1[0]) * 60 + (dialy1.length > 1 ? Integer.valueOf(dialy1[1]) : 0);
            // This logs at error level with an empty tag on every comparison, so sorting a list of
            // n items writes many lines, roughly n log n.
            Log.e("","DateTime1 : "+DateTime1+" DateTime2 : "+DateTime2);
            // Minutes of the day are small values, so subtracting them cannot overflow.
            return DateTime1-DateTime2;
        }
    };


    /**
     * Uses the same hour and minute parsing as the ascending comparator, with the operands swapped.
     */
    public static Comparator<BusList> BusDepartureTimeDescendingComparator = new Comparator<BusList>() {
        @Override
        public int compare(BusList b1, BusList b2) {

            /*For descending order, by departure hour and minute*/
            String[] dialy = b1.getDepartureTime().split("\\:");
            int DateTime1 = Integer.valueOf(dialy[0]) * 60 + (dialy.length > 1 ? Integer.valueOf(dialy[1]) : 0);
            String[] dialy1 = b2.getDepartureTime().split("\\:");
            int DateTime2 = Integer.valueOf(dialy1[0]) * 60 + (dialy1.length > 1 ? Integer.valueOf(dialy1[1]) : 0);
            Log.e("","DateTime1 : "+DateTime1+" DateTime2 : "+DateTime2);
            // The operands are swapped so later departures come first: "10:50" (650) sorts before
            // "10:05" (605).
            return DateTime2-DateTime1;

        }
    };
    /**
     * The adult fare must be a whole-number string; a value such as "120.50" or an empty string
     * throws NumberFormatException. For example, "150" against "120" returns 30, so the 120 fare
     * comes first.
     */
    public static Comparator<BusList> BusSeatFareAscendingComparator = new Comparator<BusList>() {
        @Override
        public int compare(BusList b1, BusList b2) {
            /*For ascending order*/
            return (Integer.valueOf(b1.getAdultFare())-Integer.valueOf(b2.getAdultFare()));
        }
    };
    /**
     * Swapping the operands puts the highest adult fare first, with the same integer-only parsing
     * as the ascending comparator.
     */
    public static Comparator<BusList> BusSeatFareDescendingComparator = new Comparator<BusList>() {
        @Override
        public int compare(BusList b1, BusList b2) {
            /*For descending order*/
            return (Integer.valueOf(b2.getAdultFare())-Integer.valueOf(b1.getAdultFare()));
        }
    };


    /**
     * The parameters are positional Strings in field order, so misordered arguments compile
     * without error; null is stored as given, and a null classID, departureTime or adultFare later
     * fails inside the comparators.
     */
    public BusList(String adultFare, String advanceOrCurrentBooking, String arrivalDate, String arrivalTime, String childFare, String classID, String corpCode, String departureTime, String destination, String distance, String endPlaceID, String journeyDate, String journeyHours, String noOfSeats, String origin, String routeNo, String serviceClass, String serviceID, String startPlaceID, String startPoint, String stopBookingTime, String tripCode, String viaPlaces,String classLayoutID,String className,String seatsAvailable,String stuID) {
        this.adultFare = adultFare;
        this.advanceOrCurrentBooking = advanceOrCurrentBooking;
        this.arrivalDate = arrivalDate;
        this.arrivalTime = arrivalTime;
        this.childFare = childFare;
        this.classID = classID;
        this.corpCode = corpCode;
        this.departureTime = departureTime;
        this.destination = destination;
        this.distance = distance;
        this.endPlaceID = endPlaceID;
        this.journeyDate = journeyDate;
        this.journeyHours = journeyHours;
        this.noOfSeats = noOfSeats;
        this.origin = origin;
        this.routeNo = routeNo;
        this.serviceClass = serviceClass;
        this.serviceID = serviceID;
        this.startPlaceID = startPlaceID;
        this.startPoint = startPoint;
        this.stopBookingTime = stopBookingTime;
        this.tripCode = tripCode;
        this.viaPlaces = viaPlaces;
        this.classLayoutID = classLayoutID;
        this.className = className;
        this.seatsAvailable = seatsAvailable;
        this.stuID = stuID;
    }

    public String getAdultFare() {
        return adultFare;
    }

    public String getAdvanceOrCurrentBooking() {
        return advanceOrCurrentBooking;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getChildFare() {
        return childFare;
    }

    public String getClassID() {
        return classID;
    }

    public String getCorpCode() {
        return corpCode;
    }

    /**
     * The departure comparators expect this value to be in hour or hour:minute digit form, for
     * example "7" or "10:05".
     */
    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndPlaceID() {
        return endPlaceID;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public String getJourneyHours() {
        return journeyHours;
    }

    public String getNoOfSeats() {
        return noOfSeats;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getStartPlaceID() {
        return startPlaceID;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getStopBookingTime() {
        return stopBookingTime;
    }

    public String getTripCode() {
        return tripCode;
    }

    public String getViaPlaces() {
        return viaPlaces;
    }

    public String getClassLayoutID() {
        return classLayoutID;
    }

    public void setClassLayoutID(String classLayoutID) {
        this.classLayoutID = classLayoutID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSeatsAvailable() {
        return seatsAvailable;
    }

    public void setSeatsAvailable(String seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    public String getStuID() {
        return stuID;
    }

    public void setStuID(String stuID) {
        this.stuID = stuID;
    }

    /**
     * Changing adultFare, classID or departureTime through these setters does not reorder a list
     * that is already sorted; the list has to be sorted again for the change to take effect.
     */
    public void setAdultFare(String adultFare) {
        this.adultFare = adultFare;
    }

    public void setAdvanceOrCurrentBooking(String advanceOrCurrentBooking) {
        this.advanceOrCurrentBooking = advanceOrCurrentBooking;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setChildFare(String childFare) {
        this.childFare = childFare;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndPlaceID(String endPlaceID) {
        this.endPlaceID = endPlaceID;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setJourneyHours(String journeyHours) {
        this.journeyHours = journeyHours;
    }

    public void setNoOfSeats(String noOfSeats) {
        this.noOfSeats = noOfSeats;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setStartPlaceID(String startPlaceID) {
        this.startPlaceID = startPlaceID;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setStopBookingTime(String stopBookingTime) {
        this.stopBookingTime = stopBookingTime;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setViaPlaces(String viaPlaces) {
        this.viaPlaces = viaPlaces;
    }
}
