package com.drarevo.becool.function;

import android.util.Log;

import com.sromku.simple.fb.listeners.OnLogoutListener;

/**
 * Told when the social account has been signed out after logout or account removal. The session
 * is already cleared and the sign-up screen restarted by then, so it only logs.
 */
class SocialLogoutListener implements OnLogoutListener {

	final ApiResponseHandler handler;

	SocialLogoutListener(ApiResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onLogout() {
		Log.i("SocialLogoutListener", "social account signed out");
	}
}
