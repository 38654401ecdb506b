package com.drarevo.becool.chat.services;

import android.os.Binder;

/**
 * Hands the bound chat service to activities of this app.
 */
public class ChatBinder extends Binder {
	private final ChatService service;

	ChatBinder(ChatService service) {
		this.service = service;
	}

	public ChatService getService() {
		return service;
	}
}
