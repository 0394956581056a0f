/*
 * Holds one place as three text values: a code, an ID and a name. It exposes them to ksoap2 at
 * indexes 0, 1 and 2 through the KvmSerializable switch methods. The same object type fills both
 * the origin and destination slots of the request classes beside it. With no constructor declared,
 * all three fields start null until a setter or setProperty assigns them.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetFromLoc implements KvmSerializable {
    String placeCode;
    String placeID;
    String placeName;


    @Override
    public Object getProperty(int index) {
        // The order is code, ID, name. Any other index reaches the null return.
        switch (index) {
            case 0:
                return placeCode;
            case 1:
                return placeID;
            case 2:
                return placeName;
            default:
        }

        return null;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Each value is cast to String, so a value of another type throws ClassCastException. An
        // index outside 0..2 changes nothing.
        switch (index) {
            case 0:
                placeCode = (String) value;
                break;
            case 1:
                placeID = (String) value;
                break;
            case 2:
                placeName = (String) value;
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // placeID is declared with the integer type, while the other two are declared as strings,
        // even though all three fields hold String values.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "placeCode";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "placeID";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "placeName";
                break;
        }
    }


    public String getPlaceCode() {
        return placeCode;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    @Override
    public int getPropertyCount() {
        // This must match the three cases in each switch. Index 2 is the last one read.
        return 3;
    }
}
