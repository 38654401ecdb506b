package com.drarevo.becool.fragment;

import com.f.a.a.b.h;
import com.f.a.a.c.g;
import com.drarevo.becool.adapter.PhotoGridAdapter;
import com.drarevo.becool.function.DebugLogger;

import java.util.List;

/**
 * The list override builds the photo grid; the other overrides only log through DebugLogger after
 * the superclass call.
 */
class FacebookAlbumCallback extends g {
	final PhotoGridFragment photoGridFragment;

	FacebookAlbumCallback(PhotoGridFragment fragment) {
		photoGridFragment = fragment;
	}

	@Override
	public void a() {
		super.a();
		new DebugLogger(photoGridFragment.getActivity()).error("onThinking", "ontink");
	}

	@Override
	public void a(String reason) {
		super.a(reason);

		new DebugLogger(photoGridFragment.getActivity()).error("reason", reason.toString());
	}

	@Override
	public void a(Throwable throwable) {
		super.a(throwable);

		new DebugLogger(photoGridFragment.getActivity()).error("onexception", throwable.toString());
	}

	@Override
	public void a(List<h> photos) {
		super.a(photos);

		// The adapter and the click listener share one list, so a tapped position picks the photo
		// drawn at that cell.
		photoGridFragment.photoAdapter = new PhotoGridAdapter(photoGridFragment.getActivity(), photos);
		photoGridFragment.gridView.setAdapter(photoGridFragment.photoAdapter);

		photoGridFragment.gridView.setOnItemClickListener(new FacebookPhotoClickListener(this, photos));
	}
}
