/*
 * Chat listener that stores the reported action on the affected ChatUser and then writes that user
 * back through MainActivity's chatService, so the service holds the change.
 */
package com.drarevo.becool;

import com.drarevo.becool.chat.listener.ChatListener;
import com.drarevo.becool.chat.model.ChatUser;

class ChatUpdateListener implements ChatListener {
    private final MainActivity mainActivity;

    ChatUpdateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAction(String action, ChatUser chatUser) {
        chatUser.setAction(action);
        mainActivity.chatService.updateUser(chatUser);
    }
}
