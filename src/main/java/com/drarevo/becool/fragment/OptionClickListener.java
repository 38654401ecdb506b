/*
 * Routes a choice from an item-list dialog to EventSwipeManager: item 0 shares to Facebook, 1 to
 * Twitter and 2 to Instagram, each with the owning LifestyleContentFragment.
 */
package com.drarevo.becool.fragment;

import android.content.DialogInterface;

import com.drarevo.becool.function.EventSwipeManager;

class OptionClickListener implements DialogInterface.OnClickListener {

	private final EventSwipeManager handler;
	final LifestyleContentFragment owner;

	OptionClickListener(LifestyleContentFragment owner, EventSwipeManager handler){
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case 0:
			handler.shareToFacebook(owner);
			break;
		case 1:
			handler.shareToTwitter(owner);
			break;
		case 2:
			handler.shareToInstagram(owner);
			break;
		// Any other index does nothing.
		default:
		}

	}

}
