/*
 * Holds one category row's image, title and subtitle views, together with the owning
 * CategoryListAdapter.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DiscoverViewHolder {

	final CategoryListAdapter parent;
	ImageView imageView;
	TextView titleView;
	TextView subtitleView;

	DiscoverViewHolder(CategoryListAdapter p) {
		parent = p;
	}
}
