/*
 * Supplies one fragment per tab entry to the teacher detail ViewPager. getItem asks
 * TeacherFragmentsFactory for the fragment of the tab at that position, passing the shared detail
 * and teacher info. getCount is the tab list's size, or 0 when the list is null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.TeacherFragmentsFactory;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;

import java.util.List;

public class TeacherDetailFragmentAdapter extends FragmentPagerAdapter {

    private List<TeacherDetailTabEntity> mTabData;
    private TeacherDetailInfoEntity mDatailInfo;
    private TeacherInfoEntity mTeacherInfoEntity;

    public TeacherDetailFragmentAdapter(FragmentManager fm, List<TeacherDetailTabEntity> tabData,TeacherDetailInfoEntity datailInfo,TeacherInfoEntity teacherInfoEntity) {
        super(fm);
        mTabData = tabData;
        mDatailInfo = datailInfo;
        mTeacherInfoEntity = teacherInfoEntity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // the factory is not run on every page change.
        return TeacherFragmentsFactory.createFragment(mTabData.get(position),mDatailInfo,mTeacherInfoEntity);
    }

    @Override
    public int getCount() {
        return mTabData == null ? 0 : mTabData.size();
    }
}
