package com.drarevo.becool.function;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.becool.adapter.ChatListAdapter;
import com.drarevo.becool.adapter.ChatTimeComparator;
import com.drarevo.becool.object.ChatObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Filters the chat list by first name as the search text changes, keeping the newest chat first
 * as the adapter does. shown is the list bound to the adapter; all keeps every chat.
 */
class ChatSearchWatcher implements TextWatcher {

	final ApiResponseHandler handler;
	private final ArrayList<ChatObject> shown;
	private final ArrayList<ChatObject> all;
	private final ChatListAdapter adapter;

	ChatSearchWatcher(ApiResponseHandler handler, ArrayList<ChatObject> shown,
			ArrayList<ChatObject> all, ChatListAdapter adapter) {
		this.handler = handler;
		this.shown = shown;
		this.all = all;
		this.adapter = adapter;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString().toLowerCase(Locale.getDefault());
		shown.clear();
		for (ChatObject chat : all) {
			String name = chat.getFirstname() == null ? "" : chat.getFirstname();
			if (name.toLowerCase(Locale.getDefault()).contains(text)) {
				shown.add(chat);
			}
		}
		// The adapter gave every chat a time when it was built.
		Collections.sort(shown, new ChatTimeComparator(adapter));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
