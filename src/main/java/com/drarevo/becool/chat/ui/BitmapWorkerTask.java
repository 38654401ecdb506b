/*
 * Loads a chat message's thumbnail off the main thread and puts it into an image view.
 * doInBackground hands the messages to decodeBitmap, which asks the activity's chat service file
 * handler for the thumbnail. onPostExecute then passes the result to showBitmap on the UI thread.
 * The view is held weakly, so a view that is gone by then is skipped.
 */
package com.drarevo.becool.chat.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.drarevo.becool.chat.model.ChatMessage;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

class BitmapWorkerTask extends AsyncTask {
	private final WeakReference<ImageView> imageViewRef;

	final ConversationActivity activity;

	/**
	 * Set to the first message when decoding starts and null before that.
	 */
	ChatMessage source = null;

	public BitmapWorkerTask(ConversationActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageViewRef = new WeakReference<ImageView>(imageView);
	}

	protected Bitmap decodeBitmap(ChatMessage... values) {
		source = values[0];
		Bitmap thumbnail = null;
		try {
			// Asks for 288 density-independent pixels, e.g. 576 px at density 2.0.
			int size = (int) (288 * this.activity.displayMetrics.density);
			thumbnail = this.activity.chatService.getFileHandler().getThumbnail(source,
					size, false);
		} catch (FileNotFoundException e) {
			// A missing file leaves the result null, which showBitmap ignores.
			Log.d("xmppService", "file not found!");
		}
		return thumbnail;
	}

	protected void showBitmap(Bitmap bitmap) {
		if (imageViewRef != null && bitmap != null) {
			final ImageView imageView = imageViewRef.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return decodeBitmap((ChatMessage[]) params);
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		showBitmap((Bitmap) bitmap);
	}
}
