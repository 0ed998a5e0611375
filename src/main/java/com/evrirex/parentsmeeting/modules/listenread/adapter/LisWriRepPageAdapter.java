package com.evrirex.parentsmeeting.modules.listenread.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the listen-write-retell screen, over the caller's own page list.
 */
public class LisWriRepPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> itempagers;

    public LisWriRepPageAdapter(FragmentManager fm, List<Fragment> itempagers) {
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
