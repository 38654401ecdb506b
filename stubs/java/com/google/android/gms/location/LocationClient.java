// Stand-in for the location service's client (not rebuilt): connects at once (on the main thread)
// and reports android.location.LocationManager's last known location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient implements GooglePlayServicesClient {
	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean connecting;
	private boolean connected;

	/**
	 * The failure listener is dropped, so onConnectionFailed never fires, unlike the Play services
	 * client.
	 */
	public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
	}

	@Override
	public void connect() {
		if (connecting || connected) {
			return;
		}
		connecting = true;
		main.post(() -> {
			if (connecting) {
				connecting = false;
				connected = true;
				callbacks.onConnected(null);
			}
		});
	}

	@Override
	public void disconnect() {
		connecting = false;
		connected = false;
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	/** Reports the newest last known location, the request's preferred provider first. */
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = manager.getLastKnownLocation(request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		final Location found = best;
		// At most one stored location is posted and the intervals are ignored, unlike the real
		// client's repeating updates.
		if (found != null) {
			main.post(() -> {
				if (connected) {
					listener.onLocationChanged(found);
				}
			});
		}
	}
}
