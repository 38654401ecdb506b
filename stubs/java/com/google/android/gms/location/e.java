// Stand-in for the location service's listener (not rebuilt).
package com.google.android.gms.location;

import android.location.Location;

public interface e {
	/** A new location. */
	void a(Location location);
}
