/*
 * Callbacks that RefreshMenuModel sends to every registered listener: a plain refresh, a loaded
 * route-point list, or a loaded bus place list.
 */
package com.telvolor.myapplication.Constants;

import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;

import java.util.ArrayList;

public interface RefreshMenuListioner {
    void onRefresh();
    void onLoadRoutPoint(ArrayList<RoutPointInfo> navMenuIndices);
    void onLoadBusPlaceList(ArrayList<BusTrackInfo> navMenuIndices);
}
