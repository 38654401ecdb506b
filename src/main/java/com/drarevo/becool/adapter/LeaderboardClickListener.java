/*
 * Opens the tapped leaderboard user's profile in R.id.layout_leaderboard_root_fragment, passing
 * the user id and "leaderboardlist" as the origin class name.
 */
package com.drarevo.becool.adapter;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.ProfileFragment;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.object.LeaderboardObject;

class LeaderboardClickListener implements View.OnClickListener 
{

	final LeaderboardListAdapter adapter;
	private final LeaderboardObject leader;
	
	LeaderboardClickListener(LeaderboardListAdapter adapter,LeaderboardObject leader) 
	{
		this.adapter 	= adapter;
		this.leader 	= leader;
	}

	@Override
	public void onClick(View v) 
	{			
		ProfileFragment profile = new ProfileFragment();
	  	Bundle args				= new Bundle();
	  	args.putString("user_id", leader.getUserId());
	  	args.putString("classname", "leaderboardlist");
	  	profile.setArguments(args);
	  	
	  	// Passes fixed values 20, "profilefragment" and "leaderboard" through to FragmentNavigator
	  	// with the activity and container.
	  	FragmentNavigator.replaceFragment(profile, 
				20, 
				"profilefragment", 
				"leaderboard", 
				adapter.fragment.getActivity(), 
				R.id.layout_leaderboard_root_fragment);
		
	}

}
