/*
 * Swaps the login screen for ForgotPasswordFragment in the pager container through
 * FragmentNavigator, tagged "forgotpassword" with "login" passed alongside.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

class ForgotPasswordClickListener implements View.OnClickListener{

	final LoginFragment fragment;
	
	ForgotPasswordClickListener(LoginFragment frag){
		fragment = frag;
	}
	@Override
	public void onClick(View arg0) {
		FragmentNavigator.replaceFragment(new ForgotPasswordFragment(), 1, "forgotpassword", "login", fragment.getActivity(), R.id.pager);
		
	}

}
