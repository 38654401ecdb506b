/*
 * Holds the name, message, time and avatar views of one chat row, plus its adapter.
 */
package com.drarevo.becool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChatRowHolder 
{

	final ChatListAdapter adapter;
	TextView name;
	TextView message;
	TextView time;
	ImageView image;
	
	
	ChatRowHolder(ChatListAdapter adapter) 
	{
		this.adapter 	= adapter;
	}

}
