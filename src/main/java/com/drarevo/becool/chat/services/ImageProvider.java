package com.drarevo.becool.chat.services;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * The one file a camera writes a chat photo to, read back when the capture returns.
 */
public class ImageProvider {
	public static Uri getImageUri() {
		File file = new File(Environment.getExternalStorageDirectory(), "becool/chat.jpg");
		file.getParentFile().mkdirs();
		return Uri.fromFile(file);
	}
}
