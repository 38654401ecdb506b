/*
 * Shows one place on a map, passed in as a string array extra holding latitude, longitude, title
 * and an optional address. onResume gets the map from the fragment and connects a location client.
 * Once connected, onConnected starts location updates, moves the camera to the place at zoom 16
 * and drops a marker there. onPause disconnects the client again, and the title also fills the
 * action bar.
 */
package com.drarevo.becool.chat.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.drarevo.becool.R;

public class MapActivity extends android.support.v7.app.AppCompatActivity implements
GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener, GoogleMap.OnMyLocationButtonClickListener {
	private GoogleMap map;
	private LocationClient locationClient;
	/**
	 * Shared high-accuracy request that asks for updates about every 5 seconds and accepts them as
	 * often as every 16 milliseconds.
	 */
	private final static LocationRequest locationRequest = LocationRequest
			.create().setInterval(5000L).setFastestInterval(16L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	// latitude, longitude, title and an optional address
	String[] location;

	/**
	 * The fragment can return no map, e.g. when map services are unavailable; map then stays null
	 * and is tried again on the next resume.
	 */
	private void setUpMapIfNeeded() {
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
					.getMap();
			if (map != null) {
				map.setMyLocationEnabled(true);
				map.setOnMyLocationButtonClickListener(this);
			}
		}
	}

	/**
	 * Created once and reused; onResume connects it and onPause disconnects it on each cycle.
	 */
	private void setUpLocationClientIfNeeded() {
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext(), this,
					this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public boolean onMyLocationButtonClick() {
		return false;
	}

	public void showMyLocation(View view) {
		if (locationClient != null && locationClient.isConnected()) {
		
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		locationClient.requestLocationUpdates(locationRequest, this);
		// Without a map (no map services yet) there is nothing to move or mark.
		if (locationClient != null && locationClient.isConnected() && map != null) {
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(Double.valueOf(this.location[0]),
							Double.valueOf(this.location[1]))).zoom(16).build();

			map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

			// Index 3 is optional, so a three-element array gets "-" as its address.
			String address = this.location.length < 4 ? "-" : this.location[3];

			// The marker title joins name and address across a newline, e.g. "Cafe\n-" when no
			// address is given.
			map.addMarker(new MarkerOptions()
					.position(new LatLng(Double.valueOf(this.location[0]), Double
							.valueOf(this.location[1])))
					.title(this.location[2] + "\n" + address));
			

		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A failed connection only shows a short toast; nothing is retried here.
		Toast.makeText(getApplicationContext(), "Bir sorun olu\u015ftu", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDisconnected() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The array needs at least three elements, since index 2 is read here and indices 0 to
			// 2 are read in onConnected.
			this.location = extras.getStringArray("location");
			getSupportActionBar().setTitle(this.location[2]);
		}
		
		Button btn = (Button)this.findViewById(R.id.yol_tarifi_al);
		btn.setOnClickListener(new GetDirectionsClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		if (locationClient != null) {
			locationClient.disconnect();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
		setUpLocationClientIfNeeded();
		locationClient.connect();
	}
}
