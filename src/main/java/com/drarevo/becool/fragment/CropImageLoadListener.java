/*
 * Receives the remotely loaded image for CropPhotoFragment's type 2 source. It stores the image as
 * the working bitmap, so rotation and cropping act on it, and then displays it.
 */
package com.drarevo.becool.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CropImageLoadListener extends SimpleImageLoadingListener {
	
	final CropPhotoFragment fragment;
	
	CropImageLoadListener(final CropPhotoFragment fragment) {
		this.fragment = fragment;
	}
		
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.image = loadedImage;
		fragment.cropView.setImageBitmap(fragment.image);
	}
}
