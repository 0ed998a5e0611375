/*
 * Fragment pager adapter over EvalutePagerFragment pages held in the public fragmentList, which
 * callers fill directly. notifyDataSetChanged arms a countdown so that getItemPosition returns
 * POSITION_NONE for each page and the pager recreates them. saveFragments writes each fragment
 * through FragmentManager under "tab:" plus its index, along with "itemCount", and
 * restoreFragments reads the same keys back in index order. The remaining public methods send
 * evaluation commands and playback progress to the fragment at a given page position.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrirex.parentsmeeting.modules.englishbook.fragment.EvalutePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluteFragmentAdapter extends FragmentPagerAdapter {
    public List<EvalutePagerFragment> fragmentList;
    private FragmentManager fm;
    /**
     * The number of POSITION_NONE answers still owed since the last notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public EvaluteFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentList = new ArrayList<EvalutePagerFragment>();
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
        // With 4 pages, the first 4 calls after notify return POSITION_NONE and later calls fall
        // through to super.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private void addFragment(EvalutePagerFragment fragment) {
        // Null, meaning no fragment was saved under that key, and duplicates are skipped.
        if (fragment != null && !fragmentList.contains(fragment)) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Expects a bundle written by saveFragments, since the keys and itemCount must match.
     */
    public void restoreFragments(Bundle savedInstanceState) {
        int itemCount = savedInstanceState.getInt("itemCount");
        for (int i = 0; i < itemCount; i++) {
            EvalutePagerFragment ePFragment = (EvalutePagerFragment) fm
                    .getFragment(savedInstanceState, getKey() + i);
            addFragment(ePFragment);
        }
    }

    public void saveFragments(Bundle outState) {
        for (int i = 0; i < getFragmentCount(); i++) {
            if (i < fragmentList.size()) {
                fm.putFragment(outState, getKey() + i, getItem(i));
            }
        }
        // Stored so restoreFragments knows how many indexed keys to look up.
        outState.putInt("itemCount", fragmentList.size());
    }

    private int getFragmentCount() {
        return fragmentList.size();
    }

    private String getKey() {
        return "tab:";
    }

    public void initVoiceTempArray(int position) {
        // A position at or beyond the list size is ignored; for example, with 2 pages, position 2
        // does nothing.
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).initVoiceTempArray();
        }
    }

    public void prepareEvalute(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).prepareEvalute();
        }
    }

    public void resetTxtColor(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
             fragmentList.get(position).resetTxtColor();
        }
    }

    public void evalute(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).evalute();
        }
    }

    public void stopEvalute(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).stopEvalute();
        }
    }

    /**
     * Unlike the other commands, this one indexes the list directly, with no size check.
     */
    public void cancelEvalute(int position){
        fragmentList.get(position).cancelEvalute();
    }

    public void onPlayProgress(int position, int prog){
        // prog is passed to the fragment at that position unchanged.
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).onPlayProgress(prog);
        }
    }
}
