/*
 * Orders ChatObjects newest first by comparing the second argument's time with the first. For
 * example, times 100 and 200 give a positive result, so the 200 chat sorts ahead.
 */
package com.drarevo.becool.adapter;

import com.drarevo.becool.object.ChatObject;

import java.util.Comparator;

public class ChatTimeComparator implements Comparator{
	
	final ChatListAdapter adapter;
	
	public ChatTimeComparator(ChatListAdapter adapter) {
		this.adapter 	= adapter;
	}
	 // newest first
	 public int compareTime(ChatObject one, ChatObject another){
        	return another.getTime().compareTo(one.getTime());
     }
	@Override
	public int compare(Object arg1, Object arg2) {
		return compareTime((ChatObject)arg1 ,(ChatObject)arg2);
	}
}
