// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: a chainable helper bound to an Activity, a Context or a root View. id() picks the
// current view; each setter acts on it (and does nothing when there is none) and returns the helper.
// Images are fetched and decoded on a background thread (load, shared with the image loader
// com.e.a.b.g_2), kept in a memory cache and shown on the main thread.
package com.viewquery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewquery.image.ImageOptions;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class ViewQuery {
	private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, r -> {
		Thread t = new Thread(r, "ViewQuery");
		t.setDaemon(true);
		return t;
	});
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32 * 1024 * 1024)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/** The last URL asked for each ImageView, so a late result never lands on a recycled view. */
	private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

	private Activity activity;
	private View root;
	private View view;
	private View progress;

	public ViewQuery(Context context) {
		if (context instanceof Activity)
			activity = (Activity) context;
	}

	public ViewQuery(Activity activity) {
		this((Context) activity);
	}

	public ViewQuery(View root) {
		this(root == null ? null : root.getContext());
		this.root = root;
		this.view = root;
	}

	public ViewQuery(Activity activity, View root) {
		this((Context) activity);
		this.root = root;
		this.view = root;
	}

	/** Binds the helper to another root, such as a recycled list row. */
	protected void recycle(View root) {
		this.root = root;
		this.view = root;
	}

	private View findView(int id) {
		if (root != null)
			return root.findViewById(id);
		if (activity != null)
			return activity.findViewById(id);
		return null;
	}

	public ViewQuery id(int id) {
		return id(findView(id));
	}

	public ViewQuery id(View view) {
		this.view = view;
		this.progress = null;
		return this;
	}

	protected View getView() {
		return view;
	}

	public ViewQuery visibility(int visibility) {
		if (view != null)
			view.setVisibility(visibility);
		return this;
	}

	public ViewQuery text(CharSequence text) {
		if (view instanceof TextView)
			((TextView) view).setText(text);
		return this;
	}

	public ViewQuery textColor(int color) {
		if (view instanceof TextView)
			((TextView) view).setTextColor(color);
		return this;
	}

	public ViewQuery typeface(Typeface typeface) {
		if (view instanceof TextView)
			((TextView) view).setTypeface(typeface);
		return this;
	}

	public ViewQuery enabled(boolean enabled) {
		if (view != null)
			view.setEnabled(enabled);
		return this;
	}

	public ViewQuery clicked(View.OnClickListener listener) {
		if (view != null)
			view.setOnClickListener(listener);
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ViewQuery adapter(Adapter adapter) {
		if (view instanceof AdapterView)
			((AdapterView) view).setAdapter(adapter);
		return this;
	}

	public ViewQuery width(int size, boolean dip) {
		return size(true, size, dip);
	}

	public ViewQuery height(int size, boolean dip) {
		return size(false, size, dip);
	}

	private ViewQuery size(boolean width, int size, boolean dip) {
		if (view != null) {
			if (dip && size > 0)
				size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
						view.getResources().getDisplayMetrics());
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp == null)
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			if (width)
				lp.width = size;
			else
				lp.height = size;
			view.setLayoutParams(lp);
		}
		return this;
	}

	public EditText getEditText() {
		return (EditText) view;
	}

	public ImageView getImageView() {
		return (ImageView) view;
	}

	public CharSequence getText() {
		return view instanceof TextView ? ((TextView) view).getText() : null;
	}

	/**
	 * The view with this id (the nearest one around the current view, else under the root) is shown
	 * while the next image loads and hidden afterwards.
	 */
	public ViewQuery progress(int id) {
		View found = null;
		for (ViewParent p = view == null ? null : view.getParent(); found == null && p instanceof View; p = p.getParent())
			found = ((View) p).findViewById(id);
		progress = found != null ? found : findView(id);
		return this;
	}

	public ViewQuery image(String url) {
		return image(url, new ImageOptions());
	}

	public ViewQuery image(String url, ImageOptions options) {
		if (!(view instanceof ImageView))
			return this;
		final ImageView imageView = (ImageView) view;
		final View progressView = progress;
		final ImageOptions opts = options == null ? new ImageOptions() : options;
		if (TextUtils.isEmpty(url)) {
			PENDING.remove(imageView);
			showFallback(imageView, opts);
			return this;
		}
		final String key = url + "#" + opts.targetWidth + "#" + opts.round;
		PENDING.put(imageView, key);
		imageView.setImageDrawable(null);
		if (progressView != null)
			progressView.setVisibility(View.VISIBLE);
		load(url, opts.targetWidth, opts.round, Bitmap.Config.ARGB_8888, result -> {
			if (progressView != null)
				progressView.setVisibility(View.GONE);
			if (!key.equals(PENDING.get(imageView)))
				return;
			PENDING.remove(imageView);
			if (result == null) {
				showFallback(imageView, opts);
				return;
			}
			imageView.setImageBitmap(result);
			if (opts.animation == -2) {
				AlphaAnimation fade = new AlphaAnimation(0f, 1f);
				fade.setDuration(300);
				imageView.startAnimation(fade);
			}
		});
		return this;
	}

	private static void showFallback(ImageView imageView, ImageOptions opts) {
		if (opts.fallback != 0)
			imageView.setImageResource(opts.fallback);
		else
			imageView.setImageDrawable(null);
	}

	/**
	 * Reads an http(s) or file URL on a background thread (or takes it from the memory cache),
	 * decodes it to config, scaled down to targetWidth when that is set and with corners of radius
	 * round, and hands the bitmap (null when it could not be read) to done on the main thread.
	 * Also the loader of com.e.a.b.g_2.
	 */
	public static void load(final String url, final int targetWidth, final int round, final Bitmap.Config config,
			final Consumer<Bitmap> done) {
		final String key = url + "#" + targetWidth + "#" + round + "#" + config;
		Bitmap cached = CACHE.get(key);
		if (cached != null) {
			done.accept(cached);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		WORKERS.execute(() -> {
			Bitmap bitmap = null;
			try {
				bitmap = round(fetch(url, targetWidth, config), round);
				CACHE.put(key, bitmap);
			} catch (Exception e) {
				android.util.Log.w("ViewQuery", "image " + url + ": " + e);
			}
			final Bitmap result = bitmap;
			main.post(() -> done.accept(result));
		});
	}

	private static Bitmap fetch(String url, int targetWidth, Bitmap.Config config) throws Exception {
		byte[] data;
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(30000);
		try (InputStream in = connection.getInputStream()) {
			data = in.readAllBytes();
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
		BitmapFactory.Options decode = new BitmapFactory.Options();
		decode.inPreferredConfig = config;
		decode.inSampleSize = 1;
		while (targetWidth > 0 && bounds.outWidth / (decode.inSampleSize * 2) >= targetWidth)
			decode.inSampleSize *= 2;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
		if (bitmap == null)
			throw new java.io.IOException("not an image");
		if (targetWidth > 0 && bitmap.getWidth() > targetWidth) {
			int height = Math.max(1, bitmap.getHeight() * targetWidth / bitmap.getWidth());
			bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, height, true);
		}
		return bitmap;
	}

	private static Bitmap round(Bitmap source, int radius) {
		if (radius <= 0)
			return source;
		Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
		return out;
	}

	/** Shows the image at url in the current WebView, fitted to its width and zoomable. */
	public ViewQuery webImage(String url) {
		if (!(view instanceof WebView))
			return this;
		WebView web = (WebView) view;
		final View progressView = progress;
		if (progressView != null)
			progressView.setVisibility(View.VISIBLE);
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setSupportZoom(true);
		web.getSettings().setDisplayZoomControls(false);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView v, String page) {
				if (progressView != null)
					progressView.setVisibility(View.GONE);
			}
		});
		String src = TextUtils.htmlEncode(url == null ? "" : url);
		web.loadDataWithBaseURL(null, "<html><body style=\"margin:0;background:#000\"><img src=\"" + src
				+ "\" style=\"width:100%\"/></body></html>", "text/html", "utf-8", null);
		return this;
	}
}
