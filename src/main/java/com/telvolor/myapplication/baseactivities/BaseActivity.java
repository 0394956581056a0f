/*
 * Runs an end-side navigation drawer, built as an expandable list, and sends its taps to other
 * screens. prepareSomeListData builds nine headers and their child lists, choosing the booking
 * group's children from the IS_LOGIN preference, and hands them to a DrawerExpListAdapter that
 * calls back into onDrawerItemClickListener. Taps on childless headers go through fireGroupIntent
 * and child taps through fireChildIntent. Both switch on positions, so their case numbers must
 * stay in step with the order of headers and children built here. The list and the welcome text
 * are rebuilt on every onResume, so a login or sign-out made elsewhere appears when the screen
 * returns.
 */
package com.telvolor.myapplication.baseactivities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.AnnouncementFromGSRTCActivity;
import com.telvolor.myapplication.activites.BookingCancelList;
import com.telvolor.myapplication.activites.BookingList;
import com.telvolor.myapplication.activites.FavouriteServicesActivity;
import com.telvolor.myapplication.activites.FeedBackActivity;
import com.telvolor.myapplication.activites.LanguageFromGSRTCActivity;
import com.telvolor.myapplication.activites.LoginOrSignUp;
import com.telvolor.myapplication.activites.MapActivity3;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.OffersActivity;
import com.telvolor.myapplication.activites.Profile;
import com.telvolor.myapplication.activites.RoutSelectionForScheduleActivity;
import com.telvolor.myapplication.activites.RouteCoveringYourLocation;
import com.telvolor.myapplication.activites.SelectTrip;
import com.telvolor.myapplication.activites.ShareHistoryActivity;
import com.telvolor.myapplication.activites.SupportActivity;
import com.telvolor.myapplication.currentbooking.CurrentBookingHistory;
import com.telvolor.myapplication.currentbooking.CurrentGetTicketAuthentication;
import com.telvolor.myapplication.drawer.DrawerExpListAdapter;
import com.telvolor.myapplication.drawer.DrawerModel;
import com.telvolor.myapplication.listener.CustomDrawerListener;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses inherit the drawer and its routing. The adapter gets this instance as its
 * CustomDrawerListener, so child taps arrive in onDrawerItemClickListener.
 */
