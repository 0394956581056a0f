/*
 * Shows an expandable navigation drawer on the update-profile screen and routes each menu tap to a
 * toast or to another activity. onCreate binds the toolbar and drawer views, registers a
 * group-click handler and then builds the menu through prepareSomeListData, which creates seven
 * headers, their child lists and the adapter. Leaf headers are handled by fireGroupIntent, and
 * child taps arrive through the CustomDrawerListener callback and go to fireChildIntent. All
 * routing uses numeric positions, so reordering headers or children in prepareSomeListData changes
 * which action a tap triggers.
 */
package com.telvolor.myapplication.baseactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.BookingCancelList;
import com.telvolor.myapplication.activites.Profile;
import com.telvolor.myapplication.activites.SearchCity;
import com.telvolor.myapplication.drawer.DrawerExpListAdapter;
import com.telvolor.myapplication.drawer.DrawerModel;
import com.telvolor.myapplication.listener.CustomDrawerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CustomDrawerListener itself so the adapter can report child selections back to this
 * activity.
 */
public class BaseActivityUpdateProfile extends AppCompatActivity implements CustomDrawerListener {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    /**
     * Holds the adapter built in prepareSomeListData; the group-click handler relies on it to
     * count children of the tapped header.
     */
    private DrawerExpListAdapter explistAdapter;
    public ExpandableListView expListView;
    /**
     * Header order here defines the groupPosition values used by fireGroupIntent and
     * fireChildIntent.
     */
    public List<String> listDataHeader;
    /**
     * Child lists looked up by header text; a repeated title would make the second put overwrite
     * the first list.
     */
    public HashMap<String, List<DrawerModel>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_update_profile);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        toolbar = this.findViewById(R.id.toolbar_update_profile);
        this.setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.basedrawer);
        expListView = findViewById(R.id.exp_list_view);
        // The listener is attached before the adapter, which works because it fires only on user
        // taps after onCreate completes and explistAdapter is assigned.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups without children act as direct menu entries
                if(explistAdapter.getChildrenCount(groupPosition) == 0){
                    fireGroupIntent(groupPosition);
                }
                // False lets the list perform its usual expand or collapse, so Bus Tracking and
                // Book Ticket still open when tapped.
                return false;
            }
        });
        // Placed after expListView is found, since building the menu ends with setAdapter on that
        // view.
        prepareSomeListData();
    }

    /**
     * Recreates the header list, the child map and the adapter on every call, discarding any
     * earlier menu state.
     */
    public void prepareSomeListData(){
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<DrawerModel>>();

        // Seven headers at positions 0 to 6, in this order: for example, Share History is position
        // 3 and the announcement header is 6.
        listDataHeader.add("Home");
        listDataHeader.add("Bus Tracking");
        listDataHeader.add("Book Ticket");
        listDataHeader.add("Share History");
        listDataHeader.add("My Favourite Services");
        listDataHeader.add("Share feedback");
        listDataHeader.add("Announcement From GSRTC");

        // Of these lists, only Bus Tracking gets 3 items and Book Ticket gets 7; the five empty
        // ones mark their headers as leaves.
        List<DrawerModel> homeList = new ArrayList<>();
        List<DrawerModel> busTrackingList = new ArrayList<>();
        busTrackingList.add(new DrawerModel(R.drawable.icon_pin_white,"Near By Station"));
        busTrackingList.add(new DrawerModel(R.drawable.icon_schedule,"Check Schedule"));
        busTrackingList.add(new DrawerModel(R.drawable.icon_route,"Available Route"));
        List<DrawerModel> shareHistoryList = new ArrayList<>();
        List<DrawerModel> myFavList = new ArrayList<>();
        List<DrawerModel> bookTicketList = new ArrayList<>();
        bookTicketList.add(new DrawerModel(R.drawable.icon_user_small,"My Profile "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_search_small,"Search Small "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_road,"My Itinerary "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_cancel_ticket_small,"Cancel Ticket "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_tag,"Offers "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_help,"Support "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_signout,"Sign Out "));
        List<DrawerModel> shareFeedbackList = new ArrayList<>();
        List<DrawerModel> announcementList = new ArrayList<>();

        // Each list is keyed by the header at the matching index, binding children to the position
        // the dispatchers expect.
        listDataChild.put(listDataHeader.get(0), homeList);
        listDataChild.put(listDataHeader.get(1),busTrackingList);
        listDataChild.put(listDataHeader.get(2), bookTicketList);
        listDataChild.put(listDataHeader.get(3),shareHistoryList );
        listDataChild.put(listDataHeader.get(4), myFavList);
        listDataChild.put(listDataHeader.get(5), shareFeedbackList);
        listDataChild.put(listDataHeader.get(6),announcementList);

       // The same instance is kept in explistAdapter and set on the list, so child counts come
       // from what is actually displayed.
       DrawerExpListAdapter adapter = new DrawerExpListAdapter(this,listDataHeader,listDataChild,this);
        explistAdapter = adapter;
        expListView.setAdapter(adapter);
    }

    @Override
    public void onDrawerItemClickListener(int groupPosition, int childPosition, String childName) {
        // Only the two positions are forwarded; the child's name plays no part in choosing the
        // action.
        fireChildIntent(groupPosition,childPosition);
    }


    /**
     * Reached only for headers with zero children, so its cases match the empty groups 0, 3, 4, 5
     * and 6; other positions show nothing.
     */
    private void fireGroupIntent(int groupPosition){
        switch (groupPosition){
            case 0:
                Toast.makeText(this, "Home in Case", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "Share History in Case", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, "My Favourite Services in Case", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, "Share Feedback Services in Case", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(this, "Announcement Services in Case", Toast.LENGTH_SHORT).show();
                break;

        }
    }
    /**
     * Two-level switch on group, then child; for example, group 2, child 0 (My Profile) closes the
     * drawer and starts Profile. Unlisted combinations take no action.
     */
    private void fireChildIntent(int groupPosition,int childPosition){
        switch (groupPosition) {
            case 1:
                switch (childPosition){
                    case 0:
                        Toast.makeText(this, "Near By in Case", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(this, "Check Schedule in Case", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(this, "Available Routes in Case", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 2:
                switch (childPosition){
                    case 0:
                        // closeDrawer on the END edge runs before the new activity starts;
                        // DrawerLayout throws if no drawer view has that gravity.
                        this.drawerLayout.closeDrawer(Gravity.END);
                        startActivity(new Intent(this,Profile.class));
                        break;
                    case 1:
                        this.drawerLayout.closeDrawer(Gravity.END);
                        startActivity(new Intent(this,SearchCity.class));
                        break;
                    case 2:
                        Toast.makeText(this, "My Iteneary in Case", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        this.drawerLayout.closeDrawer(Gravity.END);
                        startActivity(new Intent(this,BookingCancelList.class));
                        break;
                    case 4:
                        Toast.makeText(this, "Offers in Case", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(this, "Support in Case", Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        Toast.makeText(this, "Signout in Case", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

        }
    }

}
