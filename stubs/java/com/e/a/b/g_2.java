// Small replacement for an outside image loader library that can't be had, written from its
// callers: the shared image loader. It reads an http(s) or file URL on a background thread,
// decodes it with the configured options and hands the bitmap to the listener on the main thread.
package com.e.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.e.a.b.f.c_2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g_2 {
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "image loader");
		t.setDaemon(true);
		return t;
	});
	private static final g_2 INSTANCE = new g_2();

	private h config;

	public static g_2 a() {
		return INSTANCE;
	}

	/** Sets the configuration every later load uses. */
	public void a(h config) {
		this.config = config;
	}

	/** Loads the image at uri with the default options; a load that fails is only logged. */
	public void a(final String uri, final c_2 listener) {
		final Bitmap.Config bitmapConfig = config.defaultOptions.bitmapConfig;
		final Handler main = new Handler(Looper.getMainLooper());
		WORKERS.execute(() -> {
			try {
				final Bitmap bitmap = fetch(uri, bitmapConfig);
				main.post(() -> listener.a(uri, null, bitmap));
			} catch (Exception e) {
				Log.w("image loader", uri + ": " + e);
			}
		});
	}

	private static Bitmap fetch(String url, Bitmap.Config bitmapConfig) throws Exception {
		byte[] data;
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(30000);
		try (InputStream in = connection.getInputStream()) {
			data = in.readAllBytes();
		}
		BitmapFactory.Options decode = new BitmapFactory.Options();
		decode.inPreferredConfig = bitmapConfig;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
		if (bitmap == null)
			throw new java.io.IOException("not an image");
		return bitmap;
	}
}
