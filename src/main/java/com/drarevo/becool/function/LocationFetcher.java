/*
 * Starts location updates on each enabled provider and, after a timeout, has
 * LocationTimeoutRunnable pick the newer last-known fix for the callback. The fields are shared
 * with that runnable and the timeout task, which read the manager, listeners, enabled flags and
 * timer stored here.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Timer;

public class LocationFetcher {
    LocationManager locationManager;
    LocationCallback callback;
    boolean gpsEnabled=false;
    boolean networkEnabled=false;
    Timer timeoutTimer;

    LocationListener gpsListener = new GpsLocationListener(this);
    LocationListener networkListener= new NetworkLocationListener(this);

    /**
     * Returns false without starting a timer or calling the callback when neither GPS nor network
     * is enabled. Otherwise it returns true, and the callback runs once the timeout in
     * milliseconds has passed.
     */
    public boolean requestLocation(Context context, LocationCallback callbackFunc, int timeout) {
        callback = callbackFunc;

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // If a provider check throws, the flag keeps its earlier value. On a fresh fetcher that
        // value is false.
        try{
            gpsEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch(Exception ex){}
        try{
            networkEnabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch(Exception ex){}

        if(!gpsEnabled && !networkEnabled){
            return false;
        }

        if(gpsEnabled){
            // A minimum time and distance of 0 ask for updates as often as the provider gives
            // them, until the timeout removes the listeners.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        }
        if(networkEnabled){
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
        }
        // Every call creates a new Timer and schedules one timeout; an earlier request's timeout,
        // not fired yet, is dropped, so that the callback is called once.
        if (timeoutTimer != null)
            timeoutTimer.cancel();
        timeoutTimer = new Timer();
        // The task runs on the timer's thread and only posts the real work to the main thread.
        timeoutTimer.schedule(new LocationTimeoutTask(this), timeout);
        return true;
    }
}
