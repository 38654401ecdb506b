package com.drarevo.becool.fragment;

import android.view.View;

class PhotoDialogClickListener implements View.OnClickListener {
	
	/**
	 * PhotoDialogClickListener : Editphoto fragment sayfasında fotoğraf eklenmek istendiğinde çıkan secenek dashbord'unun
	 * somut olarak ekranda dialog durmunda belirmesini saglamaktadir.
	 */
	final  EditPhotoFragment fragment;

    PhotoDialogClickListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      // Every click builds a new dialog, and each one gets its own three button listeners.
      fragment.showPhotoDialog();
    }
}
