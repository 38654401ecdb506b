/*
 * Turns the crop screen's working bitmap a quarter turn counterclockwise and shows it; the result
 * replaces image, so four taps bring back the starting orientation.
 */
package com.drarevo.becool.fragment;

import android.view.View;

class RotateLeftClickListener implements View.OnClickListener {
	
	final CropPhotoFragment fragment;
	
	RotateLeftClickListener(final CropPhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.image = CropPhotoFragment.rotateBitmap(fragment.image, -90);
        fragment.cropView.setImageBitmap(fragment.image);
	}
}
