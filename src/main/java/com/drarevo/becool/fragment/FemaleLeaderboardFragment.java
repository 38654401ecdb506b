/*
 * Builds the female leaderboard screen and starts one POST request to the web API as the view is
 * created, filling the form from the fragment's arguments.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevo.becool.R;
import com.drarevo.becool.function.DebugLogger;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the female leaderboard. With a school id it calls the filter method instead of the plain
 * one.
 */
public class FemaleLeaderboardFragment extends Fragment {
	private View rootView;
	/**
	 * Form fields of the POST, rebuilt on each view creation; gender is always female.
	 */
	private Map<String, Object> params;
	private String schoolId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_female, container, false);
		if (getArguments() != null) {
			schoolId = getArguments().getString("school_id");
		} else {
			// With no arguments the id is "", not null, so the filter request is sent with an
			// empty school_id.
			schoolId = "";
		}
		params = new HashMap<String, Object>();
		// Null only when arguments exist but lack school_id, which is the one path to the plain
		// method.
		if (schoolId == null) {
			params.put("gender", "female");
			// The URL is the v3 base plus the method name, the name also goes separately, and the
			// fragment is passed along.
			new WebServiceTask(getActivity(),
					getResources().getString(R.string.webservice_url_v3)
							+ getResources().getString(
									R.string.method_getLeaderboard),
					getResources().getString(R.string.method_getLeaderboard),
					"POST", params, this);
			new DebugLogger(getActivity()).debug("aaasd", "yanlis");
		} else {
			params.put("gender", "female");
			params.put("school_id", schoolId);
			new DebugLogger(getActivity()).debug("aaasd", schoolId);
			new WebServiceTask(getActivity(),
					getResources().getString(R.string.webservice_url_v3)
							+ getResources().getString(
									R.string.method_filterLeaderboard),
					getResources().getString(R.string.method_filterLeaderboard),
					"POST", params, this);
		}
		return rootView;
	}
}
