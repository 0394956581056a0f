/*
 * Serializes the web-service user record for ksoap2 as four string elements, indexed 0 to 3 in the
 * same order in getProperty, setProperty and getPropertyInfo, which the serializer pairs only by
 * index. CityList extends this class without changes, so any change here also changes that
 * request.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * The web-service user sent with each reservation request (the wsUser element): password, userID,
 * userName and userType, in that order.
 */
public class GetWSUser implements KvmSerializable {
    /**
     * Unset fields stay null and are sent as null values.
     */
    String password;
    String userID;
    String userName;
    String userType;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return password;
            case 1:
                return userID;
            case 2:
                return userName;
            case 3:
                return userType;
        }
        // Any other index gives null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // The value is cast to String, so a non-String value throws ClassCastException.
                password = (String) value;
                break;
            case 1:
                userID = (String) value;
                break;
            case 2:
                userName = (String) value;
                break;
            case 3:
                userType = (String) value;
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The name set here becomes the element name. An index outside 0 to 3 leaves info
        // untouched.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "password";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userID";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userName";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "userType";
                break;
        }
    }
}
