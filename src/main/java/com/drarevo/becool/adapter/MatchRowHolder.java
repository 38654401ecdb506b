/*
 * Holds the name and image views of one match row, with its adapter.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MatchRowHolder 
{

	final MatchesListAdapter adapter;
	TextView name;
	ImageView image;
	
	
	MatchRowHolder(MatchesListAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
