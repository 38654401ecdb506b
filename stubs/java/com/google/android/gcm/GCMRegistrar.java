// Stand-in for the push service's client registrar (the push service is not rebuilt). The device
// and manifest checks pass; registering makes a local registration id at once, keeps it in the
// app's preferences and hands it to the app's GCMIntentService as a registration reply.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class GCMRegistrar {
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	protected GCMRegistrar() {
	}

	/** Device check: the stand-in needs nothing from the device. */
	public static void a(Context context) {
	}

	/** Manifest check: the stand-in needs no manifest entry. */
	public static void b(Context context) {
	}

	public static String e(Context context) {
		return getRegistrationId(context);
	}

	/** The registration id, "" while not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("registration_id", "");
	}

	/** Registers for the given senders. */
	public static void a(Context context, String... senderIds) {
		String id = getRegistrationId(context);
		if (id.isEmpty()) {
			id = "local-" + UUID.randomUUID();
			prefs(context).edit().putString("registration_id", id).commit();
		}
		context.startService(new Intent(REGISTRATION).setClassName(context, context.getPackageName() + ".GCMIntentService")
				.putExtra("registration_id", id));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("push_registration", Context.MODE_PRIVATE);
	}
}
