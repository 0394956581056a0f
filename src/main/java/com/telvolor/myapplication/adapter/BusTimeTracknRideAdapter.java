/*
 * Feeds a list of times to a list widget, with each row's single text view showing one TimeInfo's
 * time. The first bind of a row inflates it and stores a holder in its tag, and later binds fetch
 * that holder instead of looking the view up again.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.TimeInfo;

import java.util.ArrayList;

public class BusTimeTracknRideAdapter extends BaseAdapter
{
    private Context context;
    /**
     * The empty list only lasts until the constructor replaces it with the caller's list, which is
     * kept by reference.
     */
    private ArrayList<TimeInfo> timeInfos = new ArrayList<>();

    public BusTimeTracknRideAdapter(Context context, ArrayList<TimeInfo> timeInfos) {
        this.context = context;
        this.timeInfos = timeInfos;
    }

    @Override
    public int getCount() {
        return timeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return timeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.servicetype_list_item, null);
           holder.txtServiceName = (TextView) convertView.findViewById(R.id.txtServiceName);
            convertView.setTag(holder);
        } else {
            // The tag was set when this row was first inflated, so the cast finds the same holder
            // type.
            holder = (ViewHolder) convertView.getTag();
        }

        // SETTING BEEN TO VIEWS
        System.out.println("SSTIME="+timeInfos.get(position).getTime());
       // Appending an empty string converts the time value to text, and a null value appears as
       // "null".
       holder.txtServiceName.setText(timeInfos.get(position).getTime()+"");

        return convertView;
    }

    public class ViewHolder
    {
        /**
         * The outer adapter can read this private field, because Java allows access between an
         * outer class and its nested classes.
         */
        private TextView txtServiceName;
    }
}
