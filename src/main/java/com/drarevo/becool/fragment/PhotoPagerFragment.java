/*
 * Shows a single photo loaded by URL through AQuery. newInstance puts the URL into the arguments,
 * and onCreateView reads it back.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.becool.R;

public class PhotoPagerFragment extends Fragment {
	
	AQuery viewHelper;
	
	/**
	 * Stores the URL under "EXTRA_MESSAGE". Create the fragment this way, because onCreateView
	 * reads its arguments without a null check.
	 */
	public final static PhotoPagerFragment newInstance(final String photoUrl) {
		
		final PhotoPagerFragment f = new PhotoPagerFragment();
		final Bundle args = new Bundle(1);
		
		args.putString("EXTRA_MESSAGE", photoUrl);
		f.setArguments(args);
		return f;
	}


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		String imageUrl = getArguments().getString("EXTRA_MESSAGE");
		
		View v = inflater.inflate(R.layout.fragment_pager, container, false);
		
		viewHelper = new AQuery(getActivity());
	
		viewHelper.id(v.findViewById(R.id.img_photo)).image(imageUrl);


		return v;
	}
}
