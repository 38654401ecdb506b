/*
 * Refresh callback for the chat service that replaces MainActivity's chatUsers list with the
 * service's current users, clearing it first so entries never appear twice.
 */
package com.drarevo.becool;

import com.drarevo.becool.chat.ui.ChatRefreshCallback;

class ChatRefreshListener implements ChatRefreshCallback {
    private final MainActivity mainActivity;

    ChatRefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onRefresh() {
          mainActivity.chatUsers.clear();
          mainActivity.chatUsers.addAll(mainActivity.chatService.getUsers());
    }
}
