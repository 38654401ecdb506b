/*
 * Second step of the Facebook chain: the fetched profile is kept on LoginFragment, a blocking
 * progress dialog goes up, and friends are requested with friendsCallback, which later closes that
 * dialog.
 */
package com.drarevo.becool.fragment;

import android.app.ProgressDialog;

import com.drarevo.becool.R;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnProfileListener;

class FacebookProfileCallback extends OnProfileListener {

	final LoginFragment fragment;

	FacebookProfileCallback(LoginFragment lf) {
		fragment = lf;
	}

	@Override
	public void onThinking() {
	}

	@Override
	public void onComplete(Profile user) {
		new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).error("complete", user.toString());
		fragment.friendsDialog = new ProgressDialog(fragment.getActivity());
		// The dialog is not cancelable, so the user waits until FacebookFriendsCallback cancels it
		// on success or failure.
		fragment.friendsDialog.setCancelable(false);
		fragment.friendsDialog.setIndeterminate(true);
		fragment.friendsDialog.show();
		fragment.friendsDialog.setContentView(R.layout.dialog_view);
		fragment.facebookUser = user;
		fragment.facebookManager.getFriends(fragment.profileRequest, fragment.friendsCallback);

	}

	@Override
	public void onFail(String e) {
		new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).error("profilefberror", e);
		// On failure no dialog has been shown yet, so only the button's progress is failed for
		// another try.
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

	@Override
	public void onException(Throwable e) {
		new com.drarevo.becool.function.DebugLogger(fragment.getActivity()).error("profileexception", e.toString());
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

}
