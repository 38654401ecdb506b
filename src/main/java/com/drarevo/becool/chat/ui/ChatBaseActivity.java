package com.drarevo.becool.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drarevo.becool.chat.services.ChatService;

/**
 * Base of the screens that use the chat: binds the chat service for the activity's lifetime,
 * keeps it in chatService and then calls onChatServiceConnected.
 */
public class ChatBaseActivity extends AppCompatActivity {
	public ChatService chatService;
	private final ChatServiceConnection serviceConnection = new ChatServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindService(new Intent(this, ChatService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(serviceConnection);
		super.onDestroy();
	}

	/**
	 * Called on the main thread once chatService is set.
	 */
	protected void onChatServiceConnected() {
	}
}
