/*
 * Shows the user's chat list. onCreateView sets the title, logs the screen, creates the session
 * and finds the list view, but fetches nothing. Each onResume clears the adapter and posts the
 * user id to the chat-list method, so the list is requested again whenever the screen returns to
 * the foreground. onCreateOptionsMenu inflates the main menu and then clears it, leaving it empty.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

public class ChatListFragment extends Fragment {

	private View rootView;
	private Map<String, Object> params;
	private UserSession session;
	private ListView chatList;
	private UiHelper analytics;
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu
		inflater.inflate(R.menu.activity_main, menu);
		super.onCreateOptionsMenu(menu, inflater);
		// The clear runs after the inflate and after super, so every item is removed, including
		// any the superclass added.
		menu.clear();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This marks the activity's options menu as changed, so the menu gets rebuilt through the
		// onCreateOptionsMenu callbacks.
		getActivity().invalidateOptionsMenu();
		// save the root view to a variable so it can be referenced
				// elsewhere
				rootView = inflater.inflate(R.layout.fragment_chat_list, container,
						false);
				analytics = new UiHelper();
				analytics.setActionBarTitle(getActivity(), getString(R.string.tab_chat));
				analytics.trackScreen(getActivity(), getString(R.string.analytics_chat));
				session = new UserSession(getActivity());
				chatList = (ListView) rootView.findViewById(R.id.list_chat);
				return rootView;
			}

	@Override
	public void onResume() {
		super.onResume();
		// Removing the old adapter first keeps stale rows off the screen while the new request is
		// in flight.
		chatList.setAdapter(null);
		loadChatList();
	}
	/**
	 * Unlike the blacklist and cool-matches screens, this one sets up no progress bar before the
	 * request.
	 */
	private void loadChatList() {
		params = new HashMap<>();
		params.put("user_id", session.getUserId());
		
		String request = getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_getChatList);
		new WebServiceTask(getActivity(), request,
				getResources().getString(R.string.method_getChatList), "POST",
				params, this);
	}
}
