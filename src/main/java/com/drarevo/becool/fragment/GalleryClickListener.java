/*
 * Handles the gallery choice in the add-photo dialog: it closes the dialog, starts an image picker
 * for result and records the screen.
 */
package com.drarevo.becool.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevo.becool.R;

class GalleryClickListener implements View.OnClickListener {

	/**
	 * GalleryClickListener : Fotograf eklerken galeriden secimi yapmak icin olusturulmustur.
	 * Galeri uygulamasini acar.
	 */
	final EditPhotoFragment fragment;
	private final Dialog dialog;

	GalleryClickListener(EditPhotoFragment fragment, Dialog dialog) {

		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// Code 101 routes the result to case 101 of EditPhotoFragment.onActivityResult, which
		// turns the returned Uri into a file path for the crop screen.
		fragment.startActivityForResult(intent, 101);
		fragment.analytics.trackScreen(fragment.getActivity(),
				fragment.getString(R.string.analytics_photo_edit_gallery));
	}

}
