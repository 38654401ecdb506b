/*
 * Keeps the action bar's selected tab equal to the pager's page and allows swiping on every page
 * except the first.
 */
package com.drarevo.becool;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MainActivity mainActivity;

    PageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Passes the new page index to actionBar.setSelectedNavigationItem. Swiping is then enabled unless actionBar.getSelectedNavigationIndex()
     * returns 0.
     */
    @Override
    public void onPageSelected(int item) {
        mainActivity.actionBar.setSelectedNavigationItem(item);
        // Reading the index back, rather than using item, makes the check follow what the action
        // bar actually selected.
        if (mainActivity.actionBar.getSelectedNavigationIndex() != 0) {
            mainActivity.viewPager.setPagingEnabled(true);
        } else {
            mainActivity.viewPager.setPagingEnabled(false);
        }
    }
}
