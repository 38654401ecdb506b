// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: the helper under its obfuscated name. Every member is a thin delegation to
// com.viewquery.ViewQuery (views and images) or com.a.b.c_2 (HTTP requests).
package com.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.b.c_2;
import com.a.b.f;
import com.viewquery.ViewQuery;
import com.viewquery.image.ImageOptions;

public class a_2 extends ViewQuery {

	public a_2(Context context) {
		super(context);
	}

	public a_2(Activity activity) {
		super(activity);
	}

	public a_2(View root) {
		super(root);
	}

	public a_2(Activity activity, View root) {
		super(activity, root);
	}

	/** Rebinds the helper to a recycled row. */
	public a_2 a(View root) {
		recycle(root);
		return this;
	}

	public a_2 a(int id) {
		id(id);
		return this;
	}

	public a_2 b(View view) {
		id(view);
		return this;
	}

	public a_2 e(int visibility) {
		visibility(visibility);
		return this;
	}

	public a_2 c() {
		return e(View.VISIBLE);
	}

	public a_2 b() {
		return e(View.GONE);
	}

	public a_2 a(CharSequence text) {
		text(text);
		return this;
	}

	/** Sets the text of a TextView; on an ImageView loads the image at this URL. */
	public a_2 a(String textOrUrl) {
		if (getView() instanceof TextView)
			text(textOrUrl);
		else
			image(textOrUrl);
		return this;
	}

	public a_2 a(String url, f options) {
		ImageOptions o = new ImageOptions();
		o.targetWidth = options.e;
		o.fallback = options.f;
		o.animation = options.g;
		o.round = options.i;
		image(url, o);
		return this;
	}

	public a_2 b(int progressId) {
		progress(progressId);
		return this;
	}

	public a_2 a(Typeface typeface) {
		typeface(typeface);
		return this;
	}

	public a_2 c(int color) {
		textColor(color);
		return this;
	}

	public a_2 a(View.OnClickListener listener) {
		clicked(listener);
		return this;
	}

	public a_2 a(boolean enabled) {
		enabled(enabled);
		return this;
	}

	public a_2 a(int size, boolean dip) {
		width(size, dip);
		return this;
	}

	public a_2 b(int size, boolean dip) {
		height(size, dip);
		return this;
	}

	public ImageView d() {
		return getImageView();
	}

	public CharSequence f() {
		return getText();
	}

	/** Sends the request the callback describes. */
	public <T> a_2 a(c_2<T> callback) {
		callback.async();
		return this;
	}

	/** Sends a GET to url and hands the reply, read as type, to the callback. */
	public <T> a_2 a(String url, Class<T> type, c_2<T> callback) {
		return a(callback.a(url).a(type));
	}
}
