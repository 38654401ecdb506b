// Stand-in for the social sign-in service (not rebuilt): the sign-in entry point of the signup
// screen. The stand-in's sign-in needs no configuration and opens no screen, so no activity result
// is its own.
package com.social.login.api;

import android.app.Activity;
import android.content.Intent;

public class ImageLoader {
	public static ImageLoader getInstance(Activity activity) {
		return new ImageLoader();
	}

	public static void setConfiguration(LoginConfiguration config) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
