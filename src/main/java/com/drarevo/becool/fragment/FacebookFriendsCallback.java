package com.drarevo.becool.fragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third step: adds each friend's id, name and picture, closes the dialog, then asks for a
 * location. A failed friends request closes the dialog and asks for the location too.
 */
class FacebookFriendsCallback extends com.f.a.a.c.d {

	final LoginFragment fragment;

	FacebookFriendsCallback(LoginFragment lf) {
		fragment = lf;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(String e) {
		super.a(e);
		// Without the friends list registration goes on all the same, with none sent.
		fragment.friendsDialog.cancel();
		fragment.locationFetcher.requestLocation(fragment.getActivity(), fragment.locationCallback, 2000);
	}

	@Override
	public void a(List<com.f.a.a.b.n> friends) {
		super.a(friends);


		JSONObject friend = new JSONObject();

		// Entries are appended to the fragment's array. A friend that fails to go into JSON is
		// logged and skipped.
		for(int i=0;i<friends.size();i++){
			friend = new JSONObject();
			try {
				friend.put("id", friends.get(i).a());
				friend.put("name", friends.get(i).b());
				friend.put("picture", friends.get(i).i());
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
