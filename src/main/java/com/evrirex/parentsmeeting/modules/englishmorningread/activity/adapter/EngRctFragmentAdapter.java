/*
 * Backs a two-page fragment pager for recitation modes. Both fragments receive the help entity in
 * their arguments under the key "rct_help_entity". The buckle-mode fragment sits at position 0 and
 * the frame-mode fragment at position 1, matching the order of mTitles. onBucklePause and
 * onBuckleResume drive the buckle fragment directly by calling its lifecycle methods and setting
 * its mode.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment.EnMorBuckleModeFragment;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.fragment.EnMorFrameModeFragment;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;

import java.util.ArrayList;
import java.util.List;

public class EngRctFragmentAdapter extends FragmentPagerAdapter {
    String[] mTitles = {"扣字记忆", "图文记忆"};
    private List<Fragment> mFragmentlist = new ArrayList<>();
    EnglishReadRctHelpEntity mEnglishReadRctHelpEntity;

    private EnMorFrameModeFragment mEnMorFrameModeFragment;
    private EnMorBuckleModeFragment mEnMorBuckleModeFragment;

    public EngRctFragmentAdapter(FragmentManager fm, EnglishReadRctHelpEntity englishReadRctHelpEntity) {
        super(fm);
        mEnglishReadRctHelpEntity = englishReadRctHelpEntity;
        // One Bundle instance is given to both fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("rct_help_entity", mEnglishReadRctHelpEntity);
        mEnMorFrameModeFragment = new EnMorFrameModeFragment();
        mEnMorFrameModeFragment.setArguments(bundle);

        mEnMorBuckleModeFragment = new EnMorBuckleModeFragment();
        mEnMorBuckleModeFragment.setArguments(bundle);

        // The order of these adds fixes the positions that getItem returns.
        if (!mEnMorBuckleModeFragment.isAdded()) {
            mFragmentlist.add(mEnMorBuckleModeFragment);
        }
        if (!mEnMorFrameModeFragment.isAdded()) {
            mFragmentlist.add(mEnMorFrameModeFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentlist.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so mFragmentlist must hold one fragment per title or
        // getItem fails for a missing position.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Pauses the buckle fragment before storing the given mode.
     */
    public void onBucklePause(int framemode) {
        if (mEnMorBuckleModeFragment != null) {
            mEnMorBuckleModeFragment.onPause();
            mEnMorBuckleModeFragment.setCurMode(framemode);
        }

    }

    /**
     * Resets the mode to 0 before resuming, the reverse order of onBucklePause.
     */
    public void onBuckleResume() {
        if (mEnMorBuckleModeFragment != null) {
            mEnMorBuckleModeFragment.setCurMode(0);
            mEnMorBuckleModeFragment.onResume();
        }

    }


}
