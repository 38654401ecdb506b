/*
 * Mirrors the settings age slider into its label and the user session: each change shows min and
 * max joined by a hyphen and stores both as strings, so 20 and 35 give "20-35", "20" and "35".
 */
package com.drarevo.becool.fragment;

import com.drarevo.becool.R;
import com.drarevo.becool.function.RangeSeekBar;
import com.drarevo.becool.function.RangeSeekBarListener;

class AgeRangeListener implements RangeSeekBarListener<Number> {
	final SettingsFragment settingsFragment;

	AgeRangeListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValue, Number maxValue) {
		settingsFragment.viewQuery.id(settingsFragment.rootView.findViewById(R.id.range_age_selected_tv)).text(minValue + "-" + maxValue);
		settingsFragment.prefs.setMaxAge(maxValue + "");
		settingsFragment.prefs.setMinAge(minValue + "");
	}
}
