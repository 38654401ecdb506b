// Stand-in for the analytics service's tracker (not rebuilt): keeps the fields set on it and
// accepts hits; nothing is sent.
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class ax {
	private final Map<String, String> fields = new HashMap<String, String>();

	public void a(String key, String value) {
		fields.put(key, value);
	}

	/** Sends a hit: accepted, not sent. */
	public void a(Map<String, String> hit) {
	}
}
