/*
 * Hosts a two-tab leaderboard with a filter button. onCreateView reads school_id and gender from
 * the arguments, shows the matching female or male leaderboard fragment in
 * R.id.frame_leaderboard_root and highlights its tab. The tab listeners repeat this for whichever
 * tab is tapped. schoolId and gender are package-private and shared with FemaleTabClickListener,
 * MaleTabClickListener and FilterClickListener; the filter listener reads them, and the tab
 * listeners also update gender.
 */
package com.drarevo.becool.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.UiHelper;

public class LeaderboardFragment extends Fragment {
	private Button femaleButton, maleButton, filterButton;
	private AQuery query;
	private UiHelper tracker;
	private View rootView;
	String schoolId;
	/**
	 * Starts as "female" and is replaced by the gender argument whenever arguments exist.
	 */
	String gender = "female";

	/**
	 * Any value other than "male" highlights the female tab. The buttons must be found first, as
	 * onCreateView does before calling it.
	 */
	protected void setGenderTab(String gender) {
		// Above API level GINGERBREAD_MR1 the "_true" drawables are used, otherwise the "_false"
		// set.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			if (gender.equals("male")) {
				femaleButton.setBackgroundResource(R.drawable.tab_unselected_left_true);
				maleButton.setBackgroundResource(R.drawable.tab_selected_right_true);
			} else {
				femaleButton.setBackgroundResource(R.drawable.tab_selected_left_true);
				maleButton.setBackgroundResource(R.drawable.tab_unselected_right_true);
			}
		} else {
			if (gender.equals("male")) {
				femaleButton.setBackgroundResource(R.drawable.tab_unselected_left_false);
				maleButton.setBackgroundResource(R.drawable.tab_selected_right_false);
			} else {
				femaleButton.setBackgroundResource(R.drawable.tab_selected_left_false);
				maleButton.setBackgroundResource(R.drawable.tab_unselected_right_false);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears all entries so this screen shows an empty options menu; the callback runs because
		// onCreateView calls setHasOptionsMenu(true).
		menu.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_leaderboard, container,
				false);

		query = new AQuery(getActivity());

		setHasOptionsMenu(true);

		femaleButton = (Button) rootView.findViewById(R.id.leaderboard_btn_female);
		maleButton = (Button) rootView.findViewById(R.id.leaderboard_btn_male);
		filterButton = (Button) rootView
				.findViewById(R.id.btn_leaderboard_filter);
		if (getArguments() != null) {
			schoolId = getArguments().getString("school_id");
			gender = getArguments().getString("gender");
		}

		tracker = new UiHelper();
		tracker.setupProgressBar(rootView, getActivity());

		tracker.trackScreen(getActivity(),
				getString(R.string.analytics_leaderboard));

		// Only exactly "female" selects the female fragment; any other value, such as "Female" or
		// "", shows the male leaderboard.
		if (gender.equals("female")) {
			FemaleLeaderboardFragment femaleFr = new FemaleLeaderboardFragment();
			Bundle bundle = new Bundle();
			// Null when the arguments had no school_id; MaleLeaderboardFragment then requests the
			// unfiltered leaderboard.
			bundle.putString("school_id", schoolId);
			femaleFr.setArguments(bundle);

			FragmentNavigator.replaceFragment(femaleFr,
					42,
					"fragmentfemale", null, getActivity(),
					R.id.frame_leaderboard_root);
			setGenderTab("female");
			gender = "female";

		} else {
			MaleLeaderboardFragment maleFr = new MaleLeaderboardFragment();
			Bundle bundle = new Bundle();
			bundle.putString("school_id", schoolId);
			maleFr.setArguments(bundle);
			FragmentNavigator.replaceFragment(maleFr,
					42,
					"fragmentmale", null, getActivity(),
					R.id.frame_leaderboard_root);
			setGenderTab("male");
			gender = "male";
		}

		// The listeners read this fragment's fields when tapped, so they use the schoolId and
		// gender current at that moment.
		femaleButton.setOnClickListener(new FemaleTabClickListener(this));
		maleButton.setOnClickListener(new MaleTabClickListener(this));
		filterButton.setOnClickListener(new FilterClickListener(this));

		return rootView;
	}

}
