/*
 * Lets the user pick a city and hands it back to the calling screen as the "result" extra with
 * RESULT_OK, then closes. A city can come from three places: an autocomplete suggestion, the
 * recently added list or the popular list. The autocomplete suggestions come from the item array,
 * and the adapter is rebuilt over it on every text change. A clear icon is shown only while the
 * field holds text.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.db.CustomAutoCompleteTextview;
import com.telvolor.myapplication.db.DatabaseHandler;

public class SearchCity extends BaseActivity {

    private CustomAutoCompleteTextview geo_autocomplete;
    /**
     * This array backs the suggestion adapter. Each rebuild reads it again, so the suggestions
     * always show its contents at that moment.
     */
    public String[] item = {};

    public ArrayAdapter<String> myAdapter;
    private ImageView image_view;
    private ListView popular_cityListView;
    private Integer THRESHOLD = 1;
    DatabaseHandler databaseH;
    public ListView top5_city_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Inside this block the toolbar title and the gray-tinted up arrow are set, using the same
        // SRC_ATOP tint as the route screen.
        if (getSupportActionBar() != null) {
            final TextView txtTitleToolbar = (TextView) findViewById(R.id.txt_toolbar_title);
            txtTitleToolbar.setText("Search City");
            Drawable upArrow = ContextCompat.getDrawable(SearchCity.this,
                    R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(SearchCity.this,
                    R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseH = new DatabaseHandler(this);


        image_view = (ImageView) findViewById(R.id.image10);
        geo_autocomplete = (CustomAutoCompleteTextview) findViewById(R.id.geo_autocomplete);
        // suggest after the first typed character
        geo_autocomplete.setThreshold(THRESHOLD);
        geo_autocomplete.setTextColor(getResources().getColor(R.color.black));

        // Each suggestion is shown as one text row with the platform's simple dropdown layout.
        myAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, item);
        geo_autocomplete.setAdapter(myAdapter);

        geo_autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // this method is called on each item click on suggestion list

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                // The chosen suggestion is written into the field before the result is set. Then
                // finish returns that text to the caller.
                String selection = (String) arg0.getItemAtPosition(pos);
                geo_autocomplete.setText(selection);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", selection);
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        });


        geo_autocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The current adapter is notified first, and then a new adapter over item takes
                // its place. The field is pointed at the new one, so the dropdown filters against
                // the array's current contents.
                myAdapter.notifyDataSetChanged();
                // re-assign the adapter since we reinitialize it

                myAdapter = new ArrayAdapter<>(SearchCity.this,
                        android.R.layout.simple_dropdown_item_1line, item);
                geo_autocomplete.setAdapter(myAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the text length. Typing "S" shows it, and deleting that
                // last character hides it again.
                if (s.length() > 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });


        geo_autocomplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        image_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher's afterTextChanged with length 0, which
                // hides this icon.
                geo_autocomplete.setText("");
            }
        });


        //recently add city

        top5_city_listview = findViewById(R.id.recently_add_listview);
        // The cast to String means this list's adapter must hold strings. Picking a row returns it
        // through the same "result" extra and closes the screen.
        top5_city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                String selection = (String) arg0.getItemAtPosition(position);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", selection);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });


        popular_cityListView = findViewById(R.id.popular_cities);
        // Popular cities follow the same contract as the recent list: a string item, RESULT_OK and
        // finish.
        popular_cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                String value = (String) arg0.getItemAtPosition(position);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", value);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow triggers the back action and finish, and it is consumed. Every other menu
        // item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
