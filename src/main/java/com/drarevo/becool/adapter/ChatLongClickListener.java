/*
 * Handles a long press on a chat row by asking for confirmation before deletion. One
 * DeleteChatListener receives both the yes and no buttons.
 */
package com.drarevo.becool.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.drarevo.becool.R;

class ChatLongClickListener implements View.OnLongClickListener {

	final ChatListAdapter adapter;
	private final int position;

	ChatLongClickListener(ChatListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		
		DialogInterface.OnClickListener dialogClickListener = new DeleteChatListener(
				this, position);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				adapter.fragment.getActivity());
		builder.setMessage(adapter.fragment
				.getString(R.string.alert_message_delete));
		builder.setPositiveButton(
				adapter.fragment.getString(R.string.yes),
				dialogClickListener)
				.setNegativeButton(
						adapter.fragment.getString(R.string.no),
						dialogClickListener)
				.setTitle(
						adapter.fragment
								.getString(R.string.alert_message_header));
		builder.show();

		// Returning true consumes the long press, so the row's click listener does not also open
		// the conversation.
		return true;
	}

}
