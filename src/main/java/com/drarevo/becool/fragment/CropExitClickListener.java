package com.drarevo.becool.fragment;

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
		// LoginStep3Fragment gets no arguments, so its userId is null.
		if (fragment.sourceClass.equals("loginstep3")) 
		{
			Fragment objFragment = new LoginStep3Fragment();
			FragmentNavigator.replaceFragment(objFragment, 5, "photocropfragment", null, fragment.getActivity(), R.id.pager);
		} else
		{
			Fragment objFragment = new EditPhotoFragment();
			FragmentNavigator.replaceFragment(objFragment, 5, "photocropfragment", null, fragment.getActivity(), R.id.frame_root); 
		}
	}
}
