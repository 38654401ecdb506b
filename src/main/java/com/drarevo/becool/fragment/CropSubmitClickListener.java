/*
 * Turns the cropped area into a Base64 JPEG and uploads it through CropPhotoFragment.uploadPhoto,
 * choosing the login flow or the edit flow from the fragment's source.
 */
package com.drarevo.becool.fragment;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.drarevo.becool.R;

import java.io.ByteArrayOutputStream;

class CropSubmitClickListener implements View.OnClickListener {
	
	final CropPhotoFragment fragment;
	
	CropSubmitClickListener(final CropPhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The button is disabled first, so a second tap cannot start another upload.
		fragment.viewHelper.id(fragment.rootView.findViewById(R.id.crop_btn)).enabled(false);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		Bitmap croppedImage = fragment.cropView.getCroppedBitmap();
		fragment.cropView.setImageBitmap(croppedImage);
		// Quality 40 out of 100 keeps the encoded request body small.
		croppedImage.compress(Bitmap.CompressFormat.JPEG, 40, stream);
		byte[] byteArray = stream.toByteArray();
		
		String imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
		
		// The login flow marks the photo as primary and uses the id it was given; the edit flow
		// sends "no" with the logged-in session's id.
		if (fragment.sourceClass.equals("loginstep3")) 
		{
			String METHOD_NAME = fragment.getActivity().getResources().
		    		getString(R.string.method_loginStep3);
			
		    fragment.uploadPhoto(imageEncoded, METHOD_NAME, "yes", fragment.userId);
		} else
		{
			String METHOD_NAME = fragment.getActivity().getResources().
		    		getString(R.string.method_updatePhoto);
			
		    fragment.uploadPhoto(imageEncoded, METHOD_NAME, "no", fragment.session.getUserId());
		}
	}
}
