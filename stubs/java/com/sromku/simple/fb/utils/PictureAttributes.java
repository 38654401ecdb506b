// Stand-in for the social sign-in service (not rebuilt): size and shape of a requested picture. The
// stand-in serves its pictures as they are, so it keeps none.
package com.sromku.simple.fb.utils;

public class PictureAttributes extends Attributes {
	public void setWidth(int width) {
	}

	public void setHeight(int height) {
	}

	public void setType(PictureType type) {
	}

	/** Shape of a requested picture. */
	public enum PictureType {
		SQUARE
	}
}
