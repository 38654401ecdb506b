/*
 * Holds the title and image views of one blocked-user row, with its adapter.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserRowHolder 
{

	final UserListAdapter adapter;
	TextView title;
	ImageView image;
	
	
	UserRowHolder(UserListAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
