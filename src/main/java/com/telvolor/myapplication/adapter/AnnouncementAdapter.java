/*
 * Feeds a list of announcements to a list widget, one row per AnnouncementInfo showing its release
 * date and detail text. Rows are inflated once and then recycled, and a holder kept in each row's
 * tag lets reused rows skip the view lookups.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.AnnouncementInfo;

import java.util.ArrayList;

public class AnnouncementAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference and not copied, so changes the caller makes to this list appear after
     * notifyDataSetChanged. getCount reads its size on every call.
     */
    ArrayList<AnnouncementInfo> arrayListModel;
    LayoutInflater inflater;

    public AnnouncementAdapter(Context context, ArrayList<AnnouncementInfo> arrayListModel) {
        this.context = context;
        this.arrayListModel = arrayListModel;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrayListModel.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       // A new holder is built on every call but used only when a row is inflated. On reuse it is
       // replaced by the holder stored in the tag.
       ViewHolderAnnounce holder = new ViewHolderAnnounce();
        if (convertView == null) {
            // With a null parent the inflater does not apply the root layout params from the XML.
            convertView = inflater.inflate(R.layout.row_announcement_listitem, null);
           holder.annoncementdateTime = (TextView) convertView.findViewById(R.id.annoncementdateTime);
           holder.annoncementDetail = (TextView) convertView.findViewById(R.id.annoncementDetail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderAnnounce) convertView.getTag();
        }

        // SETTING BEEN TO VIEWS
        AnnouncementInfo announcementInfo = arrayListModel.get(position);


        // Both texts are set on every bind, so a recycled row never keeps the previous
        // announcement's values.
        holder.annoncementdateTime.setText(announcementInfo.getAnnounceReleaseDt());
        holder.annoncementDetail.setText(announcementInfo.getAnnouncementDetail());


        return convertView;
    }

   private class ViewHolderAnnounce {
        TextView annoncementdateTime;
        TextView annoncementDetail;

    }
}
