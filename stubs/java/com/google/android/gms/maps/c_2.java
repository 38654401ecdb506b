// Stand-in for the maps service's map (not rebuilt): records the camera and the markers and lists
// them as text in its fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

public class c_2 {
	private boolean myLocationEnabled;
	private e myLocationButtonListener;
	private CameraPosition camera;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private TextView view;

	void show(TextView view) {
		this.view = view;
		render();
	}

	/** Shows the user's own position. */
	public void a(boolean enabled) {
		myLocationEnabled = enabled;
		render();
	}

	public void a(e listener) {
		myLocationButtonListener = listener;
	}

	/** Moves the camera. */
	public void a(CameraUpdate update) {
		camera = update.position;
		render();
	}

	/** Adds a marker. */
	public void a(MarkerOptions marker) {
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
}
