/*
 * Describes the request parameters for an available-service search as a ksoap2 KvmSerializable
 * with eleven indexed properties. They cover a counter code, start and end place IDs, a journey
 * date and time window, a service class, passenger counts and a user ID and name. A SOAP
 * serialization envelope reads getPropertyCount, then for each index from 0 to 10 takes the name
 * and type from getPropertyInfo and the value from getProperty. Those three methods and
 * setProperty must therefore agree index by index. The named getters and setters expose the same
 * fields to the rest of the code.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetAvailableServiceDetails implements KvmSerializable {
  String counterCode;
  String endPlaceID;
  String journeyDate;
  String journeyFromTime;
  String journeyToTime;
  String serviceClass;
  String startPlaceID;
  String totFemales;
  String totMales;
  String userID;
  String userName;
	/**
	 * Follows the field order except that totMales sits at index 7 and totFemales at index 10,
	 * after userID and userName. ksoap2 writes properties in index order, so renumbering changes
	 * the order of the request elements. Indices outside 0–10 return null.
	 */
	@Override
	public Object getProperty(int index) {
		
		switch (index) {
		case 0:
			return counterCode;
		case 1:
			return endPlaceID;
		case 2:
			return journeyDate;
		case 3:
			return journeyFromTime;
		case 4:
			return journeyToTime;
		case 5:
			return serviceClass;
		case 6:
			return startPlaceID;
		case 7:
			return totMales;
		case 8:
			return userID;
		case 9:
			return userName;
		case 10:
			return totFemales;
		}
		
		
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Covers indices 0 to 10. It has to rise together with any new case in all three switch
		// methods.
		return 11;
	}

	@Override
	public void setProperty(int index, Object value) {
		
		// Each case casts to String, so a value of another type throws ClassCastException. An
		// unknown index changes nothing.
		switch (index) {
		case 0:
			this.counterCode=(String) value;
			break;
		case 1:
			this.endPlaceID=(String) value;
			break;
		case 2:
			this.journeyDate=(String) value;
			break;
		case 3:
			this.journeyFromTime=(String) value;
			break;
		case 4:
			this.journeyToTime=(String) value;
			break;
		case 5:
			this.serviceClass=(String) value;
			break;
		case 6:
			this.startPlaceID=(String) value;
			break;
		case 7:
			this.totMales=(String) value;
			break;
		case 8:
			this.userID=(String) value;
			break;
		case 9:
			this.userName=(String) value;
			break;
		case 10:
			this.totFemales=(String) value;
			break;
		}
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		// Five properties are declared INTEGER_CLASS: endPlaceID, serviceClass, startPlaceID,
		// totMales and userID. The others are STRING_CLASS, yet getProperty still hands over the
		// String fields for all of them. For example, index 1 yields the name "endPlaceID" with
		// integer type and whatever text endPlaceID holds. The properties table is unused, and an
		// unknown index leaves info untouched.
		switch (index) {
		case 0:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="counterCode";
			break;
		case 1:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="endPlaceID";
			break;
		case 2:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="journeyDate";
			break;
		case 3:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="journeyFromTime";
			break;
		case 4:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="journeyToTime";
			break;
		case 5:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="serviceClass";
			break;
		case 6:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="startPlaceID";
			break;
		case 7:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="totMales";
			break;
		case 8:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="userID";
			break;
		case 9:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="userName";
			break;
		case 10:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="totFemales";
			break;
		
		}
	}

	public String getCounterCode() {
		return counterCode;
	}

	public void setCounterCode(String counterCode) {
		this.counterCode = counterCode;
	}

	public String getEndPlaceID() {
		return endPlaceID;
	}

	public void setEndPlaceID(String endPlaceID) {
		this.endPlaceID = endPlaceID;
	}

	public String getJourneyDate() {
		return journeyDate;
	}

	public void setJourneyDate(String journeyDate) {
		this.journeyDate = journeyDate;
	}

	public String getJourneyFromTime() {
		return journeyFromTime;
	}

	public void setJourneyFromTime(String journeyFromTime) {
		this.journeyFromTime = journeyFromTime;
	}

	public String getJourneyToTime() {
		return journeyToTime;
	}

	public void setJourneyToTime(String journeyToTime) {
		this.journeyToTime = journeyToTime;
	}

	public String getServiceClass() {
		return serviceClass;
	}

	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}

	public String getStartPlaceID() {
		return startPlaceID;
	}

	public void setStartPlaceID(String startPlaceID) {
		this.startPlaceID = startPlaceID;
	}

	public String getTotMales() {
		return totMales;
	}

	public void setTotMales(String totMales) {
		this.totMales = totMales;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTotFemales() {
		return totFemales;
	}

	public void setTotFemales(String totFemales) {
		this.totFemales = totFemales;
	}
  
}
