// Small replacement for an outside image loader library that can't be had, written from its
// callers: the listener of one image load; callers override the calls they need. All are made on
// the main thread.
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c_2 {
	/** The load has started. */
	public void a(String imageUri, View view) {
	}

	/** The image is loaded. */
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	/** The image could not be read or decoded. */
	public void b(String imageUri, View view) {
	}
}
