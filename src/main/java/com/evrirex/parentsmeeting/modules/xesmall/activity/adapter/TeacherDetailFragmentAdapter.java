/*
 * Supplies the teacher detail ViewPager with one fragment per tab entry. Each fragment is made by
 * TeacherFragmentsFactory from its tab entity plus the shared detail info and teacher info passed
 * in at construction. FragmentPagerAdapter keeps created fragments through the given manager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.TeacherFragmentsFactory;

import java.util.List;

/***
 * 老师详情 fragment adapter
 */
public class TeacherDetailFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Shared with the activity; its order is the page order, and the activity maps positions back
     * to tabs through the same list.
     */
    private List<TeacherDetailTabEntity> mTabData;
    /*******老师详信息**********/
    private TeacherDetailInfoEntity mDatailInfo;
    private TeacherInfoEntity mTeacherInfoEntity;


    public TeacherDetailFragmentAdapter(FragmentManager fm, List<TeacherDetailTabEntity> tabData, TeacherDetailInfoEntity datailInfo, TeacherInfoEntity teacherInfoEntity) {
        super(fm);
        mTabData = tabData;
        mDatailInfo = datailInfo;
        mTeacherInfoEntity = teacherInfoEntity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position; every
        // page receives the same two info objects.
        return TeacherFragmentsFactory.createFragment(mTabData.get(position), mDatailInfo, mTeacherInfoEntity);
    }

    @Override
    public int getCount() {
        // A null tab list gives zero pages instead of an exception.
        return mTabData == null ? 0 : mTabData.size();
    }


}
