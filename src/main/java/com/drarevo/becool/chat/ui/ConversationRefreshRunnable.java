/*
 * Runs on the UI thread after a conversation change. It reloads the activity's conversation list,
 * then refreshes the fragment tagged "conversation".
 */
package com.drarevo.becool.chat.ui;

class ConversationRefreshRunnable implements Runnable {
    final RefreshListener listener;

    ConversationRefreshRunnable(RefreshListener refreshAction) {
        listener = refreshAction;
    }

    @Override
    public void run() {
        listener.activity.updateConversationList();
        ConversationFragment fragment = (ConversationFragment) listener.activity.getSupportFragmentManager().findFragmentByTag("conversation");
        // findFragmentByTag returns null when no such fragment is added, and then only the list is
        // reloaded.
        if (fragment != null) {
            fragment.refresh();
        }
    }
}
