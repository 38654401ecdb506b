/*
 * Saves the meet hint as shown and hides it, then starts the location request that the first visit
 * held back.
 */
package com.drarevo.becool.fragment;

import android.view.View;

class MeetHintClickListener implements View.OnClickListener {
	
	final FirstTabFragment fragment;
	
	MeetHintClickListener(final FirstTabFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.session.setMeetHintShown();
		fragment.hintImage.setVisibility(View.GONE);
		fragment.locationHelper.requestLocation(fragment.getActivity(), fragment.locationListener, 500);
	}
}
