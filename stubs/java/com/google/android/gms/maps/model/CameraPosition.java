// Stand-in for the maps service's camera position (not rebuilt).
package com.google.android.gms.maps.model;

/**
 * Unlike the library's class, this stub has no tilt or bearing.
 */
public class CameraPosition {
	public final LatLng target;
	public final float zoom;

	CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	@Override
	public String toString() {
		return target + " zoom " + zoom;
	}

	/** Builds a camera position. */
	public static final class Builder {
		private LatLng target;
		private float zoom;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition(target, zoom);
		}
	}
}
