// Stand-in for the social sign-in service (not rebuilt): sign-out listener.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
	void onLogout();
}
