/*
 * Handles a cancel tap on the match screen. It sets a cancelled result and closes the activity,
 * and first opens the main screen when the activity's type is set.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MatchCancelListener implements View.OnClickListener {

	final MatchActivity activity;

	MatchCancelListener(MatchActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		if(activity.type != null) {
			Intent mainIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(mainIntent);
			activity.finish();
		}
		else activity.finish();
	}
}
