/*
 * Save-button handler: it calls submitPassword only when validateInputs returns true. On failure,
 * the validators or the mismatch dialog have already given the user feedback.
 */
package com.drarevo.becool.fragment;

import android.view.View;

class SavePasswordClickListener implements View.OnClickListener {
		final ChangePasswordFragment owner;
			  
			SavePasswordClickListener(ChangePasswordFragment owner){
				 this.owner = owner;
			}
		@Override
		public void onClick(View v) {
			if (owner.validateInputs())
				owner.submitPassword();

		}
	}
