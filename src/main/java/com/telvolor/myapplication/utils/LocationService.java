package com.telvolor.myapplication.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvolor.myapplication.service.ILocationConstants;

/**
 * Reports the device position to the screen that started it (MapActivity3) as a local broadcast
 * LOACTION_ACTION whose LOCATION_MESSAGE is two lines, "Latitude &lt;lat&gt;" then
 * "Longitude &lt;lon&gt;". It sends the last known fix at once, then every new fix of the GPS and
 * network providers. The caller asks for the location permission before starting it.
 */
@SuppressLint("MissingPermission")
public class LocationService extends Service implements ILocationConstants, LocationListener {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location lastLocation = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
            // The same listener again replaces its earlier request, so a second start does not
            // double the updates.
            locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_IN_MILLISECONDS, 0, this);
        }
        if (lastLocation != null) {
            sendLocation(lastLocation);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        sendLocation(location);
    }

    private void sendLocation(Location location) {
        Intent intent = new Intent(LOACTION_ACTION);
        intent.putExtra(LOCATION_MESSAGE, "Latitude " + location.getLatitude() + "\nLongitude " + location.getLongitude());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
