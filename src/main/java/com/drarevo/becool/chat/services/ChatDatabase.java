package com.drarevo.becool.chat.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarevo.becool.chat.model.ChatMessage;
import com.drarevo.becool.chat.model.ChatPreview;
import com.drarevo.becool.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat accounts, conversations and messages. Messages are kept by account and peer JID, so
 * deleting a conversation leaves its messages unless they are deleted too.
 */
public class ChatDatabase extends SQLiteOpenHelper {

	public ChatDatabase(Context context) {
		super(context, "chat.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE accounts (jid TEXT PRIMARY KEY, username TEXT, domain TEXT, password TEXT, flags INTEGER, action TEXT)");
		db.execSQL("CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, jid TEXT, state INTEGER, option INTEGER)");
		db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, jid TEXT, body TEXT, mode INTEGER, timestamp INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<ChatUser> getUsers() {
		List<ChatUser> users = new ArrayList<ChatUser>();
		Cursor c = getReadableDatabase().rawQuery("SELECT username, domain, password, flags, action FROM accounts", null);
		while (c.moveToNext()) {
			ChatUser user = new ChatUser(c.getString(0), c.getString(1), c.getString(2));
			user.setFlags(c.getInt(3));
			user.setAction(c.getString(4));
			users.add(user);
		}
		c.close();
		return users;
	}

	public void addUser(ChatUser user) {
		ContentValues values = new ContentValues();
		values.put("jid", user.getJid());
		values.put("username", user.getUsername());
		values.put("domain", user.getDomain());
		values.put("password", user.getPassword());
		values.put("flags", user.getFlags());
		values.put("action", user.getAction());
		getWritableDatabase().insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateUser(ChatUser user) {
		ContentValues values = new ContentValues();
		values.put("password", user.getPassword());
		values.put("flags", user.getFlags());
		values.put("action", user.getAction());
		getWritableDatabase().update("accounts", values, "jid = ?", new String[] { user.getJid() });
	}

	/**
	 * Removes the account; with wipe also its conversations and messages.
	 */
	public void removeUser(ChatUser user, boolean wipe) {
		String[] args = new String[] { user.getJid() };
		getWritableDatabase().delete("accounts", "jid = ?", args);
		if (wipe) {
			getWritableDatabase().delete("conversations", "account = ?", args);
			getWritableDatabase().delete("messages", "account = ?", args);
		}
	}

	/**
	 * The account's conversation with jid, or null. The chat list passes the peer's bare id, which
	 * is taken on the account's host.
	 */
	public ChatPreview findConversation(ChatUser account, String jid) {
		if (jid.indexOf('@') < 0)
			jid = jid + "@" + account.getDomain();
		ChatPreview conversation = null;
		Cursor c = getReadableDatabase().rawQuery("SELECT _id, state, option FROM conversations WHERE account = ? AND jid = ?",
				new String[] { account.getJid(), jid });
		if (c.moveToFirst())
			conversation = new ChatPreview(c.getLong(0), account.getJid(), jid, c.getInt(1), c.getInt(2));
		c.close();
		return conversation;
	}

	public ChatPreview createConversation(ChatUser account, String jid) {
		ChatPreview conversation = new ChatPreview(0, account.getJid(), jid, 0, 0);
		ContentValues values = new ContentValues();
		values.put("account", account.getJid());
		values.put("jid", jid);
		values.put("state", 0);
		values.put("option", 0);
		conversation.setId(getWritableDatabase().insert("conversations", null, values));
		return conversation;
	}

	public List<ChatPreview> getConversations(ChatUser account) {
		List<ChatPreview> conversations = new ArrayList<ChatPreview>();
		Cursor c = getReadableDatabase().rawQuery("SELECT _id, jid, state, option FROM conversations WHERE account = ?",
				new String[] { account.getJid() });
		while (c.moveToNext())
			conversations.add(new ChatPreview(c.getLong(0), account.getJid(), c.getString(1), c.getInt(2), c.getInt(3)));
		c.close();
		return conversations;
	}

	public void updateConversation(ChatPreview conversation) {
		ContentValues values = new ContentValues();
		values.put("state", conversation.getState());
		values.put("option", conversation.getOption());
		getWritableDatabase().update("conversations", values, "_id = ?", new String[] { String.valueOf(conversation.getId()) });
	}

	public void deleteConversation(ChatPreview conversation) {
		getWritableDatabase().delete("conversations", "_id = ?", new String[] { String.valueOf(conversation.getId()) });
	}

	public void addMessage(ChatMessage message) {
		ContentValues values = new ContentValues();
		values.put("account", message.getConversation().getAccount());
		values.put("jid", message.getConversation().getJid());
		values.put("body", message.getBody());
		values.put("mode", message.getMode());
		values.put("timestamp", message.getTimestamp());
		getWritableDatabase().insert("messages", null, values);
	}

	/**
	 * The conversation's newest messages, newest first, at most limit of them.
	 */
	public List<ChatMessage> getMessages(ChatPreview conversation, int limit) {
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT body, mode, timestamp FROM messages WHERE account = ? AND jid = ? ORDER BY timestamp DESC, _id DESC LIMIT ?",
				new String[] { conversation.getAccount(), conversation.getJid(), String.valueOf(limit) });
		while (c.moveToNext()) {
			ChatMessage message = new ChatMessage(conversation, c.getString(0), c.getInt(1));
			message.setTimestamp(c.getLong(2));
			messages.add(message);
		}
		c.close();
		return messages;
	}

	public void deleteMessages(ChatPreview conversation) {
		getWritableDatabase().delete("messages", "account = ? AND jid = ?",
				new String[] { conversation.getAccount(), conversation.getJid() });
	}
}
