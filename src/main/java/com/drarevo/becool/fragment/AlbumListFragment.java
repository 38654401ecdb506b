package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarevo.becool.R;

/**
 * Passes albumUpdateListener to imageLoader.a when the view is created and again on each resume.
 */
public class AlbumListFragment extends Fragment {
	private View rootView;
	ListView albumList;
	com.f.a.a.e imageLoader;

	com.f.a.a.c.b_2 albumUpdateListener = new AlbumListCallback(this);
	com.f.a.a.c.e baseUpdateListener = new NoOpCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_album_list, container,
				false);

		albumList = (ListView) rootView.findViewById(R.id.list_album);

		imageLoader = com.f.a.a.e.a(getActivity());
		imageLoader.a(albumUpdateListener);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the lookup and registration from onCreateView. This makes them run again when
		// the fragment returns to the foreground without rebuilding its view.
		imageLoader = com.f.a.a.e.a(getActivity());
		imageLoader.a(albumUpdateListener);

	}
}
