/*
 * Callback for a chat message operation. On success the message goes to the activity's message
 * sender, and when the user must act first, the pending intent is started under request code
 * 480321.
 */
package com.drarevo.becool.chat.ui;

import android.app.PendingIntent;

import com.drarevo.becool.chat.model.ChatMessage;

class ChatMessageListener implements MessageCallback<ChatMessage> {
    final ConversationActivity activity;

    ChatMessageListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, ChatMessage cm) {}

    @Override
    public void onUserInputRequired(PendingIntent pi, ChatMessage cm) {
        activity.startPendingIntent(pi, 480321);
    }

    @Override
    public void onSuccess(ChatMessage cm) {
        activity.messageSender.sendMessage(cm);
    }
}
