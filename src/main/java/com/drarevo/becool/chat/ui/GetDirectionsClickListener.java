/*
 * When clicked, opens whatever external app handles a geo: URI built from MapActivity's location
 * array.
 */
package com.drarevo.becool.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Asks a maps app for the way to the shown location.
 */
class GetDirectionsClickListener implements View.OnClickListener {
	final MapActivity activity;

	GetDirectionsClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String latLng = activity.location[0] + "," + activity.location[1];
		// With location {"41.0","29.0","Cafe"}, this builds geo:41.0,29.0?q=41.0,29.0(Cafe), with
		// the label URI-encoded.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(activity.location[2]) + ")"));
		// If no installed app handles the URI, nothing happens.
		if (intent.resolveActivity(activity.getPackageManager()) != null)
			activity.startActivity(intent);
	}
}
