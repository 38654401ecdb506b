package com.drarevo.becool.fragment;

import com.drarevo.becool.function.DebugLogger;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;

/**
 * First step of the Facebook chain: onLogin() requests the profile, and
 * FacebookProfileCallback handles
 * the result.
 */
class FacebookLoginCallback implements OnLoginListener {

	final LoginFragment fragment;

	FacebookLoginCallback(LoginFragment lf) {
		fragment = lf;
	}

	@Override
	public void onThinking() {
	}

	@Override
	public void onNotAcceptingPermissions(Permission.Type user) {
		
	}

	/**
	 * Errors are logged, and the button shows the failure and then comes back for another try.
	 */
	@Override
	public void onFail(String e) {
		new DebugLogger(fragment.getActivity()).error("loginfberror", e);
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

	@Override
	public void onException(Throwable e) {
		new DebugLogger(fragment.getActivity()).error("loginexception", e.toString());
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

	@Override
	public void onLogin() {

		new DebugLogger(fragment.getActivity()).error("loginLogged","Logged");
		fragment.facebookManager.getProfile(fragment.profileRequest, fragment.profileCallback);

	}

}
