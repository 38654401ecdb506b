/*
 * Holds the name and image views of one leaderboard row, with its adapter.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeaderboardRowHolder 
{

	final LeaderboardListAdapter adapter;
	TextView name;
	ImageView image;
	
	
	LeaderboardRowHolder(LeaderboardListAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
