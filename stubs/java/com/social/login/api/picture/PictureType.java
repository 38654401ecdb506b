// Stand-in for the social sign-in service (not rebuilt): shape of a requested picture.
package com.social.login.api.picture;

public enum PictureType {
	SQUARE
}
