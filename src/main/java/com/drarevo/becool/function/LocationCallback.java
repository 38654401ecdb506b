/*
 * Receives a single location result, or null when none was found.
 */
package com.drarevo.becool.function;

import android.location.Location;

public abstract class LocationCallback {
    public abstract void onLocation(Location l);
}
