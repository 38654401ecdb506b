// Small replacement for an outside image loader library that can't be had, written from its
// callers: the shared image loader. It loads an http(s) or file URL with the configured options
// through com.viewquery.ViewQuery.load and hands the bitmap to the listener on the main thread.
package com.e.a.b;

import com.e.a.b.f.c_2;
import com.viewquery.ViewQuery;

public class g_2 {
	private static final g_2 INSTANCE = new g_2();

	private h config;

	public static g_2 a() {
		return INSTANCE;
	}

	/** Sets the configuration every later load uses. */
	public void a(h config) {
		this.config = config;
	}

	/** Loads the image at uri with the default options; a load that fails is only logged. */
	public void a(final String uri, final c_2 listener) {
		ViewQuery.load(uri, 0, 0, config.defaultOptions.bitmapConfig, bitmap -> {
			if (bitmap != null)
				listener.a(uri, null, bitmap);
		});
	}
}
