/*
 * Opens LoginStep3Fragment's photo source dialog whenever the add-photo button is tapped.
 */
package com.drarevo.becool.fragment;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
	
	final LoginStep3Fragment fragment;
	
	AddPhotoClickListener(final LoginStep3Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showPhotoDialog();
	}
}
