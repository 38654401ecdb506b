package com.drarevo.becool.chat.model;

/**
 * A local chat account: username@domain with its password, option bits, the last action the
 * service reported for it and its connection task.
 */
public class ChatUser {
	private final String username;
	private final String domain;
	private final String password;
	private int flags;
	private String action;
	private Runnable connectionTask;

	public ChatUser(String username, String domain, String password) {
		this.username = username;
		this.domain = domain;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getDomain() {
		return domain;
	}

	public String getPassword() {
		return password;
	}

	public String getJid() {
		return username + "@" + domain;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setFlag(int bit, boolean on) {
		if (on)
			flags |= 1 << bit;
		else
			flags &= ~(1 << bit);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Runnable getConnectionTask() {
		return connectionTask;
	}

	public void setConnectionTask(Runnable connectionTask) {
		this.connectionTask = connectionTask;
	}
}
