/*
 * Maps the gender spinner position to the owner's gender string. Position 0 gives "male" and any
 * other position gives "female", so position 1 or higher all become "female".
 */
package com.drarevo.becool.fragment;

import android.view.View;
import android.widget.AdapterView;

class GenderSelectListener implements AdapterView.OnItemSelectedListener {
		final SignUpFragment owner;
			  
			GenderSelectListener(SignUpFragment owner){
				 this.owner = owner;
			}
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Selects the position the spinner just reported, which leaves the spinner on the same
			// entry.
			owner.genderSpinner.setSelection(position);
			if (position == 0) {
				owner.gender = "male";
			} else {
				owner.gender = "female";
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
