/*
 * Loads announcements from AnnouncementApi and shows them in a ListView, or a "no data" text when
 * none arrive. onCreate sets up the toolbar and checks connectivity before starting the request.
 * The request reports back through the announceListioner field, which switches visibility between
 * the list and the message. The toolbar home item closes the screen.
 */
package com.telvolor.myapplication.activites;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.AnnouncementAdapter;
import com.telvolor.myapplication.api.AnnouncementApi;
import com.telvolor.myapplication.api.been.AnnouncementInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;

public class AnnouncementFromGSRTCActivity extends BaseActivity {
    private ImageView btn_open_drawer;
    private ImageView btn_filter;
    private TextView txtNoDataFound;
    ListView announcementlistview;
    /**
     * Holds the latest list passed to onLoadAnnoundce; it stays null until the first callback
     * arrives.
     */
    private ArrayList<AnnouncementInfo> mAnnouncementInfos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_announcement_from_gsrtc, contentFrameLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            TextView txtTitleName = (TextView) findViewById(R.id.txt_toolbar_title);
            txtTitleName.setTextSize(18);
            txtTitleName.setText("Announcement");
            btn_filter = (ImageView) findViewById(R.id.btn_filter);
            btn_filter.setVisibility(View.GONE);
            btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });
            Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            backArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);

        announcementlistview = (ListView) findViewById(R.id.announcementListview);

        // When offline, only a toast appears and no request is made, so the list and message keep
        // their layout-default visibility.
        if (Utils.getInstance().isInternetAvailable(AnnouncementFromGSRTCActivity.this)) {
            new AnnouncementApi(AnnouncementFromGSRTCActivity.this).executeServiceTypeList(announceListioner);
        } else {
            Toast.makeText(AnnouncementFromGSRTCActivity.this, "No Internet Connection Available.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * A field initializer runs when the instance is constructed, before onCreate, so this listener
     * is already set when onCreate hands it to the API.
     */
    private AnnouncementApi.AnnounceListioner announceListioner = new AnnouncementApi.AnnounceListioner() {
        @Override
        public void onLoadAnnoundce(ArrayList<AnnouncementInfo> aAnnouncementInfos) {
            mAnnouncementInfos = aAnnouncementInfos;
            // A null list and an empty list are treated the same way: the list is hidden and the
            // "no data" text is shown.
            if (mAnnouncementInfos != null && mAnnouncementInfos.size() != 0) {
                txtNoDataFound.setVisibility(View.GONE);
                announcementlistview.setVisibility(View.VISIBLE);
                // A new adapter is created for every successful load, replacing any previous one.
                AnnouncementAdapter mIssueTrackingAdapter = new AnnouncementAdapter(AnnouncementFromGSRTCActivity.this, mAnnouncementInfos);
                announcementlistview.setAdapter(mIssueTrackingAdapter);
            } else {
                txtNoDataFound.setVisibility(View.VISIBLE);
                announcementlistview.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadFail() {
            txtNoDataFound.setVisibility(View.VISIBLE);
            announcementlistview.setVisibility(View.GONE);
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen; every other item also returns true, which marks it handled
        // without passing it to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }
}
