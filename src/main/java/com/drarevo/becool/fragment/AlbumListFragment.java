/*
 * Shows the fragment_album_list screen and asks SimpleFacebook for the user's albums, with results
 * delivered to an AlbumListCallback built around this fragment.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnAlbumsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;

/**
 * Passes albumUpdateListener to simpleFacebook.getAlbums when the view is created and again on
 * each resume.
 */
public class AlbumListFragment extends Fragment {
	private View rootView;
	ListView albumList;
	SimpleFacebook simpleFacebook;

	/**
	 * One callback is created with the fragment and reused for every getAlbums request.
	 */
	OnAlbumsListener albumUpdateListener = new AlbumListCallback(this);
	OnLoginListener baseUpdateListener = new NoOpCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_album_list, container,
				false);

		albumList = (ListView) rootView.findViewById(R.id.list_album);

		simpleFacebook = SimpleFacebook.getInstance(getActivity());
		// onResume follows onCreateView in the fragment lifecycle, so a newly shown fragment sends
		// two getAlbums requests.
		simpleFacebook.getAlbums(albumUpdateListener);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The instance is fetched again from the current activity instead of reusing the field.
		simpleFacebook = SimpleFacebook.getInstance(getActivity());
		simpleFacebook.getAlbums(albumUpdateListener);

	}
}
