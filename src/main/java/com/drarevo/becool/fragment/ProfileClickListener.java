/*
 * Save button handler for LoginStep2Fragment; all checks and the request happen in submitUpdate.
 */
package com.drarevo.becool.fragment;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {

	final LoginStep2Fragment fragment;

	ProfileClickListener(LoginStep2Fragment frag){
		fragment = frag;
	}

	@Override
	public void onClick(View arg0) {
		fragment.submitUpdate();
	}
}
