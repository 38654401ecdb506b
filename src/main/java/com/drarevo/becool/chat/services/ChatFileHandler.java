package com.drarevo.becool.chat.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarevo.becool.R;
import com.drarevo.becool.chat.model.ChatMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps the images of chat messages in the cache folder and gives scaled thumbnails of them.
 */
public class ChatFileHandler {
	private final Context context;

	public ChatFileHandler(Context context) {
		this.context = context;
	}

	/**
	 * The image of an image message, its longer side at most size pixels. Without cacheOnly a file
	 * not cached yet is downloaded from the message's URL first.
	 */
	public Bitmap getThumbnail(ChatMessage message, int size, boolean cacheOnly) throws FileNotFoundException {
		String url = message.getBody().substring(context.getString(R.string.chat_img_tag).length());
		File file = new File(context.getCacheDir(), "chat_" + Integer.toHexString(url.hashCode()) + ".jpg");
		if (!file.exists()) {
			if (cacheOnly)
				throw new FileNotFoundException(file.getPath());
			download(url, file);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= size)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	private void download(String url, File file) throws FileNotFoundException {
		File part = new File(file.getPath() + ".part");
		try {
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			out.close();
			in.close();
			part.renameTo(file);
		} catch (IOException e) {
			part.delete();
			throw new FileNotFoundException(url);
		}
	}
}
