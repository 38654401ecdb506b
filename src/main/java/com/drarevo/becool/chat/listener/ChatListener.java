package com.drarevo.becool.chat.listener;

import com.drarevo.becool.chat.model.ChatUser;

/**
 * Told by the chat service when something happens to an account ("connected", "disconnected",
 * "auth_failed").
 */
public interface ChatListener {
	void onAction(String action, ChatUser user);
}
