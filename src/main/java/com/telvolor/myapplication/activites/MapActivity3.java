/*
 * Shows a map of bus stations near the user's position, or near the map point under the marker
 * view, and lets the user pick one of them to load its bus trips. onCreate asks for location
 * permission, and proceedAfterPermission then connects a GoogleApiClient, registers
 * LocationReceiver and starts LocationService. Each location that arrives, through
 * LocationReceiver or onLocationChanged, is stored in strLat/strLongi and loads the map, and
 * onMapReady then centres the camera on it. Tapping the info window asks NearByDepoListApi for
 * stations, and nearByLocationListioner stores them in mNearByStationInfos, draws markers and
 * fills the list. Tapping a marker opens a bottom dialog list, and tapping a row stores the
 * station and today's date in BusApiModel and preferences, then asks GetDepoWiseBusList for trips;
 * busTripListioner opens TicketingActivity when trips come back. Most handlers share the
 * coordinate strings, the station list, eventMarkerMap and the dialog field.
 */
package com.telvolor.myapplication.activites;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Constants.Constants;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.NearByPlaceItemListAdapter;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.GetDepoWiseBusList;
import com.telvolor.myapplication.api.GetSourceDestinationWiseBusListApi;
import com.telvolor.myapplication.api.NearByDepoListApi;
import com.telvolor.myapplication.api.been.BusTripInfo;
import com.telvolor.myapplication.api.been.NearByStationInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.utils.LocationService;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Acts as the listener for map readiness, marker taps, GoogleApiClient connection events, fused
 * location updates and the TouchableWrapper callbacks, so all of these land on this one instance
 * and share its fields.
 */
public class MapActivity3 extends BaseActivity implements GoogleMap.OnMarkerClickListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, TouchableWrapper.UpdateMapAfterUserInterection, OnMapReadyCallback {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at the instance being
     * destroyed, so an older instance finishing late does not wipe out a newer one's reference.
     */
    public static Activity activity;
    protected final static String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    protected final static String KEY_LOCATION = "location";
    protected final static String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    /**
     * Request code for the fine/coarse request made in checkMultiplePermission;
     * onRequestPermissionsResult matches it to continue with proceedAfterPermission.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 105;
    private static ArrayList<Activity> activities=new ArrayList<>();
    /**
     * Passed by openGpsEnableSetting; onActivityResult takes no action when this code comes back.
     */
    private final static int REQUEST_ENABLE_GPS = 516;
    /**
     * Static, so it keeps the last station picked in the list after this instance is gone; the
     * same name is also written to preferences under FROM.
     */
    static String strFromStationName = "";
    private ImageView img_home;
    Context context;
    Intent intent;
    SupportMapFragment supportMapFragment;
    private ImageView img;
    private RelativeLayout relViewInfoWindow, relLayCurrentLocation;
    /**
     * Both hold the last result of getLocationOnPoint: the marker view's pixel position and the
     * map coordinate under it.
     */
    private Point screenPoint;
    private LatLng ltlng;
    /**
     * Coordinates are kept as decimal strings and parsed with Double.parseDouble wherever they are
     * used; an empty string means no position is known yet. onLocationChanged, LocationReceiver
     * and getLocationOnPoint all write them, and the last writer wins, so a station search may use
     * either the device position or a point the user dragged to.
     */
    String strLat = "";
    String strLongi = "";

    private ImageView btn_filter;
    private ImageView btn_open_drawer;

    /**
     * Filled only by nearByLocationListioner and may be null. List positions, marker lookups and
     * the selected flag on each item all index into this same list, so replacing it without
     * redrawing markers would leave eventMarkerMap pointing at old items.
     */
    private ArrayList<NearByStationInfo> mNearByStationInfos;
    private LocationReceiver locationReceiver;
    private Location currLoc;

    private GoogleMap mMap;
    private ProgressDialog progressDialog;

    private boolean sentToSettings = false;
    /**
     * True after onPause when location setup had been started; onResume clears it and runs
     * proceedAfterPermission again, since onPause stopped the service and onStop disconnected the
     * client.
     */
    private boolean locationPaused;
    protected static final String TAG = "MainActivity";
    protected GoogleApiClient mGoogleApiClient;

    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Starts false in onCreate and becomes true only when the fused location request reports back
     * in startLocationUpdates.
     */
    protected Boolean mRequestingLocationUpdates;

    protected String mLastUpdateTimeLabel;

    protected String mLatitudeLabel;
    protected String mLongitudeLabel;

