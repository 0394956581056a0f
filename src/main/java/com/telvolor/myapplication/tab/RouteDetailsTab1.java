/*
 * Shows a single-choice list of stops built from the bus track list held in the BusApiModel
 * singleton, rendered through StopListAdapter. When the view is created, the list is filled from
 * whatever that singleton already holds, and a listener is registered with RefreshMenuModel under
 * this fragment's key. When that listener receives a freshly loaded list, it stores the list in
 * the singleton and rebinds the view. Each time the fragment is shown again after being hidden, it
 * rebinds from the singleton, so the singleton is the shared source of the displayed data.
 */
package com.telvolor.myapplication.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.Constants.RefreshMenuListioner;
import com.telvolor.myapplication.Constants.RefreshMenuModel;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.StopListAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;

import java.util.ArrayList;

public class RouteDetailsTab1 extends Fragment {
    private static ArrayList<Activity> activities = new ArrayList<>();
    private ArrayList<BusTrackInfo> busTrackInfos;
    private ListView lsStationList;
    /**
     * Key under which this fragment's listener is registered with RefreshMenuModel.
     */
    private final int ROUT_LIST_CLASS = 111;
    Context context;
    Intent intent, intent1, intent_notification;
    RadioGroup radioGroup;
    SharedPreferences sp;
    String selection1 = "", selection2 = "", selection3 = "", selection4 = "",
            selection5 = "", selection6 = "", selection7 = "";
    LinearLayout linearLayout_footer;
    ScrollView scrollView;
    int flags[] = {R.drawable.share_white, R.drawable.favoutite_fill_white, R.drawable.notification_white, R.drawable.feedback_white, R.drawable.announcement_white, R.drawable.refresh_white};


    /**
     * Inflates the layout, registers the refresh listener and binds any bus track data already
     * cached in the singleton.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.route_details, container, false);
        sp = getActivity().getSharedPreferences(Constants.Prefrence, getActivity().MODE_PRIVATE);
        RefreshMenuModel.getInstance().setRefreshMenuListioner(ROUT_LIST_CLASS, refreshMenuListioner);
        lsStationList = (ListView) rootView.findViewById(R.id.lsStationList);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        linearLayout_footer = (LinearLayout) rootView.findViewById(R.id.linearlay_footer);
        // With nothing loaded yet the list stays empty until onLoadBusPlaceList or onHiddenChanged
        // supplies data.
        if (BusApiModel.getInstatnce().getBusTrackInfos() != null) {
            // Single choice mode lets at most one stop be checked at a time.
            lsStationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lsStationList.setAdapter(new StopListAdapter(getActivity(), BusApiModel.getInstatnce().getBusTrackInfos()));
        }
        return rootView;
    }


    /**
     * Listener handed to RefreshMenuModel; only the bus place list callback affects this screen.
     */
    private RefreshMenuListioner refreshMenuListioner = new RefreshMenuListioner() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadBusPlaceList(ArrayList<BusTrackInfo> busTrackinfoList) {
            // The field takes the incoming value even when it is null, but the view is only
            // rebound for a non-null list.
            busTrackInfos = busTrackinfoList;
            if (busTrackInfos != null) {
                // Caching the list in the singleton lets a later onCreateView or onHiddenChanged
                // rebuild the same list.
                BusApiModel.getInstatnce().setBusTrackInfos(busTrackInfos);
                lsStationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A new adapter replaces the old one, so the list view reflects exactly the latest
                // list.
                lsStationList.setAdapter(new StopListAdapter(getActivity(), busTrackInfos));
            }
        }

        @Override
        public void onLoadRoutPoint(ArrayList<RoutPointInfo> routPointinfoList) {
        }


    };

    /**
     * Hidden and shown fragments keep their views, so the list is refreshed here because the
     * singleton may have changed while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            busTrackInfos = BusApiModel.getInstatnce().getBusTrackInfos();
            if (busTrackInfos != null) {
                BusApiModel.getInstatnce().setBusTrackInfos(busTrackInfos);
                lsStationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lsStationList.setAdapter(new StopListAdapter(getActivity(), busTrackInfos));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }
}
