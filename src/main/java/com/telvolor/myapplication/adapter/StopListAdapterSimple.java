/*
 * Backs a plain list of stops, one row per BusTrackInfo, showing only the stop's location name
 * from the stop_list_simple layout. Each row is inflated once, its TextView cached in a holder
 * stored as the view's tag, then rebound on reuse; position doubles as the item id.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.BusTrackInfo;

import java.util.ArrayList;

public class StopListAdapterSimple extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so changes the caller makes to this list show once notifyDataSetChanged
	 * is called.
	 */
	private ArrayList<BusTrackInfo> busTrackInfo;
	
	
	public StopListAdapterSimple(Context context,ArrayList<BusTrackInfo> busTrackInfo) {
		super();
		this.context = context;
		this.busTrackInfo=busTrackInfo;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		
		return busTrackInfo.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		
		return busTrackInfo.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int pos) {
		
		return pos;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		// A holder is kept only for newly inflated rows; a recycled row replaces it with the one
		// saved in its tag, skipping findViewById.
		ViewHolder holder=new ViewHolder();
		if(convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.stop_list_simple, null);
			holder.txtCityName=(TextView)convertView.findViewById(R.id.txtCityName);
			
			convertView.setTag(holder);
		}else{
		holder=(ViewHolder)convertView.getTag();
		}
		
		// Prefixing an empty string turns a null name into the text null instead of passing null
		// to setText.
		holder.txtCityName.setText(""+busTrackInfo.get(pos).getLocationName());
		
		return convertView;
	}
	
	private class ViewHolder {

		private TextView txtCityName; 
	}

	
	

}
