/*
 * Holds the text and image views of one AlbumAdapter row, with a reference back to that adapter.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumRowHolder 
{

	final AlbumAdapter adapter;
	TextView text;
	ImageView image;
	
	
	AlbumRowHolder(AlbumAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
