/*
 * Sets up an offers screen inside the BaseActivity frame. The toolbar has a title, a hidden filter
 * button, a drawer button and a back arrow. When online, onCreate shows the "no data" text and
 * hides the list. When offline, it only shows a toast. The announceListioner callback decides
 * between the list and that text whenever results arrive. It binds a new AnnouncementAdapter to a
 * non-empty result, and treats a null or empty result the same as a failure.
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

public class OffersActivity extends BaseActivity {

    ListView announcementlistview;
    private ArrayList<AnnouncementInfo> mAnnouncementInfos;
    private ImageView btn_open_drawer, btn_filter;
    private TextView txtNoDataFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_offers, frame);
        Toolbar mToolbar = this.findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
            // Sets the title text size to 18 before setting the title string.
            txt_toolbar_title.setTextSize(18);
            txt_toolbar_title.setText(getResources().getString(R.string.offers));
            btn_filter = (ImageView) findViewById(R.id.btn_filter);
            // This screen has no filter, so the shared toolbar's filter button is removed from the
            // layout.
            btn_filter.setVisibility(View.GONE);
            btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });

            //show back button
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //show back button
        }
        txtNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);

        announcementlistview = (ListView) findViewById(R.id.announcementListview);
        // The online branch only switches to the "no data" state and makes no request itself. The
        // offline branch shows a toast and leaves the list and text as the layout set them.
        boolean isInternet = Utils.getInstance().isInternetAvailable(this);
        if (isInternet) {
            txtNoDataFound.setVisibility(View.VISIBLE);
            announcementlistview.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "No Internet Connection Available.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike the other screens, home only calls finish without onBackPressed, and
                // every item returns true.
                finish();
                break;
        }
        return true;
    }

    /**
     * Each callback decides what is visible: the list when it receives at least one entry, and the
     * "no data" text otherwise.
     */
    private AnnouncementApi.AnnounceListioner announceListioner = new AnnouncementApi.AnnounceListioner() {
        @Override
        public void onLoadAnnoundce(ArrayList<AnnouncementInfo> announcementInfos) {

            // Keeps the latest result, replacing any earlier one, so the adapter below is always
            // built from the most recent load.
            mAnnouncementInfos = announcementInfos;

            // A null result is handled the same as an empty one, for example a list of size 0.
            if (mAnnouncementInfos == null || mAnnouncementInfos.size() == 0) {
                txtNoDataFound.setVisibility(View.VISIBLE);
                announcementlistview.setVisibility(View.GONE);
            } else {
                txtNoDataFound.setVisibility(View.GONE);
                announcementlistview.setVisibility(View.VISIBLE);
                // A new adapter is created on every successful load instead of updating the old
                // one.
                AnnouncementAdapter adapter = new AnnouncementAdapter(OffersActivity.this, mAnnouncementInfos);
                announcementlistview.setAdapter(adapter);
            }
        }

        @Override
        public void onLoadFail() {
            txtNoDataFound.setVisibility(View.VISIBLE);
            announcementlistview.setVisibility(View.GONE);
        }
    };

}
