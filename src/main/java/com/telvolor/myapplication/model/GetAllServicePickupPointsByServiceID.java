/*
 * Describes the request parameters for a pickup-point lookup as a ksoap2 KvmSerializable, so a
 * SOAP serialization envelope can write them as six named string properties. ksoap2 first calls
 * getPropertyCount for the number of properties. For each index from 0 to 5 it then calls
 * getPropertyInfo for the name and type and getProperty for the value; setProperty writes back by
 * the same index. The plain getters and setters give named access to the same six fields.
 */
package com.telvolor.myapplication.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetAllServicePickupPointsByServiceID implements KvmSerializable {
  String counterCode ;
  String franchiseeUser ;
  String serviceID ;
  String startPlaceID ;
  String totalSeats ;
  String userName ;

	public String getCounterCode() {
		return counterCode;
	}
	public void setCounterCode(String counterCode) {
		this.counterCode = counterCode;
	}
	public String getFranchiseeUser() {
		return franchiseeUser;
	}
	public void setFranchiseeUser(String franchiseeUser) {
		this.franchiseeUser = franchiseeUser;
	}
	public String getServiceID() {
		return serviceID;
	}
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}
	public String getStartPlaceID() {
		return startPlaceID;
	}
	public void setStartPlaceID(String startPlaceID) {
		this.startPlaceID = startPlaceID;
	}
	public String getTotalSeats() {
		return totalSeats;
	}
	public void setTotalSeats(String totalSeats) {
		this.totalSeats = totalSeats;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * The index order is counterCode, franchiseeUser, serviceID, startPlaceID, totalSeats,
	 * userName, and it must match getPropertyInfo and setProperty. An index outside 0–5 returns
	 * null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0: 
			return this.counterCode;
			
		case 1: 
			return this.franchiseeUser;
			
		case 2: 
			return this.serviceID;
			
		case 3: 
			return this.startPlaceID;
			
		case 4: 
			return this.totalSeats;
			
		case 5: 
			return this.userName;
			
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// This must equal the number of indexed cases. Raising it without adding cases makes the
		// extra indices return null and leaves their info unnamed.
		return 6;
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0: 
			this.counterCode = (String) value;
			break;
		case 1: 
			this.franchiseeUser = (String) value;
			break;
		case 2: 
			this.serviceID = (String) value;
			break;
		case 3: 
			this.startPlaceID = (String) value;
			break;
		case 4: 
			this.totalSeats = (String) value;
			break;
		case 5: 
			this.userName = (String) value;
			break;
		}
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "counterCode";
			break;
			
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "franchiseeUser";
			break;
			
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "serviceID";
			break;
			
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "startPlaceID";
			break;
			
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "totalSeats";
			break;
			
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userName";
			break;
		}
		
		
	}

}
