// Stand-in for the crash reporting service (not rebuilt): the call is accepted, nothing is sent.
package com.crash.report;

import android.content.Context;

public class CrashReporter {
	public static void init(Context context, String apiKey) {
	}
}
