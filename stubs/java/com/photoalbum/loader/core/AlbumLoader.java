// Stand-in for the social sign-in service (not rebuilt): lists the photos of one album of the
// signed-in account (com.f.a.a.SocialAccount).
package com.photoalbum.loader.core;

import android.app.Activity;

import com.f.a.a.SocialAccount;
import com.photoalbum.loader.core.callback.AlbumCallback;

public class AlbumLoader {
	private final SocialAccount account;

	private AlbumLoader(Activity activity) {
		account = new SocialAccount(activity);
	}

	public static AlbumLoader getInstance(Activity activity) {
		return new AlbumLoader(activity);
	}

	public void loadAlbum(String albumId, AlbumCallback callback) {
		account.reply(() -> account.photos(albumId), callback::a, callback::a);
	}
}
