package com.drarevo.becool.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery option of LoginStep3Fragment's photo dialog: picks an image, returned to the fragment
 * as request 101.
 */
class GalleryOptionClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final LoginStep3Fragment fragment;

	GalleryOptionClickListener(final LoginStep3Fragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		fragment.startActivityForResult(intent, 101);
	}
}
