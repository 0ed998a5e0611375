/*
 * Serves one MallHomeFragment per guide entry to a ViewPager and uses the entry's name as the tab
 * title. setGuideEntities rebuilds every fragment from the list, and clear also removes the
 * fragments already held by the FragmentManager. The override of notifyDataSetChanged, paired with
 * getItemPosition, makes the pager drop and recreate its existing pages after each change, since
 * FragmentPagerAdapter would otherwise keep reusing fragments by position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.fragement.MallHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class MallHomePageAdapter extends FragmentPagerAdapter {
    private List<GuideEntity> guideEntities;
    /**
     * Kept index-aligned with guideEntities, which getCount and getItem rely on.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * How many more getItemPosition calls should still answer POSITION_NONE.
     */
    private int mChildCount;
    private int mLastCount;
    private final FragmentManager fm;

    public MallHomePageAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * Each fragment receives the whole list plus its own entry. A null list sets the count to 0
     * but leaves the old fragments in place and issues no notify.
     */
    public void setGuideEntities(List<GuideEntity> guideEntities, ProvinceEntity provinceEntity, GradeEntity gradeEntity) {
        this.guideEntities = guideEntities;
        if (guideEntities == null) {
            return;
        }
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        for (int i = 0; i < guideEntities.size(); i++) {
            Fragment fragment = MallHomeFragment.newInstance(guideEntities, guideEntities.get(i), provinceEntity, gradeEntity);
            mFragments.add(fragment);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Runs before the lists are emptied, since the removal walks mFragments; guideEntities is
        // the caller's list and is cleared in place.
        removeFragmentCache();
        if (guideEntities != null) {
            guideEntities.clear();
        }
        if (mFragments != null) {
            mFragments.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 从 FragmentManager 中移除已缓存的 Fragment
     */
    private void removeFragmentCache() {
        try {
            if (fm == null) {
                return;
            }
            // The removal is committed allowing state loss and executed at once, so it finishes
            // before the pager repopulates; any exception here is silently ignored.
            FragmentTransaction trans = fm.beginTransaction();
            if (trans != null && mFragments != null) {
                for (int i = 0; i < mFragments.size(); i++) {
                    Fragment f = mFragments.get(i);
                    trans.remove(f);
                    if (f != null) {
                        // onDetach is called directly on each removed fragment, and null entries
                        // are skipped for this call.
                        f.onDetach();
                    }
                }
                trans.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        } catch (Exception e) {
        }
    }

    public MallHomeFragment getCurrentFragment(int position) {
        // An out-of-range position, or a fragment of another type, returns null.
        if (mFragments != null && position >= 0 && position < mFragments.size()) {
            Fragment fragment = mFragments.get(position);
            if (fragment instanceof MallHomeFragment) {
                return (MallHomeFragment) fragment;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (guideEntities == null) {
            return "";
        }
        if (position >= 0 && position < guideEntities.size()) {
            GuideEntity entity = guideEntities.get(position);
            if (entity == null) {
                return "";
            }
            return entity.getName();
        } else {
            return "";
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The larger of the previous and current page counts is recorded so getItemPosition answers
        // POSITION_NONE once per existing page, forcing all of them to be recreated.
        mChildCount = Math.max(mLastCount, getCount());
        // Example: going from 4 tabs to 2 sets mChildCount to 4 and mLastCount to 2.
        mLastCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes mFragments has been built for every position below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Each call uses up one POSITION_NONE; once the counter reaches zero, the default answer
        // of FragmentPagerAdapter applies.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return guideEntities == null ? 0 : guideEntities.size();
    }

}
