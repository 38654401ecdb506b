// Stand-in for the analytics service's tracker (not rebuilt): accepts fields and hits; nothing is
// kept or sent.
package com.google.a.a.a;

import java.util.Map;

public class ax {
	/** Sets a field for later hits. */
	public void a(String key, String value) {
	}

	/** Sends a hit. */
	public void a(Map<String, String> hit) {
	}
}
