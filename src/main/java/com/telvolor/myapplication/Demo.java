/*
 * A city picker that fills a popular-cities list and the toolbar search suggestions from the
 * shared OnewayFragment.placeLists, and a recent-cities list from DatabaseHandler. Picking a city
 * from any of the three lists records it with updateRecentSearchCities. It then adds its name, id
 * and code to the launching intent, returns that with RESULT_OK and finishes. When placeLists is
 * empty at creation, GetPlacesList fetches places from a SOAP service off the UI thread, and
 * parseJson refills placeLists and rebuilds both name adapters. The progress dialog pd is shared
 * by that task and onDestroy.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.telvolor.myapplication.fragmets.OnewayFragment;
import com.telvolor.myapplication.model.CityList;
import com.telvolor.myapplication.model.PlacesPojo;
import com.telvolor.myapplication.model.RecentSearchCities;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import static com.telvolor.myapplication.fragmets.OnewayFragment.placeLists;

public class Demo extends AppCompatActivity implements NetworkListener{

    private CustomAutoCompleteTextview geo_autocomplete;
    private ImageView image_view;

    public String[] item = new String[] {};
    ArrayAdapter<String> adapter;
    public ArrayAdapter<String> myAdapter;
    private ListView popular_cityListView;
    SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Minimum number of typed characters before the search box shows suggestions; with 1,
     * suggestions appear after the first character.
     */
    private Integer THRESHOLD = 1;
    String TAG = "Response";
    /**
     * Written by GetPlacesList.doInBackground and read by its onPostExecute to choose between the
     * no-connection toast, the data-problem toast and parsing.
     */
    Boolean netConnection = false;
    Boolean noData = false;
    ProgressDialog pd;

    DatabaseHandler databaseH;
    public ListView top5_city_listview;
    RecentSearchCitiesAdapter recentSearchCitiesAdapter;
    boolean blncheck = false;
    /**
     * Backs the recent-cities list; RecentSearchCitiesAdapter reads its count and items straight
     * from this field, and the click handler indexes into it by position.
     */
    ArrayList<RecentSearchCities> recentSearchCities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ((TextView) findViewById(R.id.txt_toolbar_title)).setText(
                    "Search City");
            findViewById(R.id.btn_open_drawer).setVisibility(View.GONE);

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        databaseH = new DatabaseHandler(this);
        // Either branch leaves the list holding exactly what getAllRecentPlaces returns, with no
        // leftover entries.
        if (recentSearchCities.size() > 0) {
            recentSearchCities.clear();
            recentSearchCities.addAll(databaseH.getAllRecentPlaces());
        } else
            recentSearchCities.addAll(databaseH.getAllRecentPlaces());

        top5_city_listview = (ListView) findViewById(R.id.recently_add_listview);
        top5_city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                // The position matches this list because the adapter counts and draws the same
                // list.
                RecentSearchCities recentSearchCitiesPojo = recentSearchCities.get(position);

                String recentCityPlaceName = recentSearchCitiesPojo.getPlaceName();
                String recentPlaceCity = recentSearchCitiesPojo.getPlaceCode();

                // The recent entry is matched against the shared place list by both name and code,
                // and the returned id comes from the matching placeLists entry. If nothing
                // matches, for example before places have loaded, the click does nothing and the
                // screen stays open.
                for (int i = 0; i < OnewayFragment.placeLists.size(); i++) {
                    String citySearchPlace = placeLists.get(i).getPlaceName();
                    String searchPlaceCode = placeLists.get(i).getPlaceCode();
                    if (TextUtils.equals(recentCityPlaceName, citySearchPlace) && TextUtils.equals(recentPlaceCity, searchPlaceCode)) {
                        String citySearchPlaceId = placeLists.get(i).getPlaceID();

                        updateRecentSearchCities(recentSearchCitiesPojo.getPlaceName(),
                                recentSearchCitiesPojo.getPlaceID(),
                                recentSearchCitiesPojo.getPlaceCode(), recentSearchCitiesPojo.getStateName(),
                                recentSearchCitiesPojo.getStateCode());
                        // The result reuses the launching intent, so its existing extras travel
                        // back with the three result keys. All three pick paths use the same three
                        // keys.
                        Intent intent = getIntent();
                        intent.putExtra("resultPlaceName", citySearchPlace);
                        intent.putExtra("resultPlaceId", citySearchPlaceId);
                        intent.putExtra("resultPlaceCode", searchPlaceCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    }


                }
            }
        });


        popular_cityListView = (ListView) findViewById(R.id.popular_cities);


        popular_cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly onto placeLists because myAdapter is built from
                // getAllItemsInDb, which keeps placeLists order. Tapping the third row, position
                // 2, returns placeLists.get(2).
                PlacesPojo placesPojo = placeLists.get(position);



                updateRecentSearchCities(placesPojo.getPlaceName(),placesPojo.getPlaceID(),placesPojo.getPlaceCode(),
                        placesPojo.getStateName(),placesPojo.getStateCode());
                Intent intent = getIntent();
                intent.putExtra("resultPlaceName", placesPojo.getPlaceName());
                intent.putExtra("resultPlaceId", placesPojo.getPlaceID());
                intent.putExtra("resultPlaceCode", placesPojo.getPlaceCode());
                setResult(RESULT_OK, intent);
                finish();





            }
        });

        // A list already filled by an earlier load is shown at once; only an empty list triggers
        // the SOAP fetch, whose onPostExecute later fills this view.
        if (placeLists.size()>0){
            myAdapter = new ArrayAdapter<String>(this, R.layout.list_item_textview, R.id.textview_bus_list, getAllItemsInDb());
            popular_cityListView.setAdapter(myAdapter);
        }else {
            new GetPlacesList().execute();

        }

        // With no stored recent cities the list gets no adapter and stays empty.
        if (recentSearchCities.size() >0) {
            recentSearchCitiesAdapter = new RecentSearchCitiesAdapter(this,recentSearchCities);
            top5_city_listview.setAdapter(recentSearchCitiesAdapter);
            recentSearchCitiesAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);


        // The SearchView's inner text field is looked up by its appcompat id so it can be styled
        // and given its own suggestion adapter.
        searchAutoComplete =
                (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);

        searchAutoComplete.setTextColor(Color.WHITE);
        // This call replaces the white set just above, so typed text ends up black.
        searchAutoComplete.setTextColor(Color.BLACK);
        searchAutoComplete.setThreshold(THRESHOLD);
        searchAutoComplete.setCursorVisible(true);
        searchAutoComplete.setSingleLine(true);
        searchAutoComplete.setHintTextColor(Color.BLACK);

        ImageView searchCloseIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageResource(R.drawable.toolbar_search_cancel_icon);


        // Expanding and collapsing both set a white bar background, so the bar looks the same
        // either way; returning true lets the action view open and close.
        MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                return true;
            }
        });

        // Suggestions are built from placeLists as it stands when the menu is created, so they are
        // empty while the fetch is still running; parseJson replaces this adapter once places
        // arrive.
        adapter = new ArrayAdapter<String>(this, R.layout.row_toolbar_city_search, getAllItemsInDb());
        searchAutoComplete.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Links the SearchView to this activity's searchable configuration.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion is a plain name, so the lookup matches on name only. The break
                // means the first place with that name wins when two places share a name.
                String selection = (String) parent.getItemAtPosition(position);

                searchAutoComplete.setText("" + selection);
                for (int i = 0; i < placeLists.size(); i++) {
                    if (placeLists.get(i).getPlaceName().equals(selection)) {
                        String citySearchPlace = placeLists.get(i).getPlaceName();
                        String citySearchPlaceId = placeLists.get(i).getPlaceID();
                        String citySearchPlaceCode = placeLists.get(i).getPlaceCode();
                        String citySearchStateName = placeLists.get(i).getStateName();
                        String citySearchStateCode = placeLists.get(i).getStateCode();

                        updateRecentSearchCities(citySearchPlace,citySearchPlaceId,citySearchPlaceCode,
                                citySearchStateName,citySearchStateCode);

                        Intent intent = getIntent();
                        intent.putExtra("resultPlaceName", citySearchPlace);
                        intent.putExtra("resultPlaceId", citySearchPlaceId);
                        intent.putExtra("resultPlaceCode", citySearchPlaceCode);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                }
            }
        });




        return true;
    }

    /**
     * Records a chosen city in the recent-search table with the current time in milliseconds.
     * blnCheck, whether the id is already stored, goes to both DB calls, so duplicates are left to
     * DatabaseHandler. With five or more rows stored, the row chosen by CheckMinDaTime is
     * overwritten through updateplaceList. With fewer rows, for example three, a new row is
     * inserted.
     */
    private void updateRecentSearchCities(String citySearchPlace, String citySearchPlaceId, String citySearchPlaceCode,
                                          String citySearchStateName,String citySearchStateCode) {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        boolean blnCheck = databaseH.verification(citySearchPlaceId);

        int numberOfPlaceInDB = databaseH.CheckLimit();
        if (numberOfPlaceInDB >= 5) {
            System.out.println("time :  time > 0 update");
            int leastCount = databaseH.CheckMinDaTime();

            System.out.println("time check : " + blnCheck);
            databaseH.updateplaceList(leastCount, citySearchPlaceCode, citySearchPlaceId, citySearchPlace,
                    citySearchStateCode, citySearchStateName, currentTime, blnCheck);


        } else {

            System.out.println("time :  time <= 5 insert");

            databaseH.insertRecentSearchCities(citySearchPlaceCode,citySearchPlaceId,citySearchPlace,
                    citySearchStateCode,citySearchStateName,currentTime,blnCheck);
        }
    }

    /**
     * Builds the name array from the in-memory placeLists, not from a query. Index i of the result
     * is the name of placeLists.get(i), which the list click handlers rely on. An empty placeLists
     * gives an empty array.
     */
    public String[] getAllItemsInDb() {

        ArrayList<MyObject> allItems = new ArrayList<MyObject>();
        Log.i("", "Search item result : " + placeLists.size());

        for (int i = 0; i < placeLists.size(); i++) {

            allItems.add(new MyObject(placeLists.get(i).getPlaceName()));
        }
        String arr[] = new String[allItems.size()];
        int index = 0;
        for (MyObject item: allItems)
            arr[index++] = item.objectName;
        return arr;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            // Neither onBackPressed nor finish sets a result here, so the caller gets Android's
            // default RESULT_CANCELED.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected void onDestroy() {
        // a places request still running would leave its dialog on a window that is gone
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only the GetAddressPlaceList name is handled, and only by logging non-empty data; any other
     * api name is ignored. onError below works the same way.
     */
    @Override
    public void onSuccess(String apiName, String data) {
        switch (apiName) {
            case "GetAddressPlaceList":
                if (!TextUtils.isEmpty(data)) {
                    Log.e("get cities Response-->", data);
                }

                break;
        }

    }

    @Override
    public void onError(String apiName, String data) {
        switch (apiName) {
            case "GetAddressPlaceList":
                if (!TextUtils.isEmpty(data)) {
                    Log.e("get cities Error-->", data);
                }

                break;
        }

    }


    //-------------------------for APiservice--------------------

    private class GetPlacesList extends AsyncTask<Void, Void, Void> {

        String USER = "YOUR_USER";
        String PASSWORD = "YOUR_PASSWORD";
        /**
         * Used both for the request object and, with ".services" appended, for the CityList type
         * mapping.
         */
        final String NAMESPACE = "com.busindia.webservices";
        final String SOAP_ACTION = "";
        final String METHOD_NAME = "GetPlaceList";
        final String URL = "http://203.0.113.10:8082/biws/buswebservice?wsdl";
        /**
         * cityListArray is filled only when the response body is a SoapObject; in every other case
         * it stays null.
         */
        Vector cityListArray, vectoResult;

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            pd = new ProgressDialog(Demo.this);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");


            // Connectivity is checked before any request; without it no call is made and
            // netConnection stays false, which onPostExecute turns into the connection toast.
            if (Utils.getInstance().isInternetAvailable(Demo.this)) {

                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

                // The request's single argument, arg0, is a CityList carrying the account fields
                // the service expects.
                CityList cityListPojo = new CityList();

                cityListPojo.setPassword("YOUR_API_PASSWORD");
                cityListPojo.setUserID("YOUR_USER_ID");
                cityListPojo.setUserName("api.client@example.com");
                cityListPojo.setUserType("101");


                soapObject.addProperty("arg0", cityListPojo);

                // A SOAP 1.1 envelope in which implicitTypes and disabled adornments leave type
                // and id attributes off the outgoing XML. The mapping lets ksoap2 serialize
                // CityList under the service namespace.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(soapObject);
                envelope.addMapping(NAMESPACE + ".services", METHOD_NAME, new CityList().getClass());
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                try {

                    // HTTP Basic authentication: the header value is "Basic " followed by the
                    // Base64 of "user:password".
                    List headerList = new ArrayList();
                    String userpass = USER + ":" + PASSWORD;
                    String basicAuth = "Basic " + Base64.encode(userpass.getBytes());
                    headerList.add(new HeaderProperty("Authorization", basicAuth));
                    androidHttpTransport.call(SOAP_ACTION, envelope, headerList);

                    // The branch depends on the kind of body returned. A fault sets noData. Only a
                    // SoapObject body stores a result in cityListArray. The other branches just
                    // log, so parseJson then gets null and ends in its own catch.
                    if (envelope.bodyIn instanceof org.kxml2.kdom.Node) {
                        org.kxml2.kdom.Node result = (org.kxml2.kdom.Node) envelope.getResponse();
                        Log.e(TAG, "soap result :5 " + result.toString());

                    } else if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault fault = (SoapFault) envelope.bodyIn;
                        try {

                            fault.getMessage();
                            noData = true;
                            Log.e(TAG, "soapFault :1 " + fault.getMessage());


                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (envelope.bodyIn instanceof SoapObject) {
                        // The cast assumes the response is a list of place objects; a
                        // ClassCastException here lands in the outer catch and sets noData.
                        cityListArray = (Vector) envelope.getResponse();

                        Log.e(TAG, "soap result :21 " + cityListArray);
                    } else if (envelope.bodyIn instanceof SoapPrimitive) {
                        SoapObject result = (SoapObject) envelope.bodyIn;
                        Log.e(TAG, "soap result :3 " + result.toString());

                    }

                } catch (Exception e) {
                    // Any failure here, network, parsing or casting, sets noData; netConnection is
                    // still set true below, so the user sees the data-problem toast rather than
                    // the connection one.
                    Log.e(TAG, "Exception: " + e);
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
            // The dialog is dismissed first, so every outcome below unblocks the screen.
            pd.dismiss();

            // Checks run in order: no connection, then a failed request, and only then parsing.
            if (!netConnection) {
                Toast toast = Toast.makeText(Demo.this, getResources().getString(R.string.chech_internet_connection), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (noData) {
                Toast toast = Toast.makeText(Demo.this, "Problem to get places, please try again,", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                parseJson(cityListArray);
            }
        }
    }


    /**
     * Runs on the UI thread from onPostExecute. It clears and refills the static placeLists shared
     * with OnewayFragment, so other screens see the new list too. A field missing from a place
     * object becomes "NA". Both adapters are rebuilt only after the loop, so their arrays line up
     * index by index with placeLists.
     */
    private void parseJson(Vector cityListArray) {
        try {

            if (placeLists.size() > 0) {
                placeLists.clear();
            }
            PlacesPojo placesPojo;
            int size = cityListArray.size();

            Log.i(TAG, "size : " + size + "..." + cityListArray.toString());

            for (int i = 0; i < size; i++) {
                SoapObject result = (SoapObject) cityListArray.get(i);

                String placeCode, placeId, placeName, stateCode, stateName;

                placeCode = result.hasProperty("placeCode") ? result.getProperty("placeCode").toString() : "NA";
                placeId = result.hasProperty("placeID") ? result.getProperty("placeID").toString() : "NA";
                placeName = result.hasProperty("placeName") ? result.getProperty("placeName").toString() : "NA";
                stateCode = result.hasProperty("stateCode") ? result.getProperty("stateCode").toString() : "NA";
                stateName = result.hasProperty("stateName") ? result.getProperty("stateName").toString() : "NA";


                placesPojo = new PlacesPojo(placeCode, placeId, placeName, stateCode, stateName);
                placeLists.add(placesPojo);
                Log.i(TAG, "Soap placeName ... " + placeName + "  anyType : " + placeCode + " placeID : " + placeId + " stateCode:  " + stateCode + " stateName: " + stateName);
            }
            // The popular list is set before the search adapter; searchAutoComplete exists only
            // once onCreateOptionsMenu has run, and an exception from it is caught below after the
            // popular list is already filled.
            myAdapter = new ArrayAdapter<String>(this, R.layout.list_item_textview, R.id.textview_bus_list, getAllItemsInDb());

            popular_cityListView.setAdapter(myAdapter);

            adapter = new ArrayAdapter<>(this, R.layout.row_toolbar_city_search, getAllItemsInDb());
            searchAutoComplete.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private class InsertDataToDB extends AsyncTask<Void, Void, Void> {


        ArrayList<PlacesPojo> placesPojoArrayList;

        public InsertDataToDB(ArrayList<PlacesPojo> placesPojoArrayList) {
            this.placesPojoArrayList = placesPojoArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (placesPojoArrayList.size() > 0) {


                databaseH.placeLists(placesPojoArrayList);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


        }
    }

    /**
     * getCount and getItem read the outer recentSearchCities, while getView reads myList. onCreate
     * passes that same list instance, so both stay in step. getItemId always returns 0.
     */
    private class RecentSearchCitiesAdapter extends BaseAdapter {
        Context context;
        ArrayList<RecentSearchCities> myList;

        LayoutInflater inflater;

        public RecentSearchCitiesAdapter(Context context,ArrayList<RecentSearchCities> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }


        @Override
        public int getCount() {
            return recentSearchCities.size();
        }

        @Override
        public Object getItem(int i) {
            return recentSearchCities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            MyViewHolder mViewHolder;
            // A row view is inflated only when none is recycled. Its holder is stored as the
            // view's tag, so findViewById runs once per row view rather than on every bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.recent_search_cities, viewGroup, false);
                mViewHolder = new MyViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) convertView.getTag();
            }

            RecentSearchCities recentSearchCitiesPojo = myList.get(i);
            mViewHolder.tvTitle.setText(recentSearchCitiesPojo.getPlaceName());


            return convertView;
        }

        /**
         * Caches the title TextView of one recent-city row.
         */
        private class MyViewHolder {
            TextView tvTitle;

            public MyViewHolder(View item) {
                tvTitle = (TextView) item.findViewById(R.id.tvTitle);
            }
        }
    }
}
