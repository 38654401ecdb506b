// Stand-in for the social sign-in service (not rebuilt): the sign-in configuration.
package com.social.login.api;

public class LoginConfiguration {
	final String appId;
	final String namespace;
	final Permission[] permissions;

	LoginConfiguration(String appId, String namespace, Permission[] permissions) {
		this.appId = appId;
		this.namespace = namespace;
		this.permissions = permissions;
	}
}
