/*
 * Sign-up button handler. When validateFields passes, it switches the button to endless progress,
 * starts its animation and requests a location with the owner's locationListener. Registration
 * continues only in that callback.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;

class SignUpClickListener implements View.OnClickListener {
		final SignUpFragment owner;
		  
		SignUpClickListener(SignUpFragment owner){
			 this.owner = owner;
		}
		@Override
		public void onClick(View v) {
			if (owner.validateFields()) {
				
				owner.signUpButton.setMode(ActionProcessButton.Mode.ENDLESS);
				// The animation starts before the location request, so the button shows activity
				// while the location is awaited.
				owner.buttonProgress.animateProgress(owner.signUpButton);
				// request the location; registration continues in the callback
				owner.locationHelper.requestLocation(owner.getActivity(), owner.locationListener,
						2000);

			}
		}
	}
