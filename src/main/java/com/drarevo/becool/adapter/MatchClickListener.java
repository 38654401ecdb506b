/*
 * Opens the profile of a tapped match in R.id.layout_coolmatches_fragment. It first hides the soft
 * keyboard using the decor view's window token. It then passes the user id, photo URL, first name
 * and an is_match flag set to true as fragment arguments.
 */
package com.drarevo.becool.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.ProfileFragment;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.object.MatchesObject;

class MatchClickListener implements View.OnClickListener 
{

	final MatchesListAdapter adapter;
	private final MatchesObject match;
	
	MatchClickListener(MatchesListAdapter adapter,MatchesObject match) 
	{
		this.adapter 	= adapter;
		this.match 		= match;
	}

	@Override
	public void onClick(View v) 
	{
		((InputMethodManager)adapter.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
		.hideSoftInputFromWindow(adapter.fragment.getActivity().getWindow().getDecorView().getWindowToken(), 0);
		
		ProfileFragment profile = new ProfileFragment();
	  	Bundle args				= new Bundle();
	  	args.putString("user_id", match.getUserId());
	  	args.putString("img_url", match.getPhoto());
	  	args.putString("name",match.getFirstname());
		args.putBoolean("is_match", true);
	  	profile.setArguments(args);
	  	
	  	// Passes the fixed values 802, "profilefragment" and "coolmatcheslist" through to
	  	// FragmentNavigator with the activity and container.
	  	FragmentNavigator.replaceFragment(profile, 
				802, 
				"profilefragment", 
				"coolmatcheslist", 
				adapter.fragment.getActivity(), 
				R.id.layout_coolmatches_fragment);
		
	}

}
