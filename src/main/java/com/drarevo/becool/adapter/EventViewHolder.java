/*
 * Caches one event row's image, background, title and state views, plus the title's original
 * colours, so EventAdapter can reset recycled rows.
 */
package com.drarevo.becool.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class EventViewHolder {

	final EventAdapter adapter;
	ImageView imageView;
	RelativeLayout backgroundView;
	TextView titleView;
	/** The title's own colours, from before any highlight. */
	ColorStateList titleColors;
	TextView stateView;

	EventViewHolder(EventAdapter a) {
		adapter = a;
	}
}
