/*
 * Forwards conversation change notices to the UI thread, so onChanged may be called from any
 * thread.
 */
package com.drarevo.becool.chat.ui;

class RefreshListener implements ConversationListener {
    final ConversationActivity activity;

    RefreshListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.runOnUiThread(new ConversationRefreshRunnable(this));
    }
}
