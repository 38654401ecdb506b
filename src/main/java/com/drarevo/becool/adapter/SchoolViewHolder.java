/*
 * Caches a school row's title view for SchoolAdapter reuse.
 */
package com.drarevo.becool.adapter;

import android.widget.TextView;

class SchoolViewHolder {

	final SchoolAdapter adapter;
	TextView titleView;

	SchoolViewHolder(SchoolAdapter a) {
		adapter = a;
	}
}
