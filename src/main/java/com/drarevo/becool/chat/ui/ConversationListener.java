package com.drarevo.becool.chat.ui;

/**
 * Told by the chat service, from any thread, when conversations or messages change.
 */
public interface ConversationListener {
	void onChanged();
}
