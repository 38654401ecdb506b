// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: the image options under their obfuscated names (see com.viewquery.image.ImageOptions).
package com.a.b;

public class f {
	/** Target width in pixels. */
	public int e;
	/** Fallback drawable resource. */
	public int f;
	/** Animation: -2 fades in. */
	public int g;
	/** Corner radius in pixels. */
	public int i;
}
