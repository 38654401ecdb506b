package com.drarevo.becool.chat.services;

import android.util.Log;

import com.drarevo.becool.chat.model.ChatMessage;

import java.io.IOException;

/**
 * Sends one stored message over its account's connection, off the main thread.
 */
class MessageSendTask implements Runnable {
	private final ChatConnection connection;
	private final ChatMessage message;

	MessageSendTask(ChatConnection connection, ChatMessage message) {
		this.connection = connection;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			connection.send(message.getConversation().getJid(), message.getBody());
		} catch (IOException e) {
			Log.d("ChatService", "not sent: " + e);
		}
	}
}
