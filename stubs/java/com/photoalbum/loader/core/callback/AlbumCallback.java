// Stand-in for the social sign-in service (not rebuilt): listener for the photos of an album.
package com.photoalbum.loader.core.callback;

import java.util.List;

public class AlbumCallback {
	/** The request has started. */
	public void a() {
	}

	public void a(String reason) {
	}

	public void a(Throwable error) {
	}

	public void a(List<com.f.a.a.b.h> photos) {
	}
}
