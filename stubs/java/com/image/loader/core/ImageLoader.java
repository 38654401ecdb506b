// Stand-in for the social sign-in service (not rebuilt): signs the account out
// (com.f.a.a.SocialAccount).
package com.image.loader.core;

import android.app.Activity;

import com.f.a.a.SocialAccount;
import com.image.loader.core.callback.ApiCallback;

public class ImageLoader {
	private final SocialAccount account;

	private ImageLoader(Activity activity) {
		account = new SocialAccount(activity);
	}

	public static ImageLoader getInstance(Activity activity) {
		return new ImageLoader(activity);
	}

	public void logout(final ApiCallback callback) {
		account.signOut();
		SocialAccount.post(callback::onLogout);
	}
}
