// Stand-in for the social sign-in service (not rebuilt): signs the account out through
// SimpleFacebook (the same service under a second name).
package com.image.loader.core;

import android.app.Activity;

import com.image.loader.core.callback.ApiCallback;
import com.sromku.simple.fb.SimpleFacebook;

public class ImageLoader {
	private final SimpleFacebook facebook;

	private ImageLoader(Activity activity) {
		facebook = SimpleFacebook.getInstance(activity);
	}

	public static ImageLoader getInstance(Activity activity) {
		return new ImageLoader(activity);
	}

	public void logout(ApiCallback callback) {
		facebook.logout(callback);
	}
}
