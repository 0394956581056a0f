/*
 * Lists the trips loaded from BusTripIO. onCreate inflates the layout into the base content frame
 * and hides the filter button. It then either shows the list through a FavouritListAdapter or,
 * when no trips come back or loading throws, shows the no-data message. Tapping a trip stores it
 * with BusApiModel, opens RouteDetailsNew and finishes this screen. The adapter reports deletions
 * through commanAdapterListioner so the screen can switch to the empty message.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.FavouritListAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.CommanAdapterListioner;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;

import java.util.ArrayList;

public class FavouriteServicesActivity extends BaseActivity {

    private ImageView btn_open_drawer, btn_filter;
    private ListView lstFavouritList;
    private TextView txtNoDataFound;
    /**
     * This field is reused for each tap. The intent carries no extras, because the trip is handed
     * over through BusApiModel instead.
     */
    Intent intent;
    // --- List of Bookmark Trip ----
    private ArrayList<BusTripInfo> busTripInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout fl_main_content = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_favourite_services, fl_main_content);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setTextSize(18);
            txt_toolbar_title.setText("My Favourite Services");

            btn_filter = (ImageView) findViewById(R.id.btn_filter);
            btn_filter.setVisibility(View.GONE);
            btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(FavouriteServicesActivity.this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(FavouriteServicesActivity.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        lstFavouritList = (ListView) findViewById(R.id.lstFavouritList);
        txtNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);
        try {
            // The returned list replaces the field's initial empty list and may be null, which the
            // next check treats the same as an empty list.
            busTripInfos = BusTripIO.getInstance(this).getBusTripInfoList();
            if (busTripInfos == null || busTripInfos.isEmpty() || busTripInfos.size() == 0) {
                lstFavouritList.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            } else {
                txtNoDataFound.setVisibility(View.GONE);
                lstFavouritList.setVisibility(View.VISIBLE);
                lstFavouritList.setAdapter(new FavouritListAdapter(this, busTripInfos, commanAdapterListioner));
            }
        } catch (Exception e) {
            e.printStackTrace();
            lstFavouritList.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
        // The tapped position indexes busTripInfos, which is the same list object given to the
        // adapter, so the adapter's rows and this list must keep the same order.
        lstFavouritList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusApiModel.getInstatnce().setTripInfo(busTripInfos.get(position));
                intent = new Intent(FavouriteServicesActivity.this, RouteDetailsNew.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The listener is created when the activity is constructed, before onCreate. It only touches
     * lstFavouritList and txtNoDataFound when called, and by then onCreate has assigned them,
     * because the adapter that calls it is built afterwards.
     */
    private CommanAdapterListioner commanAdapterListioner = new CommanAdapterListioner() {
        @Override
        public void onDeleteItem(int position) {
            // Only position 0 switches to the empty message. Any other position leaves the list
            // visible.
            if (position == 0) {
                lstFavouritList.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            }

        }

    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home only finishes the activity. Every item returns true, so none reaches the superclass
        // handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

}
