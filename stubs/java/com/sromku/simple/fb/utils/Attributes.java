// Stand-in for the social sign-in service (not rebuilt): attributes of a requested field; creates
// picture attributes.
package com.sromku.simple.fb.utils;

public abstract class Attributes {
	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
