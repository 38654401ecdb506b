// Small replacement for an outside image loader library that can't be had, written from its
// callers: the loader's configuration (built by j).
package com.e.a.b;

public final class h {
	final d_2 defaultOptions;

	h(d_2 defaultOptions) {
		this.defaultOptions = defaultOptions;
	}
}
