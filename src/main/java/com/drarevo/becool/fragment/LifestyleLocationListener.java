/*
 * Turns a location fix into latitude and longitude strings and passes them to
 * LifestyleContentFragment.loadLifestyle; a null location is ignored, so no request is sent.
 */
package com.drarevo.becool.fragment;

import android.location.Location;

import com.drarevo.becool.function.LocationCallback;

class LifestyleLocationListener extends LocationCallback {
	final LifestyleContentFragment owner;

	LifestyleLocationListener(LifestyleContentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocation(Location location) {
		String latitude, longitude;
		if (location != null) {
			latitude = String.valueOf(location.getLatitude());
			longitude = String.valueOf(location.getLongitude());
			owner.loadLifestyle(latitude, longitude);
		}
	}
}
