// Stand-in for the social sign-in service (not rebuilt): size and shape of a requested picture.
package com.social.login.api.picture;

public class PictureAttributes {
	private int width;
	private int height;
	private PictureType type;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setType(PictureType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return ".width(" + width + ").height(" + height + ").type(" + type + ")";
	}
}
