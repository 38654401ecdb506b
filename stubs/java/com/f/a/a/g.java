// Stand-in for the social sign-in service (not rebuilt): builds the sign-in configuration; the
// stand-in needs no app id, namespace or permissions, so it keeps none.
package com.f.a.a;

public class g {
	public g a(String appId) {
		return this;
	}

	public g b(String namespace) {
		return this;
	}

	public g a(a_2[] permissions) {
		return this;
	}

	public f a() {
		return new f();
	}
}
