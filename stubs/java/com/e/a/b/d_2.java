// Small replacement for an outside image loader library that can't be had, written from its
// callers: the display options of image loads (built by f_2).
package com.e.a.b;

import android.graphics.Bitmap;

public final class d_2 {
	final Bitmap.Config bitmapConfig;

	d_2(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}
}
