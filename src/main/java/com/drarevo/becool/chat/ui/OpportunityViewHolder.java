/*
 * Keeps one venue row's logo, title and distance views so they can be reused without new lookups.
 */
package com.drarevo.becool.chat.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one venue row.
 */
class OpportunityViewHolder {
	final OpportunityAdapter adapter;
	ImageView logo;
	TextView title;
	TextView distance;

	OpportunityViewHolder(OpportunityAdapter adapter) {
		this.adapter = adapter;
	}
}
