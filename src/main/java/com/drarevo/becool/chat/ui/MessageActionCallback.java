package com.drarevo.becool.chat.ui;

import android.app.PendingIntent;

import com.drarevo.becool.chat.entities.MessageItem;

class MessageActionCallback implements MessageCallback<MessageItem> {
    final ConversationActivity activity;
    private final int requestCode;

    MessageActionCallback(ConversationActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onError(int action, MessageItem cm) {
        activity.showError(action);
    }

    @Override
    public void onUserInputRequired(PendingIntent action, MessageItem cm) {
        // Both the pending intent and attachFile use the request code this callback was built
        // with, so results from either path share one code.
        activity.startPendingIntent(action, requestCode);
    }

    @Override
    public void onSuccess(MessageItem cm) {
        activity.attachFile(requestCode);
    }
}
