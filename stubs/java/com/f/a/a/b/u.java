// Stand-in for the social sign-in service (not rebuilt): builds the profile fields of a request.
package com.f.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class u {
	private final List<String> fields = new ArrayList<String>();

	public u a(String field) {
		fields.add(field);
		return this;
	}

	public u a(String field, com.f.a.a.d.f attributes) {
		fields.add(field + attributes);
		return this;
	}

	public t a() {
		return new t(fields);
	}
}
