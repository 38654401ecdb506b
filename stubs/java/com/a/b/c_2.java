// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: one HTTP request and its callback. The builder methods set the URL, headers, basic
// auth, the reply type (String or org.json JSONObject) and the form fields (a POST when there are
// any, else a GET). The request runs on a background thread with HttpURLConnection; the callers
// override a(url, result, status), which is called on the main thread with the parsed reply, or
// with null when the request failed or the reply could not be read as the type.
package com.a.b;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.a.a.b_2;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2<T> {
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "ajax");
		t.setDaemon(true);
		return t;
	});

	private String url;
	private Class<T> type;
	private b_2 auth;
	private Map<String, ?> params;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public c_2<T> a(String name, String value) {
		headers.put(name, value);
		return this;
	}

	public c_2<T> a(String url) {
		this.url = url;
		return this;
	}

	public c_2<T> a(b_2 auth) {
		this.auth = auth;
		return this;
	}

	public c_2<T> a(Class<T> type) {
		this.type = type;
		return this;
	}

	public c_2<T> a(Map<String, ?> params) {
		this.params = params;
		return this;
	}

	/** Called on the main thread when the request is done. */
	public void a(String url, T result, d status) {
	}

	/** Sends the request in the background. */
	public void async() {
		final String target = url;
		WORKERS.execute(() -> {
			T result = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				for (Map.Entry<String, String> h : headers.entrySet())
					conn.setRequestProperty(h.getKey(), h.getValue());
				if (auth != null)
					conn.setRequestProperty("Authorization", auth.header());
				if (params != null) {
					byte[] body = form(params).getBytes(StandardCharsets.UTF_8);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					conn.setFixedLengthStreamingMode(body.length);
					try (OutputStream out = conn.getOutputStream()) {
						out.write(body);
					}
				}
				int code = conn.getResponseCode();
				if (code >= 200 && code < 300)
					try (InputStream in = conn.getInputStream()) {
						result = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					}
				conn.disconnect();
			} catch (Exception e) {
				Log.w("ajax", target + ": " + e);
			}
			final T reply = result;
			new Handler(Looper.getMainLooper()).post(() -> a(target, reply, new d()));
		});
	}

	@SuppressWarnings("unchecked")
	private T parse(String text) throws Exception {
		if (type == JSONObject.class)
			return (T) new JSONObject(text);
		return (T) text;
	}

	private static String form(Map<String, ?> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> p : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
		}
		return sb.toString();
	}
}
