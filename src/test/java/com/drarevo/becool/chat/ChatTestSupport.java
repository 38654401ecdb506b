/*
 * Helpers for the chat tests. jid builds a chat address from a user's JSON. Peer is a
 * ChatConnection for another user that runs on its own thread and puts each incoming message in a
 * queue as "sender text", for the tests to poll.
 */
package com.drarevo.becool.chat;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.services.ChatConnection;

import org.json.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The chat tests' other user on prosody, and chat addresses. */
final class ChatTestSupport {
	private ChatTestSupport() {
	}

	static String jid(JSONObject user) throws Exception {
		// The address is jabber_id, then "@", then jabber_url.
		return user.getString("jabber_id") + "@" + user.getString("jabber_url");
	}

	/** The other user, connected to prosody from outside the app. */
	static class Peer extends ChatConnection {
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

		Peer(JSONObject user) throws Exception {
			// The first argument is null; the port comes from the app's chat_port string resource.
			super(null, new ChatUser(user.getString("jabber_id"), user.getString("jabber_url"), user.getString("jabber_password")),
					Integer.parseInt(TestSupport.application().getString(R.string.chat_port)));
			new Thread(this).start();
			// Waits up to 200 × 50 ms = 10 s for the connection, then goes on even if it is not
			// connected.
			for (int i = 0; i < 200 && !isConnected(); i++)
				Thread.sleep(50);
		}

		@Override
		protected void onMessage(String jid, String text) {
			// The sender and text are joined with one space; tests compare against jid(me) + " " +
			// text.
			received.add(jid + " " + text);
		}

		@Override
		protected void onAction(String action) {
		}
	}
}
