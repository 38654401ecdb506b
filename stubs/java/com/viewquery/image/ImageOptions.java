// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: the options of one image load.
package com.viewquery.image;

public class ImageOptions {
	/** -2 fades the loaded image in; 0 shows it at once. */
	public int animation;
	/** Drawable resource shown when there is no image or the load fails; 0 for none. */
	public int fallback;
	/** Corner radius in pixels of the shown bitmap; 0 for square corners. */
	public int round;
	/** Width in pixels the image is scaled down to at most; 0 keeps the full size. */
	public int targetWidth;
}
