/*
 * Lets the user choose the app language with a radio group and saves the choice in the "GSRTC"
 * shared preferences under LANGUAGETYPE. On creation it inflates its layout into the base
 * activity's content frame, sets up the toolbar, and checks the button whose label matches the
 * stored value. Submitting stores the checked button's visible text and then opens MenuActivity as
 * a fresh task.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.been.AnnouncementInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.util.ArrayList;

public class LanguageFromGSRTCActivity extends BaseActivity {

    RadioGroup radioGroup;
    private ImageView btn_open_drawer;
    private RadioButton radioButton, radioButton2;
    Button btnsubmit;
    private ArrayList<AnnouncementInfo> announcementInfos;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        // The base activity owns the window layout and this screen's views are added inside
        // content_frame, so the findViewById calls below only find them after this inflate.
        getLayoutInflater().inflate(R.layout.activity_language_from_gsrtc, contentFrameLayout);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            TextView txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
            txt_toolbar_title.setTextSize(18);
            txt_toolbar_title.setText("Language");
            btn_open_drawer = findViewById(R.id.btn_open_drawer);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        radioGroup = findViewById(R.id.radioGroup);
        btnsubmit = findViewById(R.id.btnsubmit);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        // The second button's label and font are set in code. That exact label string is what gets
        // saved on submit and what the comparison below matches when the screen reopens.
        Typeface civilsDevRegularFont = Typeface.createFromAsset(getAssets(), "shruti.ttf");
        radioButton2.setTypeface(civilsDevRegularFont);
        radioButton2.setText("ગુજરાતી");
        MySharedPreferences preferences = MySharedPreferences.getInstance(this, "GSRTC");
        String language = preferences.getString("LANGUAGETYPE", "");
        // The stored value is a button label, so it is compared against the labels. An empty value
        // (the default when nothing was saved) or an unrecognised value falls back to the first
        // button.
        if (language.equalsIgnoreCase("English")) {
            radioGroup.check(R.id.radioButton);
        } else if (language.equalsIgnoreCase("ગુજરાતી")) {
            radioGroup.check(R.id.radioButton2);
        } else {
            radioGroup.check(R.id.radioButton);
        }
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Every branch in onCreate checks a button, so at press time the checked id
                // resolves to one of the two buttons.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                MySharedPreferences preferences = MySharedPreferences.getInstance(LanguageFromGSRTCActivity.this, "GSRTC");
                // The saved value is the label text, not an id, so changing a button's label
                // changes what is stored and what later matches.
                preferences.putString("LANGUAGETYPE", "" + radioButton.getText().toString());
                preferences.commit();
                Toast.makeText(LanguageFromGSRTCActivity.this,
                        "Language selection successfully", Toast.LENGTH_SHORT)
                        .show();
                Intent intent = new Intent(LanguageFromGSRTCActivity.this, MenuActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the current task
                // before MenuActivity starts, so pressing back from the menu does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen. Every other item also returns true, so no item is
        // passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }
}
