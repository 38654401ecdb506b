// Stand-in for the social sign-in service (not rebuilt): sign-in listener.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {
	/** Sign-in has started. */
	void onThinking();

	/** Signed in. */
	void onLogin();

	/** The user declined permissions of this kind. */
	void onNotAcceptingPermissions(Permission.Type type);

	void onFail(String reason);

	void onException(Throwable throwable);
}
