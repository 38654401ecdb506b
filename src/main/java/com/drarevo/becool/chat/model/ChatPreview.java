package com.drarevo.becool.chat.model;

/**
 * A conversation between one local account and one peer JID.
 */
public class ChatPreview {
	private long id;
	private final String account;
	private final String jid;
	private int state;
	private int option;

	public ChatPreview(long id, String account, String jid, int state, int option) {
		this.id = id;
		this.account = account;
		this.jid = jid;
		this.state = state;
		this.option = option;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The JID of the local account this conversation belongs to.
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * The peer's bare JID, "id@host".
	 */
	public String getJid() {
		return jid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}
}
