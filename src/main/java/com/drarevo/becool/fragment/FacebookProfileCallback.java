package com.drarevo.becool.fragment;

import android.app.ProgressDialog;

import com.drarevo.becool.R;

/**
 * Second step: stores the user, shows a blocking dialog and requests friends with the same
 * profileRequest.
 */
class FacebookProfileCallback extends com.f.a.a.c.h {

	final LoginFragment fragment;

	FacebookProfileCallback(LoginFragment lf) {
		fragment = lf;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.f.a.a.b.n user) {
		new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).error("complete", user.toString());
		fragment.friendsDialog = new ProgressDialog(fragment.getActivity());
		// The dialog stays until FacebookFriendsCallback cancels it, and the user cannot cancel
		// it.
		fragment.friendsDialog.setCancelable(false);
		fragment.friendsDialog.setIndeterminate(true);
		fragment.friendsDialog.show();
		// Must follow show(), because the dialog installs its own layout when first shown and
		// would replace this one.
		fragment.friendsDialog.setContentView(R.layout.dialog_view);
		// registerFacebookUser reads this later.
		fragment.facebookUser = user;
		fragment.facebookManager.a(fragment.profileRequest, fragment.friendsCallback);

	}

	@Override
	public void a(String e) {
		new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).error("profilefberror", e);
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

	@Override
	public void a(Throwable e) {
		new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).error("profileexception", e.toString());
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

}
