// Stand-in for the analytics service's hit builder (not rebuilt).
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class ap {
	private final Map<String, String> hit = new HashMap<String, String>();

	/** A screen view hit. */
	public static ap b() {
		ap builder = new ap();
		builder.hit.put("&t", "appview");
		return builder;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
