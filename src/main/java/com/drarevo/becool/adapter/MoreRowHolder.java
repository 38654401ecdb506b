package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title and icon views of one MoreListAdapter row.
 */
class MoreRowHolder 
{

	final MoreListAdapter adapter;
	TextView title;
	ImageView icon;
	
	MoreRowHolder(MoreListAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
