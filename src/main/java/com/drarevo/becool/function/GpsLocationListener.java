package com.drarevo.becool.function;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Listener of LocationFetcher on the GPS provider (NetworkLocationListener does the same on the
 * network provider). The first fix from either stops the timeout and both listeners, then goes to
 * the callback, so the callback is called once.
 */
class GpsLocationListener implements LocationListener {
    final LocationFetcher fetcher;

    GpsLocationListener(LocationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onLocationChanged(Location location) {
        fetcher.timeoutTimer.cancel();
        fetcher.locationManager.removeUpdates(fetcher.gpsListener);
        fetcher.locationManager.removeUpdates(fetcher.networkListener);
        fetcher.callback.onLocation(location);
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
