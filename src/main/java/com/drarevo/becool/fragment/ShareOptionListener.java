/*
 * Routes the share dialog's choice to the matching share method; indices follow the choices array
 * in ProfileFragment, so 0 is Facebook, 1 Twitter and 2 Instagram, and others are ignored.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;

class ShareOptionListener implements DialogInterface.OnClickListener {
	final ProfileFragment profileFragment;

	ShareOptionListener(ProfileFragment fragment) {
		profileFragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
			case 0:
				profileFragment.shareToFacebook();
				break;
			case 1:
				profileFragment.shareToTwitter();
				break;
			case 2:
				profileFragment.shareToInstagram();
				break;

		}
	}
}
