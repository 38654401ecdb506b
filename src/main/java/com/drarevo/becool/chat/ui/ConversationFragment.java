/*
 * Shows the open conversation's messages in a list and sends new ones. onCreateView builds a
 * MessageListAdapter over the messages list and then calls refresh. refresh reads the newest
 * messages from the activity's chat service database and swaps them into that same list. Row taps
 * go through MessageClickListener to openMessage, and the send button goes through
 * SendClickListener. The fragment must be hosted by a ConversationActivity, since each path casts
 * getActivity() to it.
 */
package com.drarevo.becool.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.drarevo.becool.ImageZoomActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.VideoActivity;
import com.drarevo.becool.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the open conversation, oldest first, and the compose box.
 */
public class ConversationFragment extends Fragment {
	private ListView messageList;
	EditText messageBox;
	/**
	 * The adapter keeps this same list instance, so refresh changes it with clear and addAll
	 * rather than assigning a new list.
	 */
	final List<ChatMessage> messages = new ArrayList<ChatMessage>();
	private MessageListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
		adapter = new MessageListAdapter((ConversationActivity) getActivity(), messages);
		messageList = (ListView) rootView.findViewById(R.id.list_messages);
		messageList.setAdapter(adapter);
		messageList.setOnItemClickListener(new MessageClickListener(this));
		messageBox = (EditText) rootView.findViewById(R.id.et_message);
		rootView.findViewById(R.id.btn_send).setOnClickListener(new SendClickListener(this));
		// refresh must run after adapter and messageList are set, because it returns early while
		// adapter is null.
		refresh();
		return rootView;
	}

	/**
	 * Reloads the newest 100 messages of the open conversation.
	 */
	void refresh() {
		ConversationActivity activity = (ConversationActivity) getActivity();
		// Does nothing before the view exists, after the fragment is detached, or while no
		// conversation is selected.
		if (adapter == null || activity == null || activity.getSelectedConversation() == null)
			return;
		List<ChatMessage> newest = activity.chatService.database.getMessages(activity.getSelectedConversation(), 100);
		// Reversed into display order, so the last row is the newest message and the scroll below
		// lands on it.
		Collections.reverse(newest);
		messages.clear();
		messages.addAll(newest);
		adapter.notifyDataSetChanged();
		messageList.setSelection(messages.size() - 1);
	}

	void sendMessage(ChatMessage message) {
		((ConversationActivity) getActivity()).chatService.sendMessage(message);
	}

	/**
	 * A location message opens on the map, an image message full size.
	 */
	void openMessage(int position) {
		String body = messages.get(position).getBody();
		// The prefixes are checked in order: location, then image, then video. A body with none of
		// them opens nothing.
		if (body.startsWith(getString(R.string.chat_loc_tag))) {
			Intent intent = new Intent(getActivity(), MapActivity.class);
			// The text after the tag is split on '|' into an array. GetDirectionsClickListener
			// uses items 0 and 1 as coordinates and item 2 as a label, and the adapter also shows
			// item 2 as the row text.
			intent.putExtra("location", body.substring(getString(R.string.chat_loc_tag).length()).split("\\|"));
			startActivity(intent);
		} else if (body.startsWith(getString(R.string.chat_img_tag))) {
			Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
			// For image and video messages, the text after the tag is passed on unchanged as the
			// URL.
			intent.putExtra("url", body.substring(getString(R.string.chat_img_tag).length()));
			startActivity(intent);
		} else if (body.startsWith(getString(R.string.chat_vid_tag))) {
			Intent intent = new Intent(getActivity(), VideoActivity.class);
			intent.putExtra("url", body.substring(getString(R.string.chat_vid_tag).length()));
			startActivity(intent);
		}
	}
}
