/*
 * Starts the signup activity and finishes the splash screen, so going back from signup does not
 * return to the splash.
 */
package com.drarevo.becool;

import android.content.Intent;

// Runnable to go to SignupActivity
class SplashSignupRunnable implements Runnable {

	final SplashScreenActivity activity;

	SplashSignupRunnable(SplashScreenActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		Intent mainIntent = new Intent(activity, SignupActivity.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
