// Stand-in for the social sign-in service (not rebuilt): builds the profile fields of a request
// (kept by none: the stand-in answers with every field).
package com.social.login.api.profile;

import com.social.login.api.picture.PictureAttributes;

public class ProfilePropertiesBuilder {
	public ProfilePropertiesBuilder add(String field) {
		return this;
	}

	public ProfilePropertiesBuilder addWithAttributes(String field, PictureAttributes attributes) {
		return this;
	}

	public ProfileProperties build() {
		return new ProfileProperties();
	}
}
