/*
 * Sign-up entry point: the privacy policy is shown before SignUpFragment can open.
 */
package com.drarevo.becool.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.drarevo.becool.R;

class PolicyClickListener implements View.OnClickListener {

	
	final LoginFragment fragment;
	
	PolicyClickListener(LoginFragment frag){
		fragment = frag;
	}
	
	@Override
	public void onClick(View arg0) {
		PolicyDialogListener listener = new PolicyDialogListener(this);
		fragment.policyDialog = new AlertDialog.Builder(fragment.getActivity());
		
		// The buttons are set after the download starts, yet still before the dialog shows, since
		// onPostExecute cannot run on the main thread until this click handler returns.
		fragment.showPrivacyPolicy();
		fragment.policyDialog.setPositiveButton(fragment.getString(R.string.accept), listener).setNegativeButton(fragment.getString(R.string.cancel), listener)
		.setTitle(fragment.getString(R.string.policy));
		
	}
}
