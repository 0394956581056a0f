/*
 * Backs a ListView of nearby stations: each row shows the station name and its distance, and the
 * row container is highlighted when the station is selected. Rows are recycled through a holder
 * stored in the view tag, and missing or literal "null" values are shown as N/A.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.NearByStationInfo;

import java.util.ArrayList;

public class NearByPlaceItemListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NearByStationInfo> nearByStationInfos;

    public NearByPlaceItemListAdapter(Context context, ArrayList<NearByStationInfo> nearByStationInfos) {

        this.context = context;
        this.nearByStationInfos = nearByStationInfos;

    }

    @Override
    public int getCount() {
        // Logs the size on every call, and ListView calls this often.
        System.out.println("ListviewSize=" + nearByStationInfos.size());
        return nearByStationInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return nearByStationInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh holder is allocated on every call but is replaced by the tagged one when a
        // recycled view is passed in.
        ViewHolderNearBy holderNearBy = new ViewHolderNearBy();
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.near_by_place_item, null);
            holderNearBy.txtPlaceName = (TextView) view.findViewById(R.id.txtPlaceName);
            holderNearBy.txtKM = (TextView) view.findViewById(R.id.txtKM);
            holderNearBy.linLayMain = (LinearLayout) view.findViewById(R.id.linLayMain);

            view.setTag(holderNearBy);
        } else {

            holderNearBy = (ViewHolderNearBy) view.getTag();
        }

        // Both branches set the state because a recycled row would otherwise keep the previous
        // station's highlight.
        if (nearByStationInfos.get(i).isSelected()) {

            holderNearBy.linLayMain.setSelected(true);
        } else {

            holderNearBy.linLayMain.setSelected(false);
        }

        // The name is shown only if it is non-null, not the text "null" in any case, and not
        // empty. For example, "NULL" and "" both display N/A.
        if (nearByStationInfos.get(i).getStationName()!=null &&
                !nearByStationInfos.get(i).getStationName().toString().equalsIgnoreCase("null") &&
                !nearByStationInfos.get(i).getStationName().toString().equalsIgnoreCase("")){

            holderNearBy.txtPlaceName.setText(nearByStationInfos.get(i).getStationName());
        }else{

            holderNearBy.txtPlaceName.setText("N/A");
        }

        if (nearByStationInfos.get(i).getDistance()!=null &&
                !nearByStationInfos.get(i).getDistance().toString().equalsIgnoreCase("null") &&
                !nearByStationInfos.get(i).getDistance().toString().equalsIgnoreCase("")){

            // The distance is followed by a space and the localized "kms away" text, so "2.5"
            // becomes "2.5 " plus that resource string.
            holderNearBy.txtKM.setText(nearByStationInfos.get(i).getDistance() + " " + context.getResources().getString(R.string.kmsaway));
        }else{

            holderNearBy.txtKM.setText("N/A");
        }

        return view;
    }

    private class ViewHolderNearBy {
        private TextView txtPlaceName, txtKM;
        private LinearLayout linLayMain;
    }
}
