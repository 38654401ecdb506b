/*
 * Serves a fixed list of fragments to a ViewPager: the page count is the list's size and page n is
 * the list's nth fragment.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the profile's photo fragments, one page per photo, in list order.
 */
class PhotoPagerAdapter extends FragmentPagerAdapter {

	final ApiResponseHandler handler;
	/**
	 * Kept by reference, so getCount reads the list's current size each time it is called.
	 */
	private final List<Fragment> pages;

	PhotoPagerAdapter(ApiResponseHandler handler, FragmentManager fm, List<Fragment> pages) {
		super(fm);
		this.handler = handler;
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
