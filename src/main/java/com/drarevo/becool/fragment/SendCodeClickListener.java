package com.drarevo.becool.fragment;

import android.view.View;

/**
 * First step of ForgotPasswordFragment: asks for a reset code when the e-mail is valid.
 */
class SendCodeClickListener implements View.OnClickListener {
	final ForgotPasswordFragment owner;

	SendCodeClickListener(ForgotPasswordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.validateEmail())
			owner.sendCode();
	}
}
