// Stand-in for the social sign-in service (not rebuilt): the permissions the app asks for.
package com.social.login.api;

public enum Permission {
	BASIC_INFO, EMAIL, USER_PHOTOS, FRIENDS_PHOTOS, USER_BIRTHDAY, USER_LOCATION, FRIENDS_LOCATION,
	PUBLISH_ACTION, PUBLISH_STREAM
}
