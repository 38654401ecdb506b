package com.drarevo.becool.chat.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drarevo.becool.R;
import com.drarevo.becool.chat.listener.ChatListener;
import com.drarevo.becool.chat.model.ChatMessage;
import com.drarevo.becool.chat.model.ChatPreview;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.ui.ChatRefreshCallback;
import com.drarevo.becool.chat.ui.ConversationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat service: the local chat accounts with their connections, and their conversations and
 * messages in the database.
 */
public class ChatService extends Service {
	public ChatDatabase database;
	private ChatFileHandler fileHandler;
	private List<ChatUser> users;
	private ChatRefreshCallback refreshCallback;
	private ChatListener chatListener;
	private ConversationListener conversationListener;
	private final ExecutorService sender = Executors.newSingleThreadExecutor();
	private final IBinder binder = new ChatBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		database = new ChatDatabase(this);
		fileHandler = new ChatFileHandler(this);
		users = database.getUsers();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		for (ChatUser user : users) {
			if (user.getConnectionTask() != null)
				((ChatConnection) user.getConnectionTask()).disconnect();
		}
		sender.shutdown();
		database.close();
		super.onDestroy();
	}

	public synchronized List<ChatUser> getUsers() {
		return new ArrayList<ChatUser>(users);
	}

	/**
	 * The account "username@domain", or null.
	 */
	public synchronized ChatUser findUser(String jid) {
		for (ChatUser user : users) {
			if (user.getJid().equals(jid))
				return user;
		}
		return null;
	}

	public void addUser(ChatUser user) {
		synchronized (this) {
			users.add(user);
		}
		database.addUser(user);
		refresh();
	}

	public void updateUser(ChatUser user) {
		database.updateUser(user);
	}

	/**
	 * Disconnects and removes the account; with wipe its conversations and messages go too.
	 */
	public void removeUser(ChatUser user, boolean wipe) {
		if (user.getConnectionTask() != null)
			((ChatConnection) user.getConnectionTask()).disconnect();
		synchronized (this) {
			users.remove(user);
		}
		database.removeUser(user, wipe);
		refresh();
	}

	/**
	 * Gives the account its connection task once; with start the task is run on a new thread
	 * (it does nothing while it is already running).
	 */
	public void prepareConnection(ChatUser user, boolean start) {
		if (user.getConnectionTask() == null)
			user.setConnectionTask(new ChatConnection(this, user, Integer.parseInt(getString(R.string.chat_port))));
		if (start)
			new Thread(user.getConnectionTask()).start();
	}

	public void setRefreshCallback(ChatRefreshCallback refreshCallback) {
		this.refreshCallback = refreshCallback;
	}

	public void setChatListener(ChatListener chatListener) {
		this.chatListener = chatListener;
	}

	public void setConversationListener(ConversationListener conversationListener) {
		this.conversationListener = conversationListener;
	}

	public ChatFileHandler getFileHandler() {
		return fileHandler;
	}

	/**
	 * The account's conversation with jid, created if there is none.
	 */
	public synchronized ChatPreview openConversation(ChatUser account, String jid) {
		ChatPreview conversation = database.findConversation(account, jid);
		if (conversation == null)
			conversation = database.createConversation(account, jid);
		return conversation;
	}

	/**
	 * Stores the message and sends it over its account's connection.
	 */
	public void sendMessage(ChatMessage message) {
		database.addMessage(message);
		changed();
		ChatUser user = findUser(message.getConversation().getAccount());
		prepareConnection(user, false);
		sender.execute(new MessageSendTask((ChatConnection) user.getConnectionTask(), message));
	}

	void receiveMessage(ChatUser account, String jid, String body) {
		ChatPreview conversation = openConversation(account, jid);
		database.addMessage(new ChatMessage(conversation, body, ChatMessage.MODE_RECEIVED));
		changed();
	}

	void reportAction(ChatUser user, String action) {
		ChatListener listener = chatListener;
		if (listener != null)
			listener.onAction(action, user);
	}

	private void refresh() {
		ChatRefreshCallback callback = refreshCallback;
		if (callback != null)
			callback.onRefresh();
	}

	private void changed() {
		ConversationListener listener = conversationListener;
		if (listener != null)
			listener.onChanged();
	}
}
