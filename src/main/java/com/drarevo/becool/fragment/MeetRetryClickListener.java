/*
 * Starts the user search again from the progress area. It restores the finding text, shows the
 * progress bar, disables the container so further taps are ignored, and requests the location
 * again.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.drarevo.becool.R;

class MeetRetryClickListener implements View.OnClickListener {
	
	final FirstTabFragment fragment;
	
	MeetRetryClickListener(final FirstTabFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.viewHelper.id(fragment.rootView.findViewById(R.id.finding_tv)).text(fragment.getResources().
				getString(R.string.info_home_finding));
		fragment.viewHelper.id(fragment.rootView.findViewById(R.id.progressbar)).
			visibility(View.VISIBLE);
		fragment.viewHelper.id(fragment.rootView.findViewById(R.id.progress_container)).enabled(false);
		fragment.locationHelper.requestLocation(fragment.getActivity(), fragment.locationListener, 500);
	}
}
