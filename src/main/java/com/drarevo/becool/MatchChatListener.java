/*
 * Handles a chat tap on the match screen. It sets an OK result, opens the main screen with a
 * "type" extra of "chat", then closes the match screen.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MatchChatListener implements View.OnClickListener {

	final MatchActivity activity;

	MatchChatListener(MatchActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		Intent goChat = new Intent(activity, MainActivity.class);
		goChat.putExtra("type", "chat");
		activity.startActivity(goChat);
		activity.finish();
	}
}
