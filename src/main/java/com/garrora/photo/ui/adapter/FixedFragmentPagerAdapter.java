/*
 * Feeds a ViewPager a fixed array of fragments. Each tab title comes from the title array when its
 * length matches the page count, else from a fragment implementing PageTitle, else an empty
 * string.
 */
package com.garrora.photo.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stays null until setFragmentList runs, and getCount reports that as zero pages.
     */
    private Fragment[] mFragments = null;

    private String[] mTitles = null;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(Fragment... mFragments) {
        this.mFragments = mFragments;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the pager, so calling it before setFragmentList lets that method's refresh
     * pick the titles up.
     */
    public void setTitles(String... titles) {
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // For example, three fragments with two titles skip the array and fall through to
        // PageTitle.
        if (mTitles != null && mTitles.length == getCount()) {
            return mTitles[position];
        }
        Fragment fragment = mFragments[position];
        if (fragment instanceof PageTitle) {
            return ((PageTitle) fragment).getPageTitle();
        }
        return "";
    }

    //未设置标题时，Fragment 可实现此接口提供页面标题
    public interface PageTitle {
        CharSequence getPageTitle();
    }
}
