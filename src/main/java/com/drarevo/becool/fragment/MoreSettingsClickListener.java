/*
 * Dismisses the settings intro image: it records in the session that the intro was seen, so
 * bindSettings stops hiding the settings, then shows the scroll view and hides the image.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.drarevo.becool.R;

class MoreSettingsClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;

	MoreSettingsClickListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		settingsFragment.prefs.setSettingsIntroSeen();
		settingsFragment.viewQuery.id(settingsFragment.rootView.findViewById(R.id.scroll1)).visibility(View.VISIBLE);
		settingsFragment.viewQuery.id(settingsFragment.rootView.findViewById(R.id.img_more_ayarlar)).visibility(View.GONE);

	}
}
