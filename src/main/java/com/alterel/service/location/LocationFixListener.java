/*
 * Passes each location fix to its LocationUpdateManager. The manager's onFix calls stop, which
 * removes this listener from every provider, so a run that asked both network and GPS ends with
 * its first fix.
 */
package com.alterel.service.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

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

    /**
     * Status changes are ignored. A run that never gets a fix is ended by the manager's timeout.
     */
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
