// Small replacement for a class the view/ajax/image helper library's release on Maven Central
// lacks, written from its callers: HTTP basic authentication for a request. The library calls it
// through its AccountHandle contract; it is always signed in and adds the Authorization header.
package com.androidquery.auth;

import android.util.Base64;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.apache.http.HttpRequest;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class BasicHandle extends AccountHandle {
	private final String header;

	public BasicHandle(String user, String password) {
		header = "Basic " + Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	@Override
	public boolean authenticated() {
		return true;
	}

	@Override
	protected void auth() {
	}

	@Override
	public boolean expired(AbstractAjaxCallback<?, ?> cb, AjaxStatus status) {
		return false;
	}

	@Override
	public boolean reauth(AbstractAjaxCallback<?, ?> cb) {
		return false;
	}

	@Override
	public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpRequest request) {
		request.addHeader("Authorization", header);
	}

	@Override
	public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpURLConnection conn) {
		conn.setRequestProperty("Authorization", header);
	}
}
