/*
 * Loads the school list through a POST web call when its view is created. The endpoint URL always
 * ends in the getSchools method name; only the method label passed to WebServiceTask changes,
 * being "filterSchool" plus the "gender" argument when arguments exist, or the getSchools method
 * name otherwise.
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

public class SchoolFragment extends Fragment {

	private String schoolQuery;
	private View rootView;
	private Map<String, Object> params;
	private ListView schoolList;
	private UserSession prefs;
	private UiHelper analytics;

	private void loadSchools() {
		analytics.setupProgressBar(rootView, getActivity());
		analytics.setActionBarTitle(getActivity(), getString(R.string.menu_editprofile_choose_school));
		// A fresh empty map is sent on each load, so the request carries no parameters of its own.
		params = new HashMap<String, Object>();
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_getSchools), schoolQuery, "POST", params, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_school, container, false);
		schoolList = (ListView) rootView.findViewById(R.id.list_school);
		analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_school));
		prefs = new UserSession(getActivity());
		if(getArguments() != null) {
			// For a gender argument of "F" the label becomes "filterSchoolF"; a missing "gender"
			// key would append "null".
			schoolQuery = "filterSchool" + getArguments().getString("gender");
		} else {
			schoolQuery = getResources().getString(R.string.method_getSchools);
		}

		loadSchools();

		return rootView;
	}

}
