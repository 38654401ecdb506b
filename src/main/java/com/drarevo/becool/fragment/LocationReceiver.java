/*
 * Last step of the Facebook chain: a location fix is passed on as latitude and longitude strings
 * to registerFacebookUser.
 */
package com.drarevo.becool.fragment;

import android.location.Location;

import com.drarevo.becool.function.LocationCallback;

class LocationReceiver extends LocationCallback {

	final LoginFragment fragment;

	LocationReceiver(LoginFragment caller) {
		fragment = caller;
	}

	@Override
	public void onLocation(Location location) {
		// A null fix registers nothing.
		if (location != null) {

			fragment.registerFacebookUser(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));

		}
	}

}
