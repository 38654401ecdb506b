/*
 * Builds a plain page fragment. newInstance stores the section number under "section_number" in
 * its arguments, but onCreateView only inflates fragment_main and never reads that number.
 */
package com.drarevo.becool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SectionFragment extends Fragment {
	/**
	 * Android re-creates fragments through a public no-argument constructor, so data must travel
	 * in the arguments Bundle rather than in constructor parameters.
	 */
	public SectionFragment() {

	}

	public static SectionFragment newInstance(int sectionNumber) {
		SectionFragment fragment = new SectionFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		return rootView;
	}
}
