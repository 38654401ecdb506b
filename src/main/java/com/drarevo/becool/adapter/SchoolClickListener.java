/*
 * Acts on a tapped school according to the adapter's filter. For "filterSchoolmale" or
 * "filterSchoolfemale", it opens a LeaderboardFragment in frame_leaderboard_root with the school
 * id and a gender argument. Any other filter saves the school name in the session and posts the
 * user and school ids to the submit-school method.
 */
package com.drarevo.becool.adapter;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.LeaderboardFragment;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;
import com.drarevo.becool.object.SchoolObject;

import java.util.HashMap;
import java.util.Map;

class SchoolClickListener implements View.OnClickListener  {

	final SchoolAdapter adapter;
	private final SchoolObject school;

	SchoolClickListener(SchoolAdapter a, SchoolObject s) {
		adapter = a;
		school = s;
	}

	@Override
	public void onClick(View v) {
		// The filter must not be null, since equals is called on it.
		if(adapter.filter.equals("filterSchoolmale")) {
			LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
			
			Bundle bundle = new Bundle();
			bundle.putString("school_id", school.getId());
			bundle.putString("gender", "male");
			
			leaderboardFragment.setArguments(bundle);
			
			FragmentNavigator.replaceFragment(leaderboardFragment, 8182, "leaderboardfragment", null, adapter.fragment.getActivity(), R.id.frame_leaderboard_root);
		} else if(adapter.filter.equals("filterSchoolfemale")) {
			LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
			
			Bundle bundle = new Bundle();
			bundle.putString("school_id", school.getId());
			bundle.putString("gender", "female");
			
			leaderboardFragment.setArguments(bundle);
			
			FragmentNavigator.replaceFragment(leaderboardFragment, 8182, "leaderboardfragment", null, adapter.fragment.getActivity(), R.id.frame_leaderboard_root);
		} else {
			UserSession userSession = new UserSession(adapter.fragment.getActivity());
			// The name is stored before the request is made, so the session keeps it whatever the
			// request returns.
			userSession.setSchoolName(school.getName());
			
			Map<String, Object> postParams = new HashMap<String, Object>();
			postParams.put("user_id", userSession.getUserId());
			postParams.put("school_id", school.getId());
			
			new WebServiceTask(adapter.fragment.getActivity(), adapter.fragment.getResources().getString(R.string.webservice_url_v3) + adapter.fragment.getResources().getString(R.string.method_submitSchool), adapter.fragment.getResources().getString(R.string.method_submitSchool), "POST", postParams, adapter.fragment);
		}
	}
}
