/*
 * Puts the support layout into the base screen's content_frame, then installs the toolbar as the
 * action bar with the support title and a drawer button.
 */
package com.telvolor.myapplication.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;

/**
 * Support page opened from the drawer's Support item: the toolbar with its title and the drawer
 * button.
 */
public class SupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and title ids looked up below exist only after this inflate.
        FrameLayout frame = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_support, frame);
        Toolbar mToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(mToolbar);
        // The title and drawer button are set only when an action bar was installed.
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setText(getResources().getString(R.string.support));
            ImageView btn_open_drawer = findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
        }
    }
}
