package com.drarevo.becool.fragment;

import android.view.View;

/**
 * Save button of EditInfoFragment: sends only when the form is valid.
 */
class SaveInfoClickListener implements View.OnClickListener {
	final EditInfoFragment owner;

	SaveInfoClickListener(EditInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.validateInputs())
			owner.submitInfo();
	}
}
