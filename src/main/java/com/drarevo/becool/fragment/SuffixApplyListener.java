package com.drarevo.becool.fragment;

import android.content.DialogInterface;

class SuffixApplyListener implements DialogInterface.OnClickListener {
		final SignUpFragment owner;
		private final String[] suffixes;

		SuffixApplyListener(SignUpFragment owner, String[] suffixes) {
			this.owner = owner;

			this.suffixes = suffixes;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The index comes from the owner's selectedSuffixIndex, which SuffixSelectListener
			// sets when a row is tapped.
			owner.emailField.setText(owner.emailField.getText()
					+ suffixes[owner.selectedSuffixIndex]);
		}
	}
