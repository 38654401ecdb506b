package com.drarevo.becool.fragment;

import android.view.View;

/**
 * Second step of ForgotPasswordFragment: sends the code and the new password when the form is
 * valid.
 */
class SetPasswordClickListener implements View.OnClickListener {
	final ForgotPasswordFragment owner;

	SetPasswordClickListener(ForgotPasswordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.validatePassword())
			owner.setPassword();
	}
}
