/*
 * ArrayAdapter over RouteBookingModel rows showing each route's name and time. The super call
 * passes layout id 0 because getView inflates its own layout, while the count and items still come
 * from the same list stored in dataList.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.model.RouteBookingModel;

import java.util.ArrayList;

public class RoutesTicketBooking extends ArrayAdapter {
    private ArrayList<RouteBookingModel> dataList;
    private Context mContext;

    public RoutesTicketBooking(Context context, ArrayList<RouteBookingModel> list){
        super(context, 0, list);
        this.mContext= context;
        this.dataList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the layout is recycled. With no holder, both TextViews are looked up again on every
        // call.
        if(convertView == null){
            LayoutInflater mInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_ticketing_routes, null);
        }

        TextView routeName = (TextView) convertView.findViewById(R.id.txt_route_name);
        TextView routeTime = (TextView) convertView.findViewById(R.id.route_time);

        routeName.setText(dataList.get(position).route);
        routeTime.setText(dataList.get(position).time);

        return convertView;
    }
}
