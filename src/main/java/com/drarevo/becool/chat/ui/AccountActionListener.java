/*
 * Records an action chosen for a chat user by setting it on the user and then writing that user
 * back through the activity's chat service database.
 */
package com.drarevo.becool.chat.ui;

import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.listener.ChatListener;

class AccountActionListener implements ChatListener {
    final ConversationActivity activity;

    AccountActionListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String action, ChatUser user) {
        user.setAction(action);
        activity.chatService.database.updateUser(user);
    }
}
