/*
 * Saves the show-male choice to the session as 1 when checked and 0 when not; the isPressed test
 * skips any change not made by touch, such as setChecked.
 */
package com.drarevo.becool.fragment;

import android.widget.CompoundButton;

class MaleToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	MaleToggleListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked && buttonView.isPressed()) {
			settingsFragment.prefs.setShowMale(1);
		} else if(buttonView.isPressed()) {
			settingsFragment.prefs.setShowMale(0);
		}
	}
}
