/*
 * Receives an album's photos from the Facebook helper library, logs its progress, failure and
 * exception callbacks through DebugLogger, and on success fills the fragment's grid.
 */
package com.drarevo.becool.fragment;

import com.drarevo.becool.adapter.PhotoGridAdapter;
import com.drarevo.becool.function.DebugLogger;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.listeners.OnPhotosListener;

import java.util.List;

class FacebookAlbumCallback extends OnPhotosListener {
	final PhotoGridFragment photoGridFragment;

	FacebookAlbumCallback(PhotoGridFragment fragment) {
		photoGridFragment = fragment;
	}

	@Override
	public void onThinking() {
		// Each override calls the library's own handler first, then adds logging or grid setup.
		super.onThinking();
		new DebugLogger(photoGridFragment.getActivity()).error("onThinking", "ontink");
	}

	@Override
	public void onFail(String reason) {
		super.onFail(reason);

		new DebugLogger(photoGridFragment.getActivity()).error("reason", reason.toString());
	}

	@Override
	public void onException(Throwable throwable) {
		super.onException(throwable);

		new DebugLogger(photoGridFragment.getActivity()).error("onexception", throwable.toString());
	}

	@Override
	public void onComplete(List<Photo> photos) {
		super.onComplete(photos);

		// The adapter and the click listener get the same photos list, so a grid position maps to
		// the same Photo in both.
		photoGridFragment.photoAdapter = new PhotoGridAdapter(photoGridFragment.getActivity(), photos);
		photoGridFragment.gridView.setAdapter(photoGridFragment.photoAdapter);

		photoGridFragment.gridView.setOnItemClickListener(new FacebookPhotoClickListener(this, photos));
	}
}
