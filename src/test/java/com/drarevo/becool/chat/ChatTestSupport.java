package com.drarevo.becool.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.drarevo.becool.R;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.services.ChatConnection;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Users on the running web API and prosody for the chat tests. */
final class ChatTestSupport {
	private ChatTestSupport() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Posts the form (name, value, ...) to a web API method and returns its reply. */
	static JSONObject api(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(form[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.webservice_url_v3) + method).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		return new JSONObject(new String(read(c.getInputStream()), "UTF-8"));
	}

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		in.close();
		return out.toByteArray();
	}

	/** A new user (with its chat account) registered through the web API. */
	static JSONObject register(String firstname) throws Exception {
		return api("register", "email", firstname.toLowerCase() + System.nanoTime() + "@example.com", "password", "secret",
				"firstname", firstname, "gender", "female").getJSONObject("user");
	}

	/** Both users like each other. */
	static void match(JSONObject a, JSONObject b) throws Exception {
		api("voteUser", "user_id", a.getString("id"), "voted_user_id", b.getString("id"), "type", "like");
		api("voteUser", "user_id", b.getString("id"), "voted_user_id", a.getString("id"), "type", "like");
	}

	/** Stores the user in the app's session as a login would. */
	static void signIn(JSONObject user) throws Exception {
		UserSession session = new UserSession(app());
		session.setUserId(user.getString("id"));
		session.setFirstname(user.getString("firstname"));
		session.setJabberUsername(user.getString("jabber_id"));
		session.setJabberHost(user.getString("jabber_url"));
		session.setJabberPassword(user.getString("jabber_password"));
		session.markLoggedIn();
	}

	static String jid(JSONObject user) throws Exception {
		return user.getString("jabber_id") + "@" + user.getString("jabber_url");
	}

	/** The chat service the app's activities bind to in this test. */
	static ChatService chatService() {
		ChatService service = Robolectric.setupService(ChatService.class);
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ChatService.class), service.onBind(null));
		return service;
	}

	/** The other user, connected to prosody from outside the app. */
	static class Peer extends ChatConnection {
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

		Peer(JSONObject user) throws Exception {
			super(null, new ChatUser(user.getString("jabber_id"), user.getString("jabber_url"), user.getString("jabber_password")),
					Integer.parseInt(app().getString(R.string.chat_port)));
			new Thread(this).start();
			for (int i = 0; i < 200 && !isConnected(); i++)
				Thread.sleep(50);
		}

		@Override
		protected void onMessage(String jid, String text) {
			received.add(jid + " " + text);
		}

		@Override
		protected void onAction(String action) {
		}
	}
}
