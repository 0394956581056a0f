/*
 * Shows a route as a list of stops with their times and lets the user set two counts with arrow
 * buttons before going on to payment. The layout is inflated into the content_frame container, and
 * the toolbar is set up inside that screen. Each counter lives only in its TextView's text: every
 * click parses the text, changes the number and writes it back. The proceed button only opens the
 * payment screen. The up arrow closes this screen.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.RoutesTicketBooking;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.model.RouteBookingModel;

import java.util.ArrayList;

public class RouteTicketBooking extends BaseActivity {
    private ListView list_routes;
    private ArrayList<RouteBookingModel> data;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView number_text;
    private Button btn_proceed;
    private ImageView img_decr_abult, img_incr_adult;
    private TextView txt_adult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after this inflation, so that views from the inflated
        // layout can be found.
        FrameLayout drawer = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_route_ticket_booking, drawer);
        Toolbar myToolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(myToolbar);
        list_routes = (ListView) findViewById(R.id.list_routes);
        leftArrow = (ImageView) findViewById(R.id.left_arrow);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        number_text = (TextView) findViewById(R.id.number_text);
        btn_proceed = (Button) findViewById(R.id.btn_proceed);
        img_decr_abult = (ImageView) findViewById(R.id.img_decr_abult);
        txt_adult = (TextView) findViewById(R.id.txt_adult);
        img_incr_adult = (ImageView) findViewById(R.id.img_incr_adult);

        // The title, drawer button and up arrow are set up only when setSupportActionBar has
        // produced an action bar. Otherwise the toolbar keeps its defaults.
        if (getSupportActionBar() != null) {
            final TextView txtTitleToolbar = (TextView) findViewById(R.id.txt_toolbar_title);
            txtTitleToolbar.setText("Route");
            final ImageView openDrawer = findViewById(R.id.btn_open_drawer);
            openDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable upArrow = ContextCompat.getDrawable(RouteTicketBooking.this,
                    R.drawable.arrow_back);
            // SRC_ATOP paints the gray only over the arrow's opaque pixels, so the icon keeps its
            // shape and its transparent background.
            upArrow.setColorFilter(ContextCompat.getColor(RouteTicketBooking.this,
                    R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        data = getData();

        RoutesTicketBooking adapter = new RoutesTicketBooking(RouteTicketBooking.this, data);
        list_routes.setAdapter(adapter);
        list_routes.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false means the touch is not consumed here, so the ListView still
                // scrolls and handles its own item touches.
                return false;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text must hold a whole number, or parseInt throws. The count never goes
                // below 1: 3 becomes 2, and 1 stays 1 because the text is left unchanged.
                int number_counter = Integer.parseInt(number_text.getText().toString().trim());
                if (number_counter > 1) {
                    --number_counter;
                    number_text.setText(String.valueOf(number_counter));
                }

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit, so each tap adds one, for example 7 becomes 8.
                int number_counter = Integer.parseInt(number_text.getText().toString().trim());
                ++number_counter;
                number_text.setText(String.valueOf(number_counter));

            }
        });

        img_decr_abult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adult count has the same floor of 1 as the counter above: 2 drops to 1, and
                // further taps leave "1" in place.
                int adult_counter = Integer.parseInt(txt_adult.getText().toString().trim());
                if (adult_counter > 1) {
                    --adult_counter;
                    txt_adult.setText(String.valueOf(adult_counter));
                }

            }
        });

        img_incr_adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other counter, this one grows without a cap and needs numeric text in
                // txt_adult.
                int adult_counter = Integer.parseInt(txt_adult.getText().toString().trim());
                ++adult_counter;
                txt_adult.setText(String.valueOf(adult_counter));
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so neither count reaches the payment screen
                // through it.
                startActivity(new Intent(RouteTicketBooking.this,
                        PaymentDetailsForCurrentBooking.class));
            }
        });


    }

    /**
     * Builds a fixed list of eight stops in display order, with times from 10:29 to 11:00 AM. The
     * name "Vapi" appears twice and is kept as two separate rows.
     */
    private ArrayList<RouteBookingModel> getData() {
        final ArrayList<RouteBookingModel> list = new ArrayList<RouteBookingModel>();
        list.add(new RouteBookingModel("Ahmedabad", "10:29:00 AM"));
        list.add(new RouteBookingModel("Mansa", "10:30:00 AM"));
        list.add(new RouteBookingModel("Vapi", "10:35:00 AM"));
        list.add(new RouteBookingModel("Surat", "10:40:00 AM"));
        list.add(new RouteBookingModel("Baroda", "10:45:00 AM"));
        list.add(new RouteBookingModel("Gandhinagar Depot", "10:50:00 AM"));
        list.add(new RouteBookingModel("Porbandar", "10:55:00 AM"));
        list.add(new RouteBookingModel("Vapi", "11:00:00 AM"));
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the up arrow, the back action runs first and then finish, and returning true marks
        // the item as handled. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
