// Small replacement for an outside view property helper library that can't be had, written from its
// callers: static setters over View's own alpha, rotation and translation.
package com.d.a;

import android.view.View;

public final class a_2 {
	private a_2() {
	}

	/** Alpha. */
	public static void a(View view, float alpha) {
		view.setAlpha(alpha);
	}

	/** Rotation in degrees. */
	public static void d(View view, float rotation) {
		view.setRotation(rotation);
	}

	/** Translation X in pixels. */
	public static void i(View view, float translationX) {
		view.setTranslationX(translationX);
	}

	/** Translation Y in pixels. */
	public static void j(View view, float translationY) {
		view.setTranslationY(translationY);
	}
}
