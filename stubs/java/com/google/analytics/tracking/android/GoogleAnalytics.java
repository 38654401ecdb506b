// Stand-in for the analytics service (not rebuilt): hands out trackers; nothing is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	/** The tracker for a tracking id. */
	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}
}
