/*
 * Backs a list of service types and shows each service name in one TextView per row. Rows are
 * recycled by keeping the holder in the view tag, and positions double as item ids.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.ServiceTypeInfo;

import java.util.ArrayList;

public class ServiceTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ServiceTypeInfo> serviceTypeInfos;

    public ServiceTypeAdapter(Context context, ArrayList<ServiceTypeInfo> serviceTypeInfos) {

        this.context = context;
        this.serviceTypeInfos = serviceTypeInfos;
    }

    @Override
    public int getCount() {
        return serviceTypeInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return serviceTypeInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new holder is made every call but is discarded in favour of the tagged one when the
        // row is recycled.
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.servicetype_list_item, null);
            viewHolder.txtServiceName = (TextView) view.findViewById(R.id.txtServiceName);
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        // Appending an empty string passes text to setText, so a null name shows as the word null
        // rather than throwing.
        viewHolder.txtServiceName.setText(serviceTypeInfos.get(i).getServiceName() + "");

        return view;
    }

    /**
     * Caches the single name label so recycled rows skip findViewById.
     */
    private class ViewHolder {

        private TextView txtServiceName;
    }
}
