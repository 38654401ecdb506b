/*
 * Saves the More hint as shown, so it stays hidden on later visits, and hides it now.
 */
package com.drarevo.becool.fragment;

import android.view.View;

class MoreHintClickListener implements View.OnClickListener {
	
	final MoreFragment fragment;
	
	MoreHintClickListener(final MoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.session.setMoreHintShown();
		fragment.hintImage.setVisibility(View.GONE);
	}
}
