/*
 * Runs on the main thread once a location request times out. It stops the timer and both provider
 * listeners, then reports one result to the stored callback.
 */
package com.drarevo.becool.function;

import android.location.Location;
import android.location.LocationManager;

class LocationTimeoutRunnable implements Runnable {
    final LocationTimeoutTask task;

    LocationTimeoutRunnable(LocationTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The timer's thread ends, and both listeners are stopped before the last known fixes are
        // read.
        task.fetcher.timeoutTimer.cancel();
        task.fetcher.locationManager.removeUpdates(task.fetcher.gpsListener);
        task.fetcher.locationManager.removeUpdates(task.fetcher.networkListener);

        Location netLoc=null;
        Location gpsLoc=null;
        if (task.fetcher.gpsEnabled)
            gpsLoc = task.fetcher.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (task.fetcher.networkEnabled)
            netLoc = task.fetcher.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // Of two fixes, the one with the later time wins; on equal times the network fix is used.
        // For example, GPS at 1000 ms and network at 900 ms report the GPS fix.
        if (gpsLoc!=null && netLoc!=null) {
            if (gpsLoc.getTime() > netLoc.getTime())
                task.fetcher.callback.onLocation(gpsLoc);
            else
                task.fetcher.callback.onLocation(netLoc);
        } else if (gpsLoc!=null) {
            task.fetcher.callback.onLocation(gpsLoc);
        } else if (netLoc!=null) {
            task.fetcher.callback.onLocation(netLoc);
        } else {
            // With no fix from any enabled provider, the callback still runs, with null.
            task.fetcher.callback.onLocation(null);
        }
    }
}
