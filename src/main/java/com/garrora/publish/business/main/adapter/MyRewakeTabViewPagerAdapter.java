/*
 * Supplies the two pages of a tabbed pager: the active book list at tab 0 and the active interest
 * list at tab 1. Each fragment is created on first request and then reused from a field.
 */
package com.garrora.publish.business.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garrora.publish.business.main.fragment.MyActiveBookFragment;
import com.garrora.publish.business.main.fragment.MyActiveInterestListFragment;
import com.garrora.publish.common.base.BaseFragment;

public class MyRewakeTabViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so the pager asks only for positions 0 and 1.
     */
    public static final int MAX_COUNT = 2;
    public static final int TAB_ACTIVE_BOOK = 0;
    public static final int TAB_ACTIVE_INTEREST = 1;

    private MyActiveBookFragment myActiveBookFragment;
    private MyActiveInterestListFragment myActiveInterestListFragment;

    public MyRewakeTabViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 get a fragment; any other position leaves this null.
        BaseFragment fragment = null;
        switch (position) {
            case TAB_ACTIVE_BOOK:
                // The instance is kept in a field, so a repeated request for the same tab returns
                // the same fragment object.
                if (myActiveBookFragment == null) {
                    myActiveBookFragment = new MyActiveBookFragment();
                }
                fragment = myActiveBookFragment;
                break;
            case TAB_ACTIVE_INTEREST:
                if (myActiveInterestListFragment == null) {
                    myActiveInterestListFragment = new MyActiveInterestListFragment();
                }
                fragment = myActiveInterestListFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return MAX_COUNT;
    }

}
