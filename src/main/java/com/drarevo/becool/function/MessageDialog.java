package com.drarevo.becool.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.drarevo.becool.R;

/**
 * Shows a message in a modal alert with one button that only closes it. The context must be an
 * Activity; nothing is shown when that Activity is already finishing.
 */
public class MessageDialog {

	public void show(Context context, String message) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.app_name))
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
