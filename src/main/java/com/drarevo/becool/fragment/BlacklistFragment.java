/*
 * Loads the signed-in user's blocked users into a list. In onCreateView it sets the action bar
 * title, logs a screen view, finds the list view and calls loadBlacklist, which shows a progress
 * bar and posts the user id to the blacklist web-service method. The request is handed to a
 * WebServiceTask that receives this fragment. Nothing in this class fills the list itself.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

public class BlacklistFragment extends Fragment {
	
	private View rootView;
	private ListView list;
	private UserSession session;
	private Map<String, Object> params;
	private UiHelper analytics;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// save the root view to a variable so it can be referenced
		// elsewhere
		rootView = inflater.inflate(R.layout.fragment_cool_matches, container,
				false);
		analytics = new UiHelper();
		analytics.setActionBarTitle(getActivity(), getString(R.string.menu_more_blockedusers));
		analytics.trackScreen(getActivity(), getString(R.string.analytics_blocked_user));
		// The list comes from the cool-matches layout and id, so this screen and
		// CoolMatchesFragment share one layout.
		list = (ListView) rootView.findViewById(R.id.list_cool_matches);
		session = new UserSession(getActivity());
		// The request runs on every onCreateView, so coming back from the back stack fetches the
		// list again.
		loadBlacklist();

		return rootView;
	}
	/**
	 * Builds a one-entry POST body and sends it to the v3 base URL joined with the method name.
	 * The method name is also passed again as its own argument.
	 */
	private void loadBlacklist() {
		analytics.setupProgressBar(rootView, getActivity());
		
		// params is replaced with a new map on each call, so no keys carry over from an earlier
		// request.
		params = new HashMap<>();
		params.put("user_id", session.getUserId());
		
		String request = getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_getBlacklist);
		new WebServiceTask(getActivity(), request,
				getResources().getString(R.string.method_getBlacklist), "POST",
				params, this);
	}
}
