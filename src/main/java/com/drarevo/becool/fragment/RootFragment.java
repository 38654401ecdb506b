/*
 * Acts as an empty host: it inflates its layout, clears any options menu items and, on each view
 * creation, asks FragmentNavigator to place a new MoreFragment in frame_root with code 50 and tag
 * "morefragment".
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

public class RootFragment extends Fragment {

	private View rootView;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removing all items leaves this screen with an empty options menu.
		menu.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_root, container, false);
		setHasOptionsMenu(true);

		FragmentNavigator.replaceFragment(new MoreFragment(), 50, "morefragment", null, getActivity(), R.id.frame_root);

		return rootView;
	}
}
