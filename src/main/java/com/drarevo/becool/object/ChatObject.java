/*
 * Mutable holder for one chat entry: each private field has a getter that returns it unchanged and
 * a setter that replaces it, with no checks, so any field stays null until it is set.
 */
package com.drarevo.becool.object;

import java.util.Date;

public class ChatObject {
	private String age;
	private String chat_id;
	private String created;
	private String firstname;
	private String jabber_id;
	private String jabber_url;
	private String message;
	/**
	 * Only time is a Date; created and timediffer are kept as plain strings, and nothing here
	 * converts between them or keeps them in step.
	 */
	private Date time;
	private String timediffer;
	private String url;
	private String user_id;
	
	public String getAge() {
		return age;
	}
	public String getChat_id() {
		return chat_id;
	}
	public String getCreated() {
		return created;
	}
	public String getFirstname() {
		return firstname;
	}
	public String getJabber_id() {
		return jabber_id;
	}
	public String getJabber_url() {
		return jabber_url;
	}
	public String getMessage() {
		return message;
	}
	public Date getTime() {
		return time;
	}
	public String getTimediffer() {
		return timediffer;
	}
	public String getUrl() {
		return url;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public void setJabber_id(String jabber_id) {
		this.jabber_id = jabber_id;
	}
	public void setJabber_url(String jabber_url) {
		this.jabber_url = jabber_url;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * The Date reference is stored and returned as is, so a caller that mutates that Date
	 * afterwards changes this object's time too.
	 */
	public void setTime(Date time) {
		this.time = time;
	}
	public void setTimediffer(String timediffer) {
		this.timediffer = timediffer;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
