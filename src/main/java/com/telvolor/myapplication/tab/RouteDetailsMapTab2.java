/*
 * Draws the current trip on a Google Map inside this tab: the route as a polyline, the tracked
 * stops as markers and, while the trip is running, a bus icon at its live position. All data is
 * read from the BusApiModel singleton by addLines. addLines is called from three places:
 * onMapReady once the asynchronous map arrives, the refresh listener registered with
 * RefreshMenuModel, and onHiddenChanged when the tab is shown again. Only the route-point callback
 * clears the map first, so the other two paths add markers and lines on top of what is already
 * drawn. Tapping the map opens the full-screen route activity.
 */
package com.telvolor.myapplication.tab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.telvolor.myapplication.Constants.RefreshMenuListioner;
import com.telvolor.myapplication.Constants.RefreshMenuModel;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.MapFullScreenRoutDialog;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.api.been.RoutPointInfo;

import java.util.ArrayList;

public class RouteDetailsMapTab2 extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    GoogleMap googleMap;
    SupportMapFragment supportMapFragment;
    private static ArrayList<Double> arrlat = new ArrayList<Double>();
    private static ArrayList<Double> arrlong = new ArrayList<Double>();
    SharedPreferences sharedPreferences;
    static int intcheck;
    /**
     * This is the key under which refreshMenuListioner is registered with RefreshMenuModel.
     */
    private final int MAP_DETAIL = 2222;
    Intent intent;
    int locationCount = 0;
    /**
     * The listener is created during field initialization, so it already exists when onCreateView
     * registers it.
     */
    private RefreshMenuListioner refreshMenuListioner = new RefreshMenuListioner() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadBusPlaceList(ArrayList<BusTrackInfo> busTrackInfoPlaceList) {
            // Redraws without clearing, so the existing markers and polylines stay and new ones
            // are added over them.
            addLines();
        }

        @Override
        public void onLoadRoutPoint(ArrayList<RoutPointInfo> routPointList) {
            // The map is cleared first because a new route-point list replaces the old line. The
            // null check covers callbacks that arrive before onMapReady.
            if (googleMap != null) {
                googleMap.clear();
            }
            addLines();
        }
    };


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.route_details_map, container, false);
        // Initialize the map

        setUpMapIfNeeded();
        RefreshMenuModel.getInstance().setRefreshMenuListioner(MAP_DETAIL, refreshMenuListioner);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws only when the tab becomes visible; the toast appears every time the tab is
        // shown.
        if (!hidden) {
            Toast.makeText(getActivity(), "First", Toast.LENGTH_SHORT).show();
            addLines();
        }
    }


    /**
     * Adds a single marker with the pin icon at point. googleMap must already be set, so this can
     * only be called after onMapReady.
     */
    private void drawMarker(LatLng point) {
        // Creating an instance of MarkerOptions
        MarkerOptions markerOptions = new MarkerOptions();
        // Setting latitude and longitude for the marker
        markerOptions.position(point);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_pinicon));
        // Adding marker on the Google Map
        googleMap.addMarker(markerOptions);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Looks up the map fragment declared in the inflated layout under map_routeDetails and
     * requests the map asynchronously. The result arrives through onMapReady, which is the only
     * place that sets googleMap.
     */
    private void setUpMapIfNeeded() {
        if (googleMap == null) {
            supportMapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_routeDetails));
            supportMapFragment.getMapAsync(this);
        }
    }

    /**
     * If googleMap is still null, the first map call throws and the outer catch ends this pass;
     * onMapReady runs it again once the map exists. The order is: route line, then stop markers,
     * then the bus marker, then the camera move.
     */
    private void addLines() {
        try {
            if (BusApiModel.getInstatnce().getRoutPointInfos() != null && BusApiModel.getInstatnce().getRoutPointInfos().size() != 0) {
                // Two candidate lines are built: dark grey for a trip that is not running and red
                // for a running one. The running status is the same on every iteration, so all
                // points go into one of them and the other is added empty, which draws nothing.
                PolylineOptions polylineOptions = new PolylineOptions().width(15).color(Color.parseColor("#3f3f3f")).geodesic(true);
                PolylineOptions polylineOptions1 = new PolylineOptions().width(15).color(Color.parseColor("#ff0000")).geodesic(true);

                for (int i = 0; i < BusApiModel.getInstatnce().getRoutPointInfos().size(); i++) {

                    if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.RUNNING) {
                        polylineOptions1.add(new LatLng(BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLatituted(), BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLongitude()));


                        try {
                            // Computes the distance in miles from the bus's current position,
                            // taken from the first track entry, to this route point. It is only
                            // logged as a whole number, so 69.09 prints as 69. A missing or
                            // non-numeric position is caught here, so the point still stays in the
                            // line.
                            double idiff = distance(Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(
                                    0).getCurrentLat()), Double.parseDouble(
                                    BusApiModel.getInstatnce().getBusTrackInfos().get(
                                            0).getCurrentLong()), BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLatituted(),
                                    BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLongitude());

                            System.out.println("idiff=" + (int) idiff);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        System.out.println("M_Lat=" + BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLatituted() + ",Long=" + BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLongitude());
                        polylineOptions.add(new LatLng(BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLatituted(), BusApiModel.getInstatnce().getRoutPointInfos().get(i).getLongitude()));
                    }

                }
                googleMap.addPolyline(polylineOptions1);
                googleMap.addPolyline(polylineOptions);
            }


            // These defaults of zero mean that a null or empty track list leaves the camera at
            // latitude 0, longitude 0.
            double cLat = 0, cLang = 0, sLat = 0, sLang = 0;
            String place = "";
            if (BusApiModel.getInstatnce().getBusTrackInfos() != null && BusApiModel.getInstatnce().getBusTrackInfos().size() != 0) {
                for (int i = 0; i < BusApiModel.getInstatnce().getBusTrackInfos().size(); i++) {
                    try {
                        // A coordinate that fails to parse becomes 0, so that stop's marker is
                        // placed at 0 on that axis instead of being skipped.
                        cLat = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLat());
                        // sLat and sLang keep the first stop's coordinates for the camera when the
                        // trip is not running. If the first entry fails to parse, they stay 0.
                        if (i == 0) {
                            sLat = cLat;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cLat = 0;
                    }
                    try {
                        cLang = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLongi());
                        if (i == 0) {
                            sLang = cLang;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        cLang = 0;
                    }

                    // This is overwritten on each pass, so after the loop it holds the last
                    // entry's current location name, which becomes the bus marker's title and
                    // snippet.
                    place = BusApiModel.getInstatnce().getBusTrackInfos().get(i).getCurrentLocationName();

                    LatLng latLng = new LatLng(cLat, cLang);

                    // The first and last stops get the default marker and every stop between them
                    // gets the station icon. A list with one entry takes only the first branch.
                    if (i == 0) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLocationName()));
                    } else if (i == BusApiModel.getInstatnce().getBusTrackInfos().size() - 1) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLocationName()));
                    } else {
                        BitmapDescriptor pinIcon = BitmapDescriptorFactory
                                .fromResource(R.drawable.station_marker);
                        googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(BusApiModel.getInstatnce().getBusTrackInfos().get(i).getLocationName())
                                .icon(pinIcon));
                    }
                }

                // Bus marker at its current position, only while the trip is running
                if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.RUNNING) {
                    double busLat;
                    double busLang;
                    try {
                        // The bus position is read from the first track entry's current
                        // coordinates, not from its stop coordinates. A parse failure falls back
                        // to 0.
                        busLat = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(0).getCurrentLat());
                    } catch (Exception e) {
                        e.printStackTrace();
                        busLat = 0;
                    }
                    try {
                        busLang = Double.parseDouble(BusApiModel.getInstatnce().getBusTrackInfos().get(0).getCurrentLong());
                    } catch (Exception e) {
                        e.printStackTrace();
                        busLang = 0;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.snippet(place);
                    markerOptions.title(place);
                    markerOptions.position(new LatLng(busLat, busLang));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                    googleMap.addMarker(markerOptions);
                }

            }

            // Zoom 8 is used in both cases. A running trip centres on cLat and cLang, which after
            // the loop are the last stop's coordinates; otherwise the camera centres on the first
            // stop.
            if (BusApiModel.getInstatnce().getTripInfo().getBusRunningStatsType() == BusTripInfo.BusRunningStatsType.RUNNING) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cLat, cLang), 8));
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLang), 8));
            }

        } catch (Exception ex) {
            // Any exception during drawing, including one from a null map or trip info, is printed
            // and the rest of the pass is skipped. Markers added before it stay on the map.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }


    /**
     * Computes the haversine great-circle distance using an Earth radius of 3958.75 miles. For two
     * points one degree of latitude apart on the same meridian, latDistance is 0.017453 rad, a is
     * 7.615e-5, c is 0.017453 and the result is about 69.09 miles.
     */
    private double distance(double lat1, double lon1, double lat2,
                            double lon2) {

        double latDistance = Math.toRadians(lat2 - lat1);
        double lonDistance = Math.toRadians(lon2 - lon1);

        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2)
                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));


        double distanceMiles = 3958.75 * c;

        return distanceMiles;
    }

    /**
     * Hides the toolbar and zoom controls; a tap opens the full-screen map with a slide animation.
     * Any data already loaded is drawn here; later refresh callbacks or visibility changes redraw it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getActivity(), MapFullScreenRoutDialog.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        addLines();
    }
}
