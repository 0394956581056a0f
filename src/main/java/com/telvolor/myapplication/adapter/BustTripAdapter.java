/*
 * Binds a list of bus trips to list rows, each showing route, bus number, service type, arrival
 * time, running status and fare. The list passed in is held by reference, so getCount and getView
 * read its current contents. getView reuses a row's cached text views through a tag-stored holder,
 * fills them from the item at that position, then derives a fare line and a status color.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.BusTripInfo;

import java.util.ArrayList;

public class BustTripAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BusTripInfo> busTripInfos;


    public BustTripAdapter(Context context, ArrayList<BusTripInfo> busTripInfos) {
        this.context = context;
        this.busTripInfos = busTripInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        System.out.println("ListviewSizes=" + busTripInfos.size());
        return busTripInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return busTripInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a slot, not a particular trip, once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh holder is kept only when a row is inflated; for a recycled row it is replaced by
        // the one stored in the tag, so findViewById runs once per inflated row.
        ViewHolderBusTrip holder = new ViewHolderBusTrip();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bus_trip_item, null);

            holder.routedetails_cityName = (TextView) view.findViewById(R.id.routedetails_cityName);
            holder.txtBusNo = (TextView) view.findViewById(R.id.txtBusNo);
            holder.txtServiceType = (TextView) view.findViewById(R.id.txtServiceType);
            holder.textArrivleTime = (TextView) view.findViewById(R.id.textArrivleTime);
            holder.textTripStatus = (TextView) view.findViewById(R.id.textTripStatus);
            holder.txtTripFare = (TextView) view.findViewById(R.id.txtTripFare);
            view.setTag(holder);
        } else {
            holder = (ViewHolderBusTrip) view.getTag();
        }

        // Concatenating with an empty string turns a null field into the text "null" instead of
        // throwing.
        holder.routedetails_cityName.setText("" + busTripInfos.get(position).getRoutName());
        holder.txtBusNo.setText("" + busTripInfos.get(position).getBusNo());
        holder.txtServiceType.setText("" + busTripInfos.get(position).getServiceType());
        holder.textArrivleTime.setText("" + busTripInfos.get(position).getArrivalTime());
        holder.textTripStatus.setText("" + busTripInfos.get(position).getBusRunningStatus());

        // A null, empty or "0" (after trimming) adult fare shows N/A. Otherwise both fares are
        // truncated to whole numbers: adult "125.75" and child "63.5" give the R.string.Rs text, a
        // space, then "125/63". A null or blank child fare leaves just the adult part, and "0.0"
        // passes this check and shows as 0.
        if (busTripInfos.get(position).getAdultTotalFare() != null
                && !busTripInfos.get(position).getAdultTotalFare().equalsIgnoreCase("")
                && !(busTripInfos.get(position).getAdultTotalFare().trim().equalsIgnoreCase("0"))) {
            System.out.println("M_AdultTotal=" + busTripInfos.get(position).getAdultTotalFare());
            System.out.println("M_ChildTotal" + busTripInfos.get(position).geChildTotalFare());

            int f1 = (int) Float.parseFloat(busTripInfos.get(position).getAdultTotalFare());
            String childFare = busTripInfos.get(position).geChildTotalFare();
            String fareText = context.getResources().getString(R.string.Rs) + " " + f1;
            if (childFare != null && childFare.trim().length() != 0) {
                int f2 = (int) Float.parseFloat(childFare);
                fareText = fareText + "/" + f2;
            }
            holder.txtTripFare.setText(fareText);
        } else {
            holder.txtTripFare.setText("N/A");
        }

        // The color is set on every bind because recycled rows keep the previous trip's color.
        // "scheduled" in any case, or a null or blank status, uses the scheduled color; any other
        // status uses the running color.
        if (busTripInfos.get(position).getBusRunningStatus() != null && busTripInfos.get(position).getBusRunningStatus().trim().length() != 0) {
            if (busTripInfos.get(position).getBusRunningStatus().equalsIgnoreCase("scheduled")) {
                holder.textTripStatus.setTextColor(ContextCompat.getColor(context, R.color.scheduled));
            } else {
                holder.textTripStatus.setTextColor(ContextCompat.getColor(context, R.color.running_clo));
            }
        } else {
            holder.textTripStatus.setTextColor(ContextCompat.getColor(context, R.color.scheduled));
        }

        return view;
    }

    /**
     * Caches one row's text views so rebinding skips the view lookups.
     */
    private class ViewHolderBusTrip {
        private TextView routedetails_cityName, txtBusNo, txtServiceType, textArrivleTime, textTripStatus, txtTripFare;
    }



}
