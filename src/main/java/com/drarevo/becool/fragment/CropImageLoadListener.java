package com.drarevo.becool.fragment;

import android.graphics.Bitmap;
import android.view.View;

class CropImageLoadListener extends com.e.a.b.f.c_2 {
	
	final CropPhotoFragment fragment;
	
	CropImageLoadListener(final CropPhotoFragment fragment) {
		this.fragment = fragment;
	}
		
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Stores the bitmap so that rotation and cropping act on it, then shows it.
		fragment.image = loadedImage;
		fragment.cropView.setImageBitmap(fragment.image);
	}
}
