/*
 * Negative-button handler for the sign-up email suffix dialog. Its onClick is empty, so a press
 * only does the dialog's own dismissal.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
		final SignUpFragment owner;
			  
			CancelListener(SignUpFragment owner){
				 this.owner = owner;
			}
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
		}
	}
