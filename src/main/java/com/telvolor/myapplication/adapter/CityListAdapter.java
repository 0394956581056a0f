/*
 * Supplies station names to a list or suggestion view and provides its own Filter. The list given
 * to the constructor is also the ArrayAdapter's backing list, so the filter's clear and add calls
 * rewrite it, and getView reads that same list. tempItems stays a separate copy, so the full
 * station set survives that rewrite. Filtering runs performFiltering and then publishResults,
 * which swaps the rows shown.
 */
package com.telvolor.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.StationInfo;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends ArrayAdapter<StationInfo> {

    int resource;
    int textViewResourceId;

    private Context context;

    private ArrayList<StationInfo> items, tempItems, suggestions;

    public CityListAdapter(Context context, int resource, ArrayList<StationInfo> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        // Copy of the full list, used as the source for filtering
        tempItems = new ArrayList<StationInfo>(items);
        suggestions = new ArrayList<StationInfo>();
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);

            holder.txtCityName = (TextView) view.findViewById(R.id.txtCityName);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        System.out.println("MM_sss=" + items.get(position).getStationName());
        holder.txtCityName.setText("" + items.get(position).getStationName());

        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            System.out.println("==MM_convertResultToString=");
            return ((StationInfo) (resultValue)).getStationName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Any non-null constraint returns every station in tempItems without comparing names,
            // so typing "Ah" with 40 stations yields 40 results. A null constraint returns empty
            // results with count 0.
            if (constraint != null) {
                System.out.println("==MM_performFiltering=");
                // suggestions gets a new list on every pass, so a list already handed to
                // publishResults is never changed again.
                suggestions = new ArrayList<StationInfo>();
                for (StationInfo people : tempItems) {
                    suggestions.add(people);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("==MM_publishResults=");
            List<StationInfo> filterList = (ArrayList<StationInfo>) results.values;
            // A count of 0, including the null-constraint case, leaves the current rows as they
            // were; otherwise the backing list is cleared and refilled from the results.
            if (results != null && results.count > 0) {
                clear();
                for (StationInfo people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Holds the single name view of an inflated row, stored in its tag.
     */
    private class ViewHolder {
        private TextView txtCityName;
    }
}
