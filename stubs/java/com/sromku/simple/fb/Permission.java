// Stand-in for the social sign-in service (not rebuilt): the permissions the app asks for.
package com.sromku.simple.fb;

public enum Permission {
	BASIC_INFO, EMAIL, USER_PHOTOS, FRIENDS_PHOTOS, USER_BIRTHDAY, USER_LOCATION, FRIENDS_LOCATION,
	PUBLISH_ACTION, PUBLISH_STREAM;

	/** Kind of a permission the user declined. The stand-in's sign-in declines none. */
	public enum Type {
	}
}
