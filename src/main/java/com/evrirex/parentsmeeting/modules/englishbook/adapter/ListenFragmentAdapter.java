/*
 * Fragment pager adapter over ListenPagerFragment pages kept in the public fragmentList, which
 * callers fill. notifyDataSetChanged arms a countdown so that each page once gets POSITION_NONE
 * and is recreated. saveFragments and restoreFragments round-trip the fragments through a Bundle
 * using indexed "tab:" keys and "itemCount". The playback methods reach one page by position,
 * except removeNextPageMessage, which covers every page.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrirex.parentsmeeting.modules.englishbook.fragment.ListenPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ListenFragmentAdapter extends FragmentPagerAdapter {
    public List<ListenPagerFragment> fragmentList;
    private FragmentManager fm;
    /**
     * The number of POSITION_NONE answers still owed since the last notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public ListenFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentList = new ArrayList<ListenPagerFragment>();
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
        // With 2 pages, the first 2 calls after notify return POSITION_NONE and later calls go to
        // super.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private void addFragment(ListenPagerFragment fragment) {
        // A key missing from the bundle yields null, which is skipped, as are repeats.
        if (fragment != null && !fragmentList.contains(fragment)) {
            fragmentList.add(fragment);
        }
    }

    public void restoreFragments(Bundle savedInstanceState) {
        int itemCount = savedInstanceState.getInt("itemCount");
        for (int i = 0; i < itemCount; i++) {
            ListenPagerFragment lienPagerFragment = (ListenPagerFragment) fm
                    .getFragment(savedInstanceState, getKey() + i);
            addFragment(lienPagerFragment);
        }
    }

    public void saveFragments(Bundle outState) {
        for (int i = 0; i < getFragmentCount(); i++) {
            if (i < fragmentList.size()) {
                fm.putFragment(outState, getKey() + i, getItem(i));
            }
        }
        // Written so restoreFragments knows how many indexed keys to read.
        outState.putInt("itemCount", fragmentList.size());
    }

    private int getFragmentCount() {
        return fragmentList.size();
    }

    private String getKey() {
        return "tab:";
    }

    public void play(int position) {
        // Positions at or beyond the list size are ignored; the page receives the fixed value
        // 1000.
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).playEnglishVoice(1000);
        }
    }

    public void onPlayCompleted(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).onPlayCompleted();
        }
    }

    public void removeNextPageMessage(){
        if(fragmentList!=null){
            // Reaches every page, not only the current one.
            for (int i = 0; i < fragmentList.size(); i++) {
                fragmentList.get(i).removeNextPageMessage();
            }
        }
    }

    public void stop(int position) {
        // Only the page at this position is stopped; the guard ignores positions past the end.
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).stopEnglishVoice();
        }
    }
}
