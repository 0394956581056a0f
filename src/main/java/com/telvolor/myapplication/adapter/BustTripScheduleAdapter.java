/*
 * Lists bus trips showing only route name and arrival time, reading straight from the list it was
 * given, with a tag-held view holder so each inflated row's two text views are looked up once.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.BusTripInfo;

import java.util.ArrayList;

public class BustTripScheduleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BusTripInfo> busTripInfos;


    public BustTripScheduleAdapter(Context context, ArrayList<BusTripInfo> busTripInfos) {
        this.context = context;
        this.busTripInfos = busTripInfos;
    }

    @Override
    public int getCount() {
        return busTripInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return busTripInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay with a trip when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolderBusTrip holder = new ViewHolderBusTrip();
        if (view == null) {
            view =  LayoutInflater.from(context).inflate(R.layout.bus_trip_schedule_list_item, null);

            holder.routedetails_cityName = (TextView) view.findViewById(R.id.routedetails_cityName);
            holder.textArrivleTime = (TextView) view.findViewById(R.id.textArrivleTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolderBusTrip) view.getTag();
        }

        // Empty-string concatenation shows a null route or time as the text "null" rather than
        // failing.
        holder.routedetails_cityName.setText("" + busTripInfos.get(position).getRoutName());
        holder.textArrivleTime.setText("" + busTripInfos.get(position).getArrivalTime());

        return view;
    }

    private class ViewHolderBusTrip {
        private TextView routedetails_cityName, textArrivleTime;
    }



}
