package com.drarevo.becool.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.MessageDialog;

import java.io.File;
import java.io.IOException;

class CameraClickListener implements View.OnClickListener {

	/**
	 * CameraClickListener : Fotograf eklerken kameradan secimi yapmak icin olusturulmustur.
	 * Kamera uygulamasini acar ve galriye kaydeder.
	 */
	final EditPhotoFragment fragment;
	private final Dialog dialog;

	CameraClickListener(EditPhotoFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it closes even when no camera app answers.
		dialog.dismiss();
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(fragment.getActivity()
				.getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = fragment.createImageFile();
			} catch (IOException ex) {
				new MessageDialog().show(fragment.getActivity(), "Bir hata oluştu");
			}
			// photoFile stays null if createImageFile throws, and then no camera is started; the
			// user is told. The screen is still tracked below.
			if (photoFile != null) {
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				// 100 must match the camera case in EditPhotoFragment.onActivityResult.
				fragment.startActivityForResult(takePictureIntent, 100);
			}
		}
		fragment.analytics.trackScreen(fragment.getActivity(),
				fragment.getString(R.string.analytics_photo_edit_camera));
	}
}
