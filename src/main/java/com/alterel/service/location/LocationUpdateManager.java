package com.alterel.service.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.weather.data.LocationInfo;
import com.ixvatra.security.AppEnv;

/**
 * Refreshes the phone's location once on request: asks the location providers for a single fix
 * on the main looper, gives up after 30 seconds, and saves the fix's place names to LocationInfo.
 */
public class LocationUpdateManager {

    private static final String TAG = "LocationUpdateManager";
    /**
     * Least age of the last fix for an unforced update: 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long UPDATE_INTERVAL_MS = 30 * 60 * 1000L;
    /**
     * No fix within 30 × 1000 = 30,000 ms ends the update.
     */
    private static final long TIMEOUT_MS = 30 * 1000L;

    private static LocationUpdateManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single instances, so stop removes exactly what startUpdate registered.
     */
    private final LocationListener listener = new LocationFixListener(this);
    private final Runnable timeout = new LocationTimeoutRunnable(this);
    /**
     * Volatile because isRunning reads it without the lock.
     */
    private volatile boolean running;
    /**
     * Zero until the first fix, so the first unforced check passes the age test.
     */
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
        // Either permission is enough; only when both are missing is the update refused.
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
        // GPS joins when high accuracy is asked, and stands in when the network provider is off.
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
            // Drops a request registered before the exception, so a failed start leaves none
            // behind.
            manager.removeUpdates(listener);
            return;
        }
        // With no provider on, nothing was requested: running stays false and no timeout is
        // posted.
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
        // Stopping first cancels the other provider's request and the timeout.
        stop();
        lastFixTime = System.currentTimeMillis();
        // Without a geocoder no names are saved, though the fix time still counts.
        if (Geocoder.isPresent()) {
            BackgroundThread.post(new GeocodeRunnable(location));
        }
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) AppEnv.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
