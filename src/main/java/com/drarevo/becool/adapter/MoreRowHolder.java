package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title and icon views of one EditProfileMenuAdapter row.
 */
class MoreRowHolder 
{

	final EditProfileMenuAdapter adapter;
	TextView title;
	ImageView icon;
	
	MoreRowHolder(EditProfileMenuAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
