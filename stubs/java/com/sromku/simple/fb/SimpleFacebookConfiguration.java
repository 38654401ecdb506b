// Stand-in for the social sign-in service (not rebuilt): the sign-in configuration and its
// builder; the stand-in needs no app id, namespace or permissions, so it keeps none.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {

	public static class Builder {
		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration();
		}
	}
}
