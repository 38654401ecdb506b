// Stand-in for the maps service's camera position builder (not rebuilt).
package com.google.android.gms.maps.model;

public class c_2 {
	private LatLng target;
	private float zoom;

	public c_2 a(LatLng target) {
		this.target = target;
		return this;
	}

	public c_2 a(float zoom) {
		this.zoom = zoom;
		return this;
	}

	public CameraPosition a() {
		return new CameraPosition(target, zoom);
	}
}
