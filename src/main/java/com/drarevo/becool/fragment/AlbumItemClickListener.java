/*
 * Opens the photo grid for a tapped album: the tap position indexes the albums list, which must
 * match the adapter's order, and that album's id goes in an "album_id" argument to a new
 * PhotoGridFragment placed in frame_root.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.sromku.simple.fb.entities.Album;

import java.util.List;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumListCallback albumCallback;
	private final List albums;

	AlbumItemClickListener(AlbumListCallback callback, List albums) {
		albumCallback = callback;
		this.albums = albums;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoGridFragment photoGridFragment = new PhotoGridFragment();
		Bundle args = new Bundle();
		// Elements must be Album instances, since the raw list is cast on each read.
		args.putString("album_id", (( Album ) albums.get(position)).getId());
		photoGridFragment.setArguments(args);
		FragmentNavigator.replaceFragment(photoGridFragment, 1006, "photogridfragment", "albumfragment", albumCallback.fragment.getActivity(), R.id.frame_root);

	}
}
