/*
 * Ties one message operation to a request code. Errors are shown by their code, and a required
 * user step starts the pending intent under that request code. Success calls attachFile with the
 * same code.
 */
package com.drarevo.becool.chat.ui;

import android.app.PendingIntent;

import com.drarevo.becool.chat.model.ChatMessage;

class MessageActionCallback implements MessageCallback<ChatMessage> {
    final ConversationActivity activity;
    private final int requestCode;

    MessageActionCallback(ConversationActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onError(int code, ChatMessage cm) {
        activity.showError(code);
    }

    @Override
    public void onUserInputRequired(PendingIntent pi, ChatMessage cm) {
        activity.startPendingIntent(pi, requestCode);
    }

    @Override
    public void onSuccess(ChatMessage cm) {
        activity.attachFile(requestCode);
    }
}
