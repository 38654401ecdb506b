// Stand-in for the analytics service's field names (not rebuilt): the keys of a hit's fields.
package com.google.analytics.tracking.android;

public class Fields {
	/** The screen name of a screen view. */
	public static final String SCREEN_NAME = "&cd";
}
