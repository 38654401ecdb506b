// Small replacement for an outside image loader library that can't be had, written from its
// callers: the builder of the loader's configuration.
package com.e.a.b;

import android.content.Context;

public class j {
	private d_2 defaultOptions;

	public j(Context context) {
	}

	/** The options used by loads that give none. */
	public j a(d_2 defaultOptions) {
		this.defaultOptions = defaultOptions;
		return this;
	}

	public h a() {
		return new h(defaultOptions);
	}
}
