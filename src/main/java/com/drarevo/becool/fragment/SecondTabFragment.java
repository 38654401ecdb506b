/*
 * Hosts the second tab. Its view holds the frame_root_v2 container, and LifestyleFragment is
 * placed into it while the view is being built.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.UiHelper;

public class SecondTabFragment extends Fragment {
	private View rootView;
	private UiHelper tracker;
	
	/**
	 * Each call creates a new LifestyleFragment, so building this view again replaces the previous
	 * one.
	 */
	private void openDiscoverFragment()
	{
		Fragment objFragment = new LifestyleFragment();
    	FragmentNavigator.replaceFragment(objFragment, 201, "ozdiscoverfragment", "discoverfragment", getActivity(), R.id.frame_root_v2);    
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Adjust gets a resume event every time the view is built.
		Adjust.onResume(getActivity());

		rootView = inflater.inflate(R.layout.fragment_root_v2, container, false);
		
		tracker = new UiHelper();
		
		openDiscoverFragment();
		
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		
		// The menu is cleared so this tab shows no option items.
		menu.clear();
	}
}
