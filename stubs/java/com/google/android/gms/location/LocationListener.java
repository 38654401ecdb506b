// Stand-in for the location service's listener (not rebuilt).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	/** A new location. */
	void onLocationChanged(Location location);
}
