/*
 * Feeds a ViewPager with a list of answer-page fragments, one page per list entry, in list order.
 */
package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrirex.parentsmeeting.modules.listenread.ui.LisChoAnsPageFragment;

import java.util.List;

public class AnswerPageAdapter extends FragmentStatePagerAdapter {
    private List<LisChoAnsPageFragment> itempagers;
    private String[] arguments;

    /**
     * The list is stored by reference, so later changes by the caller show up in getCount and
     * getItem.
     */
    public AnswerPageAdapter(FragmentManager fm, List<LisChoAnsPageFragment> itempagers) {
        super(fm);
        this.itempagers = itempagers;
    }

    @Override
    public int getCount() {
        return itempagers.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..size-1; the same fragment instance is returned each time for a
        // given position.
        return itempagers.get(position);
    }
}
