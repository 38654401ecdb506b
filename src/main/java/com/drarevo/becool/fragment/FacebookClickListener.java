package com.drarevo.becool.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;

class FacebookClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	FacebookClickListener(LoginFragment frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View arg0) {
		// When isLogin() is false, the policy must be accepted first, and the login itself starts in
		// FacebookDialogListener.
		if (!fragment.facebookManager.isLogin()) {

			FacebookDialogListener listener = new FacebookDialogListener(this);
			fragment.policyDialog = new AlertDialog.Builder(fragment.getActivity());
			fragment.showPrivacyPolicy();
			fragment.policyDialog.setPositiveButton(fragment.getString(R.string.accept), listener).setNegativeButton(fragment.getString(R.string.cancel), listener)
			.setTitle(fragment.getString(R.string.policy));

		} else {
			fragment.facebookButton.setMode(ActionProcessButton.Mode.ENDLESS);
			// The profile result continues in FacebookProfileCallback.
			fragment.buttonAnimator.animateProgress(fragment.facebookButton);
			fragment.facebookManager.getProfile(fragment.profileRequest, fragment.profileCallback);
		}

	}
}
