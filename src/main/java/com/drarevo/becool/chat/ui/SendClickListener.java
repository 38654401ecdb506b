/*
 * Sends the trimmed compose text as a sent-mode message to the selected conversation, through the
 * activity's messageSender.
 */
package com.drarevo.becool.chat.ui;

import android.view.View;

import com.drarevo.becool.chat.model.ChatMessage;

/**
 * Sends the compose box's text, if any, to the open conversation.
 */
class SendClickListener implements View.OnClickListener {
	final ConversationFragment fragment;

	SendClickListener(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String text = fragment.messageBox.getText().toString().trim();
		// Empty or whitespace-only input sends nothing and leaves the box untouched.
		if (text.length() == 0)
			return;
		// The box is cleared before the message is handed to the sender.
		fragment.messageBox.setText("");
		ConversationActivity activity = (ConversationActivity) fragment.getActivity();
		activity.messageSender.sendMessage(new ChatMessage(activity.getSelectedConversation(), text, ChatMessage.MODE_SENT));
	}
}
