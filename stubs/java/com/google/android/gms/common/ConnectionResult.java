// Stand-in for the maps/location services' connection result (not rebuilt).
package com.google.android.gms.common;

public class ConnectionResult {
}
