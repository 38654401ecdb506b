// Stand-in for the social sign-in service (not rebuilt): photos listener.
package com.f.a.a.c;

public class g extends com.photoalbum.loader.core.callback.AlbumCallback {
}
