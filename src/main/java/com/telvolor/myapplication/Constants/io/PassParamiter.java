/*
 * Plain mutable holder that carries search parameters between callers. Those parameters are the
 * source, destination and nearby stations, the service type, the travel date and time, a Calendar
 * and paging values. It does no validation, so every field stays null until set.
 */
package com.telvolor.myapplication.Constants.io;

import com.telvolor.myapplication.api.been.NearByStationInfo;
import com.telvolor.myapplication.api.been.ServiceTypeInfo;
import com.telvolor.myapplication.api.been.StationInfo;
import com.telvolor.myapplication.api.been.TimeInfo;

import java.util.Calendar;

public class PassParamiter {
    /**
     * Stored by reference: a caller that later changes its Calendar also changes what getCalendar
     * returns.
     */
    private Calendar calendar;
    private NearByStationInfo nearByStationInfo;
    private StationInfo sourceLocation;
    private StationInfo destinationLocation;
    private ServiceTypeInfo serviceTypeInfo;
    /**
     * Travel date kept as a String; its format is whatever the caller supplies.
     */
    private String dojDate;
    private TimeInfo timeInfo;
    /**
     * Page size and page number are kept as Strings, not numbers, so no range check happens here.
     */
    private String pagingSize;
    private String pagingNo;

    public Calendar getCalendar() {
        return this.calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public NearByStationInfo getNearByStationInfo() {
        return this.nearByStationInfo;
    }

    public void setNearByStationInfo(NearByStationInfo nearByStationInfo) {
        this.nearByStationInfo = nearByStationInfo;
    }

    public StationInfo getSourceLocation() {
        return this.sourceLocation;
    }

    public void setSourceLocation(StationInfo sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public StationInfo getDestinationLocation() {
        return this.destinationLocation;
    }

    public void setDestinationLocation(StationInfo destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public ServiceTypeInfo getServiceTypeInfo() {
        return this.serviceTypeInfo;
    }

    public void setServiceTypeInfo(ServiceTypeInfo serviceTypeInfo) {
        this.serviceTypeInfo = serviceTypeInfo;
    }

    public String getDojDate() {
        return this.dojDate;
    }

    public void setDojDate(String dojDate) {
        this.dojDate = dojDate;
    }

    public TimeInfo getTimeInfo() {
        return this.timeInfo;
    }

    public void setTimeInfo(TimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public String getPagingSize() {
        return this.pagingSize;
    }

    public void setPagingSize(String pagingSize) {
        this.pagingSize = pagingSize;
    }

    public String getPagingNo() {
        return this.pagingNo;
    }

    public void setPagingNo(String pagingNo) {
        this.pagingNo = pagingNo;
    }
}
