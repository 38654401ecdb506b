// Stand-in for the social sign-in service (not rebuilt): sign-out listener.
package com.image.loader.core.callback;

public interface ApiCallback {
	void onLogout();
}
