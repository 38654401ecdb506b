/*
 * Passes a received location to FirstTabFragment.loadMeetUsers as decimal strings, so 12.5 becomes
 * "12.5"; a null location is ignored and no request is sent.
 */
package com.drarevo.becool.fragment;

import android.location.Location;

import com.drarevo.becool.function.LocationCallback;

class MeetLocationListener extends LocationCallback {
	
	final FirstTabFragment fragment;
	
	MeetLocationListener(final FirstTabFragment fragment) 
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onLocation(Location location) {
		if (location != null) {
			final String lat = String.valueOf(location.getLatitude());
			final String lng = String.valueOf(location.getLongitude());
			fragment.loadMeetUsers(lat, lng);
		}
	};
}