    ListView lsNearByPlace;
    private SharedPreferences permissionStatus;
    /**
     * Used only by startLocationUpdates; a grant on this code makes onRequestPermissionsResult
     * restart the activity.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Becomes true when the user declines the location settings dialog; after that onConnected
     * stops offering the dialog for the rest of this instance's life.
     */
    boolean checkGoogleLocationPermission;
    /**
     * Used only by createLocationRequest: 10000 ms between updates and 10000 / 2 = 5000 ms at the
     * fastest. onConnected builds its own request with other values.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in setup runs inside this try, so any exception finishes the activity and
        // shows a toast instead of leaving a half-built screen.
        try {


            context = this;
            activity = this;

            locationReceiver = new LocationReceiver();

            mRequestingLocationUpdates = false;
            // The map layout is inflated into the content_frame container found in the view tree
            // after super.onCreate, rather than replacing the content view.
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
            LayoutInflater inflater = (LayoutInflater)
                    getLayoutInflater();
            inflater.inflate(R.layout.activity_map3, frameLayout);

            Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_toolbar);
            setSupportActionBar(toolbar);
            // Toolbar title, drawer button and back arrow are set only when an action bar exists;
            // without one these views are left untouched.
            if (getSupportActionBar() != null) {
                TextView tvTitle = (TextView) findViewById(R.id.txt_toolbar_title);
                tvTitle.setTextSize(18);
                tvTitle.setText(getResources().getString(R.string.nearbyroutes));
                btn_filter = (ImageView) findViewById(R.id.btn_filter);
                btn_open_drawer = (ImageView) findViewById(R.id.btn_open_drawer);
                btn_filter.setVisibility(View.GONE);
                btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDrawer();
                    }
                });

                Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
                // Tints the back arrow drawable with the gray colour before it becomes the
                // home-as-up indicator.
                backArrow.setColorFilter(ContextCompat.getColor(this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // The view whose on-screen position getLocationOnPoint turns into map coordinates
            // after the user moves the map.
            img = (ImageView) findViewById(R.id.markerid);
            relViewInfoWindow = findViewById(R.id.relViewInfoWindow);
            relViewInfoWindow.setOnClickListener(this);
            relLayCurrentLocation = findViewById(R.id.relLayCurrentLocation);
            relLayCurrentLocation.setOnClickListener(this);

            // Records in the shared preferences file that the current menu screen is the
            // nearby-route screen.
            MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(this, "GSRTC");
            mySharedPreferences.putString("MENUTYPES", "NearbyRoute");
            mySharedPreferences.commit();


            // Separate preferences file that remembers which permissions have already been asked
            // for, keyed by the permission name.
            permissionStatus = getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);

            // From API 22 up the runtime permission flow runs; on older releases location setup
            // starts straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                checkMultiplePermission();
            } else {
                proceedAfterPermission();
            }

            // The intro dialog is shown on each visit unless the user earlier ticked the checkbox
            // in CustomDialog, which stores "checked".
            if (!MySharedPreferences.getInstance(this, "GSRTC").getString("MAPCUSTUMDIALOG", "").equalsIgnoreCase("checked")) {

                CustomDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Toast.makeText(context, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Index 0 is fine location, 1 is coarse and 2 is background. The grant checks below only look
     * at indexes 0 and 1.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * For example, on API 30 and later Arrays.copyOf(permissionsRequired, 2) gives the fine and
     * coarse entries only, while on older releases all three are requested.
     */
    private String[] requestablePermissions() {
        // From Android 11 background location cannot be requested together with foreground location.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Arrays.copyOf(permissionsRequired, 2) : permissionsRequired;
    }


