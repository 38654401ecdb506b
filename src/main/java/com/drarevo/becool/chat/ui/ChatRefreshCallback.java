package com.drarevo.becool.chat.ui;

/**
 * Told by the chat service when its list of accounts changes.
 */
public interface ChatRefreshCallback {
	void onRefresh();
}
