/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * DrawerModel rows. The group position selects a header, and that header string is the key for its
 * children, so every header needs an entry in the map. Group views show the header text, while
 * child views show an icon and a label and call the listener on a tap. Rows are reused when the
 * list passes a convertView, so each bind rewrites the text, the image and the click handler.
 */
package com.telvolor.myapplication.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.listener.CustomDrawerListener;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer's headers and their children. A tap on a child row is passed to the listener as
 * (group position, child position, label).
 */
public class DrawerExpListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> listDataHeader;
    /**
     * Keyed by the header string itself, so two equal headers share one child list.
     */
    private HashMap<String, List<DrawerModel>> listDataChild;
    private CustomDrawerListener listener;

    public DrawerExpListAdapter(Context context, List<String> listDataHeader,
                                HashMap<String, List<DrawerModel>> listDataChild, CustomDrawerListener listener) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no map entry makes get return null, and then this size call throws
        // NullPointerException.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which change whenever the lists change; that is why
        // hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_group_item, parent, false);
        }
        TextView txtDrawerHeader = (TextView) convertView.findViewById(R.id.txt_drawer_header);
        txtDrawerHeader.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_child_item, parent, false);
        }
        final DrawerModel drawerModel = (DrawerModel) getChild(groupPosition, childPosition);
        ImageView imgDrawerItem = (ImageView) convertView.findViewById(R.id.img_drawer_item);
        TextView txtDrawerItem = (TextView) convertView.findViewById(R.id.txt_drawer_item);
        imgDrawerItem.setImageResource(drawerModel.getImgId());
        txtDrawerItem.setText(drawerModel.getText());
        // A new listener is set on every bind, so a recycled row reports its current positions and
        // not the ones it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third row under the second header sends (1, 2, that row's
                // label).
                listener.onDrawerItemClickListener(groupPosition, childPosition, drawerModel.getText());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat child rows as selectable.
        return true;
    }
}