    /**
     * If fine and coarse are both granted, setup starts at once. Otherwise, when the system says a
     * rationale should be shown, a dialog appears only if neither coarse nor background is
     * granted, and setup proceeds if either is. When both "asked before" flags are set, the same
     * test picks between a settings hint dialog and proceeding. On a first run nothing is granted,
     * there is no rationale and the flags are false, so the request goes out with code 105 and the
     * answer arrives in onRequestPermissionsResult.
     */
    public void checkMultiplePermission() {

        if ((ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED)) {



            proceedAfterPermission();

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])) {


                boolean permissionCheck1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean permissionCheck2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;


                if (!permissionCheck1 && !permissionCheck2) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need App Location Permission");
                    builder.setMessage("GSRTC need location permission to show your current location.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 105 equals PERMISSION_CALLBACK_CONSTANT. From Android 11 only fine
                            // and coarse location are requested here.
                            ActivityCompat.requestPermissions(MapActivity3.this, requestablePermissions(), 105);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining the rationale closes the screen, since the map cannot show
                            // a current location without permission.
                            finish();
                        }
                    });
                    builder.show();

                } else {
                    proceedAfterPermission();
                }
            } else if (permissionStatus.getBoolean(permissionsRequired[0], false) &&
                    permissionStatus.getBoolean(permissionsRequired[1], false)) {


                boolean permissionCheck1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean permissionCheck2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;


                if (!permissionCheck1 && !permissionCheck2) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("GPS Not Enabled");
                    builder.setMessage("Enable GPS from your setting");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Only closes the hint; nothing is requested, so setup waits for a
                            // later call.
                            sentToSettings = false;
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                } else {
                    proceedAfterPermission();
                }

            } else {
                // First-time path: the system permission prompt, whose answer comes back under
                // PERMISSION_CALLBACK_CONSTANT.
                ActivityCompat.requestPermissions(this, requestablePermissions(), 105);
            }
            // Every path where permission is not yet granted records that fine and coarse location
            // have been asked for once. The next call reads these flags in the branch above.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.putBoolean(permissionsRequired[1], true);
            editor.commit();
        }
    }


    /**
     * Reached from onCreate on older releases, from the permission checks and their result, from a
     * successful settings resolution and from onResume, so it must tolerate being run many times.
     */
    private void proceedAfterPermission() {
        // We've got the permission, now we can proceed further

        initializeGoogleClient();

        // The action here must match the one checked in LocationReceiver.onReceive. The receiver
        // is unregistered in onStop, and each call to this method replaces the client and the
        // registration and starts the service again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(locationReceiver,
                        new IntentFilter("com.technosavy.showmedistance.LOCATION_ACTION"));
        startLocationService();

    }

    /**
     * The old client is disconnected before it is replaced so that only one client delivers
     * callbacks. connect() is asynchronous: onConnected or onConnectionFailed follows later.
     */
    private void initializeGoogleClient()
    {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();
    }

    /**
     * Each call sends a fresh start command to LocationService; onPause stops it again.
     */
    private void startLocationService() {
        Intent startIntent = new Intent(this, LocationService.class);
        startService(startIntent);
    }

    /**
     * Shows a full-width intro dialog over a 70% dim. The close button always dismisses it,
     * storing "checked" or "notchecked" as the choice; only "checked" stops onCreate from showing
     * it again.
     */
    public void CustomDialog() {
        try {
            final Dialog dialog = new Dialog(MapActivity3.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialogformap);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.7f;
            // Assigning flags rather than OR-ing them replaces every window flag with dim-behind
            // alone, which together with dimAmount 0.7 darkens the screen behind the dialog.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(lp);

            Button button = (Button) dialog.findViewById(R.id.btnclose);
            final CheckBox check_check = (CheckBox) dialog.findViewById(R.id.check_check);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (check_check.isChecked()) {
                            MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                            mySharedPreferences.putString("MAPCUSTUMDIALOG", "checked");
                            mySharedPreferences.commit();
                            dialog.dismiss();
                        } else {
                            MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                            mySharedPreferences.putString("MAPCUSTUMDIALOG", "notchecked");
                            mySharedPreferences.commit();
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Some technical problem please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MapActivity3.this, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Builds the request used after the current-location button: high accuracy, asking for updates
     * every 10 s but accepting them as often as every 5 s.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Wraps whatever mLocationRequest holds at call time, so it has to run after
     * createLocationRequest, as the current-location click does. setAlwaysShow(true) asks for the
     * settings dialog to appear without a "never" choice.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.setAlwaysShow(true);
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }


    /**
     * Runs only when the GPS provider is off. The settings check is asynchronous; if the system
     * can fix the settings it shows its dialog and the outcome comes back to onActivityResult
     * under REQUEST_CHECK_SETTINGS. Unlike onConnected, this path ignores
     * checkGoogleLocationPermission.
     */
    protected void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        /*Start GPS open dialog box*/
        if (!openFuseLocation()) {

            Task<LocationSettingsResponse> response = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

            response.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                public void onComplete(Task<LocationSettingsResponse> task) {

                    try {
                        // getResult throws ApiException when the settings fall short; when they
                        // are already met nothing more happens.
                        LocationSettingsResponse response = task.getResult(ApiException.class);
                    } catch (ApiException ex) {

                        switch (ex.getStatusCode()) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Cast to a resolvable exception.
                                    ResolvableApiException resolvable = (ResolvableApiException) ex;
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().

                                    System.out.println("Call Request fotr GPS ");
                                    // Opens the system dialog that switches location on; if the
                                    // send or the cast fails, the error is dropped and no dialog
                                    // appears.
                                    resolvable.startResolutionForResult(
                                            MapActivity3.this,
                                            REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException | ClassCastException e) {
                                }
                                break;

                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                // Location settings are not satisfied. However, we have no way to fix the
                                // settings so we won't show the dialog.
                                break;
                        }
                    }
                }

            });
        }
    }

    /**
     * Request code for the settings-resolution dialog, matched in onActivityResult.
     */
    static final int REQUEST_CHECK_SETTINGS = 209;
    /**
     * A successful resolution reruns proceedAfterPermission, which replaces the client and so
     * triggers onConnected again with GPS now on. A cancel sets checkGoogleLocationPermission so
     * the next onConnected does not prompt again in a loop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        proceedAfterPermission();
                        break;
                    case Activity.RESULT_CANCELED:
                        checkGoogleLocationPermission = true;
                        Toast.makeText(MapActivity3.this, "Please enable gps location to get your current location", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_ENABLE_GPS:
                break;
        }
    }

    public void startUpdatesButtonHandler() {
        checkLocationSettings();
    }

    /**
     * Needs a connected mGoogleApiClient and a built mLocationRequest. If neither fine nor coarse
     * permission is granted it asks for both under code 123 on API 23 and later and returns
     * without requesting updates; the fused API then calls onLocationChanged on this instance.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void startLocationUpdates() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("Hello requesting to opening dialog????");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);
            }

            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        System.out.println("Finished hear");

                        // The flag is set whatever status comes back, success or not.
                        mRequestingLocationUpdates = true;
                        setButtonsEnabledState();
                    }
                });
    }

    /**
     * Code 123 restarts this activity on a grant, so setup runs from scratch, and closes it on a
     * denial. Any exception here, such as an empty grantResults array when the request is
     * interrupted, ends in finish and a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            switch (requestCode) {

                case REQUEST_CODE_ASK_PERMISSIONS:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(MapActivity3.this, MapActivity3.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }

                    break;

                case PERMISSION_CALLBACK_CONSTANT:
                    // Only fine location is checked for code 105; if it was denied nothing further
                    // runs and the map waits with no position.
                    if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                        proceedAfterPermission();
                    }
                    break;

                default:
                    // Every other code goes to super.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Toast.makeText(context, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void setButtonsEnabledState() {
        mRequestingLocationUpdates.booleanValue();
    }
    /**
     * Resumes location setup only when onPause recorded that it had been started; a first resume
     * right after onCreate leaves the flag false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationPaused) {
            locationPaused = false;
            proceedAfterPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
     // This stops the service that startLocationService started. onResume runs
     // proceedAfterPermission again when location setup had been started.
     locationPaused = mGoogleApiClient != null;
     stopService(new Intent(MapActivity3.this, LocationService.class));
    }

    /**
     * The receiver is unregistered before the client is disconnected; both are rebuilt by
     * proceedAfterPermission from onResume, because onPause, which always runs before onStop, sets
     * locationPaused.
     */
    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();

        }
        super.onStop();
    }

    /**
     * Builds its own high-accuracy request, replacing any from createLocationRequest, and checks
     * settings only when GPS is off. The resolution dialog is skipped once the user has cancelled
     * it, which stops onActivityResult and this method from prompting each other again and again.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "Connected to GoogleApiClient");

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 1000 * 30 = 30000 ms between updates, with 5000 ms as the fastest rate accepted.
        mLocationRequest.setInterval(1000 * 30);
        mLocationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        /*Start GPS open dialog box*/
        if (!openFuseLocation()) {

            Task<LocationSettingsResponse> response = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

            response.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                public void onComplete(Task<LocationSettingsResponse> task) {

                    try {
                        LocationSettingsResponse response = task.getResult(ApiException.class);
                    } catch (ApiException ex) {

                        switch (ex.getStatusCode()) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Cast to a resolvable exception.
                                    ResolvableApiException resolvable = (ResolvableApiException) ex;
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    if (!checkGoogleLocationPermission) {
                                        resolvable.startResolutionForResult(
                                                MapActivity3.this,
                                                REQUEST_CHECK_SETTINGS);
                                    }

                                } catch (IntentSender.SendIntentException | ClassCastException e) {
                                }
                                break;

                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                // Location settings are not satisfied. However, we have no way to fix the
                                // settings so we won't show the dialog.
                                break;
                        }
                    }
                }

            });
        }
    }

    /**
     * Stores the fix as strings and starts loading the map; a null fix is ignored.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            strLat = "" + location.getLatitude();
            strLongi = "" + location.getLongitude();
            setUpMapIfNeeded();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " +
                connectionResult.getErrorCode());


    }

    /**
     * Same setup as initializeGoogleClient but without connect(), so the new client sends no
     * onConnected until something connects it. The disconnect first keeps the old client from
     * delivering callbacks.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Once onMapReady sets mMap this does nothing. Before that, each call looks up the map
     * fragment and asks for the map again.
     */
    private void setUpMapIfNeeded() {
        System.out.println("======setUpMapIfNeeded===0==");
        if (mMap == null) {
            System.out.println("======setUpMapIfNeeded==1===");

            supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);
        }
    }

    private void setUpMap() {
        // With no stored position the camera stays where it is; otherwise it moves to the stored
        // point at zoom 10. strLongi is assumed to be set together with strLat.
        if (strLat == null || strLat.equalsIgnoreCase("")) {
        } else {
            double latitude = Double.parseDouble(strLat);
            double longitude = Double.parseDouble(strLongi);
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).title("I am here!");
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
        }
    }

    /**
     * Links each drawn marker to its station. addNearByLocation clears it together with the map,
     * so it only ever holds the markers currently shown.
     */
    private HashMap<Marker, NearByStationInfo> eventMarkerMap = new HashMap<>();

    /**
     * Needs a network connection. Marks the tapped station as selected and remembers its index,
     * opens the bottom list dialog, then either redraws markers and fills the list from loaded
     * stations or asks for stations. Returning false lets the map also run its default marker
     * behaviour, opening the info window and moving the camera.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (Utils.getInstance().isInternetAvailable(this)) {

           NearByStationInfo objNearByStationInfo= eventMarkerMap.get(marker);
            int pos = -1;
            // The label sits on the whole if block, so break lable_j leaves both loops at the
            // first id match. With station ids 4, 7 and 9 and a tapped marker for 7, all three are
            // cleared, index 1 is marked selected and pos becomes 1.
            lable_j:
            if(objNearByStationInfo!=null && eventMarkerMap!=null && eventMarkerMap.size()!=0 && mNearByStationInfos!=null && mNearByStationInfos.size()!=0){


                for(int i=0; i<mNearByStationInfos.size(); i++){
                    mNearByStationInfos.get(i).setSelected(false);
                }

                for(int j=0; j<mNearByStationInfos.size(); j++){
                    if(mNearByStationInfos.get(j).getStationId()==objNearByStationInfo.getStationId()){
                        mNearByStationInfos.get(j).setSelected(true);
                        pos=j;
                        break lable_j;
                    }
                }
            }

            // Stored in the field so the list callbacks and nearByLocationListioner can close it.
            // It sits at the bottom with no dim, and setCanceledOnTouchOutside(true) afterwards
            // also makes it cancelable again after the earlier setCancelable(false).
            dialog = new Dialog(MapActivity3.this, R.style.full_screen_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            dialog.setContentView(R.layout.dialog_near_by_listview);
            dialog.setCanceledOnTouchOutside(true);
            if (dialog != null) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            lsNearByPlace = (ListView) dialog.findViewById(R.id.lsNearByPlace);
            imageViewcross= (ImageView) dialog.findViewById(R.id.dialoglistview_imgcross);
            imageViewcross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
            // Looked up in the activity's layout, not in the dialog.
            txt = findViewById(R.id.txt);
            // Tap positions index mNearByStationInfos directly, matching the adapter built from
            // the same list.
            lsNearByPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        if (mNearByStationInfos == null || mNearByStationInfos.size() == 0) {

                        } else {

                            for (int i = 0; i < mNearByStationInfos.size(); i++)
                            {
                                mNearByStationInfos.get(i).setSelected(false);
                            }
                            mNearByStationInfos.get(position).setSelected(true);
                            ((BaseAdapter) lsNearByPlace.getAdapter()).notifyDataSetChanged();
                        }


                        Calendar mCalendar = Calendar.getInstance();
                        int year = mCalendar.get(Calendar.YEAR);
                        int month = mCalendar.get(Calendar.MONTH);
                        // Calendar.MONTH is zero-based, so one is added before formatting as
                        // yyyy-MM-dd.
                        month = month + 1;
                        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                        String serverDate = showDate(year, month, day);
                        // The date, calendar and chosen station go into the BusApiModel singleton,
                        // where onLoadFail and later screens read them back.
                        BusApiModel.getInstatnce().getPassParamiter().setDojDate(serverDate);
                        BusApiModel.getInstatnce().getPassParamiter().setCalendar(mCalendar);
                        BusApiModel.getInstatnce().getPassParamiter().setNearByStationInfo(mNearByStationInfos.get(position));
                        BusApiModel.getInstatnce().setForSourceDastination(false);
                        // Reset on each tap so a failed trip load for this station gets exactly
                        // one retry in busTripListioner.onLoadFail.
                        secTimeCall = false;
                        strFromStationName = mNearByStationInfos.get(position).getStationName().trim().toString();
                        MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                        mySharedPreferences.putString("FROM", strFromStationName);
                        mySharedPreferences.putString("FROMID",""+mNearByStationInfos.get(position).getStationId());
                        mySharedPreferences.commit();
                        // Asks for page "1" of trips for the chosen station and today's date; the
                        // answer arrives in busTripListioner.
                        new GetDepoWiseBusList(MapActivity3.this).executeNearByLocation("" + mNearByStationInfos.get(position).getStationId(), Constants.PAGESIZE, "1", serverDate, busTripListioner);

                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(context, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // With stations already loaded the markers are drawn again, which replaces the tapped
            // Marker object with a new one, and the list scrolls to the selected row when one was
            // found. Otherwise stations are requested for the stored coordinates, and
            // nearByLocationListioner fills this dialog's list through showList.
            if (mNearByStationInfos != null && !mNearByStationInfos.isEmpty()) {
                addNearByLocation();
                NearByPlaceItemListAdapter adapter = new NearByPlaceItemListAdapter(context, mNearByStationInfos);
                lsNearByPlace.setAdapter(adapter);
               if(pos!=-1){
                   smoothScrollToPositionFromTop(lsNearByPlace, pos);
               }
            } else {
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                // The device id from preferences goes along with the request; it is an empty
                // string when none was stored.
                String ANDROIDID = mySharedPreferences.getString("DEVICEID", "");
                if (strLat == null || strLat.equalsIgnoreCase("")) {
                } else {
                    new NearByDepoListApi(MapActivity3.this).executeNearByLocation("" + strLat, "" + strLongi,ANDROIDID, nearByLocationListioner);
                }

            }

        } else {
            Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }


        return false;
    }

    ImageView imageViewcross;

    /**
     * Returns early when the row is already at the top or the list cannot scroll further down.
     * Otherwise it posts a smooth scroll, and a one-shot scroll listener removes itself when
     * scrolling goes idle and calls setSelection so the row lands exactly. new Handler() binds to
     * the calling thread's looper, so this must run on the main thread.
     */
    public static void smoothScrollToPositionFromTop(final AbsListView view, int position) {
        final View child = getChildAtPosition(view, position);
        // There's no need to scroll if child is already at top or view is already scrolled to its end
        if ((child != null) && ((child.getTop() == 0) || ((child.getTop() > 0) && !view.canScrollVertically(1)))) {
            return;
        }

        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    view.setOnScrollListener(null);

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            view.setSelection(position);
                        }
                    });

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                view.smoothScrollToPositionFromTop(position, 0);
            }
        });

    }

    /**
     * Turns an adapter position into a child index among the rows on screen. With first visible
     * position 10, position 12 gives index 2, returned only if fewer than 2 rows are not on
     * screen, that is if index 2 is below getChildCount(); an off-screen row gives null.
     */
    public static View getChildAtPosition(final AdapterView view, final int position) {
        final int index = position - view.getFirstVisiblePosition();
        if ((index >= 0) && (index < view.getChildCount())) {
            return view.getChildAt(index);
        } else {
            return null;
        }
    }

    /**
     * Waits 3000 ms and then scrolls. itemHeight is the list's own height, so the offset
     * itemHeight/2 - getHeight()/2 works out to 0 and the row is scrolled to the top over 500 ms
     * before setSelection jumps there. Any exception, such as a null list view, is swallowed.
     */
    public void timerDelayRunForScroll(final int pos) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {


                try {

                    int itemHeight = lsNearByPlace.getHeight();
                    lsNearByPlace.smoothScrollToPositionFromTop(pos,itemHeight/2 - lsNearByPlace.getHeight()/2, 500);
                    lsNearByPlace.setSelection(pos);
                } catch (Exception e) {

                }

            }
        }, 3000);
    }

    /*Formats a date as yyyy-MM-dd*/
    private String showDate(int year, int month, int day) {
        return year + "-" + AppUtill.convertTwoDegit(month) + "-" + AppUtill.convertTwoDegit(day);
    }

    TextView txt;

    /**
     * Clears the map and eventMarkerMap before drawing, so repeated calls never stack markers.
     * Each station is parsed on its own: a coordinate like "12.5" gets a default marker titled
     * with name, distance and "kms", while an unparseable value, or a null map, throws inside that
     * station's try and only that station is skipped.
     */
    private void addNearByLocation() {

        if (mMap != null) {
            System.out.println("===MM_Map_Clear==");
            mMap.clear();
            eventMarkerMap.clear();
        }

        if (mNearByStationInfos != null && mNearByStationInfos.size() != 0) {
            for (int positionNearByLocationInfos = 0; positionNearByLocationInfos < mNearByStationInfos.size(); positionNearByLocationInfos++) {
                try {
                    System.out.println("MM_latii" + " :" + mNearByStationInfos.get(positionNearByLocationInfos).getCurrLat());
                    double latitude = Double.parseDouble(mNearByStationInfos.get(positionNearByLocationInfos).getCurrLat());
                    double longitude = Double.parseDouble(mNearByStationInfos.get(positionNearByLocationInfos).getCurrLong());
                    System.out.println("MM_lati" + " :" + mNearByStationInfos.get(positionNearByLocationInfos).getCurrLat());
                    MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.defaultMarker()).title(mNearByStationInfos.get(positionNearByLocationInfos).getStationName() + " " + mNearByStationInfos.get(positionNearByLocationInfos).getDistance() + " kms");

                    Marker marker2 = mMap.addMarker(markerOptions);

                    eventMarkerMap.put(marker2, mNearByStationInfos.get(positionNearByLocationInfos));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes a drawable resource, copies it into a mutable bitmap and draws the text centred on
     * it in black with a white shadow. A resource that does not decode to a bitmap makes
     * decodeResource return null, and getConfig then throws.
     */
    public static Bitmap drawTextToBitmap(Context gContext,
                                          int gResId,
                                          String gText) {
        Resources resources = gContext.getResources();
        // scale is the display density, so the text size is 15 dp in pixels: at density 2 it is 30
        // px.
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap =
                BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color
        paint.setColor(Color.BLACK);
        // text size in pixels
        paint.setTextSize((int) (15 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        // draw text to the Canvas center
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // The centre is computed in bitmap pixels. For a 100×50 bitmap and 40×20 text bounds, x =
        // 30 and y = 35, and the text is drawn there at any density.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        // drawText uses y as the text baseline, so adding half the text height to the middle
        // places the glyphs around the bitmap's vertical centre.
        int y = (bitmap.getHeight() + bounds.height()) / 2;

        canvas.drawText(gText, x, y, paint);
        return bitmap;
    }

    Dialog dialog;

    /**
     * Called when a station list arrives. Markers are redrawn for a non-empty list. The list view
     * exists only after a marker dialog built it, which is why an empty result can cancel the
     * dialog there. The camera then returns to the stored position at zoom 10, and any exception,
     * such as a null map, is caught and logged.
     */
    private void showList() {
        try {

            if (mNearByStationInfos != null && !mNearByStationInfos.isEmpty()) {
                addNearByLocation();
            }

            if (lsNearByPlace != null) {
                if (mNearByStationInfos != null && !mNearByStationInfos.isEmpty()) {
                    lsNearByPlace.setAdapter(new NearByPlaceItemListAdapter(context, mNearByStationInfos));
                } else {
                    AppUtill.showToestMessage(context, "No station available");
                    dialog.cancel();
                }
            }


            if (strLat == null || strLat.equalsIgnoreCase("")) {
            } else {
                double latitude = Double.parseDouble(strLat);
                double longitude = Double.parseDouble(strLongi);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Offers a retry that asks for stations again with the stored coordinates and device id, when
     * a position is known, then closes itself.
     */
    private void deleteAlertDiloag() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Alert!");
            builder.setMessage("Something went wrong!");
            builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                    String ANDROIDID = mySharedPreferences.getString("DEVICEID", "");
                    if (strLat == null || strLat.equalsIgnoreCase("")) {
                    } else {
                        new NearByDepoListApi(MapActivity3.this).executeNearByLocation("" + strLat, "" + strLongi,ANDROIDID, nearByLocationListioner);
                    }
                    dialog.cancel();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like the back key, which also finishes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Searches for stations around whatever strLat/strLongi hold now, which after a map
            // drag is the point under the marker view rather than the device position.
            case R.id.relViewInfoWindow:
                MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                String ANDROIDID = mySharedPreferences.getString("DEVICEID", "");
                if (strLat == null || strLat.equalsIgnoreCase("")) {
                } else {
                    new NearByDepoListApi(MapActivity3.this).executeNearByLocation("" + strLat, "" + strLongi,ANDROIDID, nearByLocationListioner);
                }


                break;

            case R.id.relLayCurrentLocation:
                // Needs both a stored latitude and a ready map. It shows the info window, selects
                // the button, recentres at zoom 10, and then rebuilds the client, the location
                // request and the settings request, in that order, since the settings request
                // wraps the new location request.
                if (strLat == null || mMap == null) {
                } else {
                    relViewInfoWindow.setVisibility(View.VISIBLE);
                    relLayCurrentLocation.setSelected(true);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLongi)), 10));
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the static list and clears the static reference only if it
        // still points here.
        activities.remove(this);
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Reads the marker view's x and y, its left and top edges within its parent, and projects that
     * pixel through the map onto a coordinate. For example, a view at (540, 900) yields the
     * latitude and longitude under that pixel, which replace the stored position so the next
     * station search uses it. Nothing changes while the map is not ready.
     */
    private void getLocationOnPoint() {
        int x = (int) img.getX();
        int y = (int) img.getY();
        screenPoint = new Point(x, y);
        if (mMap != null) {
            System.out.println("MM_X = " + x + ",Y = " + y);
            ltlng = mMap.getProjection().fromScreenLocation(screenPoint);
            double lat = ltlng.latitude;
            double lng = ltlng.longitude;
            strLat = "" + lat;
            strLongi = "" + lng;
            relLayCurrentLocation.setSelected(false);

        } else {
            System.out.println("=========Map is null=========");
        }

    }


    /**
     * Runs after the user moves the map: shows the search info window again, marks the
     * current-location button as not selected and stores the new point under the marker view.
     */
    @Override
    public void onUpdateMapAfterUserInterection() {
        relLayCurrentLocation.setSelected(false);
        relViewInfoWindow.setVisibility(View.VISIBLE);
        getLocationOnPoint();
    }

    /**
     * Hides the info window while the map is being touched; onUpdateMapAfterUserInterection shows
     * it again.
     */
    @Override
    public void onTouchMap() {
        relViewInfoWindow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Stores the map that setUpMapIfNeeded asked for, turns off the map toolbar and zoom
        // buttons, routes marker taps to onMarkerClick and centres on the stored position if there
        // is one.
        mMap=googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.isMyLocationEnabled();


        mMap.setOnMarkerClickListener(this);
        if (mMap != null) {
            System.out.println("=====onMapReady======");
            setUpMap();
        }
    }



    /**
     * Opens the system location settings; the result comes back under REQUEST_ENABLE_GPS.
     */
    private void openGpsEnableSetting() {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_ENABLE_GPS);
    }

    /**
     * Returns whether the GPS provider is enabled.
     */
    private boolean openFuseLocation() {
        // Only the GPS provider counts: with only network location on, this returns false and the
        // settings check offers its dialog.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * On success the trips replace those in BusApiModel, CALENDERDATE is set to "1" and
     * TicketingActivity opens; an empty or null list only shows a toast. On the first failure for
     * a station it repeats the same request once, using the station and date stored in BusApiModel
     * on the row tap; secTimeCall blocks any further retry.
     */
    private GetSourceDestinationWiseBusListApi.BusTripListioner busTripListioner = new GetSourceDestinationWiseBusListApi.BusTripListioner() {
        @Override
        public void onLoadBusTrip(ArrayList<BusTripInfo> busTripInfos) {
            try {
                if (busTripInfos == null || busTripInfos.size() == 0) {
                    AppUtill.showToestMessage(context, "No trip found");
                } else {
                    // The list held by the model is emptied before the new one is set.
                    BusApiModel.getInstatnce().getBusTripInfos().clear();
                    BusApiModel.getInstatnce().setBusTripInfos(busTripInfos);
                    MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(MapActivity3.this, "GSRTC");
                    mySharedPreferences.putString("CALENDERDATE", "1");
                    mySharedPreferences.commit();
                    Intent intent = new Intent(MapActivity3.this, TicketingActivity.class);
                    startActivity(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoadFail() {
            if (!secTimeCall) {
                AppUtill.showToestMessage(context, "No buses available");
                secTimeCall = true;
                new GetDepoWiseBusList(MapActivity3.this).executeNearByLocation("" + BusApiModel.getInstatnce().getPassParamiter().getNearByStationInfo().getStationId(), Constants.PAGESIZE, "1", BusApiModel.getInstatnce().getPassParamiter().getDojDate(), busTripListioner);
            } else {
                AppUtill.showToestMessage(context, "No buses available");
            }
        }

        @Override
        public void onNoBusFound(String message) {
            AppUtill.showToestMessage(context, message);
        }

    };

    /**
     * False until the first trip-load failure after a row tap; reset by each new tap.
     */
    private boolean secTimeCall;

    /**
     * Stores the result, which may be null, and redraws through showList. The camera then moves to
     * the first station at zoom 12; if its latitude or longitude fails to parse, that value falls
     * back to 0.
     */
    private NearByDepoListApi.NearByLocationListioner nearByLocationListioner = new NearByDepoListApi.NearByLocationListioner() {

        @Override
        public void onLoadNearByList(ArrayList<NearByStationInfo> nearByStationInfos) {
            try {

                mNearByStationInfos = nearByStationInfos;
                showList();
                if (mNearByStationInfos != null && mNearByStationInfos.size() != 0) {
                    double latitude=0;
                    try {
                        latitude = Double.parseDouble(mNearByStationInfos.get(0).getCurrLat());
                    }catch (Exception e){
                        e.printStackTrace();
                        latitude=0;
                    }
                    double longitude=0;
                    try {
                        longitude =Double.parseDouble(mNearByStationInfos.get(0).getCurrLong());
                    }catch (Exception e){
                        e.printStackTrace();
                        longitude=0;
                    }


                    if(mMap!=null) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context, "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
            }
        }

        // Closes the marker dialog, if one was opened, before showing the toast.
        @Override
        public void onLoadFail() {
            if (dialog != null) {
                dialog.cancel();
            }
            AppUtill.showToestMessage(context, "No bus stations available");
        }

    };

    /**
     * Expects the location extra as two lines, each holding a label, a space and a value; a line
     * such as "X 12.3" yields "12.3". A null action, a missing extra or fewer lines or tokens
     * throw here. Non-empty values replace the stored position and start the map load.
     */
    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                String data = "";
                if (action.equals("com.technosavy.showmedistance.LOCATION_ACTION")) {
                    data = intent.getStringExtra("com.technosavy.showmedistance.LOCATION_DATA");
                    String theNumbers[] = data.split("\n");
                    String latStr = theNumbers[0];
                    String longStr = theNumbers[1];
                    String latValues[] = latStr.split(" ");
                    String lat = latValues[1];
                    String longValues[] = longStr.split(" ");
                    String lon = longValues[1];
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                        strLat = "" + lat;
                        strLongi = "" + lon;
                        setUpMapIfNeeded();
                    }
                }
            }
        }
    }



}
