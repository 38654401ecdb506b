// Stand-in for the attribution service (not rebuilt): calls are accepted, nothing is sent.
package com.adjust.sdk;

import android.app.Activity;

public class Adjust {
	public static void onResume(Activity activity) {
	}

	public static void trackEvent(String eventToken) {
	}
}
