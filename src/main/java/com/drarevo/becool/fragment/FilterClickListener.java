/*
 * Opens SchoolFragment in the leaderboard's layout_leaderboard_root_fragment container, with
 * methodname "filterSchool" and the owner's gender as arguments.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

class FilterClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	FilterClickListener(LeaderboardFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		SchoolFragment schoolFr = new SchoolFragment();
		Bundle bundle = new Bundle();
		bundle.putString("methodname", "filterSchool");
		// Read at click time, so it is the last tab chosen, e.g. "male" after MaleTabClickListener
		// ran.
		bundle.putString("gender", owner.gender);
		schoolFr.setArguments(bundle);
		FragmentNavigator.replaceFragment(schoolFr,
				888, "schoolfragment",
				"leaderboard", owner.getActivity(),
				R.id.layout_leaderboard_root_fragment);

	}

}
