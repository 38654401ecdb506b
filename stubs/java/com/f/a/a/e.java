// Stand-in for the social sign-in service (not rebuilt): signs in as the account of
// SocialAccount's settings file and serves its profile, friends and albums.
package com.f.a.a;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;

public class e {
	private final SocialAccount account;

	private e(Activity activity) {
		account = new SocialAccount(activity);
	}

	public static e a(Activity activity) {
		return new e(activity);
	}

	/** Sets the app id, namespace and permissions: the stand-in needs none of them. */
	public static void a(f config) {
	}

	/** Signs in; the stand-in shows no screen of its own. */
	public void a(final com.f.a.a.c.e listener) {
		SocialAccount.post(() -> {
			try {
				account.signIn();
			} catch (IOException ex) {
				listener.a(ex);
				return;
			}
			listener.b();
		});
	}

	public boolean b() {
		return account.signedIn();
	}

	public com.facebook.Session c() {
		return new com.facebook.Session(account.accessToken());
	}

	/** Profile of the signed-in user (every field, whichever are asked for). */
	public void a(com.f.a.a.b.t properties, com.f.a.a.c.h listener) {
		account.reply(account::profile, listener::a, listener::a);
	}

	/** Friends of the signed-in user. */
	public void a(com.f.a.a.b.t properties, com.f.a.a.c.d listener) {
		account.reply(account::friends, listener::a, listener::a);
	}

	/** Albums of the signed-in user. */
	public void a(com.f.a.a.c.b_2 listener) {
		account.reply(account::albums, listener::a, listener::a);
	}

	/** Nothing to take over: the stand-in's sign-in opens no screen. */
	public void a(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
