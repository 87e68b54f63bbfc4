/*
 * Turns one location fix into place names on a worker thread. It asks the platform Geocoder for at
 * most one address at the fix's latitude and longitude. When one comes back, it stores that
 * address's country, admin area, locality, sub-locality and country code through
 * LocationInfo.save.
 */
package com.alterel.service.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.alterel.weather.data.LocationInfo;
import com.ixvatra.security.AppEnv;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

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
            // getFromLocation can block on a network lookup, so it must not run on the main
            // thread.
            List<Address> addresses = new Geocoder(AppEnv.getContext(), Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null or empty list means no address matched, and nothing is saved.
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                LocationInfo.save(address.getCountryName(), address.getAdminArea(), address.getLocality(),
                        address.getSubLocality(), address.getCountryCode());
            }
        } catch (IOException e) {
            // A failed lookup is only logged. The manager set its fix time before posting this
            // task, so no new update runs until the 30-minute interval passes, unless one is
            // forced.
            Log.w("LocationUpdateManager", "no address for the fix", e);
        }
    }
}
