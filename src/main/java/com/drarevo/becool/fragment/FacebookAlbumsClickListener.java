/*
 * Handles the Facebook choice in the add-photo dialog. After closing the dialog, it shows an error
 * message when the shared fbSession is not logged in, and otherwise replaces the root frame with
 * an album list. The screen is tracked in both cases.
 */
package com.drarevo.becool.fragment;

import android.app.Dialog;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.MessageDialog;

class FacebookAlbumsClickListener implements View.OnClickListener {

	/**
	 * FacebookAlbumsClickListener : Fotograf eklerken facebooktan secimi yapmak icin olusturulmustur.
	 * Facebook oturumu yoksa hata mesaji gosterir, varsa album sayfasini acar.
	 */
	final EditPhotoFragment fragment;
	private final Dialog dialog;

	FacebookAlbumsClickListener(EditPhotoFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// fbSession is assigned in EditPhotoFragment.onResume, so this checks the session taken on
		// the last resume.
		if (!fragment.fbSession.isLogin()) {
			new MessageDialog().show(
					fragment.getActivity(),
					fragment.getResources().getString(R.string.facebook_photo_error));
		} else
			FragmentNavigator.replaceFragment(new AlbumListFragment(), 105,
					"albumfragment", "editphotofragment", fragment.getActivity(), R.id.frame_root);
		fragment.analytics.trackScreen(fragment.getActivity(),
				fragment.getString(R.string.analytics_photo_edit_facebook));
	}
}
