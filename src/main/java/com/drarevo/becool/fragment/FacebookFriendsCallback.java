package com.drarevo.becool.fragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
/**
 * Third step: adds each friend's id, name and picture, closes the dialog, then asks for a
 * location. A failed friends request closes the dialog and asks for the location too.
 */
class FacebookFriendsCallback extends OnFriendsListener {

	final LoginFragment fragment;

	FacebookFriendsCallback(LoginFragment lf) {
		fragment = lf;
	}

	@Override
	public void onThinking() {
		super.onThinking();
	}

	@Override
	public void onFail(String e) {
		super.onFail(e);
		// Without the friends list registration goes on all the same, with none sent.
		fragment.friendsDialog.cancel();
		fragment.locationFetcher.requestLocation(fragment.getActivity(), fragment.locationCallback, 2000);
	}

	@Override
	public void onComplete(List<Profile> friends) {
		super.onComplete(friends);


		JSONObject friend = new JSONObject();

		// Entries are appended to the fragment's array. A friend that fails to go into JSON is
		// logged and skipped.
		for(int i=0;i<friends.size();i++){
			friend = new JSONObject();
			try {
				friend.put("id", friends.get(i).getId());
				friend.put("name", friends.get(i).getName());
				friend.put("picture", friends.get(i).getPicture());
				fragment.facebookFriends.put(friend);
			} catch (JSONException e) {
				new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).info("patladi", "hahaha");
				e.printStackTrace();
			}
		}
		fragment.friendsDialog.cancel();
		// Registration continues only once LocationReceiver gets a location.
		fragment.locationFetcher.requestLocation(fragment.getActivity(), fragment.locationCallback, 2000);

	}

}
