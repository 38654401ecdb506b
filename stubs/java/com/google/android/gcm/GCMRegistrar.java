// Stand-in for the push service's client registrar (the push service is not rebuilt). The device
// and manifest checks pass; registering makes a local registration id at once and keeps it in the
// app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	/** Device check: the stand-in needs nothing from the device. */
	public static void checkDevice(Context context) {
	}

	/** Manifest check: the stand-in needs no manifest entry. */
	public static void checkManifest(Context context) {
	}

	/** The registration id, "" while not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("registration_id", "");
	}

	/** Registers for the given senders. */
	public static void register(Context context, String... senderIds) {
		if (getRegistrationId(context).isEmpty())
			prefs(context).edit().putString("registration_id", "local-" + UUID.randomUUID()).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("push_registration", Context.MODE_PRIVATE);
	}
}
