// Stand-in for the analytics service's hit builder (not rebuilt): builds empty hits.
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class ap {
	/** A screen view hit. */
	public static ap b() {
		return new ap();
	}

	public Map<String, String> a() {
		return new HashMap<String, String>();
	}
}
