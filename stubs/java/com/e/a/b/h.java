// Small replacement for an outside image loader library that can't be had, written from its
// callers: the loader's configuration (built by j).
package com.e.a.b;

import android.content.Context;

public final class h {
	final Context context;
	final d_2 defaultOptions;

	h(Context context, d_2 defaultOptions) {
		this.context = context;
		this.defaultOptions = defaultOptions;
	}
}
