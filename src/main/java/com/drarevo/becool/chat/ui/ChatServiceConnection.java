package com.drarevo.becool.chat.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drarevo.becool.chat.services.ChatBinder;

class ChatServiceConnection implements ServiceConnection {
	final ChatBaseActivity activity;

	ChatServiceConnection(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.chatService = ((ChatBinder) service).getService();
		activity.onChatServiceConnected();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.chatService = null;
	}
}
