/*
 * Shows saved bus trips in a list, one row per BusTripInfo from a list the caller passes in and
 * keeps sharing. Each row shows route, bus number, service type, fare and distance, and has a
 * delete icon. Tapping the icon opens a YES/NO dialog. YES removes that item from the shared list,
 * refreshes the view, writes the remaining list through BusTripIO, and calls the listener's
 * onDeleteItem(0) once the list is empty.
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

import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.CommanAdapterListioner;
import com.telvolor.myapplication.api.been.BusTripInfo;

import java.util.ArrayList;

public class FavouritListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BusTripInfo> busTripInfos;
    /**
     * Called only from the delete dialog, and only when a delete leaves the list empty.
     */
    private CommanAdapterListioner commanAdapterListioner;

    public FavouritListAdapter(Context context, ArrayList<BusTripInfo> busTripInfos, CommanAdapterListioner commanAdapterListioner) {
        this.context = context;
        this.busTripInfos = busTripInfos;
        this.commanAdapterListioner = commanAdapterListioner;
    }

    @Override
    public int getCount() {
        return busTripInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return busTripInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift after a delete and do not follow an item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but is replaced, on the reuse path, by the one
        // stored in the row's tag.
        ViewHolderFavourited holderFavourited = new ViewHolderFavourited();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.favourit_list_item, null);
            holderFavourited.routedetails_city = (TextView) convertView.findViewById(R.id.routedetails_city);
            holderFavourited.textBusNo = (TextView) convertView.findViewById(R.id.textBusNo);
            holderFavourited.txtServiceType = (TextView) convertView.findViewById(R.id.txtServiceType);
            holderFavourited.txtTripStartTime = (TextView) convertView.findViewById(R.id.txtTripStartTime);
            holderFavourited.txtTripFare = (TextView) convertView.findViewById(R.id.txtTripFare);
            holderFavourited.txtDistance = (TextView) convertView.findViewById(R.id.txtDistance);
            holderFavourited.imgViewDelete = (ImageView) convertView.findViewById(R.id.imgViewDelete);
            // The tag keeps the looked-up views so a recycled row skips the findViewById calls.
            convertView.setTag(holderFavourited);
        } else {
            holderFavourited = (ViewHolderFavourited) convertView.getTag();
        }
        // Prefixing "" turns any value into text; a null getter result shows as the word null.
        holderFavourited.routedetails_city.setText("" + busTripInfos.get(position).getRoutName());
        holderFavourited.textBusNo.setText("" + busTripInfos.get(position).getBusNo());
        holderFavourited.txtServiceType.setText("" + busTripInfos.get(position).getServiceType());
        // Split fares are shown only when the adult and child totals are both non-null and
        // non-empty; otherwise the single getFare value is used. For "120.75" and "60.5", the int
        // casts truncate and the row reads "120/60 Rs". A non-numeric value makes parseFloat throw
        // NumberFormatException out of getView.
        if (busTripInfos.get(position).getAdultTotalFare() != null && busTripInfos.get(position).geChildTotalFare() != null && !busTripInfos.get(position).getAdultTotalFare().equalsIgnoreCase("") && !busTripInfos.get(position).geChildTotalFare().equalsIgnoreCase("")) {
            float f_adult = Float.parseFloat(busTripInfos.get(position).getAdultTotalFare().trim().toString());
            float f_child = Float.parseFloat(busTripInfos.get(position).geChildTotalFare().trim().toString());
            holderFavourited.txtTripFare.setText((int) f_adult + "/" + (int) f_child + " Rs");
        } else {
            holderFavourited.txtTripFare.setText(busTripInfos.get(position).getFare() + " ");
        }
        holderFavourited.txtDistance.setText(busTripInfos.get(position).getDistance() + " km");
        // A new listener is set on every bind, so a recycled row deletes the item at its current
        // position, not the one it was first built for.
        holderFavourited.imgViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAlertDiloag(position);
            }
        });
        return convertView;
    }

    private class ViewHolderFavourited {
        private TextView routedetails_city;
        private TextView textBusNo;
        private TextView txtServiceType;
        private TextView txtTripStartTime;
        private TextView txtTripFare;
        private TextView txtDistance;
        private ImageView imgViewDelete;
    }

    /**
     * pos is the index captured when the row was bound; YES removes whatever sits at that index
     * when it is tapped.
     */
    private void deleteAlertDiloag(final int pos) {
        try {
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setTitle("Confirm Delete...");
            adb.setMessage("Are you sure you want delete this?");

            // if this button is clicked, remove the item
            // and save the updated list
            adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    busTripInfos.remove(pos);
                    notifyDataSetChanged();

                    // Persists the whole remaining list after the in-memory removal, so the stored
                    // copy matches what the list shows.
                    BusTripIO.getInstance(context).writeBusTripInfoList(busTripInfos);

                    // Fires with 0 only when this delete has emptied the list; deletes that leave
                    // items behind notify no one.
                    if(busTripInfos == null || busTripInfos.isEmpty() || busTripInfos.size() == 0) commanAdapterListioner.onDeleteItem(0);
                    dialog.cancel();
                }
            });
            // if this button is clicked, just close
            // the dialog box and do nothing
            adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // show the alert dialog
            adb.show();

        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and otherwise ignored,
            // leaving the list unchanged.
            e.printStackTrace();
        }

    }
}
