// Small replacement for an outside image loader library that can't be had, written from its
// callers: the shared image loader. It reads an http(s) or file URL, a content URI or a file path
// on a background thread, decodes it with the configured options and calls the listener on the
// main thread.
package com.e.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.e.a.b.f.c_2;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g_2 {
	private static g_2 instance;

	private final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "image-loader");
		t.setDaemon(true);
		return t;
	});
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32 * 1024 * 1024)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private volatile h config;

	public static synchronized g_2 a() {
		if (instance == null)
			instance = new g_2();
		return instance;
	}

	/** Sets the configuration every later load uses. */
	public void a(h config) {
		this.config = config;
	}

	/** Loads the image at uri with the default options and hands the bitmap to the listener. */
	public void a(final String uri, final c_2 listener) {
		final h conf = config;
		final d_2 options = conf.defaultOptions;
		final Handler main = new Handler(Looper.getMainLooper());
		listener.a(uri, null);
		Bitmap cached = options.cacheInMemory && uri != null ? cache.get(uri) : null;
		if (cached != null) {
			listener.a(uri, null, cached);
			return;
		}
		workers.execute(() -> {
			Bitmap bitmap = null;
			try (InputStream in = open(conf, uri)) {
				BitmapFactory.Options decode = new BitmapFactory.Options();
				decode.inPreferredConfig = options.bitmapConfig;
				bitmap = BitmapFactory.decodeStream(in, null, decode);
			} catch (Exception e) {
				Log.w("image-loader", uri + ": " + e);
			}
			final Bitmap result = bitmap;
			if (result != null && options.cacheInMemory)
				cache.put(uri, result);
			main.post(() -> {
				if (result != null)
					listener.a(uri, null, result);
				else
					listener.b(uri, null);
			});
		});
	}

	private static InputStream open(h conf, String uri) throws Exception {
		String scheme = Uri.parse(uri).getScheme();
		if (scheme == null)
			return new FileInputStream(uri);
		if (scheme.equals("content") || scheme.equals("android.resource"))
			return conf.context.getContentResolver().openInputStream(Uri.parse(uri));
		java.net.URLConnection connection = new URL(uri).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(30000);
		return connection.getInputStream();
	}
}
