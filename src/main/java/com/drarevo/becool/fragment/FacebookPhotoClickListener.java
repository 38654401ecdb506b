/*
 * Sends a tapped Facebook photo to cropping: a new CropPhotoFragment gets type 2, the photo's
 * source URL and the "facebookalbum" class name as arguments, then replaces the grid in
 * frame_root.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.sromku.simple.fb.entities.Photo;

import java.util.List;

class FacebookPhotoClickListener implements AdapterView.OnItemClickListener {
	final FacebookAlbumCallback callback;
	private final List photos;

	FacebookPhotoClickListener(FacebookAlbumCallback facebookAlbumCallback, List photos) {
		this.callback = facebookAlbumCallback;
		this.photos = photos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		CropPhotoFragment cropFragment = new CropPhotoFragment();
		Bundle args = new Bundle();
		args.putInt("type", 2);
		// The position indexes the same list the grid adapter was built from, and each element is
		// cast to Photo.
		args.putString("image_url", ((Photo) photos.get(pos)).getSource());
		args.putString("classname", "facebookalbum");
		cropFragment.setArguments(args);
		FragmentNavigator.replaceFragment(cropFragment, 1007, "photocropfragment", "protogrid", callback.photoGridFragment.getActivity(), R.id.frame_root);
	}
}
