// Stand-in for the push service's client base service (the push service is not rebuilt): hands
// each delivered push message to onMessage. The stand-in's registration completes at once in
// GCMRegistrar and sends no registration reply, so the registration callbacks are never called.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + String.join(",", senderIds));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
			onMessage(getApplicationContext(), intent);
	}

	/** A registration failed. */
	protected abstract void onError(Context context, String errorId);

	/** Registered with the given id. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** Unregistered. */
	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	protected void onDeletedMessages(Context context, int total) {
	}
}
