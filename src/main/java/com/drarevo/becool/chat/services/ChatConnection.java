package com.drarevo.becool.chat.services;

import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import com.drarevo.becool.chat.model.ChatUser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The connection task of one account: XMPP over TCP to the account's host, SASL PLAIN, bind,
 * presence, then it reads chat messages until the stream ends. Running it while it already runs
 * or once it is disconnected does nothing, so it can be started more than once.
 */
public class ChatConnection implements Runnable {
	private final ChatService service;
	private final ChatUser user;
	private final int port;
	private Socket socket;
	private Writer writer;
	private boolean running;
	private boolean connected;
	private boolean stopped;
	// from, type and body text of the stanza read last
	private String from;
	private String type;
	private String body;

	public ChatConnection(ChatService service, ChatUser user, int port) {
		this.service = service;
		this.user = user;
		this.port = port;
	}

	@Override
	public void run() {
		Socket s;
		synchronized (this) {
			if (running || stopped)
				return;
			running = true;
			socket = s = new Socket();
		}
		try {
			s.connect(new InetSocketAddress(user.getDomain(), port));
			Reader reader = new InputStreamReader(s.getInputStream(), "UTF-8");
			synchronized (this) {
				writer = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
			}
			XmlPullParser parser = openStream(reader);
			nextStanza(parser);
			String auth = "\0" + user.getUsername() + "\0" + user.getPassword();
			write("<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>"
					+ Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP) + "</auth>");
			if (!"success".equals(nextStanza(parser))) {
				onAction("auth_failed");
				return;
			}
			parser = openStream(reader);
			nextStanza(parser);
			write("<iq type='set' id='bind'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><resource>becool</resource></bind></iq>");
			nextStanza(parser);
			write("<presence/>");
			synchronized (this) {
				connected = true;
			}
			onAction("connected");
			String name;
			while ((name = nextStanza(parser)) != null) {
				if ("message".equals(name) && body != null && !"error".equals(type))
					onMessage(from.split("/")[0], body);
			}
		} catch (Exception e) {
			Log.d("ChatConnection", user.getJid() + ": " + e);
		} finally {
			boolean wasConnected;
			synchronized (this) {
				wasConnected = connected;
				connected = false;
				writer = null;
				try {
					s.close();
				} catch (IOException e) {
				}
				socket = null;
			}
			if (wasConnected)
				onAction("disconnected");
			synchronized (this) {
				running = false;
				notifyAll();
			}
		}
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	public void send(String to, String text) throws IOException {
		if (!isConnected())
			throw new IOException("not connected");
		write("<message to='" + escape(to) + "' type='chat'><body>" + escape(text) + "</body></message>");
	}

	/**
	 * Ends the stream and closes the socket, then waits until the task has stopped (and reported
	 * it), so nothing reaches the service after this returns. The task does not run again.
	 */
	public synchronized void disconnect() {
		stopped = true;
		try {
			if (writer != null)
				write("</stream:stream>");
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
		while (running) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * A received message with the sender's bare JID.
	 */
	protected void onMessage(String jid, String text) {
		service.receiveMessage(user, jid, text);
	}

	protected void onAction(String action) {
		service.reportAction(user, action);
	}

	private XmlPullParser openStream(Reader reader) throws XmlPullParserException, IOException {
		write("<?xml version='1.0'?><stream:stream to='" + escape(user.getDomain())
				+ "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>");
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(reader);
		return parser;
	}

	/**
	 * Reads the next element inside the stream and returns its name, or null when the stream ends.
	 */
	private String nextStanza(XmlPullParser parser) throws XmlPullParserException, IOException {
		int event;
		while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.END_TAG && parser.getDepth() == 1)
				return null;
			if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
				String name = parser.getName();
				from = parser.getAttributeValue(null, "from");
				type = parser.getAttributeValue(null, "type");
				body = null;
				while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() != 2) {
					if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 3
							&& "body".equals(parser.getName()))
						body = parser.nextText();
				}
				return name;
			}
		}
		return null;
	}

	private synchronized void write(String xml) throws IOException {
		if (writer == null)
			throw new IOException("not connected");
		writer.write(xml);
		writer.flush();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;").replace("\"", "&quot;");
	}
}
