package com.drarevo.becool.chat.ui;

import com.drarevo.becool.chat.entities.ChatUser;
import com.drarevo.becool.chat.callbacks.ChatListener;

class MessageSendListener implements ChatListener {
    final ConversationActivity activity;

    MessageSendListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String action, ChatUser data) {
        // The action string is stored as the user's status before the user row is updated.
        data.setStatus(action);
        activity.chatService.database.updateUser(data);
    }
}
