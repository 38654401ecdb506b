/*
 * Caches a More row's icon and title views so MoreAdapter can reuse them.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MoreViewHolder {

	final MoreAdapter adapter;
	ImageView imageView;
	TextView titleView;

	MoreViewHolder(MoreAdapter a) {
		adapter = a;
	}
}
