package com.drarevo.becool.fragment;

import com.drarevo.becool.function.DebugLogger;

/**
 * First step of the Facebook chain: b() requests the profile, and FacebookProfileCallback handles
 * the result.
 */
class FacebookLoginCallback implements com.f.a.a.c.e {

	final LoginFragment fragment;

	FacebookLoginCallback(LoginFragment lf) {
		fragment = lf;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.f.a.a.b_2 user) {
		
	}

	/**
	 * Errors are logged, and the button shows the failure and then comes back for another try.
	 */
	@Override
	public void a(String e) {
		new DebugLogger(fragment.getActivity()).error("loginfberror", e);
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

	@Override
	public void a(Throwable e) {
		new DebugLogger(fragment.getActivity()).error("loginexception", e.toString());
		fragment.buttonAnimator.failProgress(fragment.facebookButton);
	}

	@Override
	public void b() {

		new DebugLogger(fragment.getActivity()).error("loginLogged","Logged");
		fragment.facebookManager.a(fragment.profileRequest, fragment.profileCallback);

	}

}
