/*
 * Passes the tapped row's position to openMessage, which picks the screen to open from the body's
 * tag prefix.
 */
package com.drarevo.becool.chat.ui;

import android.view.View;
import android.widget.AdapterView;

class MessageClickListener implements AdapterView.OnItemClickListener {
	final ConversationFragment fragment;

	MessageClickListener(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openMessage(position);
	}
}
