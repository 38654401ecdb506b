/*
 * Dialog click handler that sets option 0 on the chat preview it was given and then has the
 * activity apply the option at the stored list position; it ignores which button was pressed.
 */
package com.drarevo.becool.chat.ui;

import android.content.DialogInterface;

import com.drarevo.becool.chat.model.ChatPreview;

class SetOptionZeroListener implements DialogInterface.OnClickListener {
	private final ChatPreview target;
	private final int position;

	final ConversationActivity activity;

	SetOptionZeroListener(ConversationActivity activity, ChatPreview target,
			int position) {
		this.activity = activity;
		this.target = target;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int dontcare) {
		this.target.setOption(0);
		this.activity.applyOption(position);
	}
}
