// Stand-in for the social sign-in service (not rebuilt): the profile fields a request asks for.
package com.social.login.api.profile;

import java.util.List;

public class ProfileProperties {
	final List<String> fields;

	ProfileProperties(List<String> fields) {
		this.fields = fields;
	}
}
