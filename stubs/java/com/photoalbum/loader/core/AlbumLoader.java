// Stand-in for the social sign-in service (not rebuilt): lists the photos of one album of the
// signed-in account through SimpleFacebook (the same service under a second name).
package com.photoalbum.loader.core;

import android.app.Activity;

import com.photoalbum.loader.core.callback.AlbumCallback;
import com.sromku.simple.fb.SimpleFacebook;

public class AlbumLoader {
	private final SimpleFacebook facebook;

	private AlbumLoader(Activity activity) {
		facebook = SimpleFacebook.getInstance(activity);
	}

	public static AlbumLoader getInstance(Activity activity) {
		return new AlbumLoader(activity);
	}

	public void loadAlbum(String albumId, AlbumCallback callback) {
		facebook.getPhotos(albumId, callback);
	}
}
