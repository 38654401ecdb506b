/*
 * Confirms deletion of a conversation. The conversation is always removed from the chat service
 * database, and its messages are deleted too only when the dialog's check box is ticked.
 */
package com.drarevo.becool.chat.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.drarevo.becool.chat.model.ChatPreview;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ConversationActivity activity;
    private final ChatPreview conversation;
    private final CheckBox checkBox;

    DeleteConfirmListener(ConversationActivity activity, ChatPreview conversation, CheckBox checkBox) {
        this.activity = activity;
        this.conversation = conversation;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.chatService.database.deleteConversation(conversation);
        // The box is read at click time, not at construction, so the user's last toggle in the
        // dialog decides.
        if (checkBox.isChecked())
            activity.deleteMessages(conversation);
    }
}
