// Stand-in for the social sign-in service (not rebuilt): signs in as the account of
// SocialAccount's settings file and serves its profile, friends, albums and photos.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnAlbumsListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPhotosListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

public class SimpleFacebook {
	private final SocialAccount account;

	private SimpleFacebook(Activity activity) {
		account = new SocialAccount(activity);
	}

	public static SimpleFacebook getInstance(Activity activity) {
		return new SimpleFacebook(activity);
	}

	/** Sets the app id, namespace and permissions: the stand-in needs none of them. */
	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
	}

	/** Signs in; the stand-in shows no screen of its own. */
	public void login(final OnLoginListener listener) {
		SocialAccount.post(() -> {
			try {
				account.signIn();
			} catch (IOException ex) {
				listener.onException(ex);
				return;
			}
			listener.onLogin();
		});
	}

	public void logout(final OnLogoutListener listener) {
		account.signOut();
		SocialAccount.post(listener::onLogout);
	}

	public boolean isLogin() {
		return account.signedIn();
	}

	public Session getSession() {
		return new Session(account.accessToken());
	}

	/** Profile of the signed-in user (every field, whichever are asked for). */
	public void getProfile(Profile.Properties properties, OnProfileListener listener) {
		account.reply(account::profile, listener::onComplete, listener::onFail);
	}

	/** Friends of the signed-in user. */
	public void getFriends(Profile.Properties properties, OnFriendsListener listener) {
		account.reply(account::friends, listener::onComplete, listener::onFail);
	}

	/** Albums of the signed-in user. */
	public void getAlbums(OnAlbumsListener listener) {
		account.reply(account::albums, listener::onComplete, listener::onFail);
	}

	/** Photos of one album of the signed-in user. */
	public void getPhotos(String albumId, OnPhotosListener listener) {
		account.reply(() -> account.photos(albumId), listener::onComplete, listener::onFail);
	}

	/** Nothing to take over: the stand-in's sign-in opens no screen. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
