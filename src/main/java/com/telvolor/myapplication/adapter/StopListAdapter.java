/*
 * Backs a list of stops on a bus route, one row per BusTrackInfo, using the stop_list_item layout.
 * Each row shows the stop name on a radio button whose image and arrival label depend on the
 * stop's tracker type. Rows are inflated once and rebound through a cached holder. selectedPosTrue
 * moves the single selected flag within the shared list.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvolor.myapplication.Constants.AlarmManagerCoustome;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.BusTrackInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class StopListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; selectedPosTrue changes the selected flags on the caller's objects.
	 */
	private ArrayList<BusTrackInfo> busTrackInfo;
	
	
	public StopListAdapter(Context context,ArrayList<BusTrackInfo> busTrackInfo) {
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
		
		// New rows are inflated and tagged with their holder; recycled rows reuse that holder
		// instead of searching the layout again.
		ViewHolder holder=new ViewHolder();
		if(convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.stop_list_item, null);
			holder.rdbStationSelectio=(RadioButton)convertView.findViewById(R.id.rdbStationSelectio);
		    holder.txtArraiveAt=(TextView)convertView.findViewById(R.id.txtArraiveAt);
			
			convertView.setTag(holder);
		}else{
		holder=(ViewHolder)convertView.getTag();
		}
		
		// Tracker type picks both the button image and the label. A bypassed stop gets a grey
		// check and the bypass text, and the current stop gets a plain check and the arrived text.
		// Any other stop gets an empty check and the arrival text.
		if(busTrackInfo.get(pos).getTrakerType()== BusTrackInfo.BusTrakerType.BYPASS){
			
			holder.rdbStationSelectio.setButtonDrawable(R.drawable.checkgray);
			// TextUtils.concat joins the resource label and a space with the estimated arrival
			// time.
			holder.txtArraiveAt.setText(TextUtils.concat(context.getResources().getString(R.string.bypassat)+" ",busTrackInfo.get(pos).getEstArriTime()));
		}else if(busTrackInfo.get(pos).getTrakerType()== BusTrackInfo.BusTrakerType.CURRENT_PLACE){
			holder.rdbStationSelectio.setButtonDrawable(R.drawable.check);
			holder.txtArraiveAt.setText(TextUtils.concat(context.getResources().getString(R.string.arrivedat)+" ",busTrackInfo.get(pos).getEstArriTime()));
		
		}else{
			holder.rdbStationSelectio.setButtonDrawable(R.drawable.uncheck);
			holder.txtArraiveAt.setText(TextUtils.concat(context.getResources().getString(R.string.arrivalat)+" ",busTrackInfo.get(pos).getEstArriTime()));
		}
		
		holder.rdbStationSelectio.setText("   "+busTrackInfo.get(pos).getLocationName());
		
		return convertView;
	}
	
	private class ViewHolder {

		private TextView txtArraiveAt; 
		private RadioButton rdbStationSelectio;
	}

	
	/**
	 * Leaves only the stop at pos selected by clearing every flag first; pos must lie in
	 * 0..size-1, or get throws.
	 */
	public void selectedPosTrue(int pos){
		for(int i=0;i<busTrackInfo.size();i++){
			
			busTrackInfo.get(i).setSelected(false);
			
		}
		busTrackInfo.get(pos).setSelected(true);
		notifyDataSetChanged();
		
	}
	
	
	/**
	 * Builds a 12-hour time. Calendar.HOUR runs 0 to 11 and AM_PM is 0 before noon, so a parsed
	 * 13:05:09 gives hour 1, minute 5, second 9 and the PM suffix, with each number passed through
	 * AppUtill.convertTwoDegit.
	 */
	private String dateFiltering(String input){
		Calendar calen=AlarmManagerCoustome.parceDateToCalander(input);
		return AppUtill.convertTwoDegit(calen.get(Calendar.HOUR))+":"+AppUtill.convertTwoDegit(calen.get(Calendar.MINUTE))+":"+AppUtill.convertTwoDegit(calen.get(Calendar.SECOND))+" "+( calen.get(Calendar.AM_PM)==0?"AM":"PM") ;
	}
	
	

}
