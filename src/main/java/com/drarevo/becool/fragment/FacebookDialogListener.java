/*
 * Handles the privacy policy dialog shown before a Facebook login: accepting spins the Facebook
 * button and calls login with loginCallback, starting the profile and friends chain.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;

import com.dd.processbutton.iml.ActionProcessButton;

class FacebookDialogListener implements DialogInterface.OnClickListener {

	final FacebookClickListener listener;
	
	FacebookDialogListener(FacebookClickListener click){
		listener = click;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case DialogInterface.BUTTON_POSITIVE:
			listener.fragment.facebookButton.setMode(ActionProcessButton.Mode.ENDLESS);
			listener.fragment.buttonAnimator.animateProgress(listener.fragment.facebookButton);
			listener.fragment.facebookManager.login(listener.fragment.loginCallback);
            break;

    // Cancel leaves the button and login state unchanged.
    default:
	}

}
}
