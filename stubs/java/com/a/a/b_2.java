// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: HTTP basic authentication for a request.
package com.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class b_2 {
	private final String user;
	private final String password;

	public b_2(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** The value of the Authorization header. */
	public String header() {
		return "Basic " + Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
