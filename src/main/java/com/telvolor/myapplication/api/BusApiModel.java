/*
 * Process-wide singleton, created lazily by getInstatnce, that stores lists of trips, schedules,
 * track points and route points. It also holds a selected trip, a PassParamiter and a
 * source/destination flag. Most members are plain getters and setters; setBusTripInfos differs
 * because it appends instead of replacing.
 */
package com.telvolor.myapplication.api;

import com.telvolor.myapplication.Constants.io.PassParamiter;
import com.telvolor.myapplication.api.been.BusScheduleInfo;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;

import java.util.ArrayList;

public class BusApiModel {
    private ArrayList<BusTripInfo> busTripInfos = new ArrayList<>();
   /**
    * Stays null until the first getInstatnce call.
    */
   static private BusApiModel BUS_API_MODEL;
    /**
     * busScheduleInfos and busTrackInfos start out null, unlike the trip and route-point lists, so
     * readers must allow for null until a setter runs.
     */
    private ArrayList<BusScheduleInfo> busScheduleInfos;
    ArrayList<BusTrackInfo> busTrackInfos;
    private BusTripInfo tripInfo;
    private boolean isForSourceDastination = false;
    private ArrayList<RoutPointInfo> routPointInfos = new ArrayList<>();
    private PassParamiter passParamiter = new PassParamiter();

    public ArrayList<RoutPointInfo> getRoutPointInfos() {
        return routPointInfos;
    }

    public void setRoutPointInfos(ArrayList<RoutPointInfo> routPointInfos) {
        this.routPointInfos = routPointInfos;
    }

    public boolean isForSourceDastination() {
        return isForSourceDastination;
    }

    public void setForSourceDastination(boolean forSourceDastination) {
        isForSourceDastination = forSourceDastination;
    }

    public PassParamiter getPassParamiter() {
        return passParamiter;
    }

    public void setPassParamiter(PassParamiter passParamiter) {
        this.passParamiter = passParamiter;
    }

    /**
     * Synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized BusApiModel getInstatnce() {
        if (BUS_API_MODEL == null) {
            BUS_API_MODEL = new BusApiModel();
            return BUS_API_MODEL;
        } else
            return BUS_API_MODEL;

    }

    public ArrayList<BusScheduleInfo> getBusScheduleInfos() {
        return busScheduleInfos;
    }

    public void setBusScheduleInfos(ArrayList<BusScheduleInfo> busScheduleInfos) {
        this.busScheduleInfos = busScheduleInfos;
    }

    public ArrayList<BusTrackInfo> getBusTrackInfos() {
        return busTrackInfos;
    }

    public void setBusTrackInfos(ArrayList<BusTrackInfo> busTrackInfos) {
        this.busTrackInfos = busTrackInfos;
    }

    public ArrayList<BusTripInfo> getBusTripInfos() {
        return busTripInfos;
    }

    public void setBusTripInfos(ArrayList<BusTripInfo> busTripInfos) {
        // An empty argument replaces the stored list, which clears it; a non-empty one is
        // appended. Example: set 10 trips, then 5 more, and the store holds 15; then pass an empty
        // list and it holds 0. After a replace, the caller's list object becomes the store, so
        // later appends change that object too.
        if(busTripInfos.size()==0)
        this.busTripInfos = busTripInfos;
        else
            this.busTripInfos.addAll(busTripInfos);
    }

    public BusTripInfo getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(BusTripInfo tripInfo) {
        this.tripInfo = tripInfo;
    }
}
