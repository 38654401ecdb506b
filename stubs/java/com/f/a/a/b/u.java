// Stand-in for the social sign-in service (not rebuilt): builds the profile fields of a request
// (kept by none: the stand-in answers with every field).
package com.f.a.a.b;

public class u {
	public u a(String field) {
		return this;
	}

	public u a(String field, com.f.a.a.d.f attributes) {
		return this;
	}

	public t a() {
		return new t();
	}
}
