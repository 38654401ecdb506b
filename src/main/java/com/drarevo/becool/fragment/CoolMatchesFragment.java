/*
 * Loads the user's cool matches into a list. onCreateView sets the title, logs the screen, finds
 * the list and calls loadCoolMatches. That method shows a progress bar and posts the user id to
 * the cool-matches method through a WebServiceTask that receives this fragment. The request is
 * sent each time the view is created.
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

public class CoolMatchesFragment extends Fragment {
	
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
		analytics.setActionBarTitle(getActivity(), getString(R.string.menu_more_listcoolmathces));
		analytics.trackScreen(getActivity(), getString(R.string.analytics_cool_matches));
		// This view id belongs to the shared cool-matches layout, which BlacklistFragment also
		// inflates.
		list = (ListView) rootView.findViewById(R.id.list_cool_matches);
		session = new UserSession(getActivity());
		loadCoolMatches();

		return rootView;
	}
	/**
	 * The POST body holds only user_id. The URL is the v3 base joined with the method name, which
	 * is also passed separately.
	 */
	private void loadCoolMatches() {
		analytics.setupProgressBar(rootView, getActivity());
		
		params = new HashMap<>();
		params.put("user_id", session.getUserId());
		
		String request = getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_getCoolMatches);
		new WebServiceTask(getActivity(), request,
				getResources().getString(R.string.method_getCoolMatches), "POST",
				params, this);
	}
}
