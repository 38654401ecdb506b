// Stand-in for the crash reporting service (not rebuilt): the call is accepted, nothing is sent.
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {
	public static void initAndStartSession(Context context, String apiKey) {
	}
}
