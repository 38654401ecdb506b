package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the text and image views of one AlbumAdapter row.
 */
class ProfileRowHolder 
{

	final AlbumAdapter adapter;
	TextView text;
	ImageView image;
	
	
	ProfileRowHolder(AlbumAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
