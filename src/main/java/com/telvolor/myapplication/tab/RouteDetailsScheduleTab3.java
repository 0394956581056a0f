/*
 * Lists departure times for the current route. It reuses the schedule cached in BusApiModel when
 * that has entries, and otherwise fetches it through BushScheduleApi. While there is no data, the
 * list is hidden and a not-found text is shown. A non-empty response is cached in BusApiModel, so
 * a later creation of this view skips the request.
 */
package com.telvolor.myapplication.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.ScheduleTimeAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.BushScheduleApi;
import com.telvolor.myapplication.api.been.BusScheduleInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.util.ArrayList;

public class RouteDetailsScheduleTab3 extends Fragment implements View.OnClickListener {

    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    Intent intent;

    LinearLayout linearLayout_footer;
    private ListView listBusSchedule;
    private TextView txtScheduleNoFound;
    String[] countries = {
            "Share History",
            "My Favourite Services",
            "My Notifications",
            "Share Feedback",
            "Announcements from GSRTC",
            "Refresh"
    };
    int flags[] = {
            R.drawable.share_white,
            R.drawable.favoutite_fill_white,
            R.drawable.notification_white,
            R.drawable.feedback_white,
            R.drawable.announcement_white,
            R.drawable.refresh_white
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.routes_details_schedule, container, false);
        linearLayout_footer = (LinearLayout) view.findViewById(R.id.linearlay_footer);
        listBusSchedule = (ListView) view.findViewById(R.id.listBusSchedule);
        txtScheduleNoFound = (TextView) view.findViewById(R.id.txtScheduleNoFound);

        // A null cache and an empty cache are treated alike: both take the fetch path below.
        if (BusApiModel.getInstatnce().getBusScheduleInfos() != null && BusApiModel.getInstatnce().getBusScheduleInfos().size() != 0) {
            listBusSchedule.setVisibility(View.VISIBLE);
            txtScheduleNoFound.setVisibility(View.GONE);
            listBusSchedule.setAdapter(new ScheduleTimeAdapter(getActivity(), BusApiModel.getInstatnce().getBusScheduleInfos()));
        } else {
            listBusSchedule.setVisibility(View.GONE);
            txtScheduleNoFound.setVisibility(View.VISIBLE);
            MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(getActivity(), "GSRTC");
            // The stop id comes from the preference key FROMID, with an empty string as default.
            // It is passed along with the trip's route id, and both are turned into strings by
            // concatenation.
            String toStopId = sharedPreferences.getString("FROMID", "");
            BushScheduleApi bushScheduleApi = new BushScheduleApi(getActivity());
            // bushScheduleListioner is set by a field initializer, so it is already non-null here
            // even though it is declared below this method.
            bushScheduleApi.executeBusScheduleApi("" + BusApiModel.getInstatnce().getTripInfo().getRoutId(), "" + toStopId,
                    bushScheduleListioner);

        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    private BushScheduleApi.BushScheduleListioner bushScheduleListioner = new BushScheduleApi.BushScheduleListioner() {
        @Override
        public void onLoadFail() {

        }

        @Override
        public void onLoadBusSchedule(ArrayList<BusScheduleInfo> busScheduleList) {
            if (busScheduleList != null && busScheduleList.size() != 0) {
                // Caching the list here lets the next onCreateView show it without another
                // request.
                BusApiModel.getInstatnce().setBusScheduleInfos(busScheduleList);
                txtScheduleNoFound.setVisibility(View.GONE);
                listBusSchedule.setVisibility(View.VISIBLE);
                // The answer can arrive after onCreateView has returned. The views updated here
                // are the ones found there.
                listBusSchedule.setAdapter(new ScheduleTimeAdapter(getActivity(), busScheduleList));
            }else{
                // A null or empty answer keeps the list hidden and the not-found text shown.
                listBusSchedule.setVisibility(View.GONE);
                txtScheduleNoFound.setVisibility(View.VISIBLE);
            }
        }
    };
}
