/*
 * Opens ConversationActivity for a tapped chat row. It passes the Jabber address as "id@url", the
 * avatar URL and the first name. All three are read from adapter.chats at click time using the
 * stored position.
 */
package com.drarevo.becool.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.becool.chat.ui.ConversationActivity;

class OpenChatListener implements View.OnClickListener 
{
	final ChatListAdapter adapter;
	private final int position;

	OpenChatListener(ChatListAdapter adapter,int position) 
	{
		this.adapter 	= adapter;
		this.position 	= position;
	}

	@Override
	public void onClick(View v) 
	{

		Intent intent = new Intent(adapter.fragment.getActivity(),ConversationActivity.class);
		intent.putExtra("Jabber_ID", adapter.chats.get(position).getJabber_id()+"@"+adapter.chats.get(position).getJabber_url());
		intent.putExtra("img_url", adapter.chats.get(position).getUrl());
		intent.putExtra("name", adapter.chats.get(position).getFirstname());
		adapter.fragment.startActivity(intent);
	}

}
