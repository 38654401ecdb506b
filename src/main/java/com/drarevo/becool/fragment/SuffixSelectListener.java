/*
 * Stores the tapped suffix row in the owner's selectedSuffixIndex. The email field does not change
 * until SuffixApplyListener runs on the positive button.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;

class SuffixSelectListener implements DialogInterface.OnClickListener {
		final SignUpFragment owner;
			  
			SuffixSelectListener(SignUpFragment owner){
				 this.owner = owner;
			}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			owner.selectedSuffixIndex = which;
		}
	}
