/*
 * Builds a navigation drawer whose menu is a two-level expandable list, and turns each tap into a
 * toast or a launch of another activity. onCreate inflates the layout, installs the toolbar as the
 * action bar, registers a group-click handler and then calls prepareSomeListData, which fills
 * seven headers with their child lists and attaches a DrawerExpListAdapter. Taps on childless
 * headers go to fireGroupIntent, while child taps come back through the CustomDrawerListener
 * callback to fireChildIntent. Both dispatchers select by list position, so they stay correct only
 * while the order of headers and children in prepareSomeListData is unchanged.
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
 * The activity is its own CustomDrawerListener and hands itself to the adapter, so child
 * selections return here.
 */
public class BaseActivitySearchCity extends AppCompatActivity implements CustomDrawerListener {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    /**
     * Built in prepareSomeListData; the group-click handler asks it for child counts to tell leaf
     * headers from expandable ones.
     */
    private DrawerExpListAdapter explistAdapter;
    public ExpandableListView expListView;
    /**
     * Header titles in display order; an index into this list is the groupPosition that both
     * dispatchers switch on.
     */
    public List<String> listDataHeader;
    /**
     * Keyed by header title string, so two headers with identical text would share one entry and
     * the later put would replace the earlier list.
     */
    public HashMap<String, List<DrawerModel>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search_city);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar_search_city);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.basedrawer);
        expListView = (ExpandableListView)findViewById(R.id.exp_list_view);
        // Registered before the adapter exists; the handler runs only on a user tap, by which time
        // onCreate has returned and explistAdapter is set.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups without children act as direct menu entries
                if(explistAdapter.getChildrenCount(groupPosition) == 0){
                    fireGroupIntent(groupPosition);
                }
                // Returning false keeps ExpandableListView's default handling, so headers with
                // children still expand and collapse on tap.
                return false;
            }
        });
        // Must run after expListView has been looked up, because prepareSomeListData calls
        // setAdapter on it.
        prepareSomeListData();
    }

    /**
     * Each call replaces both public collections and the adapter, so calling it again rebuilds the
     * menu instead of appending to it.
     */
    public void prepareSomeListData(){
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<DrawerModel>>();

        // Insertion order fixes group positions: Home is 0, Bus Tracking 1, Book Ticket 2, and so
        // on up to 6 for the announcement header.
        listDataHeader.add("Home");
        listDataHeader.add("Bus Tracking");
        listDataHeader.add("Book Ticket");
        listDataHeader.add("Share History");
        listDataHeader.add("My Favourite Services");
        listDataHeader.add("Share feedback");
        listDataHeader.add("Announcement From GSRTC");

        // Only Bus Tracking (3 items) and Book Ticket (7 items) receive children; the other five
        // lists stay empty, which makes those headers leaf entries.
        List<DrawerModel> homeList = new ArrayList<>();
        List<DrawerModel> busTrackingList = new ArrayList<>();
        List<DrawerModel> shareHistoryList = new ArrayList<>();
        busTrackingList.add(new DrawerModel(R.drawable.icon_pin_white,"Near By Station"));
        busTrackingList.add(new DrawerModel(R.drawable.icon_schedule,"Check Schedule"));
        busTrackingList.add(new DrawerModel(R.drawable.icon_route,"Available Route"));

        List<DrawerModel> myFavList = new ArrayList<>();
        List<DrawerModel> shareFeedbackList = new ArrayList<>();
        List<DrawerModel> bookTicketList = new ArrayList<>();
        bookTicketList.add(new DrawerModel(R.drawable.icon_user_small,"My Profile "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_search_small,"Search Small "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_road,"My Itinerary "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_cancel_ticket_small,"Cancel Ticket "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_tag,"Offers "));
        bookTicketList.add(new DrawerModel(R.drawable.icon_help,"Support"));
        bookTicketList.add(new DrawerModel(R.drawable.icon_signout,"Sign Out "));


        List<DrawerModel> announcementList = new ArrayList<>();

        // Keys come from listDataHeader.get(i) rather than repeated literals, so each key matches
        // the header text at that position.
        listDataChild.put(listDataHeader.get(0), homeList);
        listDataChild.put(listDataHeader.get(1),busTrackingList);
        listDataChild.put(listDataHeader.get(2), bookTicketList);
        listDataChild.put(listDataHeader.get(3),shareHistoryList );
        listDataChild.put(listDataHeader.get(4), myFavList);
        listDataChild.put(listDataHeader.get(5), shareFeedbackList);
        listDataChild.put(listDataHeader.get(6),announcementList);

        // The activity is passed both as context and as the CustomDrawerListener that links child
        // taps to onDrawerItemClickListener.
        explistAdapter = new DrawerExpListAdapter(this,listDataHeader,listDataChild,this);
        expListView.setAdapter(explistAdapter);
    }

    @Override
    public void onDrawerItemClickListener(int groupPosition, int childPosition, String childName) {
        // childName is not used; routing depends on positions alone.
        fireChildIntent(groupPosition,childPosition);
    }
    /**
     * Maps a child inside group 1 or 2 to an action; for example, Cancel Ticket arrives as group
     * 2, child 3 and opens BookingCancelList. Any other pair falls through every case and does
     * nothing.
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
                        // Closes the drawer at the END edge before leaving; DrawerLayout throws if
                        // no drawer has that gravity, so the layout must place it there.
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
    /**
     * Handles taps on headers without children, which as built are groups 0, 3, 4, 5 and 6; groups
     * 1 and 2 never arrive here because they have children.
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

}
