/*
 * Opens the next discover step for a tapped lifestyle category. For category ids below 16, it
 * builds a LifestyleSubcategoryFragment with "cat_id" in its arguments and swaps it into
 * layout_discover_fragment through FragmentNavigator. For an id of 16 or more, the tap does
 * nothing.
 */
package com.drarevo.becool.adapter;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.LifestyleSubcategoryFragment;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.object.LifestyleItem;

class DiscoverClickListener implements View.OnClickListener  {

	final CategoryListAdapter parent;
	private final LifestyleItem category;

	DiscoverClickListener(CategoryListAdapter par, LifestyleItem cat) {
		parent = par;
		category = cat;
	}

	@Override
	public void onClick(View v) {
		if(category.getCategoryId() < 16) {

			LifestyleSubcategoryFragment discoverStep2Fragment = new LifestyleSubcategoryFragment();

			Bundle b = new Bundle();
            b.putInt("cat_id", category.getCategoryId());
            
            // Arguments can only be set before a fragment is attached, so this must come before
            // the replace call.
            discoverStep2Fragment.setArguments(b);
            
			FragmentNavigator.replaceFragment(discoverStep2Fragment, 19, "discoverstep2fragment", "discoverfragment", parent.fragment.getActivity(), R.id.layout_discover_fragment);
		}


	}

}
