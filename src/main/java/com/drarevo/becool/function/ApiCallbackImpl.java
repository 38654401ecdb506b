package com.drarevo.becool.function;

import android.util.Log;

import com.image.loader.core.callback.ApiCallback;

/**
 * Told when the social account has been signed out after logout or account removal. The session
 * is already cleared and the sign-up screen restarted by then, so it only logs.
 */
class ApiCallbackImpl implements ApiCallback {

	final ApiResponseHandler handler;

	ApiCallbackImpl(ApiResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onLogout() {
		Log.i("ApiCallbackImpl", "social account signed out");
	}
}
