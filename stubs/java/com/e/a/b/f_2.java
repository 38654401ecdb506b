// Small replacement for an outside image loader library that can't be had, written from its
// callers: the builder of the display options.
package com.e.a.b;

import android.graphics.Bitmap;

public class f_2 {
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/** Keeping loaded bitmaps in memory: this loader always does. */
	public f_2 a(boolean cacheInMemory) {
		return this;
	}

	/** The pixel format bitmaps are decoded to. */
	public f_2 a(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
		return this;
	}

	public d_2 a() {
		return new d_2(bitmapConfig);
	}
}
