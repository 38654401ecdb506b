/*
 * Pairs an event id with a user id; toString prints both, showing null when unset.
 */
package com.drarevo.becool.object;

public class EventUserObject {
	private String eventId;
	private String userId;

	@Override
	public String toString() {
		return "Event [event_id=" + eventId + ", user_id=" + userId + "]";
	}

}
