/*
 * Requests one album's photos through the SimpleFacebook instance and hands the result to
 * FacebookAlbumCallback, which is given this fragment. The album id comes from the "album_id"
 * argument and stays empty when there are no arguments.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UiHelper;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnPhotosListener;

/**
 * Shows the photos of one album loaded through SimpleFacebook into a grid.
 */
public class PhotoGridFragment extends Fragment {

	
	private View rootView;
	AQuery viewHelper;
	GridView gridView;
	SimpleFacebook albumLoader;
	com.drarevo.becool.adapter.PhotoGridAdapter photoAdapter;
	UiHelper tracker;
	
	String albumId = "";
	
	/**
	 * Created with the fragment, so the same callback serves both requests.
	 */
	OnPhotosListener albumCallback = new FacebookAlbumCallback(this);
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_photogrid, container, false);
		viewHelper = new AQuery(getActivity());
		tracker = new UiHelper();
		tracker.setActionBarTitle(getActivity(), getString(R.string.menu_editprofile_choose_school));
		
		gridView = (GridView) rootView.findViewById(R.id.grd_album);
		
		if (getArguments() != null) {
			albumId = getArguments().getString("album_id");
		}
		
		albumLoader = SimpleFacebook.getInstance(getActivity());
		albumLoader.getPhotos(albumId, albumCallback);
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onCreateView, so the first display sends the request twice, and each
		// return to the foreground sends it again.
		albumLoader = SimpleFacebook.getInstance(getActivity());
		albumLoader.getPhotos(albumId, albumCallback);
	}
}
