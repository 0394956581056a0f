/*
 * Backs a list of shared bus trips, one row per BusTripInfo, built from the share_trip_list_item
 * layout. getView inflates a row only when none is recycled and caches its child views in a holder
 * kept as the view's tag. It then fills in route, bus, service, fare, distance, time, station and
 * an icon for the share channel. Tapping a row's delete icon runs deleteAlertDiloag, which on
 * confirmation edits the shared list, refreshes the view, writes the list back through BusTripIO
 * and tells the listener when nothing is left.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.SocialShareActivity;
import com.telvolor.myapplication.api.CommanAdapterListioner;
import com.telvolor.myapplication.api.been.BusTripInfo;

import java.util.ArrayList;

public class ShareTypeBaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so a deletion made here also changes the caller's list, and this same
     * list is what gets written to storage.
     */
    private ArrayList<BusTripInfo> busTripInfos;
    private CommanAdapterListioner commanAdapterListioner;

	public ShareTypeBaseAdapter(Context context,
                                ArrayList<BusTripInfo> busTripInfos, CommanAdapterListioner commanAdapterListioner) {
		super();
		this.context = context;
		this.busTripInfos = busTripInfos;
        this.commanAdapterListioner=commanAdapterListioner;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		
		return busTripInfos.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		
		return busTripInfos.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		
		// Position doubles as the id, so ids are not stable: after a deletion the following rows
		// take over lower ids.
		return position;
	}
	
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new holder is built on every call but is kept only when a row is inflated; a recycled
		// row swaps it for the holder saved in its tag.
		ViewHolderFavourited holder=new ViewHolderFavourited();
		
		if(convertView==null){
			
			// Inflating and the findViewById lookups happen only for new rows; setTag below lets
			// recycled rows skip them.
			convertView= LayoutInflater.from(context).inflate(R.layout.share_trip_list_item, null);
			
			holder.routedetails_city=(TextView)convertView.findViewById(R.id.routedetails_city);
			
			holder.textBusNo=(TextView)convertView.findViewById(R.id.textBusNo);
			holder.txtServiceType=(TextView)convertView.findViewById(R.id.txtServiceType);
			holder.txtTripStartTime=(TextView)convertView.findViewById(R.id.txtTripStartTime);

			holder.txtTripFare=(TextView)convertView.findViewById(R.id.txtTripFare);
			holder.txtDistance=(TextView)convertView.findViewById(R.id.txtDistance);
			
			holder.imgViewDelete=(ImageView)convertView.findViewById(R.id.imgViewDelete);
			holder.imgShareOn =(ImageView)convertView.findViewById(R.id.imgShareOn);

            holder.txtStationName =(TextView)convertView.findViewById(R.id.txtStationName);
            holder.sharehistory_running =(TextView)convertView.findViewById(R.id.sharehistory_running);

            holder.txtSharedOn =(TextView)convertView.findViewById(R.id.txtSharedOn);


            convertView.setTag(holder);

		}else{
			
			holder=(ViewHolderFavourited)convertView.getTag();
		}

		// Concatenating with an empty string turns any value into text, so a null field shows as
		// the word null instead of being passed to setText as null.
		holder.routedetails_city.setText(""+busTripInfos.get(position).getRoutName());
		holder.textBusNo.setText(""+busTripInfos.get(position).getBusNo());
		holder.txtServiceType.setText(""+busTripInfos.get(position).getServiceType());

		// Fare and distance get fixed unit suffixes: a fare of 45 and a distance of 12 show as "45
		// Rs" and "12 km".
		holder.txtTripFare.setText(busTripInfos.get(position).getFare()+" Rs");
        holder.txtDistance.setText(busTripInfos.get(position).getDistance()+" km");


        // If the arrival time cannot be reformatted, the catch shows the raw stored value instead,
        // so the field still gets text.
        try {
            holder.txtTripStartTime.setText("" + AppUtill.getDdMmYyyyFormat(busTripInfos.get(position).getArrivalTime()));

        }catch (Exception ex){
            holder.txtTripStartTime.setText("" + busTripInfos.get(position).getArrivalTime());

        }

            // A failure while reading the shared-on value is only logged; the view keeps whatever
            // text it had before.
            try {
                holder.txtSharedOn.setText("" + busTripInfos.get(position).getSharedOn());
            } catch (Exception ex) {
                ex.printStackTrace();
            }



        // Every row gets the running colour and label, whatever the trip data holds.
        holder.sharehistory_running.setTextColor(ContextCompat.getColor(context, R.color.running));
        holder.sharehistory_running.setText("Running");

        holder.txtStationName.setText(""+busTripInfos.get(position).getStationName());




        
        // The listener is set again on each bind, so a recycled row deletes the position it
        // currently shows.
        holder.imgViewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAlertDiloag(position);
			}
		});
        
        // The icon is picked by comparing the share type with three SocialShareActivity.ShareType
        // constants: Facebook, WhatsApp and message.
        if(busTripInfos.get(position).getShareType()==SocialShareActivity.ShareType.FACEBOOOK){
        	
        	holder.imgShareOn.setImageResource(R.drawable.facebook);
        	
        }else if(busTripInfos.get(position).getShareType()==SocialShareActivity.ShareType.WHATSAPP){
        	
        	holder.imgShareOn.setImageResource(R.drawable.watsapp);
        	
        }else if(busTripInfos.get(position).getShareType()==SocialShareActivity.ShareType.MESSAGE){

        	
        	holder.imgShareOn.setImageResource(R.drawable.sms);
        	
        }



		
		return convertView;
	}

    /**
     * Caches a row's child views so getView can rebind a recycled row without searching the layout
     * again.
     */
    private class ViewHolderFavourited {
       private TextView routedetails_city;

        private TextView txtTripStatus;

        private TextView textBusNo;
        private TextView txtServiceType;
        private TextView txtTripStartTime;

        private TextView txtTripFare;
        private TextView txtDistance;
        private ImageView imgViewDelete;

        private ImageView imgShareOn;

        private TextView txtAlertBefMinut;
        private TextView txtStationName;

        private TextView sharehistory_running;
        private TextView txtSharedOn;

	}


    /**
     * Asks for confirmation before removing the row at pos; nothing changes unless YES is pressed.
     */
    private void deleteAlertDiloag(final int pos) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // set title

            alertDialogBuilder.setTitle("Confirm Delete...");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Are you sure you want delete this?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Remove, refresh, then persist: the whole remaining list is
                            // rewritten, so storage matches what the screen now shows.
                            busTripInfos.remove(pos);
                            notifyDataSetChanged();
                            BusTripIO.getInstance(context).writeBusTripInfoForShareTripList(busTripInfos);
                            // Once the last entry is gone, the listener is called with 0 so the
                            // screen can react to an empty list.
                            if(busTripInfos==null ||busTripInfos.isEmpty() || busTripInfos.size()==0){
                                commanAdapterListioner.onDeleteItem(0);

                            }
                            dialog.cancel();

                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();


        }catch (Exception ex){

            // A failure while building or showing the dialog is only logged, and the list is left
            // unchanged.
            ex.printStackTrace();
        }


    }


	



}
