// Stand-in for the social sign-in service (not rebuilt): size and shape of a requested picture. The
// stand-in serves its pictures as they are, so it keeps none.
package com.social.login.api.picture;

public class PictureAttributes {
	public void setWidth(int width) {
	}

	public void setHeight(int height) {
	}

	public void setType(PictureType type) {
	}
}
