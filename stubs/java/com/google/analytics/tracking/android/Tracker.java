// Stand-in for the analytics service's tracker (not rebuilt): accepts fields and hits; nothing is
// kept or sent.
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {
	/** Sets a field for later hits. */
	public void set(String key, String value) {
	}

	/** Sends a hit. */
	public void send(Map<String, String> hit) {
	}
}
