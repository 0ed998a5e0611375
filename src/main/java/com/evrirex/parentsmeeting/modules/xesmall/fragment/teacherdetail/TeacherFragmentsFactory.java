/*
 * Maps a tab entity's type to the matching teacher-detail fragment. createFragment compares
 * getType against the four FRAGMENT_ constants. The introduction tab receives the full detail
 * info, while the evaluation, dynamic and course tabs receive the teacher info. A null tab or an
 * unmatched type yields null, so callers must check the result.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail;

import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;

/**
 * 老师详情页：四大页面Fragment
 */
public class TeacherFragmentsFactory {

    /**
     * 老师介绍页面
     */
    public final static int FRAGMENT_INTRODUCE = 1;

    /**
     * 评价页面
     */
    public final static int FRAGMENT_EVALUATION = 2;

    /**
     * 动态页面
     */
    public final static int FRAGMENT_DYNAMIC = 3;

    /**
     * 课程表页面
     */
    public final static int FRAGMENT_COURSE = 4;


    /**
     * 创建Fragment工厂
     *
     * @param tabEntity                哪个tab页
     * @param teacherDetailInfoEntity  老师详情信息
     * @param infoEntity               老师详情页的老师信息对象
     * @return
     */
    public static TeacherDetailBaseFragment createFragment(TeacherDetailTabEntity tabEntity,
                                                           TeacherDetailInfoEntity teacherDetailInfoEntity,
                                                           TeacherInfoEntity infoEntity) {
        // Stays null for a null tab and for any type other than 1 to 4.
        TeacherDetailBaseFragment target = null;
        if (tabEntity == null)
            return target;
        switch (tabEntity.getType()) {
            case FRAGMENT_INTRODUCE:
                target = TeacherIntroduceFragment.newInstance(tabEntity,teacherDetailInfoEntity);
                break;
            case FRAGMENT_EVALUATION:
                target = TeacherEvaluationFragment.newInstance(tabEntity,infoEntity);
                break;
            case FRAGMENT_DYNAMIC:
                target = TeacherDynamicFragment.newInstance(tabEntity,infoEntity);
                break;
            case FRAGMENT_COURSE:
                target = TeacherCourseListFragment.newInstance(tabEntity,infoEntity);
                break;
            default:
                break;
        }
        return target;
    }

}
