/*
 * Lists the bus trips held in the shared BusApiModel singleton, lets the user switch between today
 * and tomorrow when a stored preference enables the date strip, and pages in more trips as the
 * list is scrolled to its end. onCreate wires up the list, then starts CalenderIntialization,
 * which binds the adapter and builds the date strip. If the first trip reports more than one page,
 * onCreate also preloads page 2 at once. The paging state lives in inttotalPage, intCheck,
 * intchkcall, loadingMore and intchkfirstload, which onScroll and the two background listeners
 * update together; busTripListioner resets all of them whenever a date change or a retry reloads
 * page 1 through callOnlyApi. Tapping a row stores it as the model's selected trip and opens
 * RouteDetailsNew, while a separate chain from calllApi through the stop dialog to the fare
 * request writes fares back into the trip at intpostion.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.BustTripAdapter;
import com.telvolor.myapplication.adapter.GetBusFareDetailApi;
import com.telvolor.myapplication.adapter.GetBusTrackDetailApi;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetDepoWiseBusList;
import com.telvolor.myapplication.api.GetDepoWiseBusListBackground;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListApi;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListBackgroundApi;
import com.telvolor.myapplication.api.been.BusFareInfo;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.hscroll_custom.DateInfo;
import com.telvolor.myapplication.model.PlacesPojoGetFare;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The animation callbacks are reached through animBlink, which onCreate registers with this
 * activity as its listener.
 */
