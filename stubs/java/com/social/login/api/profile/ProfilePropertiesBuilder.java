// Stand-in for the social sign-in service (not rebuilt): builds the profile fields of a request.
package com.social.login.api.profile;

import java.util.ArrayList;
import java.util.List;

import com.social.login.api.picture.PictureAttributes;

public class ProfilePropertiesBuilder {
	private final List<String> fields = new ArrayList<String>();

	public ProfilePropertiesBuilder add(String field) {
		fields.add(field);
		return this;
	}

	public ProfilePropertiesBuilder addWithAttributes(String field, PictureAttributes attributes) {
		fields.add(field + attributes);
		return this;
	}

	public ProfileProperties build() {
		return new ProfileProperties(fields);
	}
}
