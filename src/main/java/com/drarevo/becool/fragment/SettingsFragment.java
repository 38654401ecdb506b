/*
 * Shows and edits the user's match filters: age range, search distance and which genders to show.
 * bindSettings reads each saved value from UserSession, puts it on its control and label, and only
 * then attaches the listener classes, which get this fragment and use its package-visible
 * rootView, prefs and viewQuery to write changes back.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.RangeSeekBar;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;

public class SettingsFragment extends Fragment {

	View rootView;
	private LinearLayout ageRangeContainer;
	private RangeSeekBar<Number> ageRangeBar;
	private SeekBar distanceBar;
	private ToggleButton maleToggle;
	private ToggleButton femaleToggle;
	UserSession prefs;
	private UiHelper analytics;
	AQuery viewQuery;

	/**
	 * Must run after rootView is inflated, since every lookup goes through it.
	 */
	private void bindSettings() {

		viewQuery = new AQuery(getActivity());
		prefs = new UserSession(getActivity());

		// Until the intro image is tapped, the settings are hidden behind it
		if(prefs.getSettingsIntroSeen() == 0) {
			viewQuery.id(rootView.findViewById(R.id.img_more_ayarlar)).visibility(View.VISIBLE);
			viewQuery.id(rootView.findViewById(R.id.scroll1)).visibility(View.GONE);

		}

		analytics = new UiHelper();
		analytics.setActionBarTitle(getActivity(), getString(R.string.menu_more_settings));
		analytics.trackScreen(getActivity(), getString(R.string.analytics_settings));

		ageRangeContainer = (LinearLayout) rootView.findViewById(R.id.range_age_seekbar);

		distanceBar = (SeekBar) rootView.findViewById(R.id.range_dist_seekbar);

		maleToggle = (ToggleButton) rootView.findViewById(R.id.show_male_toggle);
		femaleToggle = (ToggleButton) rootView.findViewById(R.id.show_female_toggle);

		// The age bar spans 18 to 60 and is built in code, then added to the layout's container.
		ageRangeBar = new RangeSeekBar<Number>(18, 60, getActivity());

		ageRangeContainer.addView(ageRangeBar);

		// Saved ages and distance are strings and must parse as integers, or Integer.parseInt
		// throws.
		viewQuery.id(rootView.findViewById(R.id.range_age_selected_tv)).text(Integer.parseInt(prefs.getMinAge()) + "-" + Integer.parseInt(prefs.getMaxAge()));
		viewQuery.id(rootView.findViewById(R.id.range_dist_tv)).text(prefs.getDistance() + " km.");

		// Setting the toggles before their listeners are attached keeps these calls from writing
		// back to the session.
		if(prefs.getShowMale() == 1) {
			maleToggle.setChecked(true);
		}
		if(prefs.getShowFemale() == 1) {
			femaleToggle.setChecked(true);
		}

		maleToggle.setOnCheckedChangeListener(new MaleToggleListener(this));

		femaleToggle.setOnCheckedChangeListener(new FemaleToggleListener(this));

		// Progress is set before the listener exists, so the label written above is not rewritten
		// and nothing is saved.
		distanceBar.setProgress(Integer.parseInt(prefs.getDistance()));

		distanceBar.setOnSeekBarChangeListener(new DistanceSeekBarListener(this));

		ageRangeBar.setSelectedMinValue(Integer.parseInt(prefs.getMinAge()));
		ageRangeBar.setSelectedMaxValue(Integer.parseInt(prefs.getMaxAge()));

		ageRangeBar.setOnRangeSeekBarChangeListener(new AgeRangeListener(this));

		viewQuery.id(rootView.findViewById(R.id.img_more_ayarlar)).clicked(new MoreSettingsClickListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_settings, container, false);

		bindSettings();

		return rootView;

	}

}
