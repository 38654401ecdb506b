// Stand-in for the maps service's camera move factory (not rebuilt).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class b_2 {
	public static CameraUpdate a(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
