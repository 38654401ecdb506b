package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;

class CropExitClickListener implements View.OnClickListener {
	
	final CropPhotoFragment fragment;
	
	CropExitClickListener(final CropPhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Exit leaves without uploading and returns to the source screen. The new
		// LoginStep3Fragment gets the user id that the crop screen was given.
		if (fragment.sourceClass.equals("loginstep3")) 
		{
			Fragment objFragment = new LoginStep3Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("user_id", fragment.userId);
			objFragment.setArguments(bundle);
			FragmentNavigator.replaceFragment(objFragment, 5, "photocropfragment", null, fragment.getActivity(), R.id.pager);
		} else
		{
			Fragment objFragment = new EditPhotoFragment();
			FragmentNavigator.replaceFragment(objFragment, 5, "photocropfragment", null, fragment.getActivity(), R.id.frame_root); 
		}
	}
}
