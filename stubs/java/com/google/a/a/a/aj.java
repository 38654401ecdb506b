// Stand-in for the analytics service (not rebuilt): hands out trackers; nothing is sent.
package com.google.a.a.a;

import android.content.Context;

public class aj {
	public static aj a(Context context) {
		return new aj();
	}

	/** The tracker for a tracking id. */
	public ax a(String trackingId) {
		return new ax();
	}
}
