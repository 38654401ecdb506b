/*
 * Turns a location fix into a user search on the owning MeetCardManager, passing latitude and
 * longitude as strings.
 */
package com.drarevo.becool.function;

import android.location.Location;

class MeetLocationCallback extends LocationCallback {
    final MeetCardManager owner;

    MeetLocationCallback(MeetCardManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(Location location) {
        // A null location means neither provider had a fix, and then no search is started.
        if (location != null) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            owner.searchUsers(latitude, longitude);
        }
    }
}
