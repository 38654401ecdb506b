package com.drarevo.becool.chat.ui;

import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.listener.ChatListener;

class MessageSendListener implements ChatListener {
    final ConversationActivity activity;

    MessageSendListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String action, ChatUser data) {
        // The action string is stored as the user's status before the user row is updated.
        data.setAction(action);
        activity.chatService.database.updateUser(data);
    }
}
