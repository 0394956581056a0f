/*
 * Lets the user pick a station from three sources and returns the choice to the caller: a
 * recent-searches panel loaded from the local database, a popular-cities list, and a toolbar
 * search box with autocomplete. The popular list and the search box both read the static
 * CurrentBookingOnewayFragment.placeLists. When that list is empty, a POST request fills it, and
 * onSuccess parses the reply and rebuilds both adapters. Index lists such as arrPlaceID run in
 * step with adapter rows, so a tapped position maps to its ids. A pick puts the name, place id and
 * rediant id into the launching intent, sets result code -1 and finishes; popular and search picks
 * also pass through InsertRecordDB.
 */
package com.telvolor.myapplication;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.telvolor.myapplication.db.CustomAutoCompleteTextview;
import com.telvolor.myapplication.db.DatabaseHandler;
import com.telvolor.myapplication.db.MyObject;
import com.telvolor.myapplication.fragmets.CurrentBookingOnewayFragment;
import com.telvolor.myapplication.model.CurrentPlacesPojo;
import com.telvolor.myapplication.model.CurrentRecentPlacesPojo;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class CurrentDemo extends AppCompatActivity implements NetworkListener {

    private CustomAutoCompleteTextview geo_autocomplete;
    public String[] item = new String[]{};
    private Integer THRESHOLD = 1;
    private ImageView image_view;
    TextView tvrecentlysearch, tvpopularcities;
    LinearLayout lv_recently_add_listview;
    public ListView top5_city_listview;
    private ListView popular_cityListView;
    String TAG = "Response";
    ProgressDialog pd;
    public ArrayAdapter<String> myAdapter;
    ArrayAdapter<String> adapter;
    DatabaseHandler databaseH;
    Boolean netConnection = false;
    Boolean noData = false;
    SearchView.SearchAutoComplete searchAutoComplete;
    boolean blncheck = false;
    /**
     * Recent places read once from the database in onCreate; getAllItemsInDbRecentlySearch turns
     * them into the recent list's rows and fills the recent id lists.
     */
    ArrayList<CurrentRecentPlacesPojo> recentlyCurrentBookingOnewayFragment = new ArrayList<>();
    /**
     * Place ids in the same order as the popular list rows, so row i maps to arrPlaceID.get(i);
     * both getAllItemsInDb and getAllItemsInDbNew refill it from placeLists.
     */
    ArrayList<String> arrPlaceID = new ArrayList<>();
    /**
     * Rediant ids by row; only getAllItemsInDbNew fills this, so the popular-list click needs that
     * method to have run over the current placeLists.
     */
    ArrayList<String> arrRediantPlaceID = new ArrayList<>();
    /**
     * Filled by getAllItemsInDbRecentlySearch; the recent list's click handler does nothing while
     * this is empty.
     */
    ArrayList<String> arrPlaceIdRecently = new ArrayList<>();
    ArrayList<String> arrRediantPlaceIdRecently = new ArrayList<>();
    ArrayList<String> arrPlaceNameRecently = new ArrayList<>();
    ArrayList<String> arrSNames = new ArrayList<>();
    ArrayList<CurrentRecentPlacesPojo> recentlyplaceLists = new ArrayList<>();
    /**
     * Panel state for the recent searches: 0 means the panel is shown, 1 means it was hidden by a
     * header tap or by scrolling.
     */
    int chkexpand = 0;
    /**
     * visiblechck and gonechck make the scroll listener act once per crossing of its row
     * threshold, not on every scroll callback; header taps reset both to 0.
     */
    int visiblechck = 0;
    int gonechck = 0;
    /**
     * Set to 1 by a header tap so that the next onScroll callback is ignored and does not undo the
     * tap.
     */
    int chktvrecentlyClicked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_current);


        try {
            Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                TextView title = findViewById(R.id.txt_toolbar_title);
                title.setText("Search City");

                ImageView btn_open_drawer = findViewById(R.id.btn_open_drawer);
                btn_open_drawer.setVisibility(View.GONE);

                // Tints the back arrow black before using it as the toolbar's up indicator.
                Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                backIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(backIcon);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }


            //db
            databaseH = new DatabaseHandler(this);

            //place add
            blncheck = false;

            //recently added
            recentlyCurrentBookingOnewayFragment.addAll(databaseH.getAllRecentlyPlaces());

            lv_recently_add_listview = (LinearLayout) findViewById(R.id.lv_recently_add_listview);
            top5_city_listview = (ListView) findViewById(R.id.recently_add_listview);
            tvrecentlysearch = (TextView) findViewById(R.id.tvrecentlysearch);
            tvpopularcities = (TextView) findViewById(R.id.tvpopularcities);

            // Tapping the "recently searched" header toggles the recent panel and records the new
            // state in chkexpand.
            tvrecentlysearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Onscroll00=" + chkexpand);
                    chktvrecentlyClicked = 1;

                    if (chkexpand == 0) {
                        visiblechck = 0;
                        gonechck = 0;
                        chkexpand = 1;
                        lv_recently_add_listview.setVisibility(View.GONE);
                    } else {
                        visiblechck = 0;
                        gonechck = 0;
                        chkexpand = 0;
                        lv_recently_add_listview.setVisibility(View.VISIBLE);

                    }


                }
            });

            // Recent rows carry only names, so the ids are looked up again by name in the shared
            // placeLists.
            top5_city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (arrPlaceIdRecently.size() > 0) {
                        try {
                            String selitem = (String) adapterView.getItemAtPosition(i);
                            // CheckStationName returns "rediantId,placeId" (for example "R1,P9"
                            // splits into "R1" and "P9"), or an empty string when no name matches;
                            // an empty string splits into one empty part, so placeId stays empty
                            // and the toast is shown.
                            String genPlaceCode = CheckStationName(selitem);
                            String[] separated = genPlaceCode.split(",");

                            String rediantPlaceId = separated[0].toString();
                            // an unknown station yields no id part
                            String placeId = separated.length > 1 ? separated[1].toString() : "";

                            if (!placeId.equalsIgnoreCase("")) {
                                // The launching intent is reused as the result, so the caller gets
                                // its own extras back plus the three result keys.
                                Intent intent = getIntent();
                                intent.putExtra("resultPlaceName", selitem);
                                intent.putExtra("resultPlaceId", placeId);

                                intent.putExtra("resultrediantPlaceId", rediantPlaceId);
                                // -1 is the value of Activity.RESULT_OK.
                                setResult(-1, intent);
                                finish();
                            } else {
                                Toast.makeText(CurrentDemo.this, "No Record Found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            popular_cityListView = (ListView) findViewById(R.id.popular_cities);
            popular_cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selitem = (String) parent.getItemAtPosition(position);
                    // The position indexes arrPlaceID and arrRediantPlaceID directly, which holds
                    // because the adapter rows and both lists were built from placeLists in the
                    // same order.
                    String placeId = arrPlaceID.get(position).toString();
                    String rediantPlaceId = arrRediantPlaceID.get(position).toString();
                    // Recorded in the recent-searches table before the screen closes.
                    InsertRecordDB(selitem);
                    Intent intent = getIntent();
                    intent.putExtra("resultPlaceName", selitem);
                    intent.putExtra("resultPlaceId", placeId);

                    intent.putExtra("resultrediantPlaceId", rediantPlaceId);
                    setResult(-1, intent);
                    finish();
                }

            });

            // Hides the recent panel once the popular list is scrolled past its fifth row and
            // shows it again on scrolling back. Example: scrolling from firstVisibleItem 3 to 6
            // hides the panel and sets visiblechck, so later callbacks at 7 or 8 do nothing;
            // coming back to 4 shows it once, guarded by gonechck.
            popular_cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    System.out.println("Onscroll=" + chkexpand);
                    // Swallows the first scroll callback after a header tap so that the header's
                    // choice stands.
                    if (chktvrecentlyClicked == 1) {
                        chktvrecentlyClicked = 0;
                    } else {
                        if (firstVisibleItem > 4) {
                            if (visiblechck == 0) {
                                visiblechck = 1;
                                chkexpand = 1;
                                gonechck = 0;
                                lv_recently_add_listview.setVisibility(View.GONE);
                            }


                        } else {
                            if (gonechck == 0) {
                                gonechck = 1;
                                visiblechck = 0;
                                chkexpand = 0;
                                lv_recently_add_listview.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                }
            });


            // The recent list gets an adapter only when the database returned at least one recent
            // place; otherwise it stays empty.
            if (recentlyCurrentBookingOnewayFragment.size() > 0) {
                myAdapter = new ArrayAdapter<String>(this, R.layout.list_item_textview, R.id.textview_bus_list, getAllItemsInDbRecentlySearch());

                //Adding items to listview
                top5_city_listview.setAdapter(myAdapter);
            }
            // If placeLists was already filled earlier in the process, its data is reused; if not,
            // the station list is requested and onSuccess builds the adapters later.
            if (CurrentBookingOnewayFragment.placeLists.size() > 0) {
                myAdapter = new ArrayAdapter<String>(this, R.layout.list_item_textview, R.id.textview_bus_list, getAllItemsInDb());

                //Adding items to listview
                popular_cityListView.setAdapter(myAdapter);

                adapter = new ArrayAdapter<String>(this, R.layout.row_toolbar_city_search, getAllItemsInDbNew());
                searchAutoComplete.setAdapter(adapter);
            } else {
                getStationList();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the station-list POST only when Utils reports a connection; otherwise nothing is
     * requested and no callback follows. The reply arrives through onSuccess or onError under the
     * api name "GetStationList".
     */
    private void getStationList() {
        if (Utils.getInstance().isInternetAvailable(this)) {
            NetworkRequest request = new NetworkRequest.Builder().setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/").setApi("GetStationList")
                    .setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USERNAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .build();
            NetworkManager.getInstance().addToRequestQueue(request, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        // Retrieve the SearchView and plug it into SearchManager
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view comes from the menu's action view; its inner text field is the
        // autocomplete box that is styled here and later given the adapter.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.WHITE);
        searchAutoComplete.setTextColor(Color.BLACK);
        // Suggestions appear after the first typed character.
        searchAutoComplete.setThreshold(1);
        searchAutoComplete.setCursorVisible(true);
        searchAutoComplete.setSingleLine(true);
        searchAutoComplete.setHintTextColor(Color.BLACK);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.toolbar_search_cancel_icon);

        // Expand and collapse both set a white toolbar background, and returning true lets the
        // action view open and close.
        MenuItemCompat.setOnActionExpandListener(searchItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Do something when action item expands
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        }

                        return true; // Return true to expand action view
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Do something when action item collapses
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        }

                        return true; // Return true to collapse action view
                    }
                });


        // Builds the suggestion list from placeLists; as a side effect this also refills
        // arrPlaceID and arrRediantPlaceID for the popular-list click.
        adapter = new ArrayAdapter<String>(this, R.layout.row_toolbar_city_search, getAllItemsInDbNew());
        searchAutoComplete.setAdapter(adapter);


        // Configure the search info and add any event listeners
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Matches the chosen suggestion against placeLists by name, ignoring case. Each matching
        // entry records the name and writes the result extras, so with duplicate names a later
        // match overwrites the extras of an earlier one.
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = (String) parent.getItemAtPosition(position);
                searchAutoComplete.setText("" + selected);

                for (int jk = 0; jk < CurrentBookingOnewayFragment.placeLists.size(); jk++) {
                    String title = (CurrentBookingOnewayFragment.placeLists.get(jk).getPlaceName()).toString();
                    if (title.equalsIgnoreCase(selected)) {
                        CurrentPlacesPojo currentPlacesPojo = CurrentBookingOnewayFragment.placeLists.get(jk);
                        String selitemName = currentPlacesPojo.getPlaceName();
                        String selitemPlaceID = currentPlacesPojo.getPlaceID();
                        String selitemRPlaceID = currentPlacesPojo.getRediantPlaceID();

                        InsertRecordDB(selitemName);
                        Intent intent = getIntent();
                        intent.putExtra("resultPlaceName", selitemName);
                        intent.putExtra("resultPlaceId", selitemPlaceID);

                        intent.putExtra("resultrediantPlaceId", selitemRPlaceID);
                        setResult(-1, intent);
                        finish();
                    }
                }
            }
        });


        return true;

    }


    /**
     * Scans placeLists for a name equal to selitemName, ignoring case, and returns
     * "rediantId,placeId" for the last match. It returns an empty string when the list is empty,
     * no name matches or an exception is caught.
     */
    public String CheckStationName(String selitemName) {
        String s = "";
        try {

            ArrayList<String> branchString = new ArrayList<String>();
            String selitemRPlaceID = "";
            Log.i("", "Search item result : " + CurrentBookingOnewayFragment.placeLists.size());
            System.out.println("Search Result=" + CurrentBookingOnewayFragment.placeLists.size());
            if (CurrentBookingOnewayFragment.placeLists.size() > 0) {
                for (int i = 0; i < CurrentBookingOnewayFragment.placeLists.size(); i++) {

                    String title = (CurrentBookingOnewayFragment.placeLists.get(i).getPlaceName()).toString();
                    if (selitemName.equalsIgnoreCase(title)) {
                        selitemRPlaceID = (CurrentBookingOnewayFragment.placeLists.get(i).getRediantPlaceID()).toString() + "," + (CurrentBookingOnewayFragment.placeLists.get(i).getPlaceID()).toString();
                    }
                }
            }

            s = selitemRPlaceID;


        } catch (Exception e) {
            e.printStackTrace();
        }


        return s;
    }

    // loads up to five recently searched stations from preferences
    public void getTopFiveStations() {
        try {
            // The three lists are cleared only when arrPlaceIdRecently has entries; arrSNames is
            // not refilled below.
            if (arrPlaceIdRecently.size() > 0) {
                arrPlaceIdRecently.clear();
                arrPlaceNameRecently.clear();
                arrSNames.clear();
            }
            MySharedPreferences preferences = MySharedPreferences.getInstance(CurrentDemo.this, "GSRTC");
            String strRecentlyPlaces = preferences.getString("RECENTLYLIST", "");

            if (!strRecentlyPlaces.equalsIgnoreCase("")) {
                // The stored value holds entries separated by "||", each as "name|id". For example
                // "A|1||B|2||A|1" gives names [A, B, A] and ids [1, 2, 1] before de-duplication.
                String[] separated = strRecentlyPlaces.split(Pattern.quote("||"));
                int countitem = separated.length;
                // Only the first five stored entries are read.
                if (countitem > 5) {
                    countitem = 5;
                }
                for (int ik = 0; ik < countitem; ik++) {
                    String rr = separated[ik].toString();

                    String[] separatedR = rr.split(Pattern.quote("|"));
                    for (int jk = 0; jk < separatedR.length; jk++) {
                        // Only the first two fields of an entry are used; a third field or beyond
                        // is ignored.
                        if (jk == 0) {
                            arrPlaceNameRecently.add(separatedR[jk].toString());
                        } else if (jk == 1) {
                            arrPlaceIdRecently.add(separatedR[jk].toString());
                        }
                    }
                }

                // Duplicates are dropped through HashSets, one for ids and one for names. The
                // resulting order follows HashSet iteration, not the stored order, so the two
                // lists need not line up by index afterwards.
                HashSet hsPlaceId = new HashSet();
                hsPlaceId.addAll(arrPlaceIdRecently);
                arrPlaceIdRecently.clear();
                arrPlaceIdRecently.addAll(hsPlaceId);


                HashSet hsPlaceName = new HashSet();
                hsPlaceName.addAll(arrPlaceNameRecently);
                arrPlaceNameRecently.clear();
                arrPlaceNameRecently.addAll(hsPlaceName);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the place names of placeLists as an array and refills arrPlaceID in the same order,
     * so element i of the result and arrPlaceID.get(i) describe the same place. An empty
     * placeLists gives an empty array. arrRediantPlaceID is left untouched.
     */
    public String[] getAllItemsInDb() {

        if (arrPlaceID.size() > 0) {
            arrPlaceID.clear();
        }
        List<MyObject> items = new ArrayList<MyObject>();
        int count = 0;
        Log.i("", "Search item result : " + CurrentBookingOnewayFragment.placeLists.size());
        if (CurrentBookingOnewayFragment.placeLists.size() > 0) {
            for (int i = 0; i < CurrentBookingOnewayFragment.placeLists.size(); i++) {

                items.add(new MyObject((CurrentBookingOnewayFragment.placeLists.get(i).getPlaceName())));
                arrPlaceID.add("" + CurrentBookingOnewayFragment.placeLists.get(i).getPlaceID());

            }
        }
        String[] itemNamesArr = new String[items.size()];
        for (MyObject obj : items) {
            itemNamesArr[count++] = obj.objectName;
        }
        return itemNamesArr;
    }


    /**
     * Works like getAllItemsInDb and also refills arrRediantPlaceID, so that after this call the
     * two id lists and the returned names share the same indexes.
     */
    public String[] getAllItemsInDbNew() {

        // Both lists are cleared only when arrPlaceID has entries; since both are always filled
        // together in this method, they stay the same length.
        if (arrPlaceID.size() > 0) {
            arrPlaceID.clear();
            arrRediantPlaceID.clear();
        }
        List<MyObject> items = new ArrayList<MyObject>();
        int count = 0;
        Log.i("", "Search item result : " + CurrentBookingOnewayFragment.placeLists.size());
        if (CurrentBookingOnewayFragment.placeLists.size() > 0) {
            for (int i = 0; i < CurrentBookingOnewayFragment.placeLists.size(); i++) {

                items.add(new MyObject((CurrentBookingOnewayFragment.placeLists.get(i).getPlaceName())));
                arrPlaceID.add("" + CurrentBookingOnewayFragment.placeLists.get(i).getPlaceID());
                arrRediantPlaceID.add("" + CurrentBookingOnewayFragment.placeLists.get(i).getRediantPlaceID());

            }
        }
        String[] itemNamesArr = new String[items.size()];
        for (MyObject obj : items) {
            itemNamesArr[count++] = obj.objectName;
        }
        return itemNamesArr;
    }


    /**
     * Returns the recent place names in database order and fills arrPlaceIdRecently and
     * arrRediantPlaceIdRecently in step with them. A non-empty arrPlaceIdRecently is what enables
     * clicks on the recent list.
     */
    public String[] getAllItemsInDbRecentlySearch() {

        if (arrPlaceIdRecently.size() > 0) {
            arrPlaceIdRecently.clear();
            arrRediantPlaceIdRecently.clear();
        }
        List<MyObject> items = new ArrayList<MyObject>();
        int count = 0;
        Log.i("", "Search item result : " + recentlyCurrentBookingOnewayFragment.size());
        if (recentlyCurrentBookingOnewayFragment.size() > 0) {
            for (int i = 0; i < recentlyCurrentBookingOnewayFragment.size(); i++) {

                items.add(new MyObject(recentlyCurrentBookingOnewayFragment.get(i).getSName()));
                arrPlaceIdRecently.add("" + recentlyCurrentBookingOnewayFragment.get(i).getSID());
                arrRediantPlaceIdRecently.add("" + recentlyCurrentBookingOnewayFragment.get(i).getRedianPlaceID());

            }
        }
        String[] itemNamesArr = new String[items.size()];
        for (MyObject obj : items) {
            itemNamesArr[count++] = obj.objectName;
        }
        return itemNamesArr;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes back and then finishes, so no result is set on this path.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSuccess(final String api, final String response) {
        // Only "GetStationList" replies are handled; any other api name is ignored.
        switch (api) {
            case "GetStationList":
                try {
                    // The shared list is emptied before parsing, so a reply that fails to parse
                    // leaves it empty or only partly filled.
                    if (CurrentBookingOnewayFragment.placeLists.size() > 0) {
                        CurrentBookingOnewayFragment.placeLists.clear();
                    }
                    // isJSONValid also accepts a JSON object, but new JSONArray then throws and
                    // the catch below shows the error toast.
                    if (isJSONValid(response.toString())) {
                        // Setting this marks the fetch as done, so a later onError for the same
                        // api will not retry.
                        blncheck = true;
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // getString throws when a key is missing; parsing then stops at that
                            // element and the catch block shows the toast.
                            String stationId = jsonObject.getString("StationId");
                            String stationName = jsonObject.getString("StationName");
                            String placeId = jsonObject.getString("PlaceId");

                            // Names are stored trimmed, so the case-insensitive name matches
                            // elsewhere compare trimmed text.
                            String trimedName = stationName.trim();

                            CurrentPlacesPojo currentPlaces = new CurrentPlacesPojo("AHMTest", stationId, trimedName, "Test", "Test", placeId);
                            CurrentBookingOnewayFragment.placeLists.add(currentPlaces);
                        }

                        // getAllItemsInDbNew runs after getAllItemsInDb, so arrPlaceID is rebuilt
                        // with the same values and arrRediantPlaceID is filled for the
                        // popular-list click.
                        myAdapter = new ArrayAdapter<String>(CurrentDemo.this, R.layout.list_item_textview, R.id.textview_bus_list, getAllItemsInDb());

                        //Adding items to listview
                        popular_cityListView.setAdapter(myAdapter);

                        adapter = new ArrayAdapter<String>(this, R.layout.row_toolbar_city_search, getAllItemsInDbNew());
                        searchAutoComplete.setAdapter(adapter);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CurrentDemo.this, "Problem to get places, please try again,", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onError(final String api, final String response) {
        // Retries the station list once per activity instance: blncheck starts false in onCreate,
        // the first error sets it and resends, and a second error is ignored.
        switch (api) {
            case "GetStationList":
                if (!blncheck) {
                    blncheck = true;
                    getStationList();

                }
                break;
        }
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array. For example "[]"
     * fails as an object but passes as an array, while "abc" fails both and gives false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls a SOAP service with HTTP Basic authentication. The progress dialog covers the call,
     * doInBackground records the outcome in netConnection and noData, and onPostExecute reports it
     * and parses the result.
     */
    private class AsyncCallWS extends AsyncTask<Void, Void, Void> {
        private final String USER = "YOUR_SOAP_USER";
        private final String PASSWORD = "YOUR_SOAP_PASSWORD";
        final String NAMESPACE = "com.gsrtc.prws.service.bo";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetAddressPlaceList";

        final String URL = "http://203.0.113.20:8082/biws/buswebservice?wsdl";

        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the call throws.
         */
        Vector vectoResult;


        @Override
        protected void onPreExecute() {

            Log.i(TAG, "onPreExecute");
            pd = new ProgressDialog(CurrentDemo.this);
            pd.setMessage("Please wait...");
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute runs.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            if (Utils.getInstance().isInternetAvailable(CurrentDemo.this)) {


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Plain SOAP 1.1 encoding is used rather than the .NET-style serialization
                // variant.
                envelope.dotNet = false;
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                try {
                    envelope.setOutputSoapObject(request);

                    List headerList = new ArrayList();
                    // The Basic credential is "user:password" encoded in Base64, as the HTTP Basic
                    // scheme defines.
                    headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode((USER + ":" + PASSWORD).getBytes())));

                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
                    vectoResult = (Vector) envelope.getResponse();

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);
                    // A failed call still counts as connected (netConnection is set just below),
                    // and noData tells onPostExecute to show the failure toast.
                    noData = true;
                }
                netConnection = true;
            } else {
                netConnection = false;
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");


            // The dialog is dismissed before any toast, whatever the outcome.
            pd.dismiss();

            if (!netConnection) {
                Toast toast = Toast.makeText(CurrentDemo.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                if (noData) {
                    Toast toast = Toast.makeText(CurrentDemo.this, "Problem to get places, please try again,", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(CurrentDemo.this, "Successful. ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    parseJson(vectoResult);
                }
            }
        }
    }

    /**
     * Reads a SOAP result vector despite its name: each element is taken as a SoapObject with six
     * properties and becomes one CurrentPlacesPojo in the shared placeLists, which is emptied
     * first.
     */
    private void parseJson(Vector vectoResult) {
        if (CurrentBookingOnewayFragment.placeLists.size() > 0) {
            CurrentBookingOnewayFragment.placeLists.clear();
        }

        int count = vectoResult.size();
        Log.i(TAG, "size : " + count + "..." + vectoResult.toString());

        for (int i = 0; i < count; i++) {
            SoapObject soap = (SoapObject) vectoResult.get(i);
            String placeCode = soap.getProperty("placeCode").toString();
            String placeID = soap.getProperty("placeID").toString();
            String placeName = soap.getProperty("placeName").toString();
            String stateCode = soap.getProperty("stateCode").toString();
            String stateName = soap.getProperty("stateName").toString();
            String PlaceId = soap.getProperty("PlaceId").toString();

            CurrentPlacesPojo currentPlaces = new CurrentPlacesPojo(placeCode, placeID, placeName, stateCode, stateName, PlaceId);
            CurrentBookingOnewayFragment.placeLists.add(currentPlaces);

            Log.i(TAG, "Soap object : " + i + "..." + soap + "  anyType : " + placeCode);
        }

        // Only the popular list adapter is rebuilt here, so the search adapter and
        // arrRediantPlaceID are refreshed only by other calls to getAllItemsInDbNew.
        myAdapter = new ArrayAdapter<String>(CurrentDemo.this, R.layout.list_item_textview, R.id.textview_bus_list, getAllItemsInDb());

        //Adding items to listview
        popular_cityListView.setAdapter(myAdapter);

        // The shared list itself is handed to the background insert, not a copy.
        new InsertDataToDB(CurrentBookingOnewayFragment.placeLists).execute();
    }

    /**
     * Writes each place to the database on a background thread through databaseH.placeList.
     */
    private class InsertDataToDB extends AsyncTask<Void, Void, Void> {

        ArrayList<CurrentPlacesPojo> placesPojoArrayList = new ArrayList<CurrentPlacesPojo>();

        public InsertDataToDB(ArrayList<CurrentPlacesPojo> filteredBusesList) {
            // Keeps a reference to the caller's list, so changes to that list before the loop
            // finishes are seen here.
            this.placesPojoArrayList = filteredBusesList;

        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < placesPojoArrayList.size(); i++) {

                databaseH.placeList(placesPojoArrayList.get(i));

            }
            return null;
        }
    }

    /**
     * Writes recent-place rows on a background thread through databaseH.recentplaceList.
     */
    private class InsertDataToDBD extends AsyncTask<Void, Void, Void> {

        ArrayList<CurrentRecentPlacesPojo> placesPojoArrayList = new ArrayList<CurrentRecentPlacesPojo>();

        public InsertDataToDBD(ArrayList<CurrentRecentPlacesPojo> filteredBusesList) {
            this.placesPojoArrayList = filteredBusesList;

        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < placesPojoArrayList.size(); i++) {
                databaseH.recentplaceList(placesPojoArrayList.get(i));
            }
            return null;
        }
    }

    /**
     * Keeps at most five recent searches, each stamped with the current time in milliseconds as
     * text. If five or more rows exist, an existing row for the name gets a new time; otherwise
     * the row found by CheckMinDaTimeOne is overwritten with the new name. Below five rows, an
     * existing row is updated and a new name is inserted in the background.
     */
    public void InsertRecordDB(String selitem) {
        try {
            Calendar calendarre = Calendar.getInstance();
            // Example: with five stored rows and a new name "X", CheckExist returns an empty
            // string, so the row key from CheckMinDaTimeOne is reused for "X" and the count stays
            // at five.
            if (databaseH.CheckLimitOne() >= 5) {
                // A non-empty result is used as the row key for updateplaceList; an empty string
                // means the name is not stored yet.
                String checkexist = databaseH.CheckExist(selitem);
                /**
                 * update old record to new record
                 * */
                if (!checkexist.equalsIgnoreCase("")) {
                    databaseH.updateplaceList(checkexist, "", selitem, calendarre.getTimeInMillis() + "");

                } else {
                    //get old record
                    String checkexistTime = databaseH.CheckMinDaTimeOne();
                    if (!checkexistTime.equalsIgnoreCase("")) {

                        databaseH.updateplaceList(checkexistTime, "", selitem, calendarre.getTimeInMillis() + "");

                    }

                }
            } else {
                String checkexist = databaseH.CheckExist(selitem);
                if (!checkexist.equalsIgnoreCase("")) {
                    databaseH.updateplaceList(checkexist, "", selitem, calendarre.getTimeInMillis() + "");
                } else {
                    // The field list is cleared and reused, and the task below reads that same
                    // list, so it holds only this one new row.
                    recentlyplaceLists.clear();

                    CurrentRecentPlacesPojo currentPlacesPojo = new CurrentRecentPlacesPojo("1", selitem.toString(), calendarre.getTimeInMillis() + "", "", "");
                    recentlyplaceLists.add(currentPlacesPojo);
                    new InsertDataToDBD(recentlyplaceLists).execute();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
