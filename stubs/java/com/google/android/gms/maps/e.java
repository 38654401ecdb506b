// Stand-in for the maps service's my-location button listener (not rebuilt).
package com.google.android.gms.maps;

public interface e {
	/** The my-location button was pressed; true when handled. */
	boolean b_();
}
