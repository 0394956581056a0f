/*
 * Shows a full-screen Google map of a bus route, built from data already held by the BusApiModel
 * singleton. onCreate sets a static flag on RouteDetailsNew and requests the map from the layout's
 * SupportMapFragment. The map arrives asynchronously in onMapReady, which hides the map toolbar
 * and zoom controls and calls addLines. addLines draws the route line, a marker per stop, and a
 * bus marker when the trip is running, then positions the camera.
 */
package com.telvolor.myapplication.activites;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.been.BusTripInfo;

public class MapFullScreenRoutDialog extends FragmentActivity implements OnMapReadyCallback {
    private OnAcceptDialogListioner onAcceptDialogListioner;
    GoogleMap googleMap;
    SupportMapFragment supportMapFragment;
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        if (this.googleMap != null) {
            // Drawing has to wait for this callback, because the GoogleMap object exists only once
            // getMapAsync delivers it.
            addLines();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide_up and slide_down animations to the exit transition.
        overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accept_dialog);
        // Sets the flag as soon as the screen is created. Nothing in this class resets it.
        RouteDetailsNew.isFromFullScreenMap=true;

        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        // A map is requested only while none is held, and the map fragment in accept_dialog
        // delivers it later through onMapReady.
        if (googleMap == null) {
            supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);

        }
    }

    private void addLines() {
        // Route points become a single polyline in list order, 15 pixels wide and geodesic. An
        // absent or empty list draws no line.
        if (BusApiModel.getInstatnce().getRoutPointInfos() != null && BusApiModel.getInstatnce().getRoutPointInfos().size() != 0) {
            PolylineOptions options = new PolylineOptions().width(15).color(Color.parseColor("#3f3f3f")).geodesic(true);
            for (int i = 0; i < BusApiModel.getInstatnce().getRoutPointInfos().size(); i++) {
                options.add(new LatLng(BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLatituted(), BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLongitude()));
            }
            googleMap.addPolyline(options);
        }

        // tempLat and tempLongi are declared outside the loop because they keep the last parsed
        // stop for the final camera move.
        double currentLongtituted = 0, currentLatituted = 0;
        double tempLat = 0, tempLongi = 0;
        String currentLocationName = "";
        if (BusApiModel.getInstatnce().getBusTrackInfos() != null && BusApiModel.getInstatnce().getBusTrackInfos().size() != 0) {
            for (int i = 0; i < BusApiModel.getInstatnce().getBusTrackInfos().size(); i++) {

                // If a stop's latitude or longitude string fails to parse, including null, that
                // coordinate becomes 0. The rest of the map is still drawn.
                try {
                    tempLat = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLat());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tempLat = 0;
                }
                try {
                    tempLongi = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLongi());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tempLongi = 0;
                }
                currentLocationName = BusApiModel.getInstatnce().getBusTrackInfos().get(i).getCurrentLocationName();
                LatLng latLngStation = new LatLng(tempLat, tempLongi);
                // The first and last stops get the default marker, and stops in between get the
                // station_marker icon. For three entries, indexes 0 and 2 use the default and
                // index 1 is a station. A single entry takes the i == 0 branch.
                if (i == 0) {
                    googleMap.addMarker(new MarkerOptions().position(latLngStation).title(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLocationName()));
                } else if (i == BusApiModel.getInstatnce().getBusTrackInfos().size() - 1) {
                    googleMap.addMarker(new MarkerOptions().position(latLngStation).title(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLocationName()));
                } else {
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.station_marker);
                    googleMap.addMarker(new MarkerOptions().position(latLngStation).title(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLocationName()).icon(descriptor));
                }
            }

            // The bus position comes only from the first track entry. A failed parse leaves that
            // coordinate at 0.
            try {
                currentLatituted = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(0).getCurrentLat());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                currentLongtituted = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(0).getCurrentLong());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bus marker appears only for a RUNNING trip. Its title and snippet use
            // currentLocationName, which after the loop holds the last entry's value.
            if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.RUNNING) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.snippet(currentLocationName);
                markerOptions.title(currentLocationName);
                LatLng latLng = new LatLng(currentLatituted, currentLongtituted);
                markerOptions.position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                googleMap.addMarker(markerOptions);
            }
        }
        // Centre on the last station
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tempLat, tempLongi), 8));

    }

    public interface OnAcceptDialogListioner {
        public void onSuccess(String routNo);

        public void onCancel();
    }
}
