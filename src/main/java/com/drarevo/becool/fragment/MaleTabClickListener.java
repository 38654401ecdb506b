/*
 * Switches the leaderboard to its male tab. A MaleLeaderboardFragment with the owner's current
 * schoolId replaces R.id.frame_leaderboard_root, and the male tab is highlighted. owner.gender
 * becomes "male", which FilterClickListener later passes on.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

class MaleTabClickListener implements View.OnClickListener {
	final LeaderboardFragment owner;

	MaleTabClickListener(LeaderboardFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MaleLeaderboardFragment maleFr = new MaleLeaderboardFragment();
		Bundle bundle = new Bundle();
		bundle.putString("school_id", owner.schoolId);
		maleFr.setArguments(bundle);
		FragmentNavigator.replaceFragment(maleFr,
				41,
				"fragmentmale", null, owner.getActivity(),
				R.id.frame_leaderboard_root);
		owner.setGenderTab("male");
		owner.gender = "male";
	}

}
