/*
 * Keeps the distance label in step with the slider on every move, but writes the setting only when
 * the touch ends, so dragging to 25 shows "25 km." and then stores "25".
 */
package com.drarevo.becool.fragment;

import android.widget.SeekBar;

import com.drarevo.becool.R;

class DistanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SettingsFragment settingsFragment;

	DistanceSeekBarListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		settingsFragment.viewQuery.id(settingsFragment.rootView.findViewById(R.id.range_dist_tv)).text(progress + " km.");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		settingsFragment.prefs.setDistance(seekBar.getProgress() + "");
	}
}
