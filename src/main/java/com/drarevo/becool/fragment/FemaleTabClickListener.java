/*
 * Switches the leaderboard to its female tab. A FemaleLeaderboardFragment carrying the owner's
 * current schoolId replaces the content of R.id.frame_leaderboard_root, and the tab backgrounds
 * are updated. owner.gender becomes "female", so a later filter request carries that gender.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

class FemaleTabClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	FemaleTabClickListener(LeaderboardFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		FemaleLeaderboardFragment femaleFr = new FemaleLeaderboardFragment();
		Bundle bundle = new Bundle();
		bundle.putString("school_id", owner.schoolId);
		femaleFr.setArguments(bundle);
		FragmentNavigator.replaceFragment(femaleFr,
				42,
				"fragmentfemale", null, owner.getActivity(),
				R.id.frame_leaderboard_root);
		owner.setGenderTab("female");
		owner.gender = "female";

	}
}
