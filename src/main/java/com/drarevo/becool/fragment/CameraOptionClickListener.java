package com.drarevo.becool.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Camera option of the photo dialog, which starts a full-size capture into a new file.
 */
class CameraOptionClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final LoginStep3Fragment fragment;
	
	CameraOptionClickListener(final LoginStep3Fragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it closes even when no camera app exists or the file
		// cannot be created.
		dialog.dismiss();
		
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    // Ensure that there's a camera activity to handle the intent
	    if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
	        // Create the File where the photo should go
	        File photoFile = null;
	        
	        // An IOException leaves photoFile null, so nothing is launched and no message is
	        // shown.
	        try {
	            photoFile = fragment.createImageFile();
	        } catch (IOException ex) {
	            // Error occurred while creating the File
	        }
	        
	        // Continue only if the File was successfully created
	        if (photoFile != null) {
	            // With EXTRA_OUTPUT the camera writes the full image to this file instead of
	            // returning a thumbnail, which is why request 100 reads photoPath.
	            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
	                    Uri.fromFile(photoFile));
	            // This is started from the fragment so that request code 100 returns to its
	            // onActivityResult.
	            fragment.startActivityForResult(takePictureIntent, 100);
	        }
	    }
	}
}
