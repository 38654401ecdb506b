/*
 * Caches a photo grid cell's image view so PhotoGridAdapter can reuse it.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;

class PhotoGridHolder {

	final PhotoGridAdapter adapter;
	ImageView imageView;

	PhotoGridHolder(PhotoGridAdapter a) {
		adapter = a;
	}
}
