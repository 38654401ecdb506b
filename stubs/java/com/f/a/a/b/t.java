// Stand-in for the social sign-in service (not rebuilt): the profile fields a request asks for.
package com.f.a.a.b;

import java.util.List;

public class t {
	final List<String> fields;

	t(List<String> fields) {
		this.fields = fields;
	}
}
