// Small replacement for an outside image loader library that can't be had, written from its
// callers: the listener of one image load; callers override what they need. Called on the main
// thread.
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c_2 {
	/** The image is loaded. */
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
