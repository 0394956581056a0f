/*
 * Keeps one shared registry of RefreshMenuListioner instances keyed by an Integer and broadcasts
 * refresh, route-point and bus-place events to all of them. getInstance creates the single
 * instance on first use while holding the class lock. setRefreshMenuListioner adds or replaces a
 * listener, or removes it when given null. Each perform method returns at once when no listener is
 * registered, and otherwise calls every listener on the caller's thread in HashMap order, which is
 * unspecified.
 */
package com.telvolor.myapplication.Constants;

import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RefreshMenuModel {
    private static RefreshMenuModel REFRESH_MENU_MODEL;
    /**
     * One listener per key: registering again under a key already in use replaces the earlier
     * listener.
     */
    private HashMap<Integer,RefreshMenuListioner> mMediaUploadListionerMAP = new HashMap<>();
    public static synchronized RefreshMenuModel getInstance() {
        if(REFRESH_MENU_MODEL==null){
            REFRESH_MENU_MODEL = new RefreshMenuModel();
            return REFRESH_MENU_MODEL;
        }else{
            return REFRESH_MENU_MODEL;
        }
    }

    public void performroutPointLoad(ArrayList<RoutPointInfo> routPointInfos){
        if(mMediaUploadListionerMAP==null || mMediaUploadListionerMAP.size()==0)
            return;

        // Callbacks must not add or remove keys while this loop runs, since the HashMap iterator
        // would then throw ConcurrentModificationException.
        for (Map.Entry<Integer,RefreshMenuListioner> entry : mMediaUploadListionerMAP.entrySet()) {
            RefreshMenuListioner value = entry.getValue();
            value.onLoadRoutPoint(routPointInfos);
        }

    }
    public void performBusPlaceLoad(ArrayList<BusTrackInfo> routPointInfos){
        if(mMediaUploadListionerMAP==null || mMediaUploadListionerMAP.size()==0)
            return;

        for (Map.Entry<Integer,RefreshMenuListioner> entry : mMediaUploadListionerMAP.entrySet()) {
            RefreshMenuListioner value = entry.getValue();
            value.onLoadBusPlaceList(routPointInfos);
        }

    }

    public void performRefreshListioner() {
        if(mMediaUploadListionerMAP==null || mMediaUploadListionerMAP.size()==0)
            return;

        for (Map.Entry<Integer,RefreshMenuListioner> entry : mMediaUploadListionerMAP.entrySet()) {
            RefreshMenuListioner value = entry.getValue();
            value.onRefresh();
        }

    }




    public void setRefreshMenuListioner(Integer key, RefreshMenuListioner menuListioner){
        if(menuListioner==null){
            mMediaUploadListionerMAP.remove(key);
            return;
        }
        mMediaUploadListionerMAP.put(key,menuListioner);
    }
}
