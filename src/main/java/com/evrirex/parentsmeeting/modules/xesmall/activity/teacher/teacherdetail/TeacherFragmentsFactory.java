/*
 * Builds the fragment for one teacher detail tab from the tab's type code. Type 1 gets the detail
 * info entity, while types 2, 3 and 4 get the teacher info entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail;

import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;

/**
 * 滑动页fragment创建工厂
 */
public class TeacherFragmentsFactory {
    public static final int FRAGMENT_INTRODUCE = 1;//介绍
    public static final int FRAGMENT_EVALUATION = 2;//评价
    public static final int FRAGMENT_DYNAMIC = 3;//动态
    public static final int FRAGMENT_COURSE = 4;//课程


    /**
     * Returns null for a null tab or for any type outside 1 to 4, so callers must handle a missing
     * page. For example, type 3 yields a TeacherDynamicFragment.
     */
    public static TeacherDetailBaseFragment createFragment(TeacherDetailTabEntity tabiInfo, final TeacherDetailInfoEntity detailInfoEntity, TeacherInfoEntity teacherInfoEntity) {
        if (tabiInfo == null) {
            return null;
        }
        TeacherDetailBaseFragment fragment = null;
        switch (tabiInfo.getType()) {
            case FRAGMENT_INTRODUCE:
                fragment = TeacherIntroduceFragment.newInstance(tabiInfo, detailInfoEntity);
                break;
            case FRAGMENT_EVALUATION:
                fragment = TeacherEvaluationFragment.newInstance(tabiInfo, teacherInfoEntity);
                break;
            case FRAGMENT_DYNAMIC:
                fragment = TeacherDynamicFragment.newInstance(tabiInfo, teacherInfoEntity);
                break;
            case FRAGMENT_COURSE:
                fragment = TeacherCourseListFragment.newInstance(tabiInfo, teacherInfoEntity);
                break;
        }
        return fragment;
    }
}
