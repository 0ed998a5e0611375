/*
 * Fragment pager adapter whose pages are AnswerPagerFragment instances that callers add straight
 * to the public fragmentList; the count and items come from that list. notifyDataSetChanged and
 * getItemPosition work together so the pager rebuilds its pages. saveFragments stores each
 * fragment through FragmentManager under keys "tab:0", "tab:1" and so on, along with "itemCount",
 * and restoreFragments reads them back in the same order.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrirex.parentsmeeting.modules.englishbook.fragment.AnswerPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragmentAdapter extends FragmentPagerAdapter {
    public List<AnswerPagerFragment> fragmentList;
    private FragmentManager fm;
    /**
     * The number of POSITION_NONE answers still owed since the last notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public AnswerFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentList = new ArrayList<AnswerPagerFragment>();
        this.fm = fm;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With 3 fragments, the first 3 calls after notify return POSITION_NONE, so the pager
        // drops and recreates those pages; after that, super decides.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private void addFragment(AnswerPagerFragment fragment) {
        // Skips a fragment missing from the bundle (null) and one already listed.
        if (fragment != null && !fragmentList.contains(fragment)) {
            fragmentList.add(fragment);
        }
    }

    public void restoreFragments(Bundle savedInstanceState) {
        int itemCount = savedInstanceState.getInt("itemCount");
        for (int i = 0; i < itemCount; i++) {
            AnswerPagerFragment answerPagerFragment = (AnswerPagerFragment) fm
                    .getFragment(savedInstanceState, getKey() + i);
            addFragment(answerPagerFragment);
        }
    }

    public void saveFragments(Bundle outState) {
        for (int i = 0; i < getFragmentCount(); i++) {
            if (i < fragmentList.size()) {
                fm.putFragment(outState, getKey() + i, getItem(i));
            }
        }
        // itemCount tells restoreFragments how many "tab:" keys to read.
        outState.putInt("itemCount", fragmentList.size());
    }

    private int getFragmentCount() {
        return fragmentList.size();
    }

    private String getKey() {
        return "tab:";
    }
}
