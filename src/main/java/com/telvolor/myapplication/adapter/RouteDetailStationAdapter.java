/*
 * Shows one row per station with its name and time, taken from two parallel string lists at the
 * same index. The row count comes from the name list only, so the time list must be at least as
 * long or getView throws IndexOutOfBoundsException.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;

import java.util.ArrayList;

public class RouteDetailStationAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> arrstationname, arrstationtime;
	public class Holder {

		TextView tvstationname, tvtime;

	}

	public RouteDetailStationAdapter(Context context,
			ArrayList<String> arrstationname, ArrayList<String> arrstationtime) {

		this.mContext = context;

		this.arrstationname = arrstationname;
		this.arrstationtime = arrstationtime;

	}

	@Override
	public int getCount() {

		return arrstationname.size();
	}

	/**
	 * Returns null and the id below is always 0, so callers cannot get a row's data or a distinct
	 * id through the adapter and must read the lists directly.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		View row = v;

		Holder holder;

		// The holder is created only when a new row is inflated and is read back from the tag when
		// a row is recycled.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.currentroutedetailstationadt, null);
			holder = new Holder();
			holder.tvstationname = (TextView) row
					.findViewById(R.id.tvstationname);
			holder.tvtime = (TextView) row.findViewById(R.id.tvtime);

			row.setTag(holder);

		} else {
			holder = (Holder) row.getTag();

		}
		holder.tvstationname.setText(arrstationname.get(position).toString());
		holder.tvtime.setText(arrstationtime.get(position).toString());

		return row;
	}

}
