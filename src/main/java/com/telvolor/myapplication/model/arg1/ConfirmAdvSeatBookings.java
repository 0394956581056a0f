/*
 * Holds five string values for a ksoap2 SOAP request through the KvmSerializable contract. The
 * setters fill the fields first. ksoap2 then reads getPropertyCount, and for each index it calls
 * getPropertyInfo for the element name and type and getProperty for the value. Indexes 0 to 4 must
 * mean the same field in all three switch methods, or a value goes out under another field's name.
 */
package com.telvolor.myapplication.model.arg1;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ConfirmAdvSeatBookings implements KvmSerializable {
    String counterCode;  // 0
    String createdBy;  // 1
    String franchiseeUser;  // 2
    String totalSeats;  // 3
    String userName;  // 4

    public void setCounterCode(String counterCode){
        this.counterCode = counterCode;
    }
    public void setCreatedBy(String createdBy){
        this.createdBy = createdBy;
    }
    public void setFranchiseeUser(String franchiseeUser){
        this.franchiseeUser = franchiseeUser;
    }
    public void setTotalSeats(String totalSeats){
        this.totalSeats = totalSeats;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    @Override
    public Object getProperty(int index) {
        // An index outside 0 to 4 falls through the switch and gives null.
        switch(index){
            case 0:
                return counterCode;
            case 1:
                return createdBy;
            case 2:
                return franchiseeUser;
            case 3:
                return totalSeats;
            case 4:
                return userName;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in each switch. Raising it without adding cases makes the
        // extra indexes give a null value and no name.
        return 5;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
                // A value that is not a String throws ClassCastException here. Indexes outside 0
                // to 4 are ignored by the default branch.
                counterCode=(String) value;
                break;
            case 1:
                createdBy=(String) value;
                break;
            case 2:
                franchiseeUser=(String) value;
                break;
            case 3:
                totalSeats=(String) value;
                break;
            case 4:
                userName=(String) value;
                break;
            default:
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Each name becomes the XML element name in the request, so it must match what the service
        // expects. For other indexes, info is left unchanged.
        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "counterCode";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "createdBy";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "franchiseeUser";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalSeats";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            default:
                break;
        }
    }
}
