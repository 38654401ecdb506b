// Stand-in for the social sign-in service (not rebuilt): builds the sign-in configuration; the
// stand-in needs no app id, namespace or permissions, so it keeps none.
package com.social.login.api;

public class ConfigurationBuilder {
	public ConfigurationBuilder setAppId(String appId) {
		return this;
	}

	public ConfigurationBuilder setNamespace(String namespace) {
		return this;
	}

	public ConfigurationBuilder setPermissions(Permission[] permissions) {
		return this;
	}

	public LoginConfiguration build() {
		return new LoginConfiguration();
	}
}
