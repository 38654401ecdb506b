// Stand-in for the social sign-in service (not rebuilt): builds the sign-in configuration.
package com.social.login.api;

public class ConfigurationBuilder {
	private String appId;
	private String namespace;
	private Permission[] permissions = new Permission[0];

	public ConfigurationBuilder setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public ConfigurationBuilder setNamespace(String namespace) {
		this.namespace = namespace;
		return this;
	}

	public ConfigurationBuilder setPermissions(Permission[] permissions) {
		this.permissions = permissions;
		return this;
	}

	public LoginConfiguration build() {
		return new LoginConfiguration(appId, namespace, permissions);
	}
}
