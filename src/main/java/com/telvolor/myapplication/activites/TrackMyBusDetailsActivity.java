/*
 * Shows the live position and trip status of one bus. The trip list and vehicle number arrive as
 * intent extras. updateTripInfo fills the detail text views from the first trip entry, and
 * showBusOnMap places a marker for it once the map fragment reports ready. The toolbar refresh
 * button asks BusTripRequest for fresh data on the same vehicle, and tripDataCallback swaps in the
 * new list and redraws both the texts and the marker. tripList, vehicleNo and googleMap are the
 * state these paths share, and only index 0 of tripList is ever displayed.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvolor.myapplication.MyApplication;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.BusTripRequest;
import com.telvolor.myapplication.ResourceCompats;
import com.telvolor.myapplication.AnalyticsTracker;
import com.telvolor.myapplication.BusTripInfo;
import com.telvolor.myapplication.ToastHelper;
import com.telvolor.myapplication.AppUtils;

import java.util.ArrayList;

public class TrackMyBusDetailsActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Static, so it is shared by every instance; onDestroy removes the finishing instance from it.
     */
    public static ArrayList<Activity> activeActivities = new ArrayList<>();
    /**
     * Lets the anonymous listener and callback below reach the activity, where `this` would mean
     * the anonymous object.
     */
    public TrackMyBusDetailsActivity activity;
    /**
     * Empty until onCreate reads the "vehicleNoo" extra. It then serves as the refresh request
     * key, the marker title and the bus number text.
     */
    public String vehicleNo = "";
    /**
     * Set from the "tripdatainfo" extra and replaced on each successful refresh; readers use only
     * element 0.
     */
    public ArrayList<BusTripInfo> tripList;
    /**
     * Null until onMapReady runs, so the refresh path checks it before drawing.
     */
    public GoogleMap googleMap;
    public TextView routeNameText, previousStationText, nextStationText, busNumberText, etaText, busStatusText;
    public LinearLayout detailsLayout, mapInfoLayout;
    public ImageView filterButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The screen's layout goes into the content_frame container, and the findViewById calls
        // below depend on this inflation running first.
        FrameLayout viewGroup = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_trackmybusdetails, viewGroup);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // Toolbar title, analytics screen report and back-arrow setup run only when r() returns a
        // value.
        if (r() != null) {
            AnalyticsTracker.TrackerBuilder
                    trackerBuilder = new AnalyticsTracker.TrackerBuilder(new AnalyticsTracker(),
                    "/activites/TrackMyBusDetailsActivity");
            trackerBuilder.screenTitle = "Bus Live Location";
            trackerBuilder.send(((MyApplication) getApplication()).getComponent());
            TextView tvTitle = findViewById(R.id.txt_toolbar_title);
            tvTitle.setTextSize(18);
            tvTitle.setText(getResources().getString(R.string.buslivelocation));
            filterButton = findViewById(R.id.btn_filter);
            filterButton.setVisibility(View.VISIBLE);
            // The filter button is reused as a refresh control with a refresh icon.
            filterButton.setImageResource(R.drawable.refresh_black);
            ImageView drawerClick = findViewById(R.id.btn_open_drawer);
            drawerClick.setVisibility(View.GONE);
            Drawable arrowDrawable = ResourceCompats.DrawableLoader.getDrawable(this,
                    R.drawable.arrow_back);
            // SRC_ATOP keeps the arrow's shape and paints it in the graycloud color.
            arrowDrawable.setColorFilter(
                    ResourceCompats.ColorLoader.getColor(this, R.color.graycloud),
                    PorterDuff.Mode.SRC_ATOP);
            (r()).o(arrowDrawable);
            (r()).n(true);

        }

        routeNameText = findViewById(R.id.routeNameTxt);
        previousStationText = findViewById(R.id.previousStationNameTxt);
        nextStationText = findViewById(R.id.nextStationNameTxt);
        busNumberText = findViewById(R.id.busNumberTxt);
        busStatusText = findViewById(R.id.busstatusTxt);
        etaText = findViewById(R.id.etaTxt);
        detailsLayout = findViewById(R.id.lnnnnn);
        mapInfoLayout = findViewById(R.id.lnInforOnMap);

        // The map arrives asynchronously in onMapReady, which then draws the marker.
        if (googleMap == null)
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_vehicleLocation)).getMapAsync(this);

        // Each tap builds a new request for the current vehicleNo with a fresh token from
        // AppUtils; results come back through tripDataCallback.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusTripRequest busTripRequest = new BusTripRequest(activity);
                busTripRequest.requestVehicleTrip(vehicleNo, AppUtils.getRequestToken(), tripDataCallback);
            }
        });


        // If the extra is absent, tripList stays null and updateTripInfo leaves the views as
        // inflated.
        tripList = (ArrayList<BusTripInfo>) getIntent().getSerializableExtra("tripdatainfo");
        vehicleNo = (String) getIntent().getExtras().getString("vehicleNoo");

        // Texts are filled now, while the marker has to wait for the map callback.
        updateTripInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        activeActivities.remove(this);
    }

    @Override
    public final void onMapReady(GoogleMap gmap) {
        googleMap = gmap;
        // Hides the map toolbar and zoom buttons but keeps the my-location button.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        if (googleMap != null) {
            showBusOnMap();
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads only the first trip. A route of "N/A", in any case, hides the detail panel, keeps the
     * map info panel and leaves the texts untouched. Any other route shows both panels and fills
     * each field through AppUtils.formatText. A null or empty list changes nothing. An exception
     * is caught and dropped, so fields set before it stay set.
     */
    public final void updateTripInfo() {
        try {
            if (tripList != null && tripList.size() > 0) {
                if (tripList.get(0).routeName.equalsIgnoreCase("N/A")) {
                    detailsLayout.setVisibility(View.GONE);
                    mapInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    detailsLayout.setVisibility(View.VISIBLE);
                    mapInfoLayout.setVisibility(View.VISIBLE);
                    routeNameText.setText(AppUtils.formatText(tripList.get(0).routeName));
                    previousStationText.setText(AppUtils.formatText(tripList.get(0).previousStation));
                    nextStationText.setText(AppUtils.formatText(tripList.get(0).nextStation));
                    busStatusText.setText(AppUtils.formatText(tripList.get(0).busStatus));
                    etaText.setText(AppUtils.formatText(tripList.get(0).eta));
                    busNumberText.setText(AppUtils.formatText(vehicleNo));
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public BusTripRequest.TripCallback tripDataCallback = new BusTripRequest.TripCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onError(String message) {
            // The server's message is shown to the user as a toast.
            ToastHelper.show(activity, message);
        }

        @Override
        public void onSuccess(ArrayList<BusTripInfo> tripDetails) {

            // An empty result keeps the previous list and views and shows "No data found". A
            // non-empty result clears the old list before the field is pointed at the new one.
            if (tripDetails.size() != 0) {
                if (tripList.size() > 0) {
                    tripList.clear();
                }
                tripList = tripDetails;
                updateTripInfo();
                // If the map is not ready yet, onMapReady draws the marker from this new list
                // later.
                if (googleMap != null) {
                    showBusOnMap();
                }
            } else {
                ToastHelper.show(activity, "No data found");
            }

        }

    };

    /**
     * Draws one marker for the first trip and centers the camera on it.
     */
    public final void showBusOnMap() {
        try {
            // Removes the previous marker so refreshes never stack markers.
            googleMap.clear();
            // Coordinates arrive as strings. A non-numeric value throws, the catch below swallows
            // it, and the map stays cleared without a marker.
            double latitude = Double.parseDouble(tripList.get(0).latitude);
            double longitude = Double.parseDouble(tripList.get(0).longitude);
            LatLng latLng = new LatLng(latitude, longitude);
            BitmapDrawable bitmapdraw = (BitmapDrawable) ResourceCompats.DrawableLoader.getDrawable(this, R.drawable.icmapmarkerr);
            Bitmap b = bitmapdraw.getBitmap();
            // Scales the icon to a fixed 96 by 130 pixels; false selects unfiltered
            // (nearest-neighbor) scaling.
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 96, 130, false);
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(smallMarker);
            googleMap.addMarker(new MarkerOptions().position(latLng).title(vehicleNo).icon(markerIcon));
            // Zoom 13 centers the camera on the bus at roughly city-district scale.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13f));
        } catch (Exception exception) {
            exception.getMessage();
        }
    }
}
