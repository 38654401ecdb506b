// Stand-in for the push service's client base service (the push service is not rebuilt): hands
// each delivered intent to the subclass, a push message to onMessage.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + String.join(",", senderIds));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (GCMRegistrar.REGISTRATION.equals(intent.getAction())) {
			if (intent.getStringExtra("error") != null) {
				c(context, intent.getStringExtra("error"));
			} else if (intent.getStringExtra("unregistered") != null) {
				b(context, intent.getStringExtra("unregistered"));
			} else {
				d(context, intent.getStringExtra("registration_id"));
			}
		} else if (RECEIVE.equals(intent.getAction())) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				String total = intent.getStringExtra("total_deleted");
				onDeletedMessages(context, total == null ? 0 : Integer.parseInt(total));
			} else {
				onMessage(context, intent);
			}
		}
	}

	/** A registration failed. */
	protected abstract void c(Context context, String errorId);

	/** Registered with the given id. */
	protected abstract void d(Context context, String registrationId);

	/** Unregistered. */
	protected abstract void b(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	protected void onDeletedMessages(Context context, int total) {
	}
}
