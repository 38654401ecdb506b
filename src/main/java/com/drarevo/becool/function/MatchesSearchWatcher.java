/*
 * Rebuilds the adapter's bound list from the full match list on each edit of the search text,
 * keeping the matches whose first name contains the typed text in any case, in the order of the
 * full list. Unlike the chat search, it does not re-sort. An empty search text keeps every match.
 */
package com.drarevo.becool.function;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.becool.adapter.MatchesListAdapter;
import com.drarevo.becool.object.MatchesObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the matches list by first name as the search text changes. shown is the list bound to
 * the adapter; all keeps every match.
 */
class MatchesSearchWatcher implements TextWatcher {

	final ApiResponseHandler handler;
	private final ArrayList<MatchesObject> shown;
	private final ArrayList<MatchesObject> all;
	private final MatchesListAdapter adapter;

	MatchesSearchWatcher(ApiResponseHandler handler, ArrayList<MatchesObject> shown,
			ArrayList<MatchesObject> all, MatchesListAdapter adapter) {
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
		// shown must be a different list from all; if both were one list, this clear would empty
		// it and nothing would be added back.
		shown.clear();
		for (MatchesObject match : all) {
			// A null first name counts as empty, so that match is kept only while the search text
			// is empty.
			String name = match.getFirstname() == null ? "" : match.getFirstname();
			if (name.toLowerCase(Locale.getDefault()).contains(text)) {
				shown.add(match);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
