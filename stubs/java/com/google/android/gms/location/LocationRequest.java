// Stand-in for the location service's request (not rebuilt): how often and how exact updates are.
package com.google.android.gms.location;

public class LocationRequest {
	long interval = 3600000L;
	long fastestInterval = 600000L;
	int priority = 102;

	public static LocationRequest a() {
		return new LocationRequest();
	}

	public LocationRequest a(long millis) {
		interval = millis;
		return this;
	}

	public LocationRequest b(long millis) {
		fastestInterval = millis;
		return this;
	}

	/** 100: high accuracy (GPS first). */
	public LocationRequest a(int priority) {
		this.priority = priority;
		return this;
	}
}
