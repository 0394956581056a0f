/*
 * Hosts a two-tab sign-in and sign-up screen: a ViewPager holding a sign-in fragment and a sign-up
 * fragment, linked to a TabLayout. The layout is inflated into the base activity's content frame
 * and the toolbar is set up with a tinted back arrow. The pager is kept in a static field so
 * setLoginScreen can switch to the sign-in tab from outside. onDestroy clears that field only
 * while it still belongs to the instance being destroyed.
 */
package com.telvolor.myapplication.activites;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.FragmentPagerAdapter;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.fragmets.SignInFragment;
import com.telvolor.myapplication.fragmets.SignUpFragment;

public class LoginOrSignUp extends BaseActivity {
    private TabLayout tabLayout;
    /**
     * Static so setLoginScreen can be called without an instance. It points at the pager of the
     * most recently created instance until that instance is destroyed.
     */
    private static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_login_signup, contentFrameLayout);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);

            txt_toolbar_title.setText("GSRTC");
            ImageView btn_open_drawer = findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    openDrawer();
                }
            });

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Overwrites the shared static field with this instance's pager, replacing any pager set
        // by an earlier instance.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            setUpViewPager(viewPager);
        }

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Thin white separators between the tabs
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // findViewById returns this activity's own pager. The static is cleared only if no newer
        // instance has replaced it. Clearing it unconditionally would break setLoginScreen for a
        // newer screen that is still open.
        if (viewPager != null && viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    private void setUpViewPager(ViewPager viewPager) {
        // Pages keep the order they are added in, so SIGN IN is index 0 (the page setLoginScreen
        // selects) and SIGN UP is index 1. Reordering these calls changes what setLoginScreen
        // shows.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SignInFragment(), "SIGN IN");
        adapter.addFragment(new SignUpFragment(), "SIGN UP");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is handled as a back press followed by finish, and returns true to mark the item as
        // consumed. Other items go to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Switches to the sign-in tab. viewPager is null until onCreate has run and after onDestroy.
     */
    public static void setLoginScreen(){
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
