/*
 * Shows the list of previously shared bus trips inside the drawer screen provided by BaseActivity.
 * onCreate puts the layout into the base content frame and sets up the toolbar with a drawer
 * button and a tinted back arrow. It then loads trips from the BusTripIO singleton and either
 * binds them to a ShareTypeBaseAdapter or shows the empty message. The adapter reports deletions
 * through commanAdapterListioner, which can switch the screen to the empty state, and the toolbar
 * home item closes the screen.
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.ShareTypeBaseAdapter;
import com.telvolor.myapplication.api.CommanAdapterListioner;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;

import java.util.ArrayList;

public class ShareHistoryActivity extends BaseActivity {


    private TextView txtNoDataFound;
    private ListView lstShareList;
    private ArrayList<BusTripInfo> busTripInfos;
    private ImageView btn_filter;

    public ShareHistoryActivity() {}

    private ImageView btn_open_drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout is added into content_frame, which must already exist in the view
        // hierarchy after super.onCreate; the toolbar lookups below depend on this inflation
        // having run.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_share_history, contentFrameLayout);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title, hidden filter button, drawer button and back arrow are only set up
        // when an action bar was installed.
        if((getSupportActionBar()) != null) {
            TextView toolbar_text=(TextView)findViewById(R.id.txt_toolbar_title);
            toolbar_text.setTextSize(18);
            toolbar_text.setText("Share History");
            btn_filter=(ImageView)findViewById(R.id.btn_filter);
            btn_filter.setVisibility(View.GONE);
            btn_open_drawer=(ImageView)findViewById(R.id.btn_open_drawer);

            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            // SRC_ATOP keeps the arrow icon's shape and replaces its color with graycloud.
            upArrow.setColorFilter(ContextCompat.getColor(this,R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            (getSupportActionBar()).setHomeAsUpIndicator(upArrow);;
            (getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }

        lstShareList=(ListView)findViewById(R.id.lstShareList);
        txtNoDataFound=(TextView)findViewById(R.id.txtNoDataFound);
        try{
            busTripInfos=BusTripIO.getInstance(ShareHistoryActivity.this).getBusTripInfoListForShareList();
            // The list is shown only for a non-null list holding at least one trip; null or empty
            // shows the no-data text instead.
            if(busTripInfos!=null && !busTripInfos.isEmpty() && busTripInfos.size()!=0){
                txtNoDataFound.setVisibility(View.GONE);
                lstShareList.setVisibility(View.VISIBLE);
                // The adapter receives commanAdapterListioner so it can report deletions back to
                // this screen.
                ShareTypeBaseAdapter shareTypeBaseAdapter=new ShareTypeBaseAdapter(ShareHistoryActivity.this, busTripInfos,commanAdapterListioner);
                lstShareList.setAdapter(shareTypeBaseAdapter);
            }else{
                lstShareList.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            lstShareList.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    private CommanAdapterListioner commanAdapterListioner = new CommanAdapterListioner() {
        @Override
        public void onDeleteItem(int position) {
            // Position 0 reported by the adapter hides the list and shows the no-data text; any
            // other value leaves the list visible.
            if(position ==0){
                lstShareList.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;

        }

        return true;
    }

}
