// Stand-in for the social sign-in service (not rebuilt): listener for the photos of an album, the
// photos listener under a second name.
package com.photoalbum.loader.core.callback;

import com.sromku.simple.fb.listeners.OnPhotosListener;

public class AlbumCallback extends OnPhotosListener {
}
