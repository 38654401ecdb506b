/*
 * Mutable container for one response, grouping a status flag, an int code, a message and arrays of
 * chats, events, users, matches, leaderboard rows, schools and hashtags, plus a photo list. Each
 * getter returns the stored reference and each setter replaces it. Every array field starts null,
 * so callers must check before iterating; only photos starts as an empty list.
 */
package com.drarevo.becool.object;

import java.util.ArrayList;
import java.util.List;

public class ResponseObject {
	private UserObject[] blacklists;
	private ChatObject[] chats;
	private int code;
	/**
	 * event holds EventUserObject pairs while events holds EventObject entries; event_id is a
	 * single string kept apart from both.
	 */
	private EventUserObject[] event;
	private String event_id;
	private EventObject[] events;
	private HashtagObject[] hashtags;
	private LeaderboardObject[] leaderboards;
	private MatchesObject[] matches;
	private String message;

	private SchoolObject[] schools;
	private boolean status;
	private UserObject user;
	private UserEventObject[] user_events;
	private UserObject[] users;
	/**
	 * photos is a List rather than an array and starts empty, so getPhoto returns a non-null list
	 * unless setPhoto was given null.
	 */
	private List<PhotoObject> photos = new ArrayList<PhotoObject>();

	public UserObject[] getBlacklists() {
		return blacklists;
	}

	public ChatObject[] getChats() {
		return chats;
	}

	public int getCode() {
		return code;
	}

	public EventUserObject[] getEvent() {
		return event;
	}

	public String getEvent_id() {
		return event_id;
	}

	public EventObject[] getEvents() {
		return events;
	}

	public HashtagObject[] getHashtags() {
		return hashtags;
	}

	public LeaderboardObject[] getLeaderboards() {
		return leaderboards;
	}

	public MatchesObject[] getMatches() {
		return matches;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * getPhoto and setPhoto use a singular name while the field is photos; getSchool and setSchool
	 * likewise access schools.
	 */
	public List<PhotoObject> getPhoto() {
		return photos;
	}

	public SchoolObject[] getSchool() {
		return schools;
	}

	/**
	 * status defaults to false and code to 0 until they are set.
	 */
	public boolean getStatus() {
		return status;
	}

	public UserObject getUser() {
		return user;
	}

	public UserEventObject[] getUser_events() {
		return user_events;
	}

	public UserObject[] getUsers() {
		return users;
	}

	public void setBlacklists(UserObject[] blacklists) {
		this.blacklists = blacklists;
	}

	public void setChats(ChatObject[] chats) {
		this.chats = chats;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setEvent(EventUserObject[] event) {
		this.event = event;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setEvents(EventObject[] events) {
		this.events = events;
	}

	public void setHashtags(HashtagObject[] hashtags) {
		this.hashtags = hashtags;
	}

	public void setLeaderboards(LeaderboardObject[] leaderboards) {
		this.leaderboards = leaderboards;
	}

	public void setMatches(MatchesObject[] matches) {
		this.matches = matches;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPhoto(List<PhotoObject> photos) {
		this.photos = photos;
	}

	public void setSchool(SchoolObject[] schools) {
		this.schools = schools;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setUser(UserObject user) {
		this.user = user;
	}

	public void setUser_events(UserEventObject[] user_events) {
		this.user_events = user_events;
	}

	public void setUsers(UserObject[] users) {
		this.users = users;
	}

}
