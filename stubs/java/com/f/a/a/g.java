// Stand-in for the social sign-in service (not rebuilt): builds the sign-in configuration.
package com.f.a.a;

public class g {
	private String appId;
	private String namespace;
	private a_2[] permissions = new a_2[0];

	public g a(String appId) {
		this.appId = appId;
		return this;
	}

	public g b(String namespace) {
		this.namespace = namespace;
		return this;
	}

	public g a(a_2[] permissions) {
		this.permissions = permissions;
		return this;
	}

	public f a() {
		return new f(appId, namespace, permissions);
	}
}
