package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrirex.parentsmeeting.modules.listenread.ui.LisAnswerAnsPageFragment;

import java.util.List;

/**
 * Pages of the listen-and-answer screen, over the caller's own list of question pages.
 */
public class LisAnswerPageAdapter extends FragmentStatePagerAdapter {
    private final List<LisAnswerAnsPageFragment> itempagers;

    public LisAnswerPageAdapter(FragmentManager fm, List<LisAnswerAnsPageFragment> itempagers) {
        super(fm);
        this.itempagers = itempagers;
    }

    @Override
    public int getCount() {
        return itempagers.size();
    }

    @Override
    public Fragment getItem(int position) {
        return itempagers.get(position);
    }
}
