// Stand-in for the maps service's marker description (not rebuilt).
package com.google.android.gms.maps.model;

public class MarkerOptions {
	private LatLng position;
	private String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	@Override
	public String toString() {
		return position + " " + title;
	}
}
