package com.drarevo.becool;

import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

// Runnable to get token
class SplashTokenRunnable implements Runnable {

	final SplashScreenActivity activity;

	SplashTokenRunnable(SplashScreenActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		// The registrar's current id is stored in the session first, and the check below reads it
		// back.
		String regId = GCMRegistrar.getRegistrationId(activity);

		activity.session.setRegistrationId(regId);

		// An empty id or "0" counts as unregistered and triggers registration with the sender id,
		// twice at most. Otherwise, or once those tries are used up, the app moves to signup.
		if((activity.session.getRegistrationId().equals("0") || activity.session.getRegistrationId().isEmpty()) && ++activity.registrationTries < 3) {
			activity.registerGcm(activity.getResources().getString(R.string.gcm_sender_id));
		} else {
			Intent mainIntent = new Intent(activity, SignupActivity.class);
			activity.startActivity(mainIntent);
			activity.finish();
		}
	}
}
