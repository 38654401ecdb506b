// Stand-in for the social sign-in service (not rebuilt): signs in as the account of
// SocialAccount's settings file and serves its profile, friends and albums.
package com.f.a.a;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;

public class e {
	private static f configuration;
	private final SocialAccount account;

	private e(Activity activity) {
		account = new SocialAccount(activity);
	}

	public static e a(Activity activity) {
		return new e(activity);
	}

	public static void a(f config) {
		configuration = config;
	}

	/** Signs in; the stand-in shows no screen of its own. */
	public void a(final com.f.a.a.c.e listener) {
		SocialAccount.post(() -> {
			listener.a();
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

	/** Profile of the signed-in user. */
	public void a(com.f.a.a.b.t properties, final com.f.a.a.c.h listener) {
		SocialAccount.post(() -> {
			listener.a();
			if (!account.signedIn()) {
				listener.a("not signed in");
				return;
			}
			try {
				listener.a(account.profile());
			} catch (IOException ex) {
				listener.a(ex);
			}
		});
	}

	/** Friends of the signed-in user. */
	public void a(com.f.a.a.b.t properties, final com.f.a.a.c.d listener) {
		SocialAccount.post(() -> {
			listener.a();
			if (!account.signedIn()) {
				listener.a("not signed in");
				return;
			}
			try {
				listener.a(account.friends());
			} catch (IOException ex) {
				listener.a(ex.toString());
			}
		});
	}

	/** Albums of the signed-in user. */
	public void a(final com.f.a.a.c.b_2 listener) {
		SocialAccount.post(() -> {
			listener.a();
			if (!account.signedIn()) {
				listener.a("not signed in");
				return;
			}
			try {
				listener.a(account.albums());
			} catch (IOException ex) {
				listener.a(ex);
			}
		});
	}

	/** Nothing to take over: the stand-in's sign-in opens no screen. */
	public void a(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
