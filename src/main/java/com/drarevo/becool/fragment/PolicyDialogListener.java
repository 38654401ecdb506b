/*
 * Accepting the privacy policy replaces the login screen with SignUpFragment in the pager
 * container; cancel or any other button only closes the dialog.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

class PolicyDialogListener implements DialogInterface.OnClickListener {

	final PolicyClickListener listener;
	
	PolicyDialogListener(PolicyClickListener policy){
		listener = policy;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case DialogInterface.BUTTON_POSITIVE:
			FragmentNavigator.replaceFragment(new SignUpFragment(), 1, "signup", "login", listener.fragment.getActivity(), R.id.pager);
            break;

    default:
	}

}
}
