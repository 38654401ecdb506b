/*
 * Holds the title, state and icon views of one row so a recycled row can be rebound without
 * lookups.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LifestyleCategoryViewHolder {

	final LifestyleCategoryAdapter adapter;
	TextView title, state;
	ImageView icon;

	LifestyleCategoryViewHolder(LifestyleCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
