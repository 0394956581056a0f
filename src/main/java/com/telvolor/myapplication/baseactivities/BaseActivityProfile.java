/*
 * Provides a screen with its own toolbar and an end-side drawer built as an expandable list of
 * seven fixed English headers. prepareSomeListData runs in onCreate and always uses the
 * seven-entry booking list, with no login check. Childless headers reach fireGroupIntent and child
 * taps reach fireChildIntent through the adapter callback. Most positions only show a Toast; the
 * profile, search and cancel-ticket entries close the drawer and start an activity. Case numbers
 * follow the header and child order built in prepareSomeListData.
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

public class BaseActivityProfile extends AppCompatActivity implements CustomDrawerListener {
    private DrawerLayout drawerLayout;
    public ExpandableListView expListView;
    public List<String> listDataHeader;
    public HashMap<String, List<DrawerModel>> listDataChild;
    private DrawerExpListAdapter explistAdapter;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_profile);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        toolbar=(Toolbar) findViewById(R.id.toolbar_profile);
        // Makes the profile toolbar this activity's action bar; it must be found before
        // setSupportActionBar is called.
        setSupportActionBar(toolbar);
        drawerLayout=(DrawerLayout)findViewById(R.id.basedrawer);
        expListView = (ExpandableListView)findViewById(R.id.exp_list_view);
        // Only childless headers navigate; returning false keeps the list's default expand and
        // collapse handling.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(explistAdapter.getChildrenCount(groupPosition)==0){
                    fireGroupIntent(groupPosition);
                }
                return false;
            }
        });
        prepareSomeListData();
    }
    /**
     * Positions 0, 3, 4, 5 and 6 are the childless headers (home, share history, favourites,
     * feedback, announcements). Groups 1 and 2 have children, so they never arrive here.
     */
    private void fireGroupIntent(int groupPosition) {
        switch (groupPosition){
            case 0:
                Toast.makeText(this, "Home in Case", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                break;
            case 2:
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
     * Only onCreate calls this here, so the booking group keeps the same seven entries for the
     * life of the activity. Header strings are map keys and must stay distinct, or a later put
     * replaces an earlier group's list.
     */
    public void prepareSomeListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<DrawerModel>>();
        listDataHeader.add("Home");
        listDataHeader.add("Bus Tracking");
        listDataHeader.add("Book Ticket");
        listDataHeader.add("Share History");
        listDataHeader.add("My Favourite Services");
        listDataHeader.add("Share feedback");
        listDataHeader.add("Announcement From GSRTC");
        List<DrawerModel> home=new ArrayList<>();
        List<DrawerModel> busTracking=new ArrayList<>();
        busTracking.add(new DrawerModel(R.drawable.icon_pin_white,"Near By Station"));
        busTracking.add(new DrawerModel(R.drawable.icon_schedule,"Check Schedule"));
        busTracking.add(new DrawerModel(R.drawable.icon_route,"Available Route"));
        List<DrawerModel> bookingList=new ArrayList<>();
        List<DrawerModel> shareHistory=new ArrayList<>();
        List<DrawerModel> myFavouriteServices=new ArrayList<>();
        // These indices drive group 2 in fireChildIntent. Entries 0 (profile), 1 (search) and 3
        // (cancel ticket) start activities; 2, 4, 5 and 6 show a Toast.
        bookingList.add(new DrawerModel(R.drawable.icon_user_small,"My Profile "));
        bookingList.add(new DrawerModel(R.drawable.icon_search_small,"Search Small "));
        bookingList.add(new DrawerModel(R.drawable.icon_road,"My Itinerary "));
        bookingList.add(new DrawerModel(R.drawable.icon_cancel_ticket_small,"Cancel Ticket "));
        bookingList.add(new DrawerModel(R.drawable.icon_tag,"Offers "));
        bookingList.add(new DrawerModel(R.drawable.icon_help,"Support "));
        bookingList.add(new DrawerModel(R.drawable.icon_signout,"Sign Out "));
        List<DrawerModel> shareFeedback=new ArrayList<>();
        List<DrawerModel> announcementGSRTC=new ArrayList<>();
        listDataChild.put(listDataHeader.get(0), home); // Header, Child data
        listDataChild.put(listDataHeader.get(1), busTracking);
        listDataChild.put(listDataHeader.get(2), bookingList);
        listDataChild.put(listDataHeader.get(3), shareHistory);
        listDataChild.put(listDataHeader.get(4), myFavouriteServices);
        listDataChild.put(listDataHeader.get(5), shareFeedback);
        listDataChild.put(listDataHeader.get(6), announcementGSRTC);


        // Passing this as the last argument makes the activity the listener for child taps.
        explistAdapter = new DrawerExpListAdapter(this, listDataHeader, listDataChild,this);
        expListView.setAdapter(explistAdapter);

    }

    @Override
    public void onDrawerItemClickListener(int group, int child, String item) {
        // Only the group and child positions are used for routing; the item text is ignored.
        fireChildIntent(group,child);
    }
    /**
     * Groups 0 and 3 have no children and their cases do nothing. Only group 2 can start another
     * screen.
     */
    private void fireChildIntent(int group, int child){
        switch (group){
            case 0:
                break;
            case 1:
                switch (child){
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
                switch (child){
                    case 0:
                        // The drawer is closed before the next screen starts, so it is already
                        // shut when the user comes back.
                        drawerLayout.closeDrawer(Gravity.END);
                        startActivity(new Intent(BaseActivityProfile.this, Profile.class));
                        break;
                    case 1:
                        drawerLayout.closeDrawer(Gravity.END);
                        startActivity(new Intent(BaseActivityProfile.this, SearchCity.class));
                        break;
                    case 2:
                        Toast.makeText(this, "My Iteneary in Case", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        drawerLayout.closeDrawer(Gravity.END);
                        startActivity(new Intent(BaseActivityProfile.this, BookingCancelList.class));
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
            case 3:
                break;
        }
    }
}
