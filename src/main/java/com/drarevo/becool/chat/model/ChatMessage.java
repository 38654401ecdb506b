package com.drarevo.becool.chat.model;

/**
 * One chat message of a conversation. Mode 0 is a message this account sent, mode 1 one it
 * received.
 */
public class ChatMessage {
	public static final int MODE_SENT = 0;
	public static final int MODE_RECEIVED = 1;

	private final ChatPreview conversation;
	private final String body;
	private final int mode;
	private long timestamp;

	public ChatMessage(ChatPreview conversation, String body, int mode) {
		this.conversation = conversation;
		this.body = body;
		this.mode = mode;
		this.timestamp = System.currentTimeMillis();
	}

	public ChatPreview getConversation() {
		return conversation;
	}

	public String getBody() {
		return body;
	}

	public int getMode() {
		return mode;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
