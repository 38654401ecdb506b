/*
 * Handles a tap on a lifestyle category row by opening LifestyleContentFragment for that row's
 * item. The item's sub category id and category id go into the arguments under "sub_cat_id" and
 * "cat_id", the same keys the content fragment reads in onCreateView. The fragment is then passed
 * to FragmentNavigator.replaceFragment with the R.id.frame_root_v2 container of the adapter's
 * hosting activity.
 */
package com.drarevo.becool.adapter;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.LifestyleContentFragment;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.object.LifestyleItem;

class LifestyleCategoryClickListener implements View.OnClickListener {

	final LifestyleCategoryAdapter adapter;
	private final LifestyleItem lifestyleItem;

	LifestyleCategoryClickListener(LifestyleCategoryAdapter adapter,
			LifestyleItem lifestyleItem) {
		this.adapter = adapter;
		this.lifestyleItem = lifestyleItem;
	}

	@Override
	public void onClick(View v) {
		
		LifestyleContentFragment lifestyleContent = new LifestyleContentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("sub_cat_id", lifestyleItem.getSubCategoryId());
		bundle.putInt("cat_id", lifestyleItem.getCategoryId());
		lifestyleContent.setArguments(bundle);
		
		FragmentNavigator.replaceFragment(lifestyleContent,
				20,
				"lifestylecontentfragment", "discoverfragment",
				adapter.fragment.getActivity(), R.id.frame_root_v2);
	}// onclick end
}// listener end
