// Stand-in for the social sign-in service's session (not rebuilt): holds the access token.
package com.facebook;

public class Session {
	private final String accessToken;

	public Session(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
