package com.drarevo.becool.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Opens the photo options (make primary, delete, close) for one of the user's photos. It is
 * started from the fragment, so the fragment reloads its photos when it resumes.
 */
class PhotoClickListener implements View.OnClickListener {

	final ApiResponseHandler handler;
	private final Fragment fragment;
	private final String photoId;
	private final String photoUrl;

	PhotoClickListener(ApiResponseHandler handler, Fragment fragment, String photoId, String photoUrl) {
		this.handler = handler;
		this.fragment = fragment;
		this.photoId = photoId;
		this.photoUrl = photoUrl;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ProfileDialogActivity.class);
		intent.putExtra("photo_id", photoId);
		intent.putExtra("photo_url", photoUrl);
		fragment.startActivity(intent);
	}
}