public class BaseActivity extends AppCompatActivity implements CustomDrawerListener {
    private TextView userNameTxt;
    DrawerLayout drawerLayout;
    public ExpandableListView expListView;
    public List<String> listDataHeader;
    public HashMap<String, List<DrawerModel>> listDataChild;
    private DrawerExpListAdapter explistAdapter;
    Toolbar toolbar;
    /**
     * True only from onResume to the next onPause, because onPause, onStop and onDestroy each set
     * it back to false. Subclasses can read it to tell whether the screen is in the foreground.
     */
    protected boolean isScreenAvailable=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // All three views come from activity_base. Every later drawer call relies on drawerLayout
        // being found here.
        drawerLayout=(DrawerLayout)findViewById(R.id.basedrawer);
        expListView = (ExpandableListView)findViewById(R.id.exp_list_view);
        userNameTxt= (TextView) findViewById(R.id.userNameTxt);
        // Only headers with zero children trigger navigation; headers with children are left to
        // expand. Returning false lets the list carry on with its default expand or collapse
        // handling.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(explistAdapter.getChildrenCount(groupPosition)==0){
                    fireGroupIntent(groupPosition);
                }
                return false;
            }
        });
        // First build of the drawer contents. onResume builds them again, so the drawer matches
        // the login state each time the screen comes back.
        prepareSomeListData();
    }
    /**
     * The drawer is attached at the END edge, so opening, closing and the back-press check all use
     * Gravity.END.
     */
    public void openDrawer(){
        drawerLayout.openDrawer(Gravity.END);
    }
    /**
     * Positions follow the header order in prepareSomeListData: 0 Home, 4 share history, 5
     * favourites, 6 feedback, 7 announcements, 8 language. Groups 1 to 3 always have children, so
     * the click listener never sends them here and their cases do nothing.
     */
    private void fireGroupIntent(int groupPosition) {
        switch (groupPosition){
            case 0:
                Intent intent = new Intent(BaseActivity.this, MenuActivity.class);
                // With CLEAR_TOP, if the target is already in the task, the activities above it
                // are finished, so the back stack does not hold the screen twice.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                Intent intent1 = new Intent(BaseActivity.this, ShareHistoryActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case 5:
                Intent intent2 = new Intent(BaseActivity.this, FavouriteServicesActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case 6:
                Intent intent3=new Intent(BaseActivity.this,FeedBackActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case 7:
                Intent intent4=new Intent(BaseActivity.this,AnnouncementFromGSRTCActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case 8:
                Intent intent5 = new Intent(BaseActivity.this, LanguageFromGSRTCActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);
                drawerLayout.closeDrawer(Gravity.END);

                break;
        }

    }
    /**
     * Recreates both collections and a new adapter on every call, so nothing from an earlier build
     * survives. Children are looked up by header text in a HashMap, so the nine header strings
     * must be distinct. If two were equal, the later put would replace the earlier group's list.
     */
    public void prepareSomeListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<DrawerModel>>();
        listDataHeader.add(getResources().getString(R.string.home));
        listDataHeader.add(getResources().getString(R.string.bustracking));
        listDataHeader.add(getResources().getString(R.string.bookticket));
        listDataHeader.add(getResources().getString(R.string.currentBooking));
        listDataHeader.add(getResources().getString(R.string.sharehistory));
        listDataHeader.add(getResources().getString(R.string.myfavouriteservices));
        listDataHeader.add(getResources().getString(R.string.sharefeedback));
        listDataHeader.add(getResources().getString(R.string.announcementgsrtc));
        listDataHeader.add(getResources().getString(R.string.language));
        // Empty child lists mark the groups that navigate directly through fireGroupIntent instead
        // of expanding.
        List<DrawerModel> home=new ArrayList<>();
        List<DrawerModel> language=new ArrayList<>();
        List<DrawerModel> busTracking=new ArrayList<>();
        busTracking.add(new DrawerModel(R.drawable.icon_pin_white,getResources().getString(R.string.nearbyroutes)));
        busTracking.add(new DrawerModel(R.drawable.icon_schedule,getResources().getString(R.string.checkschedule)));
        busTracking.add(new DrawerModel(R.drawable.icon_route,getResources().getString(R.string.tracknride)));

        List<DrawerModel> shareHistory=new ArrayList<>();
        List<DrawerModel> myFavouriteServices=new ArrayList<>();
        // Seven entries when logged in, five when logged out. fireChildIntent reads IS_LOGIN again
        // to choose the matching index mapping. For example, child 2 is the itinerary when logged
        // in but cancel ticket when logged out.
        List<DrawerModel> bookingLoggedInList=new ArrayList<>();
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_user_small,getResources().getString(R.string.myprofile)));
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_search_small,getResources().getString(R.string.searchbuses)));
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_road,getResources().getString(R.string.myitinerary)));
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_cancel_ticket_small,getResources().getString(R.string.cancelticket)));
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_tag,getResources().getString(R.string.offers)));
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_help,getResources().getString(R.string.support)));
        bookingLoggedInList.add(new DrawerModel(R.drawable.icon_signout,getResources().getString(R.string.signout)));

        List<DrawerModel> bookingLoggedOutList=new ArrayList<>();
        bookingLoggedOutList.add(new DrawerModel(R.drawable.ic_login_icon,getResources().getString(R.string.login)));
        bookingLoggedOutList.add(new DrawerModel(R.drawable.icon_search_small,getResources().getString(R.string.searchbuses)));
        bookingLoggedOutList.add(new DrawerModel(R.drawable.icon_cancel_ticket_small,getResources().getString(R.string.cancelticket)));
        bookingLoggedOutList.add(new DrawerModel(R.drawable.icon_tag,getResources().getString(R.string.offers)));
        bookingLoggedOutList.add(new DrawerModel(R.drawable.icon_help,getResources().getString(R.string.support)));


        List<DrawerModel> currentBookingList=new ArrayList<>();
        currentBookingList.add(new DrawerModel(R.drawable.icon_ticket,getResources().getString(R.string.tracknride)));
        currentBookingList.add(new DrawerModel(R.drawable.icon_road,getResources().getString(R.string.mybooking)));

        List<DrawerModel> shareFeedback=new ArrayList<>();

        List<DrawerModel> announcementGSRTC=new ArrayList<>();
        listDataChild.put(listDataHeader.get(0), home); // Header, Child data
        listDataChild.put(listDataHeader.get(1), busTracking);
        // IS_LOGIN defaults to false, so a missing key gives the logged-out menu.
        if(MySharedPreferences.getInstance(this,"GSRTC").getBoolean("IS_LOGIN",false)){
        listDataChild.put(listDataHeader.get(2), bookingLoggedInList);
         }else {
            listDataChild.put(listDataHeader.get(2), bookingLoggedOutList);
                }
        listDataChild.put(listDataHeader.get(3), currentBookingList);
        listDataChild.put(listDataHeader.get(4), shareHistory);
        listDataChild.put(listDataHeader.get(5), myFavouriteServices);
        listDataChild.put(listDataHeader.get(6), shareFeedback);
        listDataChild.put(listDataHeader.get(7), announcementGSRTC);
        listDataChild.put(listDataHeader.get(8), language);

        // Passing this as the last argument makes the activity the listener for child taps.
        explistAdapter = new DrawerExpListAdapter(this, listDataHeader, listDataChild,this);
        expListView.setAdapter(explistAdapter);
        // setAdapter already binds the freshly built lists; this call asks the list to redraw from
        // them.
        explistAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDrawerItemClickListener(int group, int child, String item) {
        // The item text is ignored; routing depends only on the group and child positions.
        fireChildIntent(group,child);
    }
    /**
     * Nested switches map each (group, child) pair to a screen. Pairs with no case, such as group
     * 0 or any group above 3, do nothing and leave the drawer open.
     */
    private void fireChildIntent(int group, int child){
        switch (group){
            case 0:
                break;
            case 1:
                switch (child){
                    case 0:
                        Intent intent = new Intent(BaseActivity.this, MapActivity3.class);
                        startActivity(intent);
                        drawerLayout.closeDrawer(Gravity.END);
                        break;
                    case 1:
                        Intent intent1 = new Intent(BaseActivity.this, RoutSelectionForScheduleActivity.class);
                        startActivity(intent1);
                        drawerLayout.closeDrawer(Gravity.END);
                        break;
                    case 2:
                        Intent routeCover = new Intent(BaseActivity.this, RouteCoveringYourLocation.class);
                        startActivity(routeCover);
                        drawerLayout.closeDrawer(Gravity.END);

                        break;
                }
                break;
            case 2:
                // Must take the same branch as the last prepareSomeListData did. The two booking
                // lists share indices 0 to 4, but those indices mean different entries.
                if(MySharedPreferences.getInstance(this,"GSRTC").getBoolean("IS_LOGIN",false)){
                    switch (child){
                        case 0:
                            startActivity(new Intent(BaseActivity.this, Profile.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 1:
                            startActivity(new Intent(BaseActivity.this, SelectTrip.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 2:
                            startActivity(new Intent(BaseActivity.this, BookingList.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 3:
                            startActivity(new Intent(BaseActivity.this, BookingCancelList.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 4:
                            startActivity(new Intent(BaseActivity.this, OffersActivity.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 5:
                            startActivity(new Intent(BaseActivity.this, SupportActivity.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        // The drawer closes first, so the confirmation dialog appears over the
                        // content.
                        case 6:
                            drawerLayout.closeDrawer(Gravity.END);
                            showSignoutDialog();
                            break;
                    }
                }
                else {
                    switch (child){
                        case 0:
                            startActivity(new Intent(BaseActivity.this, LoginOrSignUp.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 1:
                            startActivity(new Intent(BaseActivity.this, SelectTrip.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 2:
                            startActivity(new Intent(BaseActivity.this, BookingCancelList.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 3:
                            System.out.println("=======Call======");
                            startActivity(new Intent(BaseActivity.this, OffersActivity.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                        case 4:
                            System.out.println("=======Call======");
                            startActivity(new Intent(BaseActivity.this, SupportActivity.class));
                            drawerLayout.closeDrawer(Gravity.END);
                            break;
                    }
                }
                break;
            case 3:
                switch (child){
                    case 0:
                        // Both the bus-tracking child 2 and this entry open the same route screen;
                        // here CLEAR_TOP also drops any activities above an existing copy.
                        Intent intent1 = new Intent(BaseActivity.this, RouteCoveringYourLocation.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        drawerLayout.closeDrawer(Gravity.END);
                        break;
                    case 1:
                        // Empty-string defaults make a missing key behave like a signed-out user
                        // with no stored transaction id.
                        String trnId=MySharedPreferences.getInstance(this,"GSRTC").getString("TRNID","");
                        String userid=MySharedPreferences.getInstance(this,"GSRTC").getString("USER_ID","");
                        // Without a user id, a stored TRNID opens the booking history, and
                        // otherwise CurrentGetTicketAuthentication opens. For example, USER_ID ""
                        // with TRNID "" leads to CurrentGetTicketAuthentication. Either way,
                        // CHECKHISTORYTYPE is set to BaseActivity and committed before the next
                        // screen starts.
                        if(userid==null || userid.equalsIgnoreCase("")){
                            MySharedPreferences preferences=MySharedPreferences.getInstance(BaseActivity.this,"GSRTC");
                            preferences.putString("CHECKHISTORYTYPE","BaseActivity");
                            preferences.commit();
                            if(!trnId.equalsIgnoreCase("")){
                                Intent intent2 = new Intent(BaseActivity.this, CurrentBookingHistory.class);

                                startActivity(intent2);
                            }

                            else {
                                Intent intent2 = new Intent(BaseActivity.this, CurrentGetTicketAuthentication.class);
                                startActivity(intent2);
                            }


                        }
                        else {
                            // With a user id, the history screen opens directly after the same
                            // CHECKHISTORYTYPE marker is stored.
                            MySharedPreferences preferences=MySharedPreferences.getInstance(BaseActivity.this,"GSRTC");
                            preferences.putString("CHECKHISTORYTYPE","BaseActivity");
                            preferences.commit();
                            Intent intent2 = new Intent(BaseActivity.this, CurrentBookingHistory.class);
                            startActivity(intent2);
                        }

                        // Runs for both branches, so the drawer is shut whichever screen was
                        // started.
                        drawerLayout.closeDrawer(Gravity.END);
                        break;

                }
                break;
        }
    }

    /**
     * Cancelable, so tapping outside the dialog or pressing back dismisses it the same way as No.
     */
    private void showSignoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure to signout?");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Clears the login flag and the stored user fields in one commit. Any BaseActivity
                // resumed afterwards rebuilds with IS_LOGIN false, showing the logged-out booking
                // menu and, with USER_FIRSTNAME empty, "Welcome Guest".
                MySharedPreferences preferences=MySharedPreferences.getInstance(BaseActivity.this,"GSRTC");
                preferences.putBoolean("IS_LOGIN",false);
                preferences.putString("USER_FIRSTNAME","");
                preferences.putString("USER_LASTNAME","");
                preferences.putString("USER_EMAIL","");
                preferences.putString("USER_MOBILE_NO","");
                preferences.putString("PASSWORD","");
                preferences.putString("USER_ID","");
                preferences.commit();

                Intent intent = new Intent(BaseActivity.this, MenuActivity.class);
                // CLEAR_TOP drops activities above an existing MenuActivity, and finish then
                // removes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                BaseActivity.this.finish();


                dialog.cancel();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.closeDrawer(Gravity.END);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("On Resume");
        // Set before rebuilding, so the flag is already true while the drawer and the greeting are
        // refreshed.
        isScreenAvailable=true;
        // Rebuilding here picks up login changes made on other screens while this one was in the
        // background.
        prepareSomeListData();
        // An empty or missing USER_FIRSTNAME gives "Welcome Guest"; a stored value X gives
        // "Welcome X".
        if(TextUtils.isEmpty(MySharedPreferences.getInstance(this,"GSRTC").getString("USER_FIRSTNAME",""))){
            userNameTxt.setText("Welcome Guest");
        }else {
            userNameTxt.setText("Welcome "+MySharedPreferences.getInstance(this,"GSRTC").getString("USER_FIRSTNAME",""));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("On Stop");
        // onPause has already cleared the flag by this point. Clearing it again keeps it false
        // whichever callback runs last.
        isScreenAvailable=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("On Destroy");
        isScreenAvailable=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("On Pause");
        // onPause is the first of the three leaving callbacks, so the flag turns false as soon as
        // the screen loses the foreground.
        isScreenAvailable=false;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
