/*
 * Sets up the speed networking screen: the title, the analytics screens, the grid view, and an
 * events request for the current user posted through WebServiceTask with this fragment as the last
 * argument.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

public class SpeedNetworkingFragment extends Fragment {
	private View rootView;
	private UserSession session;
	private UiHelper tracker;
	private AQuery query;
	private GridView gridView;
	/**
	 * Rebuilt on each loadEvents call; it holds only user_id.
	 */
	private Map<String, Object> params;

	private void initGrid() {

		// grd_lifestyle_categories must exist in fragment_speed_networking, or gridView is null.
		gridView = (GridView) rootView
				.findViewById(R.id.grd_lifestyle_categories);
	}

	private void loadEvents() {
		params = new HashMap<String, Object>();
		params.put("user_id", session.getUserId());
		new WebServiceTask(
				getActivity(),
				getResources().getString(R.string.webservice_url_v3)
						+ getResources().getString(R.string.method_getEvents),
				getResources().getString(R.string.method_getEvents), "POST",
				params, this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_speed_networking,
				container, false);

		tracker = new UiHelper();

		tracker.setActionBarTitle(getActivity(),
				getString(R.string.tab_speed_networking));
		// Two screen names are recorded each time the view is created: analytics_social_swipe,
		// then analytics_speed_networking.
		tracker.trackScreen(getActivity(),
				getString(R.string.analytics_social_swipe));
		tracker.trackScreen(getActivity(),
				getString(R.string.analytics_speed_networking));

		// Bound to rootView, so AQuery lookups search this fragment's layout.
		query = new AQuery(getActivity(), rootView);
		// Must exist before loadEvents runs, because loadEvents reads the user id from it.
		session = new UserSession(getActivity());

		initGrid();

		loadEvents();

		return rootView;
	}
}
