/*
 * Collects the five hashtag inputs when save is tapped and sends the accepted ones through
 * HashtagFragment.submitHashtags.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.DebugLogger;
import com.drarevo.becool.function.MessageDialog;

import java.util.ArrayList;

import org.json.JSONArray;

class HashtagSaveClickListener implements View.OnClickListener {

	final HashtagFragment owner;

	HashtagSaveClickListener(HashtagFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> hashtags = new ArrayList<String>();

		for (int i = 0; i < 5; i++) {
			// Inputs are found by resource name, edt_hashtag0 through edt_hashtag4, so the layout
			// must keep those ids.
			int viewId = owner.getResources().getIdentifier(
					"edt_hashtag" + i, "id",
					owner.getActivity().getPackageName());

			// Empty inputs and a lone "#" are skipped without a message.
			if (!owner.query.id(viewId).getText().toString().isEmpty()
					&& !owner.query.id(viewId).getText().toString().equals("#")) {

				// Example: "#music" is added as "music"; "#my tag" contains a space, so a dialog
				// is shown, that input is left out and the loop goes on. substring(1) drops the
				// first character, which afterTextChanged keeps as "#".
				if (owner.query.id(viewId).getText().toString()
						.contains("#")
						&& !owner.query.id(viewId).getText().toString()
								.contains(" ")) {
					hashtags.add(owner.query.id(viewId).getText()
							.toString().substring(1));
					
				} else {
					
					new DebugLogger(owner.getActivity()).info("info",
							"bo\u015fluk i\u00e7eremez iki hashtag olmaaz");
					new MessageDialog().show(owner.getActivity(),
							owner.getResources().getString(R.string.info_hashtag));
				}
			}
		}// for end.
		// JSONArray(Collection<?> copyFrom)
		JSONArray array = new JSONArray(hashtags);
		// Submission runs even when entries were rejected; with no accepted entries, [] is sent.
		owner.submitHashtags(array);
		new DebugLogger(owner.getActivity()).info("arrayhashtag",
				hashtags.toString());

	}

}
