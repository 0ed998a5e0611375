/*
 * Supplies one page per creator-detail tab to a view pager, building each page through the
 * fragment factory from that tab entry plus the shared detail and creator info passed to the
 * constructor. Every page it builds is appended to a list that callers can read with getFragments
 * or replace wholesale with setFragments.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment.CreatorDetailBaseFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment.CreatorFragmentsFactory;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class CreatorDetailFragmentAdapter extends FragmentPagerAdapter {
    protected Logger logger = LoggerFactory.getLogger("CreatorDetailFragmentAdapter");

    private List<CreatorDetailTabEntity> mTabData;
    private CreatorDetailInfoEntity mDatailInfo;
    private CreatorInfoEntity mTeacherInfoEntity;

    /**
     * Starts empty and grows by one on each getItem call; setFragments swaps in another list,
     * which later getItem calls then append to.
     */
    private ArrayList<CreatorDetailBaseFragment> fragments = new ArrayList<>();

    public CreatorDetailFragmentAdapter(FragmentManager fm, List<CreatorDetailTabEntity> tabData,
                                        CreatorDetailInfoEntity detailinfo, CreatorInfoEntity mTeacherInfoEntity) {
        super(fm);
        this.mTabData = tabData;
        this.mDatailInfo = detailinfo;
        this.mTeacherInfoEntity = mTeacherInfoEntity;
        logger.setLogMethod(false);
    }

    public void setFragments(ArrayList<CreatorDetailBaseFragment> fragments) {
        logger.d("setFragments:size=" + fragments.size());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        CreatorDetailBaseFragment newFragment =
                CreatorFragmentsFactory.createFragment(mTabData.get(position), mDatailInfo, mTeacherInfoEntity);
        fragments.add(newFragment);
        logger.d("getItem:position=" + position + ",fragment=" + newFragment);
        return newFragment;
    }

    @Override
    public int getCount() {
        // A null tab list gives zero pages rather than failing.
        return mTabData == null ? 0 : mTabData.size();
    }

    public ArrayList<CreatorDetailBaseFragment> getFragments() {
        return fragments;
    }
}
