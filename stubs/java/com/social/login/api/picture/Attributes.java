// Stand-in for the social sign-in service (not rebuilt): creates picture attributes.
package com.social.login.api.picture;

public class Attributes {
	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