public class TicketingActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    //Layout
    private static ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Shows BusApiModel's trip list; each load binds a new BustTripAdapter instead of updating the
     * old one.
     */
    private ListView lsBusTrip;
    Intent intent;
    /**
     * Index into BusApiModel's trip list: CustomDialogStation reads the trip id at this index, and
     * bustFareDetailListioner writes the fetched fares back to the same index.
     */
    int intpostion;

    private ImageView btn_open_drawer, btn_filter;
    private TextView txtNoDataFound;
    private LinearLayout linLayDateMainn;

    Animation animBlink;
    /**
     * Fare TextView of the last tapped row, captured in the item click handler;
     * bustFareDetailListioner writes the fare text into it, so it is null until a row has been
     * tapped.
     */
    private TextView tvtext;
    LinearLayout rlmains;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1; for example
     * Monday is 2 and maps to index 1, "MON".
     */
    public static final String[] WEEKDAY = { "SUN", "MON", "TUE", "WED", "THU","FRI", "SAT" };
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so January is 0.
     */
    public static final String[] MONTH_NAME = { "January", "February", "March", "April", "May", "June",
            "July", "August",
            "September", "October", "November", "December" };

    /**
     * Created and shown in CalenderIntialization.onPreExecute and cancelled in its onPostExecute.
     */
    ProgressDialog progressDialog;
    private LinearLayout linLayDateMain;
    private LayoutInflater layoutInflater;
    /**
     * Public and static, so it stays readable from other classes after a row tap stores the tapped
     * trip's arrival time at boarding.
     */
    public static String strroutearrivaldate="";
    /**
     * Last totalItemCount reported by onScroll; the page listeners use it to place the selection
     * four rows above the old end after the adapter is replaced.
     */
    int intTotalCount = 0;
    /**
     * One entry per generated date cell, with view ids 1 and 2; both dateSelected overloads look
     * cells up through these entries. It is only ever appended to here.
     */
    ArrayList<DateInfo> dateInfos = new ArrayList<>();
    /**
     * Set when the list reaches its end and cleared when it scrolls away, so staying at the bottom
     * triggers at most one request.
     */
    boolean loadingMore = false;
    /**
     * Number of the last page requested. It starts at 2 because onCreate preloads page 2, goes up
     * by one on each bottom hit before being compared with the total page count, goes down again
     * when a request is skipped or fails, and is reset to 1 when page 1 is reloaded.
     */
    int inttotalPage = 2;
    /**
     * 0 means paging is armed, 1 means this bottom arrival has already been handled, and 2 means
     * no pages remain. onScroll does nothing at all while it is 2, until busTripListioner sets it
     * back to 0.
     */
    int intCheck=0;
    /**
     * Both background listeners read this in onLoadFail to decide whether the page number taken
     * for the request must be given back.
     */
    int intchkcall = 0;
    /**
     * Set to 1 only for the preload in onCreate; the page listeners move the selection only when
     * it is 0, so the preload does not shift the list.
     */
    int intchkfirstload = 0;
    ArrayList<PlacesPojoGetFare> placesPojoGetFares;
    /**
     * txtplswaitload is shown while a scroll-triggered page loads; the other views are the two
     * fixed date cells for today and tomorrow.
     */
    TextView txtplswaitload,dayOfWeeknew,txtDaynew,txtMonthnew,dayOfWeektest,txtDaytest,txtMonthtest;
    /**
     * Fixed date cells from the layout; CalenderIntialization styles one as selected and the other
     * as dimmed, and their click handlers swap the two styles.
     */
    private LinearLayout linLayParrentnew,linLayParrenttest;
    /**
     * The texts of the generated date cells: index 0 holds today and index 1 tomorrow. They are
     * copied into the fixed cells.
     */
    ArrayList<String> arr_dayOfWeek=new ArrayList<>();
    ArrayList<String> arr_txtDay=new ArrayList<>();
    ArrayList<String> arr_txtMonth=new ArrayList<>();
    /**
     * Receives further pages of the depot-wise bus list loaded in the background.
     */
    private GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioners = new GetSourceDestinationWiseBusListApi.BusTripListioner() {

        // Binds the received page as the whole list, then restores the scroll position and clears
        // the in-flight flag.
        @Override
        public void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos) {
            try {
                // A null or empty page changes nothing here, so intchkcall and the wait text keep
                // their values.
                if (busTripInfos != null && busTripInfos.size() != 0) {
                    // The received list replaces the model's list, and the new adapter is built on
                    // the model's list rather than the parameter.
                    BusApiModel.getInstatnce().setBusTripInfos(busTripInfos);
                    lsBusTrip.setAdapter(new BustTripAdapter(TicketingActivity.this,
                            BusApiModel.getInstatnce().getBusTripInfos()));
                    BustTripAdapter btp=new BustTripAdapter(TicketingActivity.this,
                            BusApiModel.getInstatnce().getBusTripInfos());
                    btp.notifyDataSetChanged();

                    // inttotalsize is only logged: 20 rows gives 20, and 40 rows gives 19.
                    int inttotalsize=0;
                    if(intTotalCount==20){
                        inttotalsize=intTotalCount;
                    }else{
                        inttotalsize=intTotalCount-21;
                    }

                    if(intchkfirstload==0){

                        System.out.println("MMMM_Position="+inttotalsize);
                        // Binding a new adapter scrolls a ListView back to the top, so the
                        // selection is moved near the previous end; with 40 rows before the reload
                        // it lands on row 36.
                        lsBusTrip.setSelection(intTotalCount-4);
                        intchkfirstload=0;
                    }
                    intchkcall=0;
                    txtplswaitload.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TicketingActivity.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoadFail() {
            // Gives back the page number taken for the failed request: if page 3 fails,
            // inttotalPage drops to 2, and the next bottom hit asks for page 3 again.
            if (intchkcall == 1) {
                inttotalPage = inttotalPage - 1;
            }
            intchkcall = 0;
            txtplswaitload.setVisibility(View.GONE);
        }

        @Override
        public void onNoBusFound(String messages) {
            // Only clears the flag and the wait text; inttotalPage keeps the page number that
            // returned no buses, so the next bottom hit asks for the page after it.
            intchkcall = 0;
            txtplswaitload.setVisibility(View.GONE);
        }
    };
    /**
     * This listener receives the source-destination pages requested from onCreate and onScroll.
     * Every outcome hides the wait text, and a non-empty page or a failure clears intchkcall.
     */
    private GetSourceDestinationWiseBusListBackgroundApi.BusTripListioner busTrippListioners = new GetSourceDestinationWiseBusListBackgroundApi.BusTripListioner() {
        @Override
        public void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos) {
            try {
                // Same handling as the depot-wise page listener: the model takes the page and the
                // list is rebound and repositioned.
                if (busTripInfos != null && busTripInfos.size() != 0) {
                    BusApiModel.getInstatnce().setBusTripInfos(busTripInfos);
                    lsBusTrip.setAdapter(new BustTripAdapter(TicketingActivity.this,
                            BusApiModel.getInstatnce().getBusTripInfos()));
                    BustTripAdapter btp = new BustTripAdapter(TicketingActivity.this,
                            BusApiModel.getInstatnce().getBusTripInfos());
                    btp.notifyDataSetChanged();
                    // Skipped for the page 2 preload, where intchkfirstload is 1, so the list
                    // stays at the top.
                    if (intchkfirstload == 0) {
                        lsBusTrip.setSelection(intTotalCount - 4);
                        intchkfirstload = 0;
                    }
                    intchkcall = 0;
                    txtplswaitload.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the depot-wise listener, this exception path also hides the wait text.
                txtplswaitload.setVisibility(View.GONE);
                Toast.makeText(TicketingActivity.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoadFail() {
            // A failed page request gives back its page number, so the same page is requested on
            // the next bottom hit.
            if (intchkcall == 1) {
                inttotalPage = inttotalPage - 1;
            }
            intchkcall = 0;
            txtplswaitload.setVisibility(View.GONE);
        }

        @Override
        public void onNoBusFound(String messages) {
            // intchkcall keeps its value here, so while it is 1, onScroll skips further
            // source-destination requests and gives back each page number it took.
            txtplswaitload.setVisibility(View.GONE);
        }
    };
    Handler handler = new Handler();

    DrawerLayout drawerLayout;
    RelativeLayout rightRL;
    /**
     * Receives page 1 from callOnlyApi after a date change or a retry, and resets every paging
     * field so scrolling starts over for the new date.
     */
    private GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioner = new GetSourceDestinationWiseBusListApi.BusTripListioner() {

        @Override
        public void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos) {
            // The model's old list is cleared before the model takes the new one.
            if (BusApiModel.getInstatnce().getBusTripInfos() != null) {
                BusApiModel.getInstatnce().getBusTripInfos().clear();
            }
            BusApiModel.getInstatnce().setBusTripInfos(busTripInfos);
            // Only page 1 is loaded now, so the next bottom hit requests page 2. Setting intCheck
            // to 0 re-arms paging even if the previous date had run out of pages.
            inttotalPage = 1;
            intCheck = 0;
            intchkcall = 0;
            intchkfirstload = 0;
            loadingMore = false;
            if (busTripInfos != null) {
                busTripInfos.size();
            }
            loadripAdapter();
        }

        @Override
        public void onLoadFail() {
            // A null list makes loadripAdapter show the no-data text; the dialog then lets the
            // user retry the same request.
            BusApiModel.getInstatnce().setBusTripInfos(null);
            loadripAdapter();
            displayAlertDilaog();
        }

        @Override
        public void onNoBusFound(String messages) {
            // Shows the server message and hides the list, but leaves the model's trip list as it
            // was.
            AppUtill.showToestMessage(TicketingActivity.this,messages);
            txtNoDataFound.setVisibility(View.VISIBLE);
            lsBusTrip.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the list with a fresh adapter when the model holds at least one trip, and otherwise
     * shows the no-data text; a null list counts as empty.
     */
    private void loadripAdapter() {
        if (BusApiModel.getInstatnce().getBusTripInfos() != null && BusApiModel.getInstatnce().getBusTripInfos().size() != 0) {
            txtNoDataFound.setVisibility(View.GONE);
            lsBusTrip.setVisibility(View.VISIBLE);
            lsBusTrip.setAdapter(new BustTripAdapter(this, BusApiModel.getInstatnce().getBusTripInfos()));
        } else {
            txtNoDataFound.setVisibility(View.VISIBLE);
            lsBusTrip.setVisibility(View.GONE);
        }
    }

    /**
     * Everything after super.onCreate sits in one try block, so an exception, such as an empty
     * trip list when the page count is read, skips the remaining setup steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The screen layout is inflated into content_frame, which must already exist once
            // super.onCreate returns.
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_ticketing, frameLayout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                TextView txt_toolbar_heading = (TextView) findViewById(R.id.txt_toolbar_title);
                txt_toolbar_heading.setTextSize(18);
                txt_toolbar_heading.setText(getResources().getString(R.string.routecoveringloc));
                btn_filter = (ImageView) findViewById(R.id.btn_filter);
                btn_filter.setVisibility(View.GONE);
                btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
                btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDrawer();
                    }
                });
                // The back arrow is tinted with the graycloud colour before it becomes the
                // home-as-up indicator.
                Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            txtNoDataFound = (TextView) findViewById(R.id.txtNoDataFoundTxt);
            lsBusTrip = (ListView) findViewById(R.id.lsBusTrip);

            linLayDateMainn= (LinearLayout) findViewById(R.id.linLayDateMainn);
            linLayParrenttest= (LinearLayout) findViewById(R.id.linLayParrenttest);
            linLayParrentnew= (LinearLayout) findViewById(R.id.linLayParrentnew);
            dayOfWeektest= (TextView) findViewById(R.id.dayOfWeektest);
            txtDaytest= (TextView) findViewById(R.id.txtDaytest);
            txtMonthtest= (TextView) findViewById(R.id.txtMonthtest);

            dayOfWeeknew= (TextView) findViewById(R.id.dayOfWeeknew);
            txtDaynew= (TextView) findViewById(R.id.txtDaynew);
            txtMonthnew= (TextView) findViewById(R.id.txtMonthnew);
            txtplswaitload= (TextView) findViewById(R.id.txtplswaitload);
            animBlink = AnimationUtils.loadAnimation(this, R.anim.blink);
            animBlink.setAnimationListener(TicketingActivity.this);
            /*
             * Opens the route details of the tapped trip.
             */
            lsBusTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The position i is used directly as an index into the model's list, which matches
                // because no header views are added to this list.
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                        long l) {
                    try {

                        // Without a connection the screen only shows a toast and stays where it
                        // is.
                        if (Utils.getInstance().isInternetAvailable(
                                TicketingActivity.this)) {
                            // The tapped trip becomes the model's selected trip, which
                            // RouteDetailsNew can read from the singleton.
                            BusApiModel.getInstatnce().setTripInfo(BusApiModel.getInstatnce().getBusTripInfos().get(i));
                            strroutearrivaldate=BusApiModel.getInstatnce().getBusTripInfos().get(i).getArrivalTimeAtBoarding();
                            // The row's fare view is kept so a later fare response can write into
                            // it.
                            tvtext=(TextView) view.findViewById(R.id.txtTripFare);
                            rlmains=(LinearLayout) view.findViewById(R.id.rlmain);
                            tvtext.getText().toString();
                            intent=new Intent(TicketingActivity.this,RouteDetailsNew.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(TicketingActivity.this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(TicketingActivity.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            /*
             * Loads the next page when the end of the list is reached.
             */
            lsBusTrip.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // Detects arrival at the end of the list and requests the next page from whichever
                // API matches the search type.
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    try {
                        // Recorded on every call so the page listeners know how many rows were
                        // shown before their reload.
                        intTotalCount = totalItemCount;
                        if (intCheck < 2) {
                            // The end is reached when the first visible row plus the number of
                            // visible rows equals the total; for example, rows 30 to 39 visible
                            // out of 40.
                            if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingMore) {
                                // False only when both the first visible row and the visible count
                                // are 0, which is the call made for an empty or not-yet-laid-out
                                // list.
                                if (firstVisibleItem + visibleItemCount != 0 || firstVisibleItem != 0 || visibleItemCount != 0) {
                                    // The total page count comes from the first trip, so an empty
                                    // model list throws here and ends in the catch below.
                                    int intpage = Integer.parseInt(BusApiModel.getInstatnce().getBusTripInfos().get(0).getTotalPage().toString());
                                    loadingMore = true;
                                    // Worked example: with 3 pages, the preload leaves
                                    // inttotalPage at 2; the first bottom hit makes it 3 and
                                    // requests page 3, and the next makes it 4, which is more than
                                    // 3, so paging stops.
                                    inttotalPage = inttotalPage + 1;
                                    if (inttotalPage > intpage) {
                                        System.out.println("MM_PageNoLASTTT="+inttotalPage);
                                        // With intCheck at 2, onScroll ignores every later call
                                        // until busTripListioner resets it.
                                        intCheck = 2;
                                    } else if (intCheck == 0) {
                                        // Marks this bottom arrival as handled; the else branch
                                        // below resets it to 0 once the list scrolls away from the
                                        // end.
                                        intCheck = 1;

                                        if (BusApiModel.getInstatnce().isForSourceDastination()) {
                                            // intchkcall is 1 while a background page request is
                                            // in flight. It is cleared when a non-empty page
                                            // arrives or the request fails.
                                            if (intchkcall == 0) {
                                                // The request sends source and destination station
                                                // ids, service type, journey date, the time value
                                                // from the pass parameters and the page number, with
                                                // results going to busTrippListioners.
                                                System.out.println("MM_PageNo="+inttotalPage);
                                                intchkcall = 1;
                                                txtplswaitload.setVisibility(View.VISIBLE);
                                                intchkfirstload=0;
                                                new GetSourceDestinationWiseBusListBackgroundApi(TicketingActivity.this, GetSourceDestinationWiseBusListBackgroundApi.TripListType.BUS_LIST)
                                                        .executeAnounnceList(BusApiModel.getInstatnce().getPassParamiter().getSourceLocation().getStationId() + "", BusApiModel.getInstatnce().getPassParamiter().getDestinationLocation().getStationId() + "", BusApiModel.getInstatnce().getPassParamiter().getServiceTypeInfo().getTypeId() + "",
                                                                BusApiModel.getInstatnce().getPassParamiter().getDojDate(), BusApiModel.getInstatnce().getPassParamiter().getTimeInfo().getTimeVale() + "", inttotalPage + "", busTrippListioners);
                                            } else {
                                                // A request is still in flight, so the page number
                                                // just taken is given back.
                                                System.out.println("MM_PageNo_OHHHNOOO");
                                                inttotalPage = inttotalPage - 1;
                                            }
                                        } else {
                                            if (intchkcall == 0) {
                                                // Requests the next depot-wise page of 10 trips
                                                // around the nearby station for the current journey
                                                // date.
                                                System.out.println("MM_PageNo="+inttotalPage);
                                                intchkcall = 1;
                                                intchkfirstload=0;
                                                txtplswaitload.setVisibility(View.VISIBLE);
                                                new GetDepoWiseBusListBackground(TicketingActivity.this)
                                                        .executeNearByLocation(BusApiModel.getInstatnce().getPassParamiter().getNearByStationInfo().getStationId() + "", "10", inttotalPage + "", BusApiModel.getInstatnce().getPassParamiter().getDojDate(), busTripListioners);
                                            } else {
                                                // A request is still in flight, so the page number
                                                // is given back and blnlast is set.
                                                System.out.println("MM_PageNo_OHHHNOOO");
                                                inttotalPage = inttotalPage - 1;
                                                blnlast = true;
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Away from the end: paging is re-armed for the next time the list
                                // reaches the bottom.
                                System.out.println("PAGENO=" + visibleItemCount);
                                intCheck = 0;
                                loadingMore = false;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(TicketingActivity.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Runs the date strip setup asynchronously; its onPostExecute later highlights the
            // stored date without fetching again.
            calanderView();

		/*
		 * Bus trip pagging: preload page 2 when there is more than one page
		 */
            if (BusApiModel.getInstatnce().isForSourceDastination()) {
                // Preloads page 2 at once when there is more than one page; if there is only one
                // page, inttotalPage stays 2, and the first bottom hit makes it 3, which exceeds
                // 1, so intCheck becomes 2.
                int intpage = Integer.parseInt(BusApiModel.getInstatnce().getBusTripInfos().get(0).getTotalPage().toString());
                if (intpage > 1) {
                    // With exactly two pages, the preload fetches the last page, so scroll paging
                    // is switched off at once.
                    if (intpage == 2) {
                        intCheck = 2;
                    }

                    // Marks the preload so its listener does not move the list selection.
                    intchkfirstload = 1;
                    new GetSourceDestinationWiseBusListBackgroundApi(TicketingActivity.this, GetSourceDestinationWiseBusListBackgroundApi.TripListType.BUS_LIST)
                            .executeAnounnceList(BusApiModel.getInstatnce().getPassParamiter().getSourceLocation().getStationId() + "", BusApiModel.getInstatnce().getPassParamiter().getDestinationLocation().getStationId() + "", BusApiModel.getInstatnce().getPassParamiter().getServiceTypeInfo().getTypeId() + "",
                                    BusApiModel.getInstatnce().getPassParamiter().getDojDate(), BusApiModel.getInstatnce().getPassParamiter().getTimeInfo().getTimeVale() + "", 2 + "", busTrippListioners);
                }

            } else {

                // Same preload for the depot-wise list, but with Constants.PAGESIZE as the page
                // size where onScroll passes "10".
                int intpage = Integer.parseInt(BusApiModel.getInstatnce().getBusTripInfos().get(0).getTotalPage().toString());
                if (intpage > 1) {

                    if (intpage == 2) {
                        intCheck = 2;
                    }

                    intchkfirstload = 1;
                    new GetDepoWiseBusListBackground(TicketingActivity.this)
                            .executeNearByLocation(BusApiModel.getInstatnce().getPassParamiter().getNearByStationInfo().getStationId() + "", Constants.PAGESIZE, 2 + "", BusApiModel.getInstatnce().getPassParamiter().getDojDate(), busTripListioners);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation arg0) {

    }
    /**
     * Set only when a depot-wise bottom hit is skipped because another request is in flight.
     */
    private boolean blnlast = false;

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animBlink) {
        }

    }

    /**
     * Groups the four views of one generated date cell while its texts are filled in.
     */
    private class ViewHolder {
        private TextView dayOfWeek;
        private TextView txtDay;
        private TextView txtMonth;
        private LinearLayout linLayParrent;
    }

    /**
     * Builds the two-day date strip (today and tomorrow) on the UI thread.
     */
    public class CalenderIntialization extends AsyncTask<Void,Void,Void>  {
        /**
         * The background step only posts a Runnable to the main thread, so all the work below runs
         * on the UI thread. That Runnable is queued before onPostExecute, so dateInfos is filled
         * before the stored date is selected.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                runOnUiThread(new Runnable()  {
                    @Override
                    public void run() {
                        try {
                            // The adapter is bound first, whatever the date strip preference says.
                            loadripAdapter();
                            // Only "2" builds the two-day strip; "1", any other value, or an
                            // exception hides the date container instead.
                            String strCalenderDate=MySharedPreferences.getInstance(TicketingActivity.this,"GSRTC").getString("CALENDERDATE","");

                            if(strCalenderDate.equalsIgnoreCase("2")){

                                // The text lists are cleared so that indexes 0 and 1 always hold
                                // this run's two days.
                                if(arr_dayOfWeek.size()>0){
                                    arr_dayOfWeek.clear();
                                    arr_txtMonth.clear();
                                    arr_txtDay.clear();

                                }
                                linLayDateMain = (LinearLayout) findViewById(R.id.linLayDateMain);
                                layoutInflater = LayoutInflater.from(TicketingActivity.this);
                                Calendar c = Calendar.getInstance();

                                // Two passes: today, then tomorrow, with view ids and tags 1 and
                                // 2.
                                for(int i = 0; i < 2; i++) {
                                    final ViewHolder holder = new ViewHolder();

                                    DateInfo dateInfo = new DateInfo();
                                    // A clone is stored because c itself is advanced at the end of
                                    // each pass.
                                    dateInfo.setCalendar((Calendar) c.clone());
                                    dateInfo.setViewId(i + 1);
                                    dateInfos.add(dateInfo);

                                    LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.date_item, null);
                                    linearLayout.setTag(i + 1);
                                    linearLayout.setId(dateInfo.getViewId());
                                    holder.dayOfWeek = (TextView) linearLayout.findViewById(R.id.dayOfWeek);
                                    holder.txtDay = (TextView) linearLayout.findViewById(R.id.txtDay);
                                    holder.txtMonth = (TextView) linearLayout.findViewById(R.id.txtMonth);
                                    holder.linLayParrent = (LinearLayout) linearLayout.findViewById(R.id.linLayParrent);

                                    // For a Wednesday, DAY_OF_WEEK is 4, which selects "WED".
                                    holder.dayOfWeek.setText(WEEKDAY[c.get(Calendar.DAY_OF_WEEK)  - 1]);
                                    holder.txtMonth.setText(MONTH_NAME[c.get(Calendar.MONTH)]);
                                    holder.txtDay.setText(c.get(Calendar.DAY_OF_MONTH) + "");

                                    arr_dayOfWeek.add(WEEKDAY[c.get(Calendar.DAY_OF_WEEK)  - 1]+"");
                                    arr_txtMonth.add(MONTH_NAME[c.get(Calendar.MONTH)]+"");
                                    arr_txtDay.add(c.get(Calendar.DAY_OF_MONTH) + "");

                                    linLayDateMain.addView(linearLayout);

                                    linearLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The tag equals the view id, so the int overload of
                                            // dateSelected picks this cell and fetches its date
                                            // again.
                                            dateSelected((int) v.getTag(), false);
                                        }
                                    });
                                    // Setting the day to one past the month's end is normalised by
                                    // Calendar, so day 31 of a 31-day month rolls over to the 1st
                                    // of the next month.
                                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                                }
                                // Today starts out as the selected fixed cell, with a red
                                // background and white text, and tomorrow starts out dimmed.
                                if(arr_dayOfWeek.size()>0){
                                    linLayParrenttest.setBackgroundColor(Color.parseColor("#E53039"));
                                    linLayParrentnew.setBackgroundColor(Color.parseColor("#dcdcdc"));
                                    dayOfWeektest.setText(arr_dayOfWeek.get(0).toString());
                                    txtDaytest.setText(arr_txtDay.get(0).toString());
                                    txtMonthtest.setText(arr_txtMonth.get(0).toString());


                                    dayOfWeeknew.setText(arr_dayOfWeek.get(1).toString());
                                    txtDaynew.setText(arr_txtDay.get(1).toString());
                                    txtMonthnew.setText(arr_txtMonth.get(1).toString());
                                    dayOfWeektest.setTextColor(Color.parseColor("#FFFFFF"));
                                    txtDaytest.setTextColor(Color.parseColor("#FFFFFF"));
                                    txtMonthtest.setTextColor(Color.parseColor("#FFFFFF"));
                                    dayOfWeeknew.setTextColor(Color.parseColor("#80000000"));
                                    txtDaynew.setTextColor(Color.parseColor("#80000000"));
                                    txtMonthnew.setTextColor(Color.parseColor("#80000000"));

                                    // Tapping tomorrow swaps the two styles and selects view id 2,
                                    // which triggers a new page 1 request for that date.
                                    linLayParrentnew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            linLayParrenttest.setBackgroundColor(Color.parseColor("#dcdcdc"));
                                            linLayParrentnew.setBackgroundColor(Color.parseColor("#E53039"));

                                            dayOfWeektest.setTextColor(Color.parseColor("#80000000"));
                                            txtDaytest.setTextColor(Color.parseColor("#80000000"));
                                            txtMonthtest.setTextColor(Color.parseColor("#80000000"));
                                            dayOfWeeknew.setTextColor(Color.parseColor("#FFFFFF"));
                                            txtDaynew.setTextColor(Color.parseColor("#FFFFFF"));
                                            txtMonthnew.setTextColor(Color.parseColor("#FFFFFF"));

                                            dateSelected(2, false);

                                        }
                                    });

                                    // Tapping today restores the initial styles and selects view
                                    // id 1, fetching that date again.
                                    linLayParrenttest.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            linLayParrenttest.setBackgroundColor(Color.parseColor("#E53039"));
                                            linLayParrentnew.setBackgroundColor(Color.parseColor("#dcdcdc"));
                                            dayOfWeektest.setTextColor(Color.parseColor("#FFFFFF"));
                                            txtDaytest.setTextColor(Color.parseColor("#FFFFFF"));
                                            txtMonthtest.setTextColor(Color.parseColor("#FFFFFF"));
                                            dayOfWeeknew.setTextColor(Color.parseColor("#80000000"));
                                            txtDaynew.setTextColor(Color.parseColor("#80000000"));
                                            txtMonthnew.setTextColor(Color.parseColor("#80000000"));

                                            dateSelected(1, false);
                                        }
                                    });
                                }
                            }else if(strCalenderDate.equalsIgnoreCase("1")){

                                linLayDateMainn.setVisibility(View.GONE);
                            }
                            else{
                                linLayDateMainn.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // Any failure while building the strip hides the date container
                            // instead.
                            linLayDateMainn.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // The dialog covers the screen from before the background step until onPostExecute.
            super.onPreExecute();
            progressDialog = new ProgressDialog(TicketingActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // Passing true marks the date stored in the pass parameters without requesting the
            // list again, so the list loaded before this screen stays as it is.
            progressDialog.cancel();
            dateSelected(BusApiModel.getInstatnce().getPassParamiter().getCalendar(), true);
        }
    }



    /**
     * Runs a new CalenderIntialization task; an AsyncTask instance can only be executed once, so a
     * new one is created here.
     */
    private void calanderView() {
        CalenderIntialization calenderIntialization = new CalenderIntialization();
        calenderIntialization.execute();
    }
    private void setSelectedScroll() {
    }
    /**
     * Date Selected base on calender.
     * @param calendar data object for which date are seleced.
     * @param isCallRequre if true, the bus list is not fetched again.
     */
    private void dateSelected(Calendar calendar, boolean isCallRequre) {
        // Compares day, month and year with each cell's date and selects the match while
        // deselecting the rest; if the stored date is neither today nor tomorrow, no cell is
        // selected. With no strip built, dateInfos is empty and the loop does nothing.
        for (int i = 0; i < dateInfos.size(); i++) {
            LinearLayout linLay = ((LinearLayout) linLayDateMain.findViewById(dateInfos.get(i).getViewId()));

            if (calendar.get(Calendar.DAY_OF_MONTH) == dateInfos.get(i).getCalendar().get(Calendar.DAY_OF_MONTH) &&
                    calendar.get(Calendar.MONTH) == dateInfos.get(i).getCalendar().get(Calendar.MONTH) &&
                    calendar.get(Calendar.YEAR) == dateInfos.get(i).getCalendar().get(Calendar.YEAR)) {
                linLay.setSelected(true);

                if(i != dateInfos.size() -1){
                    setSelectedScroll();
                }
                // With isCallRequre false, the matched cell's date is loaded again through
                // callBusTripListAgain.
                if (!isCallRequre) {
                    callBusTripListAgain(dateInfos.get(i).getCalendar());
                }



            } else {
                linLay.setSelected(false);

            }
        }
    }

    /**
     * Date Selected base on view id.
     * @param selectedPosition view id of the selected date.
     * @param isCallRequre if true, the bus list is not fetched again.
     */
    private void dateSelected(int selectedPosition, boolean isCallRequre) {
        System.out.println("M_SelectedValue="+selectedPosition);
        // Matches cells by view id, so 1 selects today and 2 selects tomorrow.
        for (int i = 0; i < dateInfos.size(); i++) {
            LinearLayout linLay = ((LinearLayout) linLayDateMain.findViewById(dateInfos.get(i).getViewId()));

            if (selectedPosition == dateInfos.get(i).getViewId()) {
                linLay.setSelected(true);

                if (!isCallRequre) {
                    callBusTripListAgain(dateInfos.get(i).getCalendar());
                }
            } else {
                linLay.setSelected(false);

            }

        }
    }

    /**
     * send request to fetch bus trip.
     * @param c Calendar instance object in which date are contain.
     */
    private void callBusTripListAgain(Calendar c) {
        // Calendar.MONTH is zero-based, so 1 is added: January, stored as 0, is sent as 1.
        String doj = showDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // The new date goes into the shared pass parameters, so later page requests from onScroll
        // use it too.
        BusApiModel.getInstatnce().getPassParamiter().setDojDate(doj);
        callOnlyApi();
    }

    /**
     * Use for fetch buzTrip list from server again.
     */
    private void callOnlyApi() {
        // Requests page 1 with busTripListioner. For source-destination searches, the time value
        // comes from the stored JOURNEYTIME preference, whereas background pages use the time
        // value from the pass parameters.
        if (BusApiModel.getInstatnce().isForSourceDastination()) {
            String strValue= MySharedPreferences.getInstance(this,"GSRTC").getString("JOURNEYTIME","");
            new GetSourceDestinationWiseBusListApi(TicketingActivity.this, GetSourceDestinationWiseBusListApi.TripListType.BUS_LIST)
                    .executeAnounnceList(BusApiModel.getInstatnce().getPassParamiter().getSourceLocation().getStationId() + "", BusApiModel.getInstatnce().getPassParamiter().getDestinationLocation().getStationId() + "", BusApiModel.getInstatnce().getPassParamiter().getServiceTypeInfo().getTypeId() + "",
                            BusApiModel.getInstatnce().getPassParamiter().getDojDate(), strValue, "1", busTripListioner);

        } else {
            // The depot-wise reload asks for page 1 with a page size of 10 around the nearby
            // station.
            new GetDepoWiseBusList(this)
                    .executeNearByLocation(BusApiModel.getInstatnce().getPassParamiter().getNearByStationInfo().getStationId() + "", "10", "1", BusApiModel.getInstatnce().getPassParamiter().getDojDate(), busTripListioner);
        }

    }


    /**
     * Shows an error dialog that retries the bus list request.
     */
    private void displayAlertDilaog(){
        try {
            // The only button, YES, repeats callOnlyApi with the current pass parameters and
            // closes the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Error...");
            // set dialog message
            alertDialogBuilder.setMessage("Something went wrong please try again?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    callOnlyApi();
                    dialog.cancel();
                }
            });
            alertDialogBuilder.show();
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * this method return dateFormat
     * @param year is for yyyy
     * @param monthOfYear is for MM
     * @param dayOfMonth is for dd
     * @return String of Date
     */
    private String showDate(int year, int monthOfYear, int dayOfMonth) {
        // Joins year, month and day with hyphens, passing month and day through
        // AppUtill.convertTwoDegit; callers pass a one-based month.
        return year+"-"+AppUtill.convertTwoDegit(monthOfYear)+"-"+AppUtill.convertTwoDegit(dayOfMonth);
    }

    /**
     * Moves the view right by its own width over 500 ms, and fillAfter keeps it drawn at the end
     * position; a view with zero width does not move.
     */
    public void slideToRight(View view){
        TranslateAnimation animate = new TranslateAnimation(0,view.getWidth(),0,0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideToRight, moving the view left by its own width.
     */
    public  void slideToLeft(View view){
        TranslateAnimation animate = new TranslateAnimation(0,-view.getWidth(),0,0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }

    /**
     * No view id leads to any action; both the filter case and the default case just break.
     */
    @Override
    public void onClick(View viewContent) {

        int viewProfileBtnId = viewContent.getId();
        switch (viewProfileBtnId) {

            case R.id.btn_filter:break;

            default:
                break;

        }

    }

    public  void onRight(View view){
        drawerLayout.openDrawer(rightRL);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The home arrow finishes the activity; every other item is also reported as handled.
            case android.R.id.home:
                finish();
                return true;
            default:
                return true;
        }
    }
    /**
     * A non-empty stop list opens the destination dialog; a failure is ignored.
     */
    private GetBusTrackDetailApi.BustTrackListioner bustTrackListioner = new GetBusTrackDetailApi.BustTrackListioner() {

        @Override
        public void onLoadBusTrackList(ArrayList<BusTrackInfo> busTrackInfos) {
            if(busTrackInfos.size()>0){

                CustomDialogStation(busTrackInfos);
            }
        }

        @Override
        public void onLoadFail() {

        }
    };

    /**
     * Builds a dialog showing the boarding station from MapActivity3 and a spinner of the stops
     * after it; Next stores the chosen stop and requests the fare.
     */
    public void CustomDialogStation(final ArrayList<BusTrackInfo> busTrackInfos)
    {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.customdialogstationdetails);


        Window window= d.getWindow();
        // The dialog spans the full width, sits centred, and dims the screen behind it; assigning
        // flags replaces any flags the window had with FLAG_DIM_BEHIND alone.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount=0.7f;
        lp.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        d.getWindow().setAttributes(lp);

        Button btnnext=(Button)d.findViewById(R.id.btnnext);
        EditText edtfromstation=(EditText)d.findViewById(R.id.edtfromstation);
        edtfromstation.setText(MapActivity3.strFromStationName);

        final Spinner spnstation=(Spinner)d.findViewById(R.id.spnstation);
        final ArrayList<String> arrstaion = new ArrayList<String>();
        // Holds the stop ids at the same indexes as the names in arrstaion, so a spinner position
        // picks the matching id.
        final ArrayList<String> arrstaionId = new ArrayList<String>();
        boolean blncheck=false;
        // Only the stations after the boarding station are offered as destinations
        for (int i = 0; i < busTrackInfos.size(); i++) {

            // The boarding stop itself is not added; for stops A, B, C, D boarding at B, the
            // spinner offers C and D, and if the boarding name is never matched, the spinner stays
            // empty.
            System.out.println("LocName="+busTrackInfos.get(i).getLocationName().trim().toString());

            if (MapActivity3.strFromStationName.equalsIgnoreCase(busTrackInfos.get(i).getLocationName().trim().toString())) {
                blncheck=true;
            }else if (blncheck) {
                arrstaion.add(busTrackInfos.get(i).getLocationName().trim().toString());
                arrstaionId.add(busTrackInfos.get(i).getLocationID().trim().toString());
            }
        }

        ArrayAdapter<String> myadapter= new ArrayAdapter<String>(TicketingActivity.this,android.R.layout.simple_spinner_dropdown_item,arrstaion);
        spnstation.setAdapter(myadapter);
        btnnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no stops to offer, Next only closes the dialog.
                if (arrstaion.size()>0) {
                    String stationid="";
                    // The spinner position indexes arrstaionId because both lists were filled in
                    // the same order.
                    int pos=spnstation.getSelectedItemPosition();
                    stationid=arrstaionId.get(pos).toString();
                    MySharedPreferences preferences = MySharedPreferences.getInstance(TicketingActivity.this,"GSRTC");
                    // The chosen stop name and id are saved as TO and TOID in the GSRTC
                    // preferences.
                    preferences.putString("TO", "" + spnstation.getSelectedItem().toString());
                    preferences.putString("TOID", stationid+"");
                    preferences.commit();

                    MySharedPreferences.getInstance(TicketingActivity.this,"GSRTC").getString("FROM","");
                    // The boarding station id comes from the FROMID preference.
                    String strFromId= MySharedPreferences.getInstance(TicketingActivity.this,"GSRTC").getString("FROMID","");


                    String tripid=BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).getTripId();

                    // The fare request runs with the trip id, boarding id and destination id, and
                    // the dialog closes without waiting for the answer.
                    new GetBusFareDetailApi(TicketingActivity.this)
                            .executeList(tripid,strFromId,stationid, bustFareDetailListioner);

                    d.dismiss();
                }else{
                    d.dismiss();
                }
            }
        });

        d.show();
    }

    private GetBusFareDetailApi.BustTrackListioner bustFareDetailListioner = new GetBusFareDetailApi.BustTrackListioner() {

        @Override
        public void onLoadBusTrackList(ArrayList<BusFareInfo> busTrackInfos) {
            // Only the first fare record is used; its fields are trimmed and copied into the trip
            // at intpostion.
            if (busTrackInfos.size()>0){
                String adultbasefare=busTrackInfos.get(0).getAdultBaceFare().trim().toString();
                String adulttollfare=busTrackInfos.get(0).getAdultTollFare().trim().toString();
                String adulthrfare=busTrackInfos.get(0).getAdultHRFare().trim().toString();
                String  adultinsurance=busTrackInfos.get(0).getAdultInsurance().trim().toString();
                String adultservicetotalfare=busTrackInfos.get(0).getAdultTotalFare().trim().toString();
                String childbasefare=busTrackInfos.get(0).getChildBaseFare().trim().toString();
                String  childtollfare=busTrackInfos.get(0).getChildTollFare().trim().toString();
                String  childhrfare=busTrackInfos.get(0).getChildHRFare().trim().toString();
                String childinsurance=busTrackInfos.get(0).getChildInsurance().trim().toString();
                String childservicetax=busTrackInfos.get(0).getChildTotalFare().trim().toString();
                String  iscurrentbooking=busTrackInfos.get(0).getIsCurrentBooking().trim().toString();
                String tripsourcestationid=busTrackInfos.get(0).getIsTripSouceStationId().trim().toString();
                String tripdestinationstationid=busTrackInfos.get(0).getIsisTripDestinationStationId().trim().toString();

                String arrivaltimeofboaring=busTrackInfos.get(0).getIsArrivalTimeAtBoaring().trim().toString();
                String adultexcisedutytax=busTrackInfos.get(0).getAdultServiceTax().trim().toString();
                String childexcisedutu=busTrackInfos.get(0).getChildServiceTax().trim().toString();
                System.out.println("MM_Act_AdultReservationFee="+busTrackInfos.get(0).getAdultReservationFee().trim().toString());
                String adultreservationfee=busTrackInfos.get(0).getAdultReservationFee().trim().toString();
                String childreservefee=busTrackInfos.get(0).getChildReservationFee().trim().toString();

                String adultdiscount = busTrackInfos.get(0).getAdultDiscount().trim().toString();
                String childdiscount = busTrackInfos.get(0).getChildDiscount().trim().toString();

                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultBaseFare(adultbasefare);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultTollFare(adulttollfare);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultHRFare(adulthrfare);

                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultInsurance(adultinsurance);

                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultTotalFare(adultservicetotalfare);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildBaseFare(childbasefare);

                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildTollFare(childtollfare);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildHRFare(childhrfare);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildInsurance(childinsurance);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildTotalFare(childservicetax);

                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setisCurrentBooking(iscurrentbooking);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setTripSourceStationID(tripsourcestationid);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setTripDestinationStationID(tripdestinationstationid);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setArrivalTimeAtBoarding(arrivaltimeofboaring);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultServiceTax(adultexcisedutytax);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildServiceTax(childexcisedutu);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultReservationFee(adultreservationfee);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildReservationFee(childreservefee);

                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setAdultDiscount(adultdiscount);
                BusApiModel.getInstatnce().getBusTripInfos().get(intpostion).setChildDiscount(childdiscount);

                BustTripAdapter btp=new BustTripAdapter(TicketingActivity.this,
                        BusApiModel.getInstatnce().getBusTripInfos());
                btp.notifyDataSetChanged();

                // Casting the parsed value to int drops the fraction, so "125.75" shows as 125; a
                // non-numeric total throws here.
                int aduldfare= (int)Float.parseFloat(adultservicetotalfare);
                int childfare= (int) Float.parseFloat(childservicetax);

                // Writes the rupee label followed by the adult and child totals, such as 125/63,
                // into the fare view of the last tapped row.
                tvtext.setText(getResources().getString(R.string.Rs)+" " +aduldfare+"/"+childfare);

            }

        }

        @Override
        public void onLoadFail() {
            // On failure the stored trip is left unchanged and only a toast is shown.
            Toast.makeText(TicketingActivity.this, "Try Again", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * Requests the stop list for the selected trip: a running or scheduled trip sends its trip id
     * with "1", a trip yet to be confirmed sends its route id with "0", and any other status sends
     * nothing. The answer reaches bustTrackListioner, which opens the stop dialog.
     */
    private void calllApi() {
        System.out.println("M_TripId="+BusApiModel.getInstatnce().getTripInfo().getTripId());
        System.out.println("M_ArrivalTime="+BusApiModel.getInstatnce().getTripInfo().getArrivalTime());

        if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.RUNNING || BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.SCHEDULED) {

            new GetBusTrackDetailApi(TicketingActivity.this).executeList( BusApiModel.getInstatnce().getTripInfo().getTripId() + "", "1", BusApiModel.getInstatnce().getTripInfo().getArrivalTime(), bustTrackListioner);

        }

        else if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.YET_TO_CONFIRM) {

            new GetBusTrackDetailApi(TicketingActivity.this).executeList( BusApiModel.getInstatnce().getTripInfo().getRoutId() + "", "0", BusApiModel.getInstatnce().getTripInfo().getArrivalTime(), bustTrackListioner);

        }


    }
}
