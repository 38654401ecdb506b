// Stand-in for the social sign-in service (not rebuilt): the sign-in configuration.
package com.f.a.a;

public class f {
	final String appId;
	final String namespace;
	final a_2[] permissions;

	f(String appId, String namespace, a_2[] permissions) {
		this.appId = appId;
		this.namespace = namespace;
		this.permissions = permissions;
	}
}
