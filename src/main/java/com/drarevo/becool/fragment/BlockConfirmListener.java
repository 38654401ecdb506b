/*
 * Handles both buttons of the profile's report dialog: the positive button shows the activity's
 * progress bar and posts the session user and the viewed user to the report web method, while the
 * negative button and any other value do nothing.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.WebServiceTask;

class BlockConfirmListener implements DialogInterface.OnClickListener {
	final ProfileFragment profileFragment;

	BlockConfirmListener(ProfileFragment fragment) {
		profileFragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
			case DialogInterface.BUTTON_POSITIVE:
				(new AQuery(profileFragment.getActivity())).id(profileFragment.getActivity().findViewById(R.id.progressbar)).visibility(View.VISIBLE);
				// Writes into the fragment's shared reportParams map, so a repeated confirm
				// overwrites the same two keys rather than adding new ones.
				profileFragment.reportParams.put("user_id", profileFragment.prefs.getUserId());
				profileFragment.reportParams.put("reported_user_id", profileFragment.userId);

				new WebServiceTask(profileFragment.getActivity(), profileFragment.getResources().getString(R.string.webservice_url_v3)
						+ profileFragment.getResources().getString(R.string.method_getReportUser), profileFragment.getResources().getString(R.string.method_getReportUser), "POST",
						profileFragment.reportParams, profileFragment);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
		}
	}
}
