/*
 * Dialog click handler that sets the conversation's state to 0 and then calls the activity's
 * attachFile with the index given at construction. The pressed button (which) is never checked, so
 * any button click does both steps.
 */
package com.drarevo.becool.chat.ui;

import android.content.DialogInterface;

import com.drarevo.becool.chat.model.ChatPreview;

class ClearChatDialogListener implements DialogInterface.OnClickListener {
    final ConversationActivity activity;
    private final ChatPreview conversation;
    private final int index;

    ClearChatDialogListener(ConversationActivity activity, ChatPreview conversation, int index) {
        this.activity = activity;
        this.conversation = conversation;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        conversation.setState(0);
        activity.attachFile(index);
    }
}
