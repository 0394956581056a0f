/*
 * Carries seven string values and exposes them to ksoap2 as indexed SOAP properties, a shorter
 * version of the same pattern as the 48-field record. Callers fill the fields through the setters.
 * ksoap2 then walks indices 0 to 6, taking each name and string type from getPropertyInfo and each
 * value from getProperty, while setProperty writes a value back by index. The switches and
 * getPropertyCount share one order, from cancellationType at 0 to WSRefNo at 6, so they must
 * change together.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class AdvSeatBookHistory implements KvmSerializable {

    String cancellationType;
    String counterCode;
    String createdBy;
    String franchiseeUser;
    String pnrNumber;
    String userName;
    String WSRefNo;

    public void setcancellationType(String cancellationType) {
        this.cancellationType = cancellationType;
    }

    public void setcounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public void setcreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setfranchiseeUser(String franchiseeUser) {
        this.franchiseeUser = franchiseeUser;
    }

    public void setuserName(String userName) {
        this.userName = userName;
    }

    public void setpnrNumber(String pnrNumber) {
        this.pnrNumber = pnrNumber;
    }

    public void setWSRefNo(String WSRefNo) {
        this.WSRefNo = WSRefNo;
    }

    /**
     * Indices outside 0 to 6 fall through to null.
     */
    @Override
    public Object getProperty(int i) {
        switch(i){
            case 0:
                return cancellationType;
            case 1:
                return counterCode;
            case 2:
                return createdBy;
            case 3:
                return franchiseeUser;
            case 4:
                return pnrNumber;
            case 5:
                return userName;
            case 6:
                return WSRefNo;
        }

        return null;
    }

    /**
     * Each branch casts to String, so a non-String value throws ClassCastException. Unmatched
     * indices are ignored.
     */
    @Override
    public void setProperty(int i, Object o) {
        switch(i){

            case 0:
                this.cancellationType = (String) o;
                break;
            case 1:
                this.counterCode = (String) o;
                break;
            case 2:
                this.createdBy=(String) o;
                break;
            case 3:
                this.franchiseeUser=(String) o;
                break;
            case 4:
                this.pnrNumber=(String) o;
                break;
            case 5:
                this.userName=(String) o;
                break;
            case 6:
                this.WSRefNo=(String) o;
                break;

        }
    }

    /**
     * The Hashtable is unused. Out-of-range indices leave propertyInfo unchanged.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {

        switch(i){

            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "cancellationType";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "counterCode";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "createdBy";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "franchiseeUser";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "pnrNumber";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "userName";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "WSRefNo";
                break;

        }
    }

    /**
     * 7 is the highest case index, 6, plus one; adding a field means raising it.
     */
    @Override
    public int getPropertyCount() {
        return 7;
    }
}
