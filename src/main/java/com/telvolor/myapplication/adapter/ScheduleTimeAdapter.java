/*
 * Shows one row per bus schedule entry with its trip start time and seven weekday icons. A day's
 * icon shows the selected drawable when its flag is 1 and is cleared otherwise. Rows are recycled
 * through a holder kept in the view tag.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.BusScheduleInfo;

import java.util.ArrayList;

public class ScheduleTimeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BusScheduleInfo> busScheduleInfos;

    public ScheduleTimeAdapter(Context context, ArrayList<BusScheduleInfo> busScheduleInfos) {

        this.context = context;
        this.busScheduleInfos = busScheduleInfos;
    }

    @Override
    public int getCount() {
        return busScheduleInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return busScheduleInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Allocated every time but replaced by the tagged holder when the row is recycled.
        ViewBusScedule viewBusScedule = new ViewBusScedule();
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.schedule_item, null);

            viewBusScedule.txtTripStartTime = (TextView) view.findViewById(R.id.txtTripStartTime);
            viewBusScedule.imgMonday = (ImageView) view.findViewById(R.id.imgMonday);
            viewBusScedule.imgTuesday = (ImageView) view.findViewById(R.id.imgTuesday);
            viewBusScedule.imgWednusday = (ImageView) view.findViewById(R.id.imgWednusday);
            viewBusScedule.imgThrushday = (ImageView) view.findViewById(R.id.imgThrushday);
            viewBusScedule.imgFriday = (ImageView) view.findViewById(R.id.imgFriday);
            viewBusScedule.imgSaturday = (ImageView) view.findViewById(R.id.imgSaturday);
            viewBusScedule.imgSunday = (ImageView) view.findViewById(R.id.imgSunday);
            view.setTag(viewBusScedule);
        } else {
            viewBusScedule = (ViewBusScedule) view.getTag();
        }

        // Appending an empty string turns the value into text, so setText receives a CharSequence
        // whatever type the getter returns.
        viewBusScedule.txtTripStartTime.setText(busScheduleInfos.get(i).getTripStartTime() + "");

        // Only the exact value 1 counts as running on that day, so any other value such as 0 or 2
        // clears the icon.
        if (busScheduleInfos.get(i).getMonday() == 1){

            viewBusScedule.imgMonday.setImageResource(R.drawable.ic_schedule_time_selected);

        }else {

            // Resource id 0 clears the image. Without it a recycled row would keep the previous
            // entry's checkmark for this day.
            viewBusScedule.imgMonday.setImageResource(0);
        }

        if (busScheduleInfos.get(i).getTuesday() == 1){

            viewBusScedule.imgTuesday.setImageResource(R.drawable.ic_schedule_time_selected);
        }else {

            viewBusScedule.imgTuesday.setImageResource(0);
        }

        if (busScheduleInfos.get(i).getWednusday() == 1){

            viewBusScedule.imgWednusday.setImageResource(R.drawable.ic_schedule_time_selected);
        }else {

            viewBusScedule.imgWednusday.setImageResource(0);
        }

        if (busScheduleInfos.get(i).getThurshday() == 1){

            viewBusScedule.imgThrushday.setImageResource(R.drawable.ic_schedule_time_selected);
        }else {

            viewBusScedule.imgThrushday.setImageResource(0);
        }

        if (busScheduleInfos.get(i).getFriday() == 1){

            viewBusScedule.imgFriday.setImageResource(R.drawable.ic_schedule_time_selected);
        }else {

            viewBusScedule.imgFriday.setImageResource(0);
        }

        if (busScheduleInfos.get(i).getSaturday() == 1){

            viewBusScedule.imgSaturday.setImageResource(R.drawable.ic_schedule_time_selected);
        }else {

            viewBusScedule.imgSaturday.setImageResource(0);
        }

        if (busScheduleInfos.get(i).getSundy() == 1){

            viewBusScedule.imgSunday.setImageResource(R.drawable.ic_schedule_time_selected);
        }else {

            viewBusScedule.imgSunday.setImageResource(0);
        }

        return view;
    }

    /**
     * Holds the start-time label and the seven day icons so recycled rows skip findViewById.
     */
    private class ViewBusScedule {

        private TextView txtTripStartTime;
        private ImageView imgMonday, imgTuesday, imgWednusday, imgThrushday, imgFriday, imgSaturday,
                imgSunday;
    }
}
