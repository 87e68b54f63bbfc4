package com.alterel.service.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.weather.data.LocationInfo;
import com.ixvatra.security.AppEnv;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Refreshes the phone's location once on request: asks the location providers for a single fix
 * on the main looper, gives up after 30 seconds, and saves the fix's place names to LocationInfo.
 */
public class LocationUpdateManager {

    private static final String TAG = "LocationUpdateManager";
    private static final long UPDATE_INTERVAL_MS = 30 * 60 * 1000L;
    private static final long TIMEOUT_MS = 30 * 1000L;

    private static LocationUpdateManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener listener = new LocationFixListener(this);
    private final Runnable timeout = new LocationTimeoutRunnable(this);
    private volatile boolean running;
    private long lastFixTime;

    public static synchronized LocationUpdateManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocationUpdateManager();
        }
        return sInstance;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * True when a location permission is granted and a provider is on, and either force is set or
     * the last fix is at least 30 minutes old.
     */
    public boolean canUpdate(boolean force) {
        Context context = AppEnv.getContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager manager = getLocationManager();
        if (manager == null || (!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            return false;
        }
        return force || System.currentTimeMillis() - lastFixTime >= UPDATE_INTERVAL_MS;
    }

    /**
     * Asks the network provider for one fix, and GPS too when high accuracy is wanted or the
     * network provider is off. Does nothing while an update runs.
     */
    public synchronized void startUpdate(boolean highAccuracy) {
        LocationManager manager = getLocationManager();
        if (running || manager == null) {
            return;
        }
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = (highAccuracy || !network) && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        try {
            if (network) {
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper());
            }
            if (gps) {
                manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
            manager.removeUpdates(listener);
            return;
        }
        running = network || gps;
        if (running) {
            handler.postDelayed(timeout, TIMEOUT_MS);
        }
    }

    synchronized void stop() {
        running = false;
        handler.removeCallbacks(timeout);
        LocationManager manager = getLocationManager();
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    void onFix(Location location) {
        stop();
        lastFixTime = System.currentTimeMillis();
        if (Geocoder.isPresent()) {
            BackgroundThread.post(new GeocodeRunnable(location));
        }
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) AppEnv.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}

/**
 * Hands the first fix of a running update to its manager.
 */
class LocationFixListener implements LocationListener {
    final LocationUpdateManager manager;

    LocationFixListener(LocationUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(Location location) {
        manager.onFix(location);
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
}

/**
 * Ends an update that got no fix in time.
 */
class LocationTimeoutRunnable implements Runnable {
    final LocationUpdateManager manager;

    LocationTimeoutRunnable(LocationUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stop();
    }
}

/**
 * Resolves a fix to place names off the main thread and keeps them in LocationInfo.
 */
class GeocodeRunnable implements Runnable {
    final Location location;

    GeocodeRunnable(Location location) {
        this.location = location;
    }

    @Override
    public void run() {
        try {
            List<Address> addresses = new Geocoder(AppEnv.getContext(), Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                LocationInfo.save(address.getCountryName(), address.getAdminArea(), address.getLocality(),
                        address.getSubLocality(), address.getCountryCode());
            }
        } catch (IOException e) {
            Log.w("LocationUpdateManager", "no address for the fix", e);
        }
    }
}
