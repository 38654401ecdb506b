package com.drarevo.becool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarevo.becool.fragment.ChatListFragment;
import com.drarevo.becool.fragment.FirstTabFragment;
import com.drarevo.becool.fragment.LeaderboardFragment;
import com.drarevo.becool.fragment.RootFragment;
import com.drarevo.becool.fragment.SecondTabFragment;

/**
 * Pager with five fixed pages. getCount() gives the count and getItem(position) builds each page.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	final MainActivity activity;

	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Positions 0 to 4 map to the five tab fragments. Any other position falls through to a
	 * numbered SectionFragment.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;

		if(position == 0) {
			fragment = new FirstTabFragment();
		}

		else if(position == 1) {
			fragment = new SecondTabFragment();
		}

		else if(position == 2) {
			fragment = new ChatListFragment();
		}
		
		else if(position == 3) {
			fragment = new LeaderboardFragment();
		}
		
		else if(position == 4) {
			fragment = new RootFragment();
		}

		else {
			fragment = SectionFragment.newInstance(position + 1);
		}

		// Every created page is registered with the activity's viewPager under its position before
		// it is returned.
		activity.viewPager.setObjectForPosition(fragment, position);
		
		return fragment;
	}

	/**
	 * Must stay equal to the number of named branches in getItem(). Raising it makes extra pages
	 * placeholders.
	 */
	@Override
	public int getCount() {
		return 5;
	}

	/**
	 * Every page title is the empty string.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}
}
