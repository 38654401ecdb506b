// Stand-in for the maps service's map (not rebuilt): records the camera and the markers and lists
// them as text in its fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	private boolean myLocationEnabled;
	private OnMyLocationButtonClickListener myLocationButtonListener;
	private CameraPosition camera;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private TextView view;

	void show(TextView view) {
		this.view = view;
		render();
	}

	/** Shows the user's own position. */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		render();
	}

	public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
		myLocationButtonListener = listener;
	}

	/** Moves the camera. */
	public void moveCamera(CameraUpdate update) {
		camera = update.position;
		render();
	}

	/** Adds a marker. */
	public void addMarker(MarkerOptions marker) {
		markers.add(marker);
		render();
	}

	private void render() {
		if (view == null) {
			return;
		}
		StringBuilder text = new StringBuilder();
		if (camera != null) {
			text.append("camera ").append(camera).append('\n');
		}
		for (MarkerOptions marker : markers) {
			text.append("marker ").append(marker).append('\n');
		}
		if (myLocationEnabled) {
			text.append("my location shown\n");
		}
		view.setText(text);
	}

	/** Listens to the my-location button. */
	public interface OnMyLocationButtonClickListener {
		/** The my-location button was pressed; true when handled. */
		boolean onMyLocationButtonClick();
	}
}
