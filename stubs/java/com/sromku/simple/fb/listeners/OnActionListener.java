// Stand-in for the social sign-in service (not rebuilt): listener of a request whose reply is T.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.actions.Cursor;

public abstract class OnActionListener<T> {
	/** The request has started. */
	public void onThinking() {
	}

	public void onComplete(T response) {
	}

	public void onFail(String reason) {
	}

	public void onException(Throwable throwable) {
	}

	public void setCursor(Cursor<T> cursor) {
	}
}
