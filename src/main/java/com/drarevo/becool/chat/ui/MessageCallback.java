package com.drarevo.becool.chat.ui;

import android.app.PendingIntent;

/**
 * The result of a step that prepares a message or an attachment.
 */
public interface MessageCallback<T> {
	void onSuccess(T message);

	void onError(int code, T message);

	void onUserInputRequired(PendingIntent pi, T message);
}
