/*
 * Binds the fragment's shared message list to rows, so after the list changes,
 * notifyDataSetChanged is enough to redraw. Row views are recycled. Image rows load their
 * thumbnail through a BitmapWorkerTask into the row's ImageView, while other rows show text.
 */
package com.drarevo.becool.chat.ui;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.chat.model.ChatMessage;
import com.drarevo.becool.chat.util.ChatTimeFormatter;

import java.util.List;

/**
 * Rows of the conversation: sent messages on the right, received ones on the left. An image
 * message shows its thumbnail, a location message its title.
 */
class MessageListAdapter extends BaseAdapter {
	final ConversationActivity activity;
	private final List<ChatMessage> messages;

	MessageListAdapter(ConversationActivity activity, List<ChatMessage> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they shift whenever the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.row_chat_message, parent, false);
		ChatMessage message = messages.get(position);
		String body = message.getBody();
		((LinearLayout) view).setGravity(message.getMode() == ChatMessage.MODE_SENT ? Gravity.RIGHT : Gravity.LEFT);
		TextView text = (TextView) view.findViewById(R.id.txt_message_body);
		ImageView image = (ImageView) view.findViewById(R.id.img_message_image);
		// A recycled row may still be loading its previous message's image. Cancelling that task
		// and clearing the drawable stops an old image from landing in a row that now shows
		// another message.
		Drawable old = image.getDrawable();
		if (old instanceof AsyncDrawable && ((AsyncDrawable) old).getTask() != null)
			((AsyncDrawable) old).getTask().cancel(true);
		image.setImageDrawable(null);
		if (body.startsWith(activity.getString(R.string.chat_img_tag))) {
			text.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			BitmapWorkerTask task = new BitmapWorkerTask(activity, image);
			// The placeholder AsyncDrawable holds the task, which is how the cancel above finds it
			// when the row is reused.
			image.setImageDrawable(new AsyncDrawable(activity.getResources(), null, task));
			// The cast passes the one-element array as the varargs parameters themselves, not as a
			// single element.
			task.execute((Object[]) new ChatMessage[] { message });
		} else {
			if (body.startsWith(activity.getString(R.string.chat_loc_tag)))
				body = body.substring(activity.getString(R.string.chat_loc_tag).length()).split("\\|")[2];
			text.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			text.setText(body);
		}
		((TextView) view.findViewById(R.id.txt_message_time)).setText(ChatTimeFormatter.format(activity, message.getTimestamp()));
		return view;
	}
}
